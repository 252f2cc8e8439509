package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import modules.BadgeIcons;

public class ChatItem extends ListItem {
    private short presenceIcon;
    public String pendingInvite;
    public int type;
    public int lastIndex;
    public Bookmark linkedBookmark;
    public int rank;
    public String notice;
    public byte kind;
    private int cachedHighlightCount;
    private String sortKey;
    protected int sortGroup;
    public boolean flagged;
    private Settings settings;
    public boolean hasNewMessages;
    public int lastReadIndex;
    public String awayMessage;
    private int topImportance;
    public int badgeId;
    public int iconIndex;
    public Vector typingUsers;
    public String nickname;
    public String address;
    public int cachedTotal;
    public boolean selected;
    public Address addressInfo;
    public String description;
    private int cachedOpCount;
    public String ownerName;
    public int iconId;
    public boolean online;
    private Integer awayIcon;
    public String note;
    public String hostName;
    public int defaultIcon;
    public String displayName;
    public String realName;
    public String topic;
    public Vector messages;
    public Role role;
    public String ircLabel;

    public final int getOpCount() {
        int count = 0;
        if (cachedOpCount > 0)
            return cachedOpCount;
        if (getRole() != 4) {
            Enumeration e = messages.elements();
            for (; e.hasMoreElements();) {
                Message message = (Message) e.nextElement();
                if (message.visible && message.important)
                    count++;
            }

        }
        cachedOpCount = count;
        return count;
    }

    protected ChatItem() {
        super(Session.getInstance());
        settings = Settings.getInstance();
        presenceIcon = 0;
        notice = null;
        typingUsers = new Vector();
        online = false;
        topic = null;
        realName = null;
        hostName = null;
        cachedHighlightCount = -1;
        cachedOpCount = -1;
        cachedTotal = -1;
        badgeId = -1;
        lastReadIndex = -1;
        hasNewMessages = false;
        defaultIcon = 7;
        iconId = -1;
        selected = false;
        note = null;
        messages = new Vector();
        sortKey = "";
    }

    public ChatItem(String displayName, String address, int type, String notice) {
        this();
        this.displayName = displayName;
        addressInfo = new Address(address);
        this.type = type;
        this.address = address;
        this.notice = notice;
        setSortKey(displayName == null ? address : displayName);
        iconIndex = Session.getInstance().indexFor(addressInfo.getHost());
    }

    public final ChatItem copyWithAddress(Address addressInfo, int type) {
        ChatItem contact = new ChatItem();
        contact.role = role;
        contact.addressInfo = addressInfo;
        contact.displayName = displayName;
        contact.sortKey = sortKey;
        contact.notice = notice;
        contact.defaultIcon = defaultIcon;
        contact.linkedBookmark = linkedBookmark;
        contact.kind = 2;
        contact.type = type;
        contact.iconIndex = Session.getInstance().indexFor(addressInfo.getHost());
        contact.iconId = iconId;
        contact.topic = topic;
        contact.realName = realName;
        contact.flagged = flagged;
        contact.hostName = hostName;
        contact.address = address;
        return contact;
    }

    /*
     * Picks the list icon from pending state, unread counts and presence
     */
    public final int getIcon() {
        if (!typingUsers.isEmpty())
            return 33;
        if (getOpCount() > 0 || cachedTotal > 0 && cachedHighlightCount != 0)
            return 54;
        if (getHighlightCount() > 0)
            switch (topImportance) {
                case 15:
                    return 33;

                default:
                    if (kind == 4)
                        return 32;
                    else
                        return 54;
            }
        if (awayIcon != null)
            return 34;
        if (presenceIcon > 0)
            return presenceIcon;
        int icon;
        icon = type != 5 ? type : defaultIcon;
        if (icon < 8)
            icon += iconIndex;
        return icon;
    }

    public final void drawItem(Graphics g, int index, boolean selected) {
        int right;
        int bottom;
        int top;
        int left;
        right = g.getClipWidth();
        bottom = g.getClipHeight();
        left = g.getClipX();
        top = g.getClipY();
        g.translate(3, 0);
        right -= 3;
        if (settings.showBadges && badgeId >= 0) {
            IconRenderer renderer = BadgeIcons.getRenderer();
            right -= renderer.getWidth();
            renderer.draw(g, badgeId, right, 0);
        }
        if (iconId >= 0 && iconId < IconTable.getInstance().count()) {
            IconRenderer renderer = ExtraIcons.getRenderer();
            right -= renderer.getWidth();
            renderer.draw(g, iconId, right, 0);
        }
        if (flagged) {
            right -= flagRenderer.getWidth();
            flagRenderer.draw(g, 49, right, 0);
        }
        g.setClip(left, top, right, bottom);
        super.drawItem(g, index, selected);
    }

    public final int getContentWidth() {
        int right;
        right = 0;
        if (iconId >= 0 && iconId < IconTable.getInstance().count())
            right += ExtraIcons.getRenderer().getWidth();
        if (flagged)
            right += flagRenderer.getWidth();
        if (settings.showBadges && badgeId >= 0)
            right += BadgeIcons.getRenderer().getWidth();
        return super.getContentWidth() + right;
    }

    public final int getHighlightCount() {
        int count = 0;
        if (getRole() == 4)
            return 0;
        if (cachedHighlightCount >= 0)
            return cachedHighlightCount;
        topImportance = 10;
        Enumeration e = messages.elements();
        for (; e.hasMoreElements();) {
            Message message = (Message) e.nextElement();
            if (message.visible) {
                count++;
                if (message.type == 15)
                    topImportance = message.type;
            }
        }
        cachedHighlightCount = count;
        return count;
    }

    public final boolean hasChatMessages() {
        if (ircLabel != null)
            return true;
        if (messages.size() == 0)
            return false;
        Enumeration e = messages.elements();
        for (; e.hasMoreElements();)
            if (((Message) e.nextElement()).type != 2)
                return true;

        return false;
    }

    public final void clearCaches() {
        cachedHighlightCount = -1;
        cachedOpCount = -1;
        cachedTotal = -1;
    }

    public final void setAway(boolean isAway) {
        awayIcon = isAway ? new Integer(34) : null;
    }

    public final int compareItems(ListItem item) {
        int n;
        ChatItem other = (ChatItem) item;
        if ((n = sortGroup - other.sortGroup) != 0)
            return n;
        if ((n = type - other.type) != 0)
            return n;
        if ((n = sortKey.compareTo(other.sortKey)) != 0)
            return n;
        if ((n = other.rank - rank) != 0)
            return n;
        return other.iconIndex - iconIndex;
    }

    public final void clearPending() {
        typingUsers = new Vector();
    }

    /*
     * Adds a message, prefixing it with a sender and time header
     */
    public void addMessage(Message message) {
        StringBuffer buffer;
        boolean replacedLast;
        replacedLast = false;
        if (kind == 4)
            if (!message.text.startsWith("/me "))
                if (!settings.showNickPrefix || message.isServer()
                        || message.type == 12) {
                } else {
                    buffer = new StringBuffer("\u0001");
                    buffer.append(message.sender + " (" + Util.formatTime(message.timestamp) + "):");
                    buffer.append("\u0002");
                    if (message.prefix != null)
                        buffer.append("\n").append(message.prefix);
                    message.prefix = buffer.toString();
                }
            else {
                buffer = new StringBuffer("\u0001");
                buffer.append(settings.showNickPrefix
                        ? "(" + Util.formatTime(message.timestamp) + ") *" + message.sender
                        : "*" + message.sender);
                buffer.append("\u0002");
                buffer.append(message.text.substring(3));
                message.text = buffer.toString();
                message.prefix = "";
            }
        if (kind != 4)
            if (message.isServer()) {
                if (messages.size() == 1
                        && ((Message) messages.firstElement()).isServer())
                    replacedLast = true;
            } else if (!message.text.startsWith("/me ")) {
                if (!settings.showNickPrefix || message.isServer()) {
                } else {
                    buffer = new StringBuffer("\u0001");
                    buffer.append(message.type == 1
                            ? Client.getInstance().session.getNickname() + " (" + Util.formatTime(message.timestamp) + "):"
                            : getDisplayName() + " (" + Util.formatTime(message.timestamp) + "):");
                    buffer.append("\u0002");
                    if (message.prefix != null)
                        buffer.append("\n").append(message.prefix);
                    message.prefix = buffer.toString();
                }
            } else {
                buffer = new StringBuffer("\u0001");
                buffer.append(message.type == 1
                        ? settings.showNickPrefix
                                ? "(" + Util.formatTime(message.timestamp) + ") *" + Client.getInstance().session.getNickname()
                                : "*" + Client.getInstance().session.getNickname()
                        : settings.showNickPrefix
                                ? "(" + Util.formatTime(message.timestamp) + ") *" + getDisplayName()
                                : "*" + getDisplayName());
                buffer.append("\u0002");
                buffer.append(message.text.substring(3));
                message.text = buffer.toString();
                message.prefix = "";
            }
        if (replacedLast) {
            messages.setElementAt(message, 0);
            return;
        }
        if (settings.notifyNewMessages)
            hasNewMessages = true;
        messages.addElement(message);
        if (message.visible) {
            lastIndex = messages.size() - 1;
            if (message.type > topImportance)
                topImportance = message.type;
            if (cachedHighlightCount >= 0)
                cachedHighlightCount++;
            if (message.important && cachedOpCount >= 0)
                cachedOpCount++;
        }
    }

    public final int getColorIndex() {
        switch (type) {
            case 1:
                return Theme.COLOR_INDEX_1;

            case 2:
                return Theme.COLOR_INDEX_2;

            case 3:
                return Theme.COLOR_INDEX_3;

            case 4:
                return Theme.COLOR_INDEX_4;
        }
        return Theme.COLOR_INDEX_DEFAULT;
    }

    public final int getDisplayFlag() {
        if (settings.compactMode)
            return type < 5 ? 1 : 0;
        return !hasChatMessages() || settings.hideActive ? 0 : 1;
    }

    public String toString() {
        if (!settings.fullLabels)
            if (displayName == null)
                return addressInfo.getNick() + getCountSuffix();
            else
                return displayName + getCountSuffix();
        if (kind > 4)
            return displayName + getCountSuffix();
        if (kind == 4)
            return addressInfo.getFullAddress() + getCountSuffix();
        if (displayName == null)
            return addressInfo.getFullAddress() + getCountSuffix();
        else
            return displayName + addressInfo.getSuffix() + getCountSuffix();
    }

    private String getCountSuffix() {
        int highlightCount = getHighlightCount();
        int opCount = getOpCount();
        if (highlightCount != 0)
            return " [" + (opCount != 0 ? opCount + "/" : "") + highlightCount + "]";
        else
            return "";
    }

    final public String getDisplayName() {
        if (displayName == null)
            return address;
        else
            return displayName;
    }

    /*
     * Returns the display name followed by the address in angle brackets,
     * or the bare address when there is no display name
     */
    public final String getFullLabel() {
        if (displayName == null)
            return address;
        return displayName + " <" + address + ">";
    }

    public final void reset() {
        clearPending();
        messages = new Vector();
        linkedBookmark = null;
        pendingInvite = null;
        clearCaches();
    }

    public final void setSortKey(String s) {
        sortKey = s == null ? "" : s.toLowerCase();
    }

    /*
     * Returns the highlight count, or the address when a display name is set
     */

    public String getSubtitle() {
        int count = getHighlightCount();
        if (count != 0)
            return String.valueOf(count);
        if (displayName != null)
            return address;
        else
            return null;
    }

    public final int getRole() {
        if (role == null)
            return 0;
        else
            return role.level;
    }

    public final boolean hasRole(Role role) {
        if (this.role == role)
            return true;
        return false;
    }

    public final void setType(int type) {
        setAway(false);
        this.type = type;
        if (type >= 5)
            online = false;
    }

    final void markMentions(String fromNick) {
        if (fromNick == null)
            return;
        Enumeration e = messages.elements();
        for (; e.hasMoreElements();) {
            Message message = (Message) e.nextElement();
            if (message.sourceId != null && message.sourceId.equals(fromNick))
                message.highlighted = true;
        }

    }

    /*
     * Sets the preview icon for the given presence code and refreshes the view
     */

    public final void setPresence(int presence) {
        if (settings.opsFirst || presence != 2) {
            byte code = 0;
            switch (presence) {
                case 1:
                    code = 54;
                    break;

                case 2:
                    code = 87;
                    break;

                case 3:
                    code = 67;
                    break;

                case 4:
                    code = 68;
                    break;
            }
            presenceIcon = code;
            Client.getInstance().chatList.refresh();
        }
    }

    final boolean hasValidIcon() {
        if (iconId >= 0 && iconId < IconTable.getInstance().count())
            return true;
        return false;
    }
}

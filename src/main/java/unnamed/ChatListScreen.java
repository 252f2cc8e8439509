package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The chat list. Chats come in through add; the UpdateWorker sorts them into their roles and
 * hands back the shown ones, which paint draws one row each. Up and down move the cursor.
 */
public final class ChatListScreen extends Canvas {
	final Roles roles = new Roles();
	final Vector chatItems = new Vector();
	Vector shownItems = new Vector();
	final Settings settings = Settings.getInstance();
	private final UpdateWorker worker = new UpdateWorker(this);
	// Raised when the user moves the cursor, so a rebuild that began earlier keeps the new focus.
	int requestId;
	int selection;
	int scrollOffset;

	ChatListScreen() {
		this.worker.schedule();
	}

	/**
	 * Lists a chat, one without a role in role 0; a chat already listed is only sorted again.
	 */
	public final void add(ChatItem item) {
		synchronized(this.chatItems) {
			if(item.role == null) {
				item.role = this.roles.get(0);
			}

			if(!this.chatItems.contains(item)) {
				this.chatItems.addElement(item);
			}
		}

		this.worker.schedule();
	}

	final Object getFocusedItem() {
		Vector items = this.shownItems;
		return this.selection >= 0 && this.selection < items.size() ? items.elementAt(this.selection) : null;
	}

	final void setFocus(int index) {
		this.selection = index;
	}

	/**
	 * Takes the offset of the first row drawn, moved as little as keeps the cursor on screen.
	 */
	final void setScrollOffset(int offset) {
		int rows = Math.max(1, this.getHeight() / rowHeight());
		if(offset > this.selection) {
			offset = this.selection;
		}

		if(offset < this.selection - rows + 1) {
			offset = this.selection - rows + 1;
		}

		this.scrollOffset = Math.max(0, offset);
	}

	public final void refresh() {
		this.repaint();
	}

	private static int rowHeight() {
		return Math.max(Fonts.getFont().getHeight(), ListItem.flagRenderer.getWidth()) + 2;
	}

	protected final void paint(Graphics g) {
		int width = this.getWidth();
		int height = this.getHeight();
		int originX = g.getTranslateX();
		int originY = g.getTranslateY();
		g.setColor(Theme.BACKGROUND);
		g.fillRect(0, 0, width, height);
		Vector items = this.shownItems;
		int rowHeight = rowHeight();
		for(int i = this.scrollOffset, y = 0; i < items.size() && y < height; ++i, y += rowHeight) {
			// Each item draws from its row's top left, inside its row.
			g.translate(originX - g.getTranslateX(), originY + y - g.getTranslateY());
			g.setClip(0, 0, width, rowHeight);
			((ListItem)items.elementAt(i)).drawItem(g, i, i == this.selection);
		}

		g.translate(originX - g.getTranslateX(), originY - g.getTranslateY());
		g.setClip(0, 0, width, height);
	}

	protected final void keyPressed(int keyCode) {
		int action = this.getGameAction(keyCode);
		int index = action == UP ? this.selection - 1 : action == DOWN ? this.selection + 1 : -1;
		if(index >= 0 && index < this.shownItems.size()) {
			++this.requestId;
			this.selection = index;
			this.setScrollOffset(this.scrollOffset);
			this.repaint();
		}
	}
}

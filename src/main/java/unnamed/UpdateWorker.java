package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Rebuilds the chat list on a background thread. Only one thread is started at a time, and
 * requests that arrive during a pass are merged into one further pass.
 */
final class UpdateWorker implements Runnable {
	private final ChatListScreen owner;
	private Thread thread;
	private int pendingCount;
	Object pendingItem;

	private UpdateWorker(ChatListScreen owner, byte marker) {
		this.owner = owner;
		this.pendingCount = 0;
	}

	public final synchronized void schedule() {
		++this.pendingCount;
		// A thread is started only when none is running; otherwise the running loop sees the
		// raised count.
		if(thread == null) {
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

	public final void run() {
		try {
			while(this.pendingCount > 0) {
				// The count is reset before the pass, so a schedule() during the pass forces
				// another one.
				this.pendingCount = 0;
				int updateId = ChatListScreen.getRequestId(this.owner);
				// A pending item, when set, overrides the focused item and is used up by this
				// pass.
				Object itemToRestore = this.pendingItem == null ? this.owner.getFocusedItem() : this.pendingItem;
				this.pendingItem = null;
				Vector visibleChats = new Vector(ChatListScreen.getShownItems(this.owner).size());
				this.owner.roles.reset();
				// Role contents are rebuilt from the chat items while holding the lock on the item
				// vector.
				synchronized(ChatListScreen.getChatItems(this.owner)) {
					Enumeration role = ChatListScreen.getChatItems(this.owner).elements();

					while(role.hasMoreElements()) {
						ChatItem r;
						(r = (ChatItem)role.nextElement()).role.add(r);
					}
				}

				Role role =  this.owner.roles.get(1);
				// Role 1 shows when enabled, when it holds more than one item, or when it has
				// marked items. Role 4 shows only by setting; role 6 shows by setting or when it
				// has marked items.
				role.visible = ChatListScreen.getSettings(this.owner).showRole1 || role.itemCount > 1 || role.markedCount > 0;
				role = this.owner.roles.get(4);
				role.visible = ChatListScreen.getSettings(this.owner).showRole4;
				role = this.owner.roles.get(6);
				role.visible = ChatListScreen.getSettings(this.owner).showRole6 || role.markedCount > 0;

				// Items are shown in role index order.
				for(int i = 0; i < this.owner.roles.size(); ++i) {
					this.owner.roles.collect(visibleChats, i);
				}

				ChatListScreen.setShownItems(this.owner, visibleChats);
				if(ChatListScreen.getSettings(this.owner).showTitleSuffix) {
					// The title reads like "(3/10)", optionally followed by the clock text.
					ChatListScreen.setTitleText(this.owner, "(" + this.owner.roles.activeCount() + "/" + this.owner.roles.totalCount() + ")" + " " + Util.getClockText());
				} else {
					ChatListScreen.setTitleText(this.owner, "(" + this.owner.roles.activeCount() + "/" + this.owner.roles.totalCount() + ")");
				}

				if(ChatListScreen.getSelection(this.owner) < 0) {
					ChatListScreen.setSelection(this.owner, 0);
				}

				int index;
				// Focus is restored only if no newer request arrived since this pass began and the
				// item is still shown.
				if(updateId == ChatListScreen.getCurrentRequestId(this.owner) && itemToRestore != null && (index = ChatListScreen.getShownItems(this.owner).indexOf(itemToRestore)) >= 0) {
					this.owner.setFocus(index);
				}

				this.owner.setScrollOffset(ChatListScreen.getScrollOffset(this.owner));
				this.owner.refresh();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// This is cleared last, under the lock, so the next schedule() starts a new thread; a
		// request that came after the loop's last check starts it here.
		synchronized(this) {
			thread = null;
			if(this.pendingCount > 0) {
				this.schedule();
			}
		}
	}

	/* synthetic */ UpdateWorker(ChatListScreen owner) {
		this(owner, (byte)0);
	}
}

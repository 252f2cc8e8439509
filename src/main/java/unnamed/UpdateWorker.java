/*
 * Rebuilds the owner's shown chat list and title on a background thread. schedule() counts
 * requests and starts a thread only when none is running. run() repeats full rebuilds while
 * requests are pending, so several requests made during one pass collapse into a single further
 * pass. Each pass regroups every chat item by its role and sets visibility for roles 1, 4 and 6
 * from settings and counts. It then collects the visible items, updates the title, restores focus
 * and refreshes.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

final class UpdateWorker implements Runnable {
	private final ChatListScreen owner;
	private Thread thread;
	private int pendingCount;
	Object pendingItem;

	UpdateWorker(ChatListScreen owner) {
		this.owner = owner;
		this.pendingCount = 0;
	}

	public final synchronized void schedule() {
		++this.pendingCount;
		if(thread == null) {
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

	public final void run() {
		try {
			while(this.pendingCount > 0) {
				// Zeroed before the rebuild, so a schedule() made during this pass forces one more
				// pass.
				this.pendingCount = 0;
				// Captured so that a newer request made during this pass can be detected. Focus is
				// restored only if this value is unchanged at the end.
				int updateId = this.owner.requestId;
				// An item placed in pendingItem takes priority over the currently focused one.
				Object itemToRestore = this.pendingItem == null ? this.owner.getFocusedItem() : this.pendingItem;
				this.pendingItem = null;
				Vector visibleChats = new Vector(this.owner.shownItems.size());
				this.owner.roles.reset();
				synchronized(this.owner.chatItems) {
					Enumeration items = this.owner.chatItems.elements();

					while(items.hasMoreElements()) {
						ChatItem item = (ChatItem)items.nextElement();
						item.role.add(item);
					}
				}

				Role role = this.owner.roles.get(1);
				role.visible = this.owner.settings.showRole1 || role.itemCount > 1 || role.markedCount > 0;
				role = this.owner.roles.get(4);
				role.visible = this.owner.settings.showRole4;
				role = this.owner.roles.get(6);
				role.visible = this.owner.settings.showRole6 || role.markedCount > 0;

				for(int i = 0; i < this.owner.roles.size(); ++i) {
					this.owner.roles.collect(visibleChats, i);
				}

				this.owner.shownItems = visibleChats;
				if(this.owner.settings.showTitleSuffix) {
					this.owner.setTitle("(" + this.owner.roles.activeCount() + "/" + this.owner.roles.totalCount() + ") " + Util.getClockText());
				} else {
					this.owner.setTitle("(" + this.owner.roles.activeCount() + "/" + this.owner.roles.totalCount() + ")");
				}

				if(this.owner.selection < 0) {
					this.owner.selection = 0;
				}

				int index;
				if(updateId == this.owner.requestId && itemToRestore != null && (index = this.owner.shownItems.indexOf(itemToRestore)) >= 0) {
					this.owner.setFocus(index);
				}

				this.owner.setScrollOffset(this.owner.scrollOffset);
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
}

/*
 * Keeps one role level's chats in sorted order, along with counts of all chats and of marked
 * chats; reset empties both the list and the counts.
 */
package unnamed;

import java.util.Vector;

/**
 * The chats of one role level, kept sorted by ChatItem.compareItems.
 */
final class Role {
	final int level;
	boolean visible = true;
	int itemCount;
	int markedCount;
	final Vector items = new Vector();

	Role(int level) {
		this.level = level;
	}

	final void add(ChatItem item) {
		int index = this.items.size();
		// The scan runs from the end and stops at the first item not greater than the new one, so
		// equal chats keep the order in which they were added.
		while(index > 0 && ((ChatItem)this.items.elementAt(index - 1)).compareItems(item) > 0) {
			--index;
		}

		this.items.insertElementAt(item, index);
		++this.itemCount;
		// Counts a chat as marked if it has highlights at the moment it is added.
		if(item.getHighlightCount() > 0) {
			++this.markedCount;
		}
	}

	final void reset() {
		this.items.removeAllElements();
		this.itemCount = 0;
		this.markedCount = 0;
	}
}

package unnamed;

import java.util.Vector;

/**
 * The roles of levels 0 to 6, each holding its chats while the list is rebuilt.
 */
final class Roles {
	private final Role[] roles = new Role[7];

	Roles() {
		for(int i = 0; i < this.roles.length; ++i) {
			this.roles[i] = new Role(i);
		}
	}

	final void reset() {
		for(int i = 0; i < this.roles.length; ++i) {
			this.roles[i].reset();
		}
	}

	final Role get(int level) {
		return this.roles[level];
	}

	final int size() {
		return this.roles.length;
	}

	/**
	 * Appends the chats of that role, in order, when the role is visible.
	 */
	final void collect(Vector out, int level) {
		Role role = this.roles[level];
		if(role.visible) {
			for(int i = 0; i < role.items.size(); ++i) {
				out.addElement(role.items.elementAt(i));
			}
		}
	}

	/**
	 * Chats online, of every role: their type is below 5.
	 */
	final int activeCount() {
		int count = 0;
		for(int i = 0; i < this.roles.length; ++i) {
			for(int j = 0; j < this.roles[i].items.size(); ++j) {
				if(((ChatItem)this.roles[i].items.elementAt(j)).type < 5) {
					++count;
				}
			}
		}

		return count;
	}

	final int totalCount() {
		int count = 0;
		for(int i = 0; i < this.roles.length; ++i) {
			count += this.roles[i].itemCount;
		}

		return count;
	}
}

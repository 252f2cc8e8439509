package unnamed;

import java.util.Vector;

/**
 * The user's session: the own nickname and a stable index for each host met.
 */
public final class Session {
	private static Session instance;
	public String nickname = "Me";
	private final Vector hosts = new Vector();

	public static synchronized Session getInstance() {
		if(instance == null) {
			instance = new Session();
		}

		return instance;
	}

	public final String getNickname() {
		return this.nickname;
	}

	public final synchronized int indexFor(String host) {
		int index = this.hosts.indexOf(host);
		if(index < 0) {
			this.hosts.addElement(host);
			index = this.hosts.size() - 1;
		}

		return index;
	}
}

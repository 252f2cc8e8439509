/*
 * Splits an address string once, at construction, into nick, host and suffix, which the getters
 * then return unchanged.
 */
package unnamed;

/**
 * An address of the form "nick@host/resource"; the nick and the resource may be missing.
 */
public final class Address {
	private final String fullAddress;
	private final String nick;
	private final String host;
	private final String suffix;

	public Address(String address) {
		this.fullAddress = address;
		int slash = address.indexOf('/');
		String bare = slash < 0 ? address : address.substring(0, slash);
		this.suffix = slash < 0 ? "" : address.substring(slash);
		int at = bare.indexOf('@');
		this.nick = at < 0 ? bare : bare.substring(0, at);
		// Without '@', at is -1, so the host is the whole bare part as well: "example.org" gives
		// nick and host both "example.org".
		this.host = bare.substring(at + 1);
	}

	public final String getNick() {
		return this.nick;
	}

	public final String getHost() {
		return this.host;
	}

	public final String getFullAddress() {
		return this.fullAddress;
	}

	public final String getSuffix() {
		return this.suffix;
	}
}

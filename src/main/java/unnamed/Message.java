package unnamed;

/**
 * One message of a chat. A message with no sender comes from the server.
 */
public final class Message {
	public String text;
	public String prefix;
	public String sender;
	public String sourceId;
	public long timestamp;
	public int type;
	public boolean visible;
	public boolean important;
	public boolean highlighted;

	public final boolean isServer() {
		return this.sender == null;
	}
}

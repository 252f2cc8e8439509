package unnamed;

/**
 * A file to send to, or received from, an upload address.
 */
final class FileTransfer {
	final String url;
	final String id;
	final String fileName;
	final String description;
	final boolean outgoing;
	final byte[] data;

	FileTransfer(String url, String id, String fileName, String description, boolean outgoing, byte[] data) {
		this.url = url;
		this.id = id;
		this.fileName = fileName;
		this.description = description;
		this.outgoing = outgoing;
		this.data = data;
	}
}

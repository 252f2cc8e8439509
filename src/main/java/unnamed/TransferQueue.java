/*
 * Queues file uploads and sends them in order on one worker thread. add starts the thread when
 * none runs, and next clears it when the queue is empty. Both run under the object lock, so a
 * transfer added just as the thread finishes is either taken by that thread or starts a new one.
 * send writes a multipart body in chunks and reports progress as it goes; run reports any failure
 * and moves on to the next transfer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends its transfers one after another on its own thread, each an HTTP POST of the file to the
 * transfer's address as multipart/form-data, and reports the progress on ProgressCanvas.
 */
final class TransferQueue implements Runnable {
	private static TransferQueue instance;
	private final Vector transfers = new Vector();
	private Thread thread;
	// The last progress reported, which StatusScreen shows when it opens.
	String status = "";
	int percent;

	static synchronized TransferQueue getInstance() {
		if(instance == null) {
			instance = new TransferQueue();
		}

		return instance;
	}

	final synchronized void add(FileTransfer transfer) {
		this.transfers.addElement(transfer);
		if(this.thread == null) {
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

	public final void run() {
		FileTransfer transfer;
		while((transfer = this.next()) != null) {
			try {
				this.send(transfer);
			} catch (Exception ex) {
				// The error replaces the status but keeps the last percent, so the bar stays where
				// the failure happened.
				this.report(transfer.fileName + ": " + ex, this.percent);
			}
		}
	}

	private synchronized FileTransfer next() {
		if(this.transfers.isEmpty()) {
			// Clearing thread under the same lock as the empty check lets the next add start a
			// fresh thread.
			this.thread = null;
			return null;
		}

		FileTransfer transfer = (FileTransfer)this.transfers.firstElement();
		this.transfers.removeElementAt(0);
		return transfer;
	}

	private synchronized void report(String message, int percent) {
		this.status = message;
		this.percent = percent;
		// Stores the values before updating the canvas, so a StatusScreen opened later shows the
		// same message.
		ProgressCanvas.getInstance().setMessage(message, percent);
	}

	private void send(FileTransfer transfer) throws IOException {
		this.report(transfer.fileName, 0);
		// The boundary is derived from the transfer id, and the id, description and file name go
		// into the body unescaped.
		String boundary = "----upload" + transfer.id;
		byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"description\"\r\n\r\n"
				+ transfer.description + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
				+ transfer.fileName + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8");
		byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
		HttpConnection connection = (HttpConnection)Connector.open(transfer.url);
		try {
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.openOutputStream();
			out.write(head);
			// The file goes in four chunks, so the bar moves while it is written.
			int length = transfer.data.length;
			// With length 10, chunk is 3: writes of 3, 3, 3 and 1 report 27, 54, 81 and 90
			// percent. With length 8, chunk is 3, which gives only three writes. With length 0 the
			// loop never runs, so nothing divides by zero.
			int chunk = length / 4 + 1;
			for(int sent = 0; sent < length; sent += chunk) {
				int count = Math.min(chunk, length - sent);
				out.write(transfer.data, sent, count);
				this.report(transfer.fileName, 90 * (sent + count) / length);
			}

			out.write(tail);
			out.close();
			int code = connection.getResponseCode();
			// Any status outside 200 to 299 fails the transfer, and run then reports it.
			if(code / 100 != 2) {
				throw new IOException("HTTP " + code);
			}

			// 100 percent is reported only after the server accepted the upload; chunk progress
			// stops at 90.
			this.report(transfer.fileName, 100);
		} finally {
			// Closes the connection on success and on failure alike.
			connection.close();
		}
	}
}

/*
 * Stand-in for the upload server that photos are sent to: listens on 127.0.0.1 and stores each
 * request body it receives in a folder, printing what came in.
 * Start: java -cp target/classes upload.UploadReceiver <port> <folder>
 */
package upload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class UploadReceiver implements HttpHandler {
	private final File folder;

	private UploadReceiver(File folder) {
		this.folder = folder;
	}

	public static HttpServer start(int port, File folder) throws IOException {
		folder.mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new UploadReceiver(folder));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Receiving on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[4096];
		for(int count; (count = in.read(buffer)) > 0; ) {
			body.write(buffer, 0, count);
		}

		Path stored = Files.createTempFile(this.folder.toPath(), "upload-", ".body");
		Files.write(stored, body.toByteArray());
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " ("
				+ exchange.getRequestHeaders().getFirst("Content-Type") + "): " + body.size() + " bytes stored in " + stored);
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}
}

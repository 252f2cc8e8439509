/*
 * Drives the photo flow end to end in the headless emulator. It starts a local upload receiver and
 * points the camera at a copied picture. It then opens PhotoForm, types a description, captures a
 * photo and confirms. Once TransferQueue reports 100 percent, it checks the single stored request
 * body and that a key press returns to the chat list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.microedition.lcdui.Commands;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import upload.UploadReceiver;

public class PhotoFormTest {
	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	@Test
	public void aCapturedPhotoIsNamedAndSentToTheUploadAddress() throws Exception {
		Client client = Started.client();
		Display display = Started.display();
		File received = this.temporary.newFolder();
		// Port 0 lets the system pick a free port, read back below to build the upload address.
		HttpServer server = UploadReceiver.start(0, received);
		File picture = this.temporary.newFile("picture.png");
		try(InputStream in = getClass().getResourceAsStream("/icons.png")) {
			Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The camera's getSnapshot returns this file's bytes, so the upload can be compared with
		// them byte for byte.
		System.setProperty("camera.image", picture.getPath());
		try {
			new PhotoForm(display, "http://127.0.0.1:" + server.getAddress().getPort() + "/photos");
			// waitFor polls every 50 ms and fails after about 100 tries, since the form appears on
			// another thread.
			Started.waitFor(() -> display.getCurrent() instanceof Form);
			Form form = (Form)display.getCurrent();
			((TextField)form.get(1)).setString("Holiday");
			Commands.press(form, Strings.capture);
			Started.waitFor(() -> display.getCurrent() instanceof CameraScreen);
			// The first capture opens the camera screen; the second, pressed there, takes the
			// snapshot that adds the preview item.
			Commands.press(display.getCurrent(), Strings.capture);
			assertEquals("the preview is added to the form", 3, form.size());

			Commands.press(form, Strings.ok);
			TransferQueue queue = TransferQueue.getInstance();
			Started.waitFor(() -> queue.percent == 100);
			assertTrue(display.getCurrent() instanceof ProgressCanvas);
			File[] bodies = received.listFiles();
			assertEquals(1, bodies.length);
			// ISO-8859-1 maps each byte to one char, so the binary picture survives the contains
			// check below.
			String body = new String(Files.readAllBytes(bodies[0].toPath()), "ISO-8859-1");
			assertTrue(body.contains(new String(Files.readAllBytes(picture.toPath()), "ISO-8859-1")));
			// (?s) lets the dots cross the body's line breaks; the name must be photo_, eight
			// digits, underscore, six digits, .jpg.
			assertTrue(body.matches("(?s).*filename=\"photo_\\d{8}_\\d{6}\\.jpg\".*"));
			assertTrue(body.contains("name=\"description\"\r\n\r\nHoliday\r\n"));

			// any key closes the progress screen, back to the screen that opened the form
			((ProgressCanvas)display.getCurrent()).keyPressed(0);
			Started.waitFor(() -> display.getCurrent() == client.chatList);
		} finally {
			server.stop(0);
			System.clearProperty("camera.image");
		}
	}
}

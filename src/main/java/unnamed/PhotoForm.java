/*
 * A form for sending a captured photo to a URL, with an optional name. The capture command opens a
 * camera screen, passing this form as the receiver, and showPhoto keeps the returned bytes and
 * shows a preview. OK queues a file transfer carrying those bytes and moves to a status screen.
 * Back returns to the screen that was current before the form opened.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class PhotoForm implements PhotoReceiver, CommandListener {
	private Form form;
	private Command sendCommand;
	private Command menuCommand;
	private Command backCommand;
	private Display display;
	private Displayable previousScreen;
	private TextField nameField;
	private String url;
	private byte[] photoData;

	public PhotoForm(Display display, String url) {
		this.sendCommand = new Command(Strings.ok, Command.OK, 1);
		this.menuCommand = new Command(Strings.capture, Command.SCREEN, 2);
		this.backCommand = new Command(Strings.back, Command.BACK, 99);
		this.display = display;
		this.url = url;
		// Read before the form is shown, so that Back and send return to the caller's screen
		// rather than to this form.
		this.previousScreen = display.getCurrent();
		this.form = new Form(Strings.sendPhoto);
		this.form.append(new StringItem(Strings.sendPhoto, url));
		this.nameField = new TextField(Strings.name, "", 128, TextField.ANY);
		this.form.append(this.nameField);
		this.form.addCommand(this.sendCommand);
		this.form.addCommand(this.menuCommand);
		this.form.addCommand(this.backCommand);
		this.form.setCommandListener(this);
		display.setCurrent(this.form);
	}

	public final void commandAction(Command cmd, Displayable displayable) {
		if (cmd == this.backCommand) {
			this.display.setCurrent(this.previousScreen);
		}

		if (cmd == this.menuCommand) {
			new CameraScreen(this.display, this);
		}

		if (cmd == this.sendCommand) {
			this.send();
		}
	}

	private void send() {
		try {
			String name = nameField.getString();
			String timestamp = String.valueOf(System.currentTimeMillis());
			final String FILE_PREFIX = "photo";
			// The name is built from the current date and time, as in photo_<date>_<time>.jpg. The
			// millisecond timestamp is passed to the transfer separately.
			String filename = FILE_PREFIX + "_" + Util.getDateString()
					+ "_" + Util.getTimeString() + ".jpg";
			FileTransfer transfer = new FileTransfer(this.url, timestamp, filename, name, true, this.photoData);
			TransferQueue.getInstance().add(transfer);
			new StatusScreen(this.display).show(this.previousScreen);
			// Dropped after queuing; showPhoto sets it again on the next capture.
			photoData = null;
		} catch (Exception ex) {
			this.display.setCurrent(this.previousScreen);
		}

	}

	public final void showPhoto(byte[] photoData) {
		// Stored before decoding, so the bytes can still be sent if the preview cannot be built.
		// Each call appends another preview item labelled with the size, e.g. "2048 bytes".
		this.photoData = photoData;
		try {
			String imageInfo = String.valueOf(this.photoData.length) + " bytes";
			Image image = Image.createImage(this.photoData, 0, this.photoData.length);
			ImageItem imageItem = new ImageItem(imageInfo, image, ImageItem.LAYOUT_DEFAULT, null);
			this.form.append(imageItem);
		} catch (Exception ex) {
			;
		}

	}
}

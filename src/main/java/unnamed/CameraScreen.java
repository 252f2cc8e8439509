/*
 * Runs the camera as a live preview on a canvas and passes a captured snapshot to a PhotoReceiver.
 * The constructor records the current screen, starts the player and only then shows itself.
 * commandAction closes the player, restores the recorded screen and then hands over any photo.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * Viewfinder on the phone camera. Capture hands the snapshot to the receiver; Capture and Back
 * return to the screen that was current when it opened. Without a camera that screen stays.
 */
final class CameraScreen extends Canvas implements CommandListener {
	private Display display;
	private PhotoReceiver receiver;
	private Displayable previousScreen;
	private Player player;
	private VideoControl videoControl;
	private Command captureCommand = new Command(Strings.capture, Command.SCREEN, 1);
	private Command backCommand = new Command(Strings.back, Command.BACK, 99);

	CameraScreen(Display display, PhotoReceiver receiver) {
		this.display = display;
		this.receiver = receiver;
		// Read before setCurrent(this) below; read afterwards, it would record this camera screen
		// and Back would return to it.
		this.previousScreen = display.getCurrent();
		try {
			this.player = Manager.createPlayer("capture://video");
			this.player.realize();
			this.videoControl = (VideoControl)this.player.getControl("VideoControl");
			// Direct video draws onto this canvas, so paint only fills the background under it.
			this.videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
			this.videoControl.setVisible(true);
			this.player.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Releases a player created before the failure; the return skips the commands and
			// setCurrent, so the previous screen stays shown.
			this.close();
			return;
		}

		this.addCommand(this.captureCommand);
		this.addCommand(this.backCommand);
		this.setCommandListener(this);
		display.setCurrent(this);
	}

	protected final void paint(Graphics g) {
		g.setColor(Theme.BACKGROUND);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
	}

	public final void commandAction(Command cmd, Displayable displayable) {
		byte[] photoData = null;
		if(cmd == this.captureCommand) {
			try {
				// A null encoding takes the device's default image format. If this fails,
				// photoData stays null and the screen still closes without calling the receiver.
				photoData = this.videoControl.getSnapshot(null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		this.close();
		// The receiver runs only after the previous screen is current again, so any screen it
		// shows lands on top of that one.
		this.display.setCurrent(this.previousScreen);
		if(photoData != null) {
			this.receiver.showPhoto(photoData);
		}
	}

	private void close() {
		if(this.player != null) {
			this.player.close();
		}

		// Clearing the field makes a second close do nothing.
		this.player = null;
	}
}

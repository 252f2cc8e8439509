package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Shows the transfer queue's progress on ProgressCanvas; Back returns to the given screen.
 */
final class StatusScreen {
	private Display display;

	StatusScreen(Display display) {
		this.display = display;
	}

	final void show(Displayable back) {
		TransferQueue queue = TransferQueue.getInstance();
		synchronized(queue) {
			ProgressCanvas canvas = ProgressCanvas.getInstance();
			canvas.show(this.display, back);
			canvas.setMessage(queue.status, queue.percent);
			this.display.setCurrent(canvas);
		}
	}
}

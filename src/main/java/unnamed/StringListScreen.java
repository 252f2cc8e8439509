/*
 * Shows a vector of strings as a full-screen list and returns to the previous screen on any
 * command.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class StringListScreen implements CommandListener {
	private List list;
	private Display display;
	private Command backCommand;
	private Command okCommand;
	private Displayable previousScreen;

	public StringListScreen(Display display, String title, Vector items) {
		this.backCommand = new Command(Strings.close, Command.BACK, 99);
		this.okCommand = new Command(Strings.ok, Command.OK, 1);
		// With no items nothing is built or shown, and the current screen stays as it was.
		if(items.isEmpty()) {
			return;
		}

		this.list = new List(title, List.IMPLICIT);
		Enumeration e = items.elements();

		while(e.hasMoreElements()) {
			String item = (String)e.nextElement();
			this.list.append(item, null);
		}

		this.list.addCommand(this.backCommand);
		this.list.addCommand(this.okCommand);
		this.previousScreen = display.getCurrent();
		this.display = display;
		this.list.setCommandListener(this);
		display.setCurrent(this.list);
	}

	public final void commandAction(Command cmd, Displayable displayable) {
		// Every command comes here: Close, OK and the list's implicit selection alike. Each one
		// restores the screen that was current when the list opened.
		this.display.setCurrent(this.previousScreen);
	}
}

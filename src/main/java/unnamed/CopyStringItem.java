/*
 * A read-only text item that copies its text to the shared clipboard. One command replaces the
 * clipboard contents; the other appends the text after a blank line.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

public final class CopyStringItem extends StringItem implements ItemCommandListener {
	private Command copyCommand = new Command(Strings.copy, Command.SCREEN, 7);
	private Command copyAllCommand = new Command("+ " + Strings.copy, Command.SCREEN, 8);
	private Clipboard clipboard;

	public CopyStringItem(String label, String text) {
		super(label, text);
		this.clipboard = Clipboard.getInstance();
		this.addCommand(this.copyCommand);
		// The append command is offered only if the clipboard already held text when this item was
		// built. It is not added later.
		if(!Clipboard.isEmpty()) {
			this.addCommand(this.copyAllCommand);
		}

		this.setItemCommandListener(this);
	}

	public final void commandAction(Command c, Item item) {
		if(c == this.copyCommand) {
			try {
				Clipboard.setText(this.getText());
			} catch (Exception ex) {
			}
		}

		if(c == this.copyAllCommand) {
			try {
				StringBuffer e = new StringBuffer(Clipboard.getText());
				e.append("\n\n");
				e.append(this.getText());
				Clipboard.setText(e.toString());
			} catch (Exception ex) {
			}
		}

	}
}

package javax.microedition.lcdui;

import java.util.Vector;

/**
 * Test helper: chooses a command by its label, as the user would on the phone.
 */
public final class Commands {
	public static void press(Displayable screen, String label) {
		screen.getCommandListener().commandAction(find(screen.getCommands(), label), screen);
	}

	public static void press(Item item, String label) {
		item.getItemCommandListener().commandAction(find(item.commands, label), item);
	}

	private static Command find(Vector commands, String label) {
		for(Object command : commands) {
			if(((Command)command).getLabel().equals(label)) {
				return (Command)command;
			}
		}
		throw new AssertionError("no command " + label);
	}
}

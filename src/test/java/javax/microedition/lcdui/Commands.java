/*
 * Test helper placed in the lcdui package so it can read an Item's commands field. press looks a
 * command up by its label and calls the listener as a key press would, failing the test if there
 * is no such command; offers only checks.
 */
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

	public static boolean offers(Item item, String label) {
		return lookUp(item.commands, label) != null;
	}

	private static Command find(Vector commands, String label) {
		Command command = lookUp(commands, label);
		if(command == null) {
			throw new AssertionError("no command " + label);
		}
		return command;
	}

	private static Command lookUp(Vector commands, String label) {
		// The first command in the vector with that label wins.
		for(Object command : commands) {
			if(((Command)command).getLabel().equals(label)) {
				return (Command)command;
			}
		}
		return null;
	}
}

/*
 * Exercises two dialogs through the Commands helper: copy items that write to the shared
 * Clipboard, and a string list that shows itself and returns on Close.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Vector;

import javax.microedition.lcdui.Commands;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class DialogsTest {
	@Test
	public void copyPutsTheTextOnTheClipboardAndPlusCopyAppendsIt() throws Exception {
		Started.client();
		// The clipboard is static and shared between tests, so it is cleared first; otherwise the
		// append command could be offered.
		Clipboard.setText(null);
		CopyStringItem first = new CopyStringItem("Topic", "first");
		assertFalse("nothing to append to", Commands.offers(first, "+ " + Strings.copy));
		Commands.press(first, Strings.copy);
		assertEquals("first", Clipboard.getText());

		CopyStringItem second = new CopyStringItem("Status", "second");
		Commands.press(second, "+ " + Strings.copy);
		// The appended text is joined with a blank line, "\n\n".
		assertEquals("first\n\nsecond", Clipboard.getText());
	}

	@Test
	public void theStringListShowsItsStringsAndACommandReturnsToTheScreenUnderIt() throws Exception {
		Client client = Started.client();
		Display display = Started.display();
		Vector strings = new Vector();
		strings.addElement("one");
		strings.addElement("two");
		new StringListScreen(display, "Strings", strings);
		// The list appears in the background, so the test waits for it before reading it.
		Started.waitFor(() -> display.getCurrent() instanceof List);
		List list = (List)display.getCurrent();
		assertEquals(2, list.size());
		assertEquals("two", list.getString(1));

		Commands.press(list, Strings.close);
		// Close returns to the chat list, which Started.client had made current.
		Started.waitFor(() -> display.getCurrent() == client.chatList);
	}
}

/*
 * Drives ChatListScreen through add and key presses. Before checking order, drawing or the cursor,
 * it waits via Started.waitFor until the background rebuild has set the title.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ChatListScreenTest {
	/**
	 * The address comes from the lowercased name. The role is set before add, so add keeps it
	 * rather than using role 0.
	 */
	private static ChatItem chat(ChatListScreen screen, String name, int type, int role) {
		ChatItem item = new ChatItem(name, name.toLowerCase() + "@example.org", type, null);
		item.role = screen.roles.get(role);
		screen.add(item);
		return item;
	}

	private static void waitForTitle(ChatListScreen screen, String title) throws Exception {
		Started.waitFor(() -> title.equals(screen.getTitle()));
	}

	@Test
	public void chatsAreShownByRoleSortedAndCountedWithHiddenRoleLeftOut() throws Exception {
		Started.client();
		ChatListScreen screen = new ChatListScreen();
		ChatItem dave = chat(screen, "Dave", 1, 2);
		ChatItem carol = chat(screen, "Carol", 5, 0);
		ChatItem eve = chat(screen, "Eve", 5, 4);
		ChatItem bob = chat(screen, "Bob", 1, 0);
		ChatItem alice = chat(screen, "alice", 1, 0);
		// (3/5) means three chats have a type below 5 (Dave, Bob, alice) out of five in total,
		// hidden Eve included.
		waitForTitle(screen, "(3/5)");
		// online before offline, then by name; role 0 before role 2; role 4 is hidden
		assertEquals(Arrays.asList(alice, bob, carol, dave), screen.shownItems);

		// Paints into an offscreen image and scans rows as tall as the font for a pixel in
		// COLOR_INDEX_1, the label colour of type 1.
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		screen.paint(image.getGraphics());
		int[] firstRow = new int[screen.getWidth() * Fonts.getFont().getHeight()];
		image.getRGB(firstRow, 0, screen.getWidth(), 0, 0, screen.getWidth(), Fonts.getFont().getHeight());
		boolean labelDrawn = false;
		for(int pixel : firstRow) {
			// The mask drops the alpha byte that getRGB returns.
			labelDrawn |= (pixel & 0xFFFFFF) == Theme.COLOR_INDEX_1;
		}
		assertTrue("the first chat's label is drawn in its colour", labelDrawn);
	}

	@Test
	public void theFocusedChatKeepsTheCursorWhenTheListIsRebuilt() throws Exception {
		Started.client();
		ChatListScreen screen = new ChatListScreen();
		chat(screen, "Bob", 1, 0);
		ChatItem carol = chat(screen, "Carol", 1, 0);
		waitForTitle(screen, "(2/2)");
		// DOWN moves the selection from 0 to 1, Carol's row after Bob, and raises requestId.
		screen.keyPressed(screen.getKeyCode(Canvas.DOWN));
		assertSame(carol, screen.getFocusedItem());

		chat(screen, "Alice", 1, 0);
		waitForTitle(screen, "(3/3)");
		// the rebuild moves the cursor from index 1 to Carol's new index 2
		Started.waitFor(() -> screen.selection == 2);
		assertSame(carol, screen.getFocusedItem());
	}
}

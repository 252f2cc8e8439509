/*
 * Checks that starting the client shows its chat list, and waits for the background rebuild to
 * give it the title (0/0).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ClientTest {
	@Test
	public void startShowsTheEmptyChatList() throws Exception {
		Client client = Started.client();
		assertSame(client.chatList, Started.display().getCurrent());
		Started.waitFor(() -> client.chatList.getTitle() != null);
		assertEquals("(0/0)", client.chatList.getTitle());
	}
}

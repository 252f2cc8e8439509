package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ClientTest {
	@Test
	public void startShowsTheEmptyChatList() throws Exception {
		Client client = Started.client();
		assertSame(client.network, Started.display().getCurrent());
		Started.waitFor(() -> client.network.getTitle() != null);
		assertEquals("(0/0)", client.network.getTitle());
	}
}

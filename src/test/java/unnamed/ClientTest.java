package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClientTest {
	@Test
	public void startShowsTheEmptyChatList() throws Exception {
		final Client client = Started.client();
		Started.waitFor(new Started.Condition() {
			public boolean holds() throws Exception {
				return Started.display().getCurrent() == client.network && client.network.getTitle() != null;
			}
		});
		assertEquals("(0/0)", client.network.getTitle());
	}
}

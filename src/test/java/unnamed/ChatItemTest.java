package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ChatItemTest {
	private static final long NOW = System.currentTimeMillis();
	private static final String TIME = new SimpleDateFormat("HH:mm").format(new Date(NOW));

	private static Message message(String sender, int type, String text, boolean visible) {
		Message message = new Message();
		message.sender = sender;
		message.type = type;
		message.text = text;
		message.timestamp = NOW;
		message.visible = visible;
		return message;
	}

	@Test
	public void messagesArePrefixedWithSenderAndTime() throws Exception {
		Client client = Started.client();
		ChatItem alice = new ChatItem("Alice", "alice@example.org/phone", 1, null);
		Message received = message("alice@example.org/phone", 0, "hi", true);
		alice.addMessage(received);
		assertEquals("\u0001Alice (" + TIME + "):\u0002", received.prefix);
		Message sent = message("me", 1, "hello", false);
		alice.addMessage(sent);
		assertEquals("\u0001" + client.session.getNickname() + " (" + TIME + "):\u0002", sent.prefix);
		Message action = message("alice@example.org/phone", 0, "/me waves", true);
		alice.addMessage(action);
		assertEquals("\u0001(" + TIME + ") *Alice\u0002 waves", action.text);
		assertEquals("", action.prefix);

		ChatItem room = new ChatItem("Room", "room@conference.example.org", 1, null);
		room.kind = 4;
		Message said = message("Bob", 0, "hey", true);
		room.addMessage(said);
		assertEquals("\u0001Bob (" + TIME + "):\u0002", said.prefix);
	}

	@Test
	public void aCopyForAnotherAddressHasTheGivenType() throws Exception {
		Started.client();
		ChatItem alice = new ChatItem("Alice", "alice@example.org/phone", 5, null);
		ChatItem copy = alice.copyWithAddress(new Address("alice@example.org/laptop"), 2);
		assertEquals(Theme.COLOR_INDEX_2, copy.getColorIndex());
	}

	@Test
	public void aLoneServerMessageIsReplacedAndTheLabelCountsUnread() throws Exception {
		Started.client();
		ChatItem alice = new ChatItem("Alice", "alice@example.org", 1, null);
		alice.addMessage(message(null, 0, "connecting", false));
		Message connected = message(null, 0, "connected", false);
		alice.addMessage(connected);
		assertEquals(1, alice.messages.size());
		assertSame(connected, alice.messages.firstElement());
		assertEquals("Alice", alice.toString());

		alice.addMessage(message("alice@example.org", 0, "one", true));
		alice.addMessage(message("alice@example.org", 0, "two", true));
		assertEquals("Alice [2]", alice.toString());
		Message important = message("alice@example.org", 0, "three", true);
		important.important = true;
		alice.addMessage(important);
		assertEquals("Alice [1/3]", alice.toString());
	}
}

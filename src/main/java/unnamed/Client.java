/*
 * Starts the MIDlet. The constructor records the instance for getInstance and takes the shared
 * Session; startApp builds the chat list on first start and shows it.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It makes the chat list once and shows it.
 */
public final class Client extends MIDlet {
	private static Client instance;
	public Session session;
	public ChatListScreen chatList;

	public Client() {
		instance = this;
		this.session = Session.getInstance();
	}

	public static Client getInstance() {
		return instance;
	}

	protected final void startApp() {
		// startApp can run again after a pause; this check reuses the same list and its chats.
		if(this.chatList == null) {
			this.chatList = new ChatListScreen();
		}

		Display.getDisplay(this).setCurrent(this.chatList);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}
}

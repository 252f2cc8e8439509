package unnamed;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Starts the program once, headless in this process, as MicroEmulator starts it, and waits for
 * its chat list to show.
 */
final class Started {
	static synchronized Client client() throws Exception {
		if(Client.getInstance() == null) {
			Headless.main(new String[] {"--appclassloader", "system", "unnamed.Client"});
		}

		waitFor(() -> Client.getInstance() != null && Client.getInstance().chatList != null);
		waitFor(() -> display().getCurrent() != null);
		return Client.getInstance();
	}

	static Display display() {
		return Display.getDisplay(Client.getInstance());
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition condition) throws Exception {
		for(int i = 0; i < 100 && !condition.holds(); ++i) {
			Thread.sleep(50);
		}

		if(!condition.holds()) {
			throw new AssertionError("timed out");
		}
	}
}

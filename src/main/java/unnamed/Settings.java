/*
 * One shared set of user preference flags, created lazily by the synchronized getInstance. Callers
 * read and write the public fields directly, without locking.
 */
package unnamed;

/**
 * The user's choices read by the chat list and its items.
 */
public final class Settings {
	private static Settings instance;
	public boolean showBadges = true;
	public boolean showNickPrefix = true;
	public boolean notifyNewMessages = true;
	public boolean compactMode;
	public boolean hideActive;
	public boolean fullLabels;
	public boolean opsFirst;
	public boolean showRole1;
	public boolean showRole4;
	public boolean showRole6;
	public boolean showTitleSuffix;

	public static synchronized Settings getInstance() {
		if(instance == null) {
			instance = new Settings();
		}

		return instance;
	}
}

/*
 * Holds one shared icon strip loaded from /badges.png, which getRenderer hands out.
 */
package modules;

import unnamed.IconRenderer;

public final class BadgeIcons {
	private static final IconRenderer renderer = new IconRenderer("/badges.png");

	public static IconRenderer getRenderer() {
		return renderer;
	}
}

/*
 * Holds the shared icon strip from /extra.png, which getRenderer hands out.
 */
package unnamed;

final class ExtraIcons {
	private static final IconRenderer renderer = new IconRenderer("/extra.png");

	static IconRenderer getRenderer() {
		return renderer;
	}
}

/*
 * Draws one icon out of a horizontal strip image by clipping to a square and shifting the strip
 * left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image strip of square icons side by side, as tall as one icon.
 */
public final class IconRenderer {
	private Image strip;

	public IconRenderer(String resource) {
		try {
			this.strip = Image.createImage(resource);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final int getWidth() {
		// The strip's height is the icon size. It is 0 when the image failed to load, so rows
		// still lay out and draw without icons.
		return this.strip == null ? 0 : this.strip.getHeight();
	}

	public final void draw(Graphics g, int icon, int x, int y) {
		int size = this.getWidth();
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		// clipRect intersects with the current clip, so the icon stays inside its row; the saved
		// clip is restored afterwards.
		g.clipRect(x, y, size, size);
		if(size > 0) {
			// With size 16 and icon 3, the strip is drawn at x-48, so its pixels 48 to 63 fall
			// inside the clip.
			g.drawImage(this.strip, x - icon * size, y, Graphics.TOP | Graphics.LEFT);
		}

		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}

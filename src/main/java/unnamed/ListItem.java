package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An entry of the chat list. It draws its icon and its label in its colour into the clip that
 * the list gives it, the row's top at y 0.
 */
public abstract class ListItem {
	public static IconRenderer flagRenderer = new IconRenderer("/icons.png");
	protected Session session;

	protected ListItem(Session session) {
		this.session = session;
	}

	public abstract int getIcon();

	public abstract int getColorIndex();

	public abstract int compareItems(ListItem item);

	public void drawItem(Graphics g, int index, boolean selected) {
		if(selected) {
			g.setColor(Theme.FILL);
			g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		}

		flagRenderer.draw(g, this.getIcon(), 0, 1);
		g.setFont(Fonts.getFont());
		g.setColor(this.getColorIndex());
		g.drawString(this.toString(), flagRenderer.getWidth() + 2, 1, Graphics.TOP | Graphics.LEFT);
	}

	public int getContentWidth() {
		return flagRenderer.getWidth() + 2 + Fonts.getFont().stringWidth(this.toString());
	}
}

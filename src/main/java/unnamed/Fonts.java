/*
 * Gives the small bold system font that list rows are measured and drawn with.
 */
package unnamed;

import javax.microedition.lcdui.Font;

final class Fonts {
	static Font getFont() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}
}

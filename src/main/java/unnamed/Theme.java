package unnamed;

/**
 * Colours of the screens, as 0xRRGGBB. COLOR_INDEX_1 to 4 are the label colours of chats by
 * presence type, COLOR_INDEX_DEFAULT that of chats offline.
 */
final class Theme {
	static final int BACKGROUND = 0xFFFFFF;
	static final int BORDER = 0x000000;
	static final int FILL = 0xC0D8F0;
	static final int TEXT = 0x000000;
	static final int COLOR_INDEX_1 = 0x000000;
	static final int COLOR_INDEX_2 = 0x007000;
	static final int COLOR_INDEX_3 = 0x000090;
	static final int COLOR_INDEX_4 = 0x900000;
	static final int COLOR_INDEX_DEFAULT = 0x808080;
}

package unnamed;

/**
 * The extra icons a chat may show (ChatItem.iconId); their art is the strip of ExtraIcons.
 */
final class IconTable {
	private static final IconTable instance = new IconTable();

	static IconTable getInstance() {
		return instance;
	}

	final int count() {
		return 16;
	}
}

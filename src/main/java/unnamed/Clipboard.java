package unnamed;

/**
 * The program's own clipboard: the text last copied.
 */
final class Clipboard {
	private static final Clipboard instance = new Clipboard();
	private static String text;

	static Clipboard getInstance() {
		return instance;
	}

	static boolean isEmpty() {
		return text == null || text.length() == 0;
	}

	static void setText(String value) {
		text = value;
	}

	static String getText() {
		return text;
	}
}

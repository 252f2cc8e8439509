/*
 * Fixed English labels for commands; the tests look commands up by the text of these constants.
 */
package unnamed;

/**
 * Labels shown on the screens.
 */
final class Strings {
	static final String copy = "Copy";
	static final String ok = "OK";
	static final String capture = "Capture";
	static final String back = "Back";
	static final String sendPhoto = "Send photo";
	static final String name = "Name";
	static final String close = "Close";
}

package unnamed;

/**
 * Keys pressed on the progress screen.
 */
final class KeyEvents {
	/**
	 * Any key closes the progress screen, as Back does.
	 */
	static void onKey() {
		ProgressCanvas.getInstance().dismiss();
	}
}

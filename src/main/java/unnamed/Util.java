package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Time and date text.
 */
final class Util {
	/**
	 * Gives "HH:MM" in the phone's time zone.
	 */
	static String formatTime(long time) {
		Calendar calendar = calendarAt(time);
		return twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(calendar.get(Calendar.MINUTE));
	}

	static String getClockText() {
		return formatTime(System.currentTimeMillis());
	}

	/**
	 * Today as "YYYYMMDD", safe inside a file name.
	 */
	static String getDateString() {
		Calendar calendar = calendarAt(System.currentTimeMillis());
		return calendar.get(Calendar.YEAR) + twoDigits(calendar.get(Calendar.MONTH) + 1) + twoDigits(calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Now as "HHMMSS", safe inside a file name.
	 */
	static String getTimeString() {
		Calendar calendar = calendarAt(System.currentTimeMillis());
		return twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + twoDigits(calendar.get(Calendar.MINUTE)) + twoDigits(calendar.get(Calendar.SECOND));
	}

	private static Calendar calendarAt(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		return calendar;
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}

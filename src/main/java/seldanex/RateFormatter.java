package seldanex;

public class RateFormatter {
	/**
	 * One decimal at most, none for a whole number: 7.5 gives "7.5", 15.0 gives "15".
	 */
	public static String format(float rate) {
		float rounded = Math.round(rate * 10) / 10f;
		return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
	}
}

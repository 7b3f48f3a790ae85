/**
 * Utility functions for manipulating money values.
 * 
 */
class MoneyUtil {

	/**
	 * Checks is a number is valid and parsable, that is contains only numeric
	 * characters (and no more than one dot) and that it is not empty and not
	 * zero.
	 * 
	 * @param num
	 * @return true if the number is numeric (leading and trailing white space ignored), false otherwise
	 */
	static boolean isValidNumber(String num) {

		// Throws NullPointerException on null input.
		num = num.trim();

		int countZeros = 0, countDots = 0;
		if (num.equals(""))
			return false;
		for (int i = 0; i < num.length(); i++) {
			if (num.charAt(i) == '0')
				countZeros++;
			else if (num.charAt(i) == '.')
				countDots++;
		}

		// All-zero strings such as "000" and mixes of zeros and dots such as "0.0" count as
		// invalid because the value would be zero.
		if (countZeros == num.length())
			return false;
		if (countZeros + countDots == num.length())
			return false;

		int countDots1 = 0;
		for (int i = 0; i < num.length(); i++) {
			final char ch = num.charAt(i);
			if (ch < '0' || ch > '9') {
				if (ch == '.') {
					countDots1++;
					if (countDots1 > 1) {
						return false;
					}
				} else {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Parses a decimal string into a value scaled by 10000. Leading zeros are
	 * ignored and digits past the fourth decimal place are dropped.
	 * 
	 * @param val
	 * @return the value parsed into long
	 */
	static long parseMoney(String val) {

		// Every result is in units of 10^-4, so "12.5" becomes 125000.
		final long BASIC = 10000;
		long mul = 1;
		long ret = 0;

		String str = val;
		
		// remove all leading zeros
		while(str.indexOf('0') == 0) {
			// Each leading zero is dropped, so "007.5" is handled as "7.5".
			str = str.substring(1);
		}
		
		int pointpos = str.indexOf('.');

		// case 1. only a fractional part is left
		if (pointpos == 0) {
			str = str.substring(1);
			// The multiplier pads the fraction to four places: ".5" gives 5 times 1000, that is
			// 5000.
			if (str.length() == 1)
				mul = 1000;
			else if (str.length() == 2)
				mul = 100;
			else if (str.length() == 3)
				mul = 10;
			else if (str.length() == 4){
				mul = 1;
			} else {
				// Only four decimal places are kept; ".123456" becomes 1234.
				str = str.substring(0, 4);
				mul = 1;
			}

			// case 2. value ends with the dot. Just remove it.
		} else if (pointpos == str.length() - 1) {
			str = str.substring(0, str.length() - 1);
			mul = BASIC;

			// case 3. value is an integer. No action.
		} else if (pointpos == -1) {
			mul = BASIC;

		} else {
			// case 4. integer and fractional parts
			String newval = str.substring(pointpos + 1, str.length());
			
			if (newval.length() > 4) {
				newval = newval.substring(0, 4);
			}
			
			if (newval.length() == 1) {
				mul = 1000;
			
			} else if (newval.length() == 2) {
				mul = 100;
			
			} else if (newval.length() == 3) {
				mul = 10;
			
			} else if (newval.length() == 4) {
				mul = 1;
			}
			// The integer digits and the padded fraction are joined and then scaled: "3.25" gives
			// 325 times 100, that is 32500.
			str = str.substring(0, pointpos).concat(newval);
		}
		
		// An input made only of zeros or dots leaves an empty string here and Long.parseLong
		// throws NumberFormatException.
		ret = Long.parseLong(str);
		ret = ret * mul;
		return ret;
	}

	/**
	 * Formats a value scaled by 10000 for display with a dot as a decimal
	 * separator, showing at most 2 digits past the dot and dropping trailing
	 * zeros.
	 * 
	 * @param val
	 * @return the formatted value
	 */
	static String formatMoney(long val) {

		// Negative values keep their minus sign in str, which shifts the digit-count checks below.
		String str = String.valueOf(val);
		String ret = "";
		int length = str.length();

		if (length < 4) {
			// Values below 1000 show only the hundredths digit: 510 gives "0.05" and 99 gives
			// "0.0".
			ret = "0.0".concat(length == 3 ? str.substring(0, 1) : "");

			// four digits: only a fractional part
		} else if (length == 4) {
			// Four digits are a fraction below one; 2500 becomes "0.25".
			ret = "0.".concat(str.substring(0, length - 2));

			// whole units, with the fractional part unless it is zero
		} else {
			// Digits past the second decimal place are dropped, not rounded: 12345 becomes "1.23".
			if (str.substring(length - 4, length - 2).equals("00"))
				ret = str.substring(0, length - 4);
			else
				ret = str.substring(0, length - 4).concat(".")
						.concat(str.substring(length - 4, length - 2));
		}

		if (ret.indexOf('.') != -1) {
			if (ret.endsWith("0")) {
				// "0.0" is kept as is; stripping it would leave "0.".
				if (ret.equals("0.0")) {
				} else {
					while (ret.endsWith("0")) {
						length = ret.length();
						ret = ret.substring(0, length - 1);
					}
				}
			}
		}
		return ret;
	}

}

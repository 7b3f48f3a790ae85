/*
 * Checks the money helpers, which hold an amount as a whole number of ten-thousandths. Validation
 * refuses empty, zero and malformed text. Parsing scales text to that unit, and formatting shows
 * at most two truncated decimals.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoneyUtilTest {

	@Test
	public void isValidNumberRefusesEmptyZeroAndNonNumeric() {
		assertFalse(MoneyUtil.isValidNumber(""));
		// Zero is refused in any spelling, matching the app's "price above zero" alert.
		assertFalse(MoneyUtil.isValidNumber("000"));
		assertFalse(MoneyUtil.isValidNumber("0.0"));
		assertFalse(MoneyUtil.isValidNumber("1.2.3"));
		assertFalse(MoneyUtil.isValidNumber("12a"));
		// Spaces around the number are accepted.
		assertTrue(MoneyUtil.isValidNumber(" 12.5 "));
	}

	@Test
	public void parseMoneyScalesEachFormBy10000() {
		assertEquals(5000, MoneyUtil.parseMoney(".5"));
		assertEquals(70000, MoneyUtil.parseMoney("7."));
		assertEquals(120000, MoneyUtil.parseMoney("12"));
		assertEquals(32500, MoneyUtil.parseMoney("3.25"));
		assertEquals(75000, MoneyUtil.parseMoney("007.5"));
		// Digits past the fourth decimal are dropped, not rounded: .123456 gives 1234.
		assertEquals(1234, MoneyUtil.parseMoney(".123456"));
		assertEquals(31234, MoneyUtil.parseMoney("3.123456"));
	}

	@Test
	public void formatMoneyShowsTwoTruncatedDecimalsWithoutTrailingZeros() {
		assertEquals("0.0", MoneyUtil.formatMoney(0));
		assertEquals("0.25", MoneyUtil.formatMoney(2500));
		assertEquals("0.1", MoneyUtil.formatMoney(1000));
		assertEquals("5", MoneyUtil.formatMoney(50000));
		// 12345 is 1.2345, and the third and fourth decimals are cut off, so it shows as 1.23.
		assertEquals("1.23", MoneyUtil.formatMoney(12345));
		assertEquals("1.5", MoneyUtil.formatMoney(15000));
	}

	@Test
	public void formatMoneyBelowOneTenthShowsOnlyTheHundredthsDigit() {
		// 510 is 0.051, shown as 0.05. 99 is 0.0099, which has no hundredths digit, so it shows as
		// 0.0.
		assertEquals("0.05", MoneyUtil.formatMoney(510));
		assertEquals("0.0", MoneyUtil.formatMoney(99));
		assertEquals("0.0", MoneyUtil.formatMoney(5));
	}
}

/*
 * Drives the app end to end. The class setup launches it headless and keeps the running instance,
 * and each test first brings the display back to the Profile form. Each test then sets fields
 * directly and calls commandAction as the host would. All tests share one app and one set of
 * stores, so the profile and the day values one test leaves behind are what the next test sees.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the app in MicroEmulator with no window and works it through its commands.
 */
public class ProfileMIDletTest {

	/**
	 * Static, so the single launched app is shared by every test.
	 */
	static ProfileMIDlet midlet;

	@BeforeClass
	public static void start() {
		// The rms option makes the app's record stores live in memory for this run.
		Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory",
				"ProfileMIDlet" });
		// The emulator hands back the instance it started, so the tests can reach its
		// package-private fields and commands.
		midlet = (ProfileMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Each test starts on the Profile form; the host shows a screen after the events queued
	 * before it.
	 */
	@Before
	public void showProfileForm() throws Exception {
		Display display = Display.getDisplay(midlet);
		display.setCurrent(midlet.profileForm);
		// Polls up to 200 times at 10 ms, about two seconds, because setCurrent takes effect
		// later. An Alert left by an earlier test could otherwise still be showing.
		for (int i = 0; i < 200 && display.getCurrent() != midlet.profileForm; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void savedProfileShowsFiguresAndIsLoadedLater() throws Exception {
		midlet.name.setString("Ann");
		midlet.age.setString("40");
		midlet.gender.setSelectedIndex(1, true);
		midlet.dailyCount.setString("3");
		midlet.price.setString("2.5");
		midlet.start.setDate(new Date(1767225600000L));
		midlet.end.setDate(new Date(1767225600000L + 30 * 86400000L));
		// Called directly rather than through the host, so saveProfile has finished before the
		// assertions run.
		midlet.commandAction(midlet.save, midlet.profileForm);

		// 3 a day at 2.5 gives 7.5, and weekly is 7 times that. These are the same cost strings
		// ProfileTest expects for price 25000 and count 3.
		assertEquals("Age group: 6-7\nDaily: 7.5\nWeekly: 52.5\nMonthly: 228.27\n"
				+ "Yearly: 2739.31\nDays: 30", midlet.figures.getText());
		// A second ProfileStore on the same name reads what the app wrote, so this checks the
		// store and not just the form.
		Profile saved = new ProfileStore("profile").getProfile();
		assertEquals("Ann", saved.getName());
		assertEquals(40, saved.getAge());
		assertEquals(1, saved.getGender());
		assertEquals(3, saved.getDailyCount());
		// 2.5 is kept as 25000 ten-thousandths.
		assertEquals(25000, saved.getPrice());
		// End is 30 times 86400000 ms after start.
		assertEquals(30, saved.getDurationDays());
	}

	@Test
	public void refusedPriceSavesNothing() throws Exception {
		// Reads the current price first, so the check holds whatever an earlier test saved.
		long price = new ProfileStore("profile").getProfile().getPrice();
		midlet.price.setString("0.0");
		midlet.commandAction(midlet.save, midlet.profileForm);

		assertTrue(Display.getDisplay(midlet).getCurrent() instanceof Alert);
		assertEquals(price, new ProfileStore("profile").getProfile().getPrice());
	}

	@Test
	public void dayValueIsSavedAndResetToZero() throws Exception {
		// Builds one field per day of the saved period. Index 2 is the third day, so the period
		// must span at least three days.
		midlet.commandAction(midlet.showDays, midlet.profileForm);
		TextField day = (TextField) midlet.daysForm.get(2);
		assertEquals("Day 3", day.getLabel());
		day.setString("7");
		midlet.commandAction(midlet.save, midlet.daysForm);
		int n = midlet.rows.length;
		// A fresh helper on the same store sees the value, which loadValues puts in column 1 of
		// the rows it is given.
		assertEquals(7, new RecordStoreHelper("days").loadValues(new int[n][2])[2][1]);

		// Reset clears the stored values and rebuilds the form, so both the field and the store
		// read 0.
		midlet.commandAction(midlet.reset, midlet.daysForm);
		assertEquals("0", ((TextField) midlet.daysForm.get(2)).getString());
		assertEquals(0, new RecordStoreHelper("days").loadValues(new int[n][2])[2][1]);
	}
}

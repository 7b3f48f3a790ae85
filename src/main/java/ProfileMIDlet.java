import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the app: a form to fill in and save the profile and see its costs, and a form with one
 * value per day of the profile's period.
 */
public class ProfileMIDlet extends MIDlet implements CommandListener {

	ProfileStore profileStore;
	RecordStoreHelper days;

	TextField name = new TextField("Name", "", 32, TextField.ANY);
	TextField age = new TextField("Age", "", 3, TextField.NUMERIC);
	/**
	 * Male is index 0 and Female index 1, the gender values Profile knows.
	 */
	ChoiceGroup gender = new ChoiceGroup("Gender", Choice.EXCLUSIVE, new String[] { "Male",
			"Female" }, null);
	TextField dailyCount = new TextField("Daily count", "", 6, TextField.NUMERIC);
	TextField price = new TextField("Price", "", 12, TextField.DECIMAL);
	DateField start = new DateField("Start", DateField.DATE);
	DateField end = new DateField("End", DateField.DATE);
	StringItem figures = new StringItem(null, "");
	Form profileForm = new Form("Profile", new Item[] { name, age, gender, dailyCount, price,
			start, end, figures });
	Form daysForm = new Form("Days");

	/**
	 * One row per day of the saved profile's period: the day number, then its stored value.
	 */
	int[][] rows;

	Command save = new Command("Save", Command.OK, 1);
	Command showDays = new Command("Days", Command.SCREEN, 2);
	Command exit = new Command("Exit", Command.EXIT, 3);
	Command reset = new Command("Reset", Command.SCREEN, 2);
	Command back = new Command("Back", Command.BACK, 3);

	/**
	 * Opens the stores on the first call only, then shows the Profile form.
	 */
	protected void startApp() {
		// startApp runs again each time the app resumes after pauseApp, so setup happens once and
		// later calls only bring the Profile form back with its edits kept.
		if (profileStore == null) {
			try {
				profileStore = new ProfileStore("profile");
				days = new RecordStoreHelper("days");
			} catch (Exception e) {
				e.printStackTrace();
			}
			profileForm.addCommand(save);
			profileForm.addCommand(showDays);
			profileForm.addCommand(exit);
			profileForm.setCommandListener(this);
			// Both forms carry the same Save command, so commandAction tells them apart by the
			// Displayable.
			daysForm.addCommand(save);
			daysForm.addCommand(reset);
			daysForm.addCommand(back);
			daysForm.setCommandListener(this);
			showProfile();
		}
		Display.getDisplay(this).setCurrent(profileForm);
	}

	protected void pauseApp() {
	}

	/**
	 * Closes both stores and tells the host that the app has ended.
	 */
	protected void destroyApp(boolean unconditional) {
		profileStore.close();
		days.close();
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable d) {
		if (c == exit) {
			destroyApp(true);
		} else if (c == save && d == profileForm) {
			saveProfile();
		} else if (c == save) {
			saveDays();
		} else if (c == showDays) {
			showDays();
		} else if (c == reset) {
			// Reset appears only on the Days form, so rows already holds the rows that showDays
			// built; showDays then reloads the values from the store.
			days.resetRecords(rows);
			showDays();
		} else if (c == back) {
			Display.getDisplay(this).setCurrent(profileForm);
		}
	}

	/**
	 * Fills the Profile form from the stored profile.
	 */
	void showProfile() {
		Profile p = profileStore.getProfile();
		name.setString(p.getName());
		age.setString(String.valueOf(p.getAge()));
		// The stored gender is used directly as the choice index.
		gender.setSelectedIndex(p.getGender(), true);
		dailyCount.setString(String.valueOf(p.getDailyCount()));
		// The price is kept as a whole number scaled by 10000 and shown with at most two truncated
		// decimals, e.g. 25000 shows as "2.5".
		price.setString(MoneyUtil.formatMoney(p.getPrice()));
		start.setDate(new Date(p.getStartDate()));
		end.setDate(new Date(p.getEndDate()));
		showFigures(p);
	}

	/**
	 * Shows the age group, the costs and the duration of the given profile under the fields.
	 */
	void showFigures(Profile p) {
		figures.setText("Age group: " + p.getAgeGroup() + "\nDaily: " + p.getDailyCost()
				+ "\nWeekly: " + p.getWeeklyCost() + "\nMonthly: " + p.getMonthlyCost()
				+ "\nYearly: " + p.getYearlyCost() + "\nDays: " + p.getDurationDays());
	}

	/**
	 * Saves the fields into the profile, or shows an Alert and saves nothing when the price, the
	 * age or the daily count is refused.
	 */
	void saveProfile() {
		String text = price.getString().trim();
		// Zero in any spelling, an empty price, an empty age or an empty daily count is refused
		// before anything is parsed.
		if (!MoneyUtil.isValidNumber(text) || age.getString().length() == 0
				|| dailyCount.getString().length() == 0) {
			// Once the Alert is dismissed, the Profile form returns with its entries untouched.
			Display.getDisplay(this).setCurrent(
					new Alert("Not saved", "Enter a price above zero, an age and a daily count.",
							null, AlertType.ERROR), profileForm);
			return;
		}
		Profile p = profileStore.getProfile();
		p.setName(name.getString());
		p.setAge(Integer.parseInt(age.getString()));
		p.setGender(gender.getSelectedIndex());
		p.setDailyCount(Integer.parseInt(dailyCount.getString()));
		p.setPrice(MoneyUtil.parseMoney(text));
		p.setStartDate(start.getDate().getTime());
		p.setEndDate(end.getDate().getTime());
		profileStore.saveProfile(p);
		showFigures(p);
	}

	/**
	 * Shows one field per day of the saved profile's period with its stored value.
	 */
	void showDays() {
		// The rows are sized by the saved profile's duration, not by unsaved dates on the form.
		// Day numbers start at 1, so 30 days give days 1 to 30. Column 1 starts at 0 for
		// loadValues to fill.
		rows = new int[profileStore.getProfile().getDurationDays()][2];
		for (int i = 0; i < rows.length; i++) {
			rows[i][0] = i + 1;
		}
		days.loadValues(rows);
		// Clearing first keeps repeat visits from stacking fields, and keeps form item i matched
		// to rows[i], which saveDays relies on.
		daysForm.deleteAll();
		for (int i = 0; i < rows.length; i++) {
			daysForm.append(new TextField("Day " + rows[i][0], String.valueOf(rows[i][1]), 6,
					TextField.NUMERIC));
		}
		Display.getDisplay(this).setCurrent(daysForm);
	}

	/**
	 * Writes the value of each day whose field has changed.
	 */
	void saveDays() {
		for (int i = 0; i < rows.length; i++) {
			int value = Integer.parseInt(((TextField) daysForm.get(i)).getString());
			if (value != rows[i][1]) {
				// Only changed days are written, by zero-based row index rather than day number.
				days.updateValue(i, value);
				rows[i][1] = value;
			}
		}
	}
}

/*
 * Holds a profile (name, age, gender, a daily count, a price scaled by 10000, and start and end
 * times in milliseconds) and converts it to and from a byte array through data streams. Each cost
 * getter multiplies the price by the daily count and a number of days, then passes the result,
 * still scaled by 10000, to MoneyUtil.formatMoney.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

class Profile {
	private String name;
	private int age;
	private int gender;
	private long startDate;
	private long endDate;
	private long price; // price in the smallest unit of money (10^-4 of a unit)
	private int dailyCount;

	/**
	 * 86,400,000 ms; this still fits in an int.
	 */
	final int millisPerDay = 24 * 3600 * 1000;

	/**
	 * Distances in units of time are constant, except for months and years.
	 * Average distances are assumed for those two.
	 */
	final long averageMonthUnits = 30436875L;
	/**
	 * The year constant means 365.2425 days with four implied decimals, so getYearlyCost divides
	 * by 10000; the month constant means 30.436875 days with six, so getMonthlyCost divides by
	 * 1000000.
	 */
	final long averageYearUnits = 3652425L;

	Profile() {
		name = "";
		age = 0;
		gender = 0;
		dailyCount = 0;
		price = 0;
		startDate = new Date().getTime();
		// 20 * millisPerDay is computed in int (1,728,000,000), which stays within int range, so a
		// new profile spans exactly 20 days.
		endDate = startDate + 20 * millisPerDay;
	}

	Profile(byte[] data) {
		fromBytes(data);
	}

	/**
	 * Returns a group label chosen by gender and age.
	 */
	String getAgeGroup() {

		String result = "";
		// The two genders differ only in the first age cutoff (35 or 33); any other gender value
		// returns an empty label.
		switch (gender) {
		case 0:
			if (age < 35)
				result = "15";
			else if (age < 40)
				result = "6-8";
			else if (age < 45)
				result = "6-7";
			else if (age < 55)
				result = "3-6";
			else if (age < 65)
				result = "4";
			else
				result = "3";
			break;
		case 1:
			if (age < 33)
				result = "15";
			else if (age < 40)
				result = "6-8";
			else if (age < 45)
				result = "6-7";
			else if (age < 55)
				result = "3-6";
			else if (age < 65)
				result = "4";
			else
				result = "3";
			break;
		}
		return result;
	}

	String getDailyCost() {
		return MoneyUtil.formatMoney(price * dailyCount);
	}

	String getWeeklyCost() {
		return MoneyUtil.formatMoney(price * dailyCount * 7);
	}

	String getMonthlyCost() {
		// Example: price 2500 and count 4 give 10000 * 30436875 / 1000000 = 304368 after integer
		// division, which formats as "30.43".
		return MoneyUtil.formatMoney(price * dailyCount * averageMonthUnits / 1000000);
	}

	String getYearlyCost() {
		// Example: 10000 * 3652425 / 10000 = 3652425, which formats as "365.24".
		return MoneyUtil.formatMoney(price * dailyCount * averageYearUnits / 10000);
	}

	String getName() {
		return this.name;
	}

	int getAge() {
		return this.age;
	}

	int getGender() {
		return this.gender;
	}

	int getDailyCount() {
		return this.dailyCount;
	}

	/**
	 * @return start date
	 */
	long getStartDate() {
		return startDate;
	}

	/**
	 * @return end date
	 */
	long getEndDate() {
		return endDate;
	}

	/**
	 * @return price
	 */
	long getPrice() {
		return price;
	}

	/**
	 * @return duration in days
	 */
	int getDurationDays() {
		// Integer division drops any partial day.
		return (int) ((endDate - startDate) / millisPerDay);
	}

	void setName(String name) {
		this.name = name;
	}

	void setAge(int age) {
		this.age = age;
	}

	void setGender(int gender) {
		this.gender = gender;
	}

	void setDailyCount(int dailyCount) {
		this.dailyCount = dailyCount;
	}

	void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	void setPrice(long price) {
		this.price = price;
	}

	public void fromBytes(byte[] data) {
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;

		try {
			bais = new ByteArrayInputStream(data);
			dis = new DataInputStream(bais);

			// Fields are read in exactly the order toBytes writes them, so both methods must
			// change together.
			name = dis.readUTF();
			age = dis.readInt();
			gender = dis.readInt();
			dailyCount = dis.readInt();
			price = dis.readLong();
			startDate = dis.readLong();
			endDate = dis.readLong();

		} catch (IOException e) {
			// The error is only printed, so fields read before the failure keep their new values
			// and the rest keep what they held.
			e.printStackTrace();
		} finally {
			try {
				if (bais != null)
					bais.close();
				if (dis != null)
					dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public byte[] toBytes() {
		byte[] outByteArray = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;

		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			dos.writeUTF(name);
			dos.writeInt(age);
			dos.writeInt(gender);
			dos.writeInt(dailyCount);
			dos.writeLong(price);
			dos.writeLong(startDate);
			dos.writeLong(endDate);

			outByteArray = baos.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null)
					baos.close();
				if (dos != null)
					dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// This is null if any write failed.
		return outByteArray;
	}

}

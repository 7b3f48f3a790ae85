/*
 * Checks Profile on its own: its byte form gives back every field, age groups depend on age and
 * gender, and costs come out as strings.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProfileTest {

	@Test
	public void bytesGiveBackEveryField() {
		Profile p = new Profile();
		p.setName("Ann");
		p.setAge(41);
		p.setGender(1);
		p.setDailyCount(3);
		p.setPrice(25000);
		p.setStartDate(1000);
		p.setEndDate(2000);
		// A Profile rebuilt from toBytes must give back each value set above.
		Profile q = new Profile(p.toBytes());
		assertEquals("Ann", q.getName());
		assertEquals(41, q.getAge());
		assertEquals(1, q.getGender());
		assertEquals(3, q.getDailyCount());
		assertEquals(25000, q.getPrice());
		assertEquals(1000, q.getStartDate());
		assertEquals(2000, q.getEndDate());
	}

	@Test
	public void ageGroupFirstCutOffDependsOnGender() {
		Profile p = new Profile();
		// A new Profile has gender 0, and its first cut-off lies between 34 and 35.
		p.setAge(34);
		assertEquals("15", p.getAgeGroup());
		p.setAge(35);
		assertEquals("6-8", p.getAgeGroup());
		// For gender 1 the cut-off lies between 32 and 33.
		p.setGender(1);
		p.setAge(32);
		assertEquals("15", p.getAgeGroup());
		p.setAge(33);
		assertEquals("6-8", p.getAgeGroup());
		// Any other gender value gets an empty group.
		p.setGender(2);
		assertEquals("", p.getAgeGroup());
	}

	@Test
	public void costsUseAverageMonthAndYear() {
		Profile p = new Profile();
		// 25000 is 2.5, and 3 a day gives a daily cost of 7.5.
		p.setPrice(25000);
		p.setDailyCount(3);
		assertEquals("7.5", p.getDailyCost());
		assertEquals("52.5", p.getWeeklyCost());
		assertEquals("228.27", p.getMonthlyCost());
		assertEquals("2739.31", p.getYearlyCost());
	}
}

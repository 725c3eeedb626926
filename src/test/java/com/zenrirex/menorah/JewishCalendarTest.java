/*
 * Checks JewishCalendar conversions of Gregorian days against known Hebrew dates, then the facts
 * read off a converted date: month lengths, leap years, holiday tests, the Omer count and the
 * English and Hebrew renderings. Each check builds a fresh instance through on() and compares
 * year, month and day as one string, so a failure shows all three. Month numbers here count from 0
 * for Nisan, so Tishrei is 6, Kislev 8 and the second Adar 13.
 */
package com.zenrirex.menorah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;

import org.junit.Test;

public class JewishCalendarTest {

	/** The Hebrew date of a Gregorian day at noon; month runs from 1 to 12. */
	private static JewishCalendar on(int year, int month, int day) {
		// GregorianCalendar takes a zero-based month, hence month - 1; noon keeps the instant away
		// from both midnights of that day.
		return new JewishCalendar(new GregorianCalendar(year, month - 1, day, 12, 0).getTime());
	}

	private static void assertDate(int year, int month, int day, JewishCalendar date) {
		assertEquals(year + "-" + month + "-" + day, date.year + "-" + date.month + "-" + date.day);
	}

	@Test
	public void convertsTheDayItIsGiven() {
		JewishCalendar date = on(2027, 12, 26);
		assertDate(5788, 8, 26, date);
		assertEquals(1, date.dow);
		assertEquals(30, date.dom);
		assertFalse(date.isShortKislev());
		assertFalse(date.isHebrewLeapYear());

		assertDate(5780, 11, 5, on(2020, 3, 1));

		JewishCalendar later = new JewishCalendar();
		// This calendar is built directly, so its month is zero-based: 11 is December.
		later.setDate(new GregorianCalendar(2027, 11, 26));
		assertDate(5788, 8, 26, later);

		// 15 Nisan 5784 fell on 23 April 2024, day 54 counted from 1 March.
		assertEquals(54, date.Gauss(5784));
	}

	@Test
	public void chanukahRunsEightDaysWhateverKislevsLength() {
		// isChanukah holds on each day whose evening lights a candle. With a 30-day Kislev that is
		// 24 to 30 Kislev plus 1 Tevet, so 2 Tevet (1 January 2028) is out; a 29-day Kislev
		// stretches the run to 2 Tevet.
		JewishCalendar first = on(2027, 12, 24);
		assertDate(5788, 8, 24, first);
		assertTrue(first.isErevChanukah());
		assertTrue(first.isChanukah());
		JewishCalendar last = on(2027, 12, 31);
		assertDate(5788, 9, 1, last);
		assertTrue(last.isChanukah());
		assertFalse(on(2028, 1, 1).isChanukah());

		JewishCalendar shortKislev = on(2029, 12, 8);
		assertDate(5790, 9, 2, shortKislev);
		assertTrue(shortKislev.isShortKislev());
		assertTrue(shortKislev.isChanukah());
	}

	@Test
	public void leapYearsSplitAdarAndTheYearTurnsAtTishrei() {
		JewishCalendar adarII = on(2024, 3, 24);
		assertDate(5784, 13, 14, adarII);
		assertTrue(adarII.isHebrewLeapYear());
		assertEquals("Adar II", adarII.getEnglishMonth());
		assertEquals(12, on(2024, 2, 23).month);

		JewishCalendar newYear = on(2046, 10, 1);
		assertDate(5807, 6, 1, newYear);
		assertTrue(newYear.isRoshHashana());
	}

	@Test
	public void writesTheDateInEnglishAndHebrew() {
		JewishCalendar date = on(2027, 12, 26);
		assertEquals("26 Kislev 5788", date.getDateEnglish());
		assertEquals("כ״ו כסלו תשפ״ח", date.getDateHebrew());
		assertEquals("תשפ״ז", date.getHebrewFromNum(5787));
		assertEquals("י׳", date.getHebrewFromNum(5010));
		assertEquals("ט״ו", date.getHebrewFromNum(5015));
	}

	@Test
	public void rulesFollowTheDayAndThePlace() {
		JewishCalendar purim = on(2024, 3, 24);
		assertTrue(purim.isPurim());
		purim.setInJerusalem(true);
		assertFalse(purim.isPurim());
		JewishCalendar shushanPurim = on(2024, 3, 25);
		shushanPurim.setInJerusalem(true);
		assertTrue(shushanPurim.isPurim());

		JewishCalendar lastDayOfPesach = on(2024, 4, 30);
		assertDate(5784, 0, 22, lastDayOfPesach);
		assertTrue(lastDayOfPesach.isPesach());
		lastDayOfPesach.setInIsrael(true);
		assertFalse(lastDayOfPesach.isPesach());

		JewishCalendar iyar = on(2024, 5, 9);
		assertDate(5784, 1, 1, iyar);
		// 16 Nisan is day 1 and 1 Iyar is day 16, so 17 is the count for the evening that ends 1
		// Iyar, the same evening-ahead rule isChanukah follows.
		assertEquals(17, iyar.sefiratHaOmerDay());

		JewishCalendar chanukah = on(2027, 12, 26);
		assertTrue(chanukah.isHallel());
		assertFalse(chanukah.isTachanun());
		JewishCalendar weekday = on(2028, 1, 3);
		assertFalse(weekday.isHallel());
		assertTrue(weekday.isTachanun());
	}
}

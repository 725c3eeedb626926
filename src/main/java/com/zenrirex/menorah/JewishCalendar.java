package com.zenrirex.menorah;

import java.util.Date;
import java.util.GregorianCalendar;

public class JewishCalendar implements Cloneable {

    /**
     * Indexed directly by month; index 11 is used in common years, 12 and 13 only in leap years.
     */
    private String[] monthsEnglish = {"Nisan", "Iyyar", "Sivan", "Tammuz", "Av", "Elul", "Tishrei", "Cheshvan", "Kislev", "Tevet", "Shevat", "Adar", "Adar I", "Adar II"};
    private String[] monthsHebrew = {"ניסן", "אייר", "סיון", "תמוז", "אב", "אלול", "תשרי", "חשון", "כסלו", "טבת", "שבט", "אדר", "אדר א", "אדר ב"};
    /**
     * Thirty entries, indexed by day - 1 in getHebrewDay.
     */
    private String[] daysHebrew = {"א", "ב", "ג", "ד", "ה", "ו", "ז", "ח", "ט", "י", "י״א", "י״ב", "י״ג", "י״ד", "ט״ו", "ט״ז", "י״ז", "י״ח", "י״ט", "כ", "כ״א", "כ״ב", "כ״ג", "כ״ד", "כ״ה", "כ״ו", "כ״ז", "כ״ח", "כ״ט", "ל"};

    /**
     * Counted so that it goes up at Tishrei (month 6), not at Nisan.
     */
    public int year; // hebrew year
    public int month; // hebrew month
    public int day; // hebrew date

    /**
     * Length of the current Hebrew month, 29 or 30, set by the same year-type rules as the month
     * loop in civ2heb.
     */
    public int dom; // days in month
    /**
     * 1 is Sunday and 7 is Saturday, as DOW returns; the predicates test 6 for Friday and 7 for
     * Shabbat.
     */
    public int dow; // day of week

    public int hour;
    public int minute;

    /**
     * Read when each predicate is called, so changing it needs no new setDate.
     */
    public boolean in_israel;
    private boolean in_jerusalem;

    /**
     * Civil date of the last setDate with the month as 1 to 12; isTalMaatar uses these outside
     * Israel.
     */
    private int cday; // Gregorian date
    private int cmonth;
    private int cyear;

    private GregorianCalendar calendar;
    Date date;

    /**
     * Set once the month loop in civ2heb reaches Kislev in a year whose de % 30 is 0; a date
     * before Kislev leaves it false even in such a year.
     */
    private boolean short_kislev;

    public JewishCalendar(Date datenow) {

        calendar = new GregorianCalendar();
        calendar.setTime(datenow);

        in_israel = false;
        in_jerusalem = false;
        setDate(calendar);
    }

    public JewishCalendar() {
        this(new Date());
    }

    /**
     * The calendar is kept by reference; later changes to it do not reach the Hebrew fields until
     * setDate runs again.
     */
    public void setDate(GregorianCalendar calendar) {
        // store the date internally

        this.calendar = calendar;

        cday = this.calendar.get(GregorianCalendar.DAY_OF_MONTH);
        // Plus one because Calendar months start at 0, while civ2heb and DOW expect January as 1.
        cmonth = this.calendar.get(GregorianCalendar.MONTH) + 1;
        cyear = this.calendar.get(GregorianCalendar.YEAR);
        civ2heb(cday, cmonth, cyear);

        hour = this.calendar.get(GregorianCalendar.HOUR_OF_DAY);
        minute = this.calendar.get(GregorianCalendar.MINUTE);
    }

    /**
     * Returns Passover (15 Nisan) of the given Hebrew year as a day count in the Gregorian year
     * year - 3760, where March 1 is 1 and values above 31 fall in April (32 is April 1), which is
     * the count civ2heb compares it with.
     */
    public int Gauss(int year) {

        // Gauss' formula for the date of Passover in the given Hebrew year

        int d, e, f;
        f = (int) Math.floor((12 * year + 17) % 19);
        e = (int) Math.floor(year % 4);
        float m = (float) (32.044093161144 + 1.5542417966212 * f + e / 4.0 - 0.0031777940220923 * year);
        if (m < 0) {
            m--;
        }
        d = (int) Math.floor(m);
        float fraction = (m < 0 ? m + 1 : m) - d; // take the fraction (decimal part)
        // The branches below postpone the date by one or two days, depending on this weekday and,
        // for weekdays 0 and 1, on f and the fraction.
        int weekday = (int) Math.floor((3 * year + 5 * e + 5 + d) % 7);

        if (weekday == 0 && f > 11 && fraction >= 0.8977237654321) {
            d++;
        } else if (weekday == 1 && f > 6 && fraction >= 0.63287037037037) {
            d += 2;
        } else if (weekday == 2 || weekday == 4 || weekday == 6) {
            d++;
        }

        // Adds the Julian-to-Gregorian gap, using integer division; for year 5860 the terms are 21
        // - 5 - 2 = 14 days. The += casts the double back to int.
        d += Math.floor((year - 3760) / 100) - Math.floor((year - 3760) / 400) - 2;

        return d;
    }

    /**
     * Gregorian rule: divisible by 4 but not 100, or divisible by 400.
     */
    public boolean leap(int year) {
        return year % 400 == 0 || (year % 100 != 0 && year % 4 == 0);
    }

    public boolean isHebrewLeapFromYear(int year) {
        // The long cast keeps 7 * year from overflowing int. Year 3 gives 22 % 19 = 3, a leap
        // year; year 4 gives 29 % 19 = 10, a common year.
        return (1 + 7 * (long) year) % 19 < 7;
    }

    public boolean isHebrewLeapYear() {
        // Uses the stored year, which is the Tishrei-based year.
        return isHebrewLeapFromYear(this.year);
    }

    /**
     * Counts days from March 1, rebases the count on 1 Nisan using Gauss, then walks the months to
     * find the Hebrew month and day.
     */
    private void civ2heb(int d, int m, int y) {

        int dm, dM, de, dG, j;
        int nextPassover;
        int adar = 0; // 1 = Adar I, 2 = Adar II

        short_kislev = false;
        dow = DOW(d, m, y);
        // Makes March month 1 and February month 12 of the previous year, so the variable length
        // of February only falls at the end of the count.
        m = m - 2;
        if (m <= 0) {
            m += 12;
            y--;
        }
        // Day number from March 1 = 1; 7 * m / 12 adds the extra day of each 31-day month. January
        // 1: m = 11, 77 / 12 = 6 plus 300 gives 307.
        dM = (int) (d + Math.floor(7 * m / 12 + 30 * (m - 1)));
        dG = y + 3760;
        dm = Gauss(dG);
        // Dates before 1 Nisan belong to the previous Hebrew year, so counting restarts from last
        // year's Passover. nextPassover, the Passover that follows, is used only to get the year
        // length.
        if (dM <= dm - 15) {
            // Moves the count to start from the previous March; the extra day is for February of
            // year y, which lies between that March and this one.
            dM += 365;
            if (leap(y)) {
                dM++;
            }
            nextPassover = dm;
            dm = Gauss(dG - 1);
            y--;
            dG--;
        } else {
            nextPassover = Gauss(dG + 1);
        }
        // dm is 15 Nisan, so subtracting dm - 15 turns 1 Nisan into day 1.
        dM -= (dm - 15);
        dm -= 12;
        // de equals the Hebrew year length minus 353: 0, 1 or 2 for 353, 354 or 355 days, and 30,
        // 31 or 32 for leap years, so de % 30 gives the year type and de >= 30 marks thirteen
        // months.
        de = nextPassover - dm;
        if (leap(y + 1)) {
            de++;
        }

        int monthDays;
        // Walks Nisan (0) through Shevat (10), alternating 30 and 29 days, except a 30-day
        // Cheshvan in 355-day-type years and a 29-day Kislev in 353-day-type years; running past
        // Shevat leaves j at 11 for Adar.
        for (j = 0; j < 11; j++) {

            if (j == 7 && de % 30 == 2) {
                monthDays = 30;
            } else if (j == 8 && de % 30 == 0) {
                monthDays = 29;
                short_kislev = true;
            } else {
                monthDays = 30 - j % 2;
            }
            if (dM <= monthDays) {
                break;
            }
            dM -= monthDays;
        }

        if ((j == 11) && (de >= 30)) {
            if (dM > 30) {
                dM -= 30;
                adar = 2;
            } else {
                adar = 1;
            }
        }

        // dG was the Nisan-based year; months from Tishrei on belong to the next year number.
        if (j >= 6) {
            dG++;
        }
        if (j == 11) {
            j += adar;
        }

        // Same length rules applied to the final index, so Adar (11) and Adar II (13) get 29 days
        // and Adar I (12) gets 30.
        if (j == 7 && (de % 30 == 2)) {
            dom = 30;
        } else if (j == 8 && de % 30 == 0) {
            dom = 29;
        } else {
            dom = 30 - j % 2;
        }
        day = dM;
        month = j;
        year = dG;
    }

    public boolean isShortKislev() {
        return short_kislev;
    }

    public int DOW(int d, int m, int y) {

        // a is 1 only for January and February, which become months 13 and 14 of the previous year
        // so the leap day ends the counted year.
        int a = (int) Math.floor((14 - m) / 12);
        int b = m + a * 12;
        int c = y - a;
        // 1 = Sunday through 7 = Saturday
        return (d + c + c / 4 - c / 100 + c / 400 + 31 * (b - 2) / 12) % 7 + 1;
    }

    public void setInIsrael(boolean in_israel) {
        this.in_israel = in_israel;
    }

    public void setInJerusalem(boolean in_jerusalem) {
        this.in_jerusalem = in_jerusalem;
    }

    public String getHebrewMonth() {
        return monthsHebrew[month];
    }

    public String getEnglishMonth() {
        return monthsEnglish[month];
    }

    public String getHebrewDay() {
        return daysHebrew[day - 1];
    }

    /**
     * Writes a number in Hebrew letters: hundreds, then 15 and 16 in their fixed forms or tens and
     * units, then a geresh or gershayim. For 784 it takes hundreds[7], tensLastNum[8] and
     * below10[4], then puts gershayim before the last letter.
     */
    public String getHebrewFromNum(int ns) {

        StringBuffer letters = new StringBuffer();
        String[] hundreds = {"", "ק", "ר", "ש", "ת", "תק", "תר", "תש", "תת", "תתק"};
        String[] tensLastNum = {"", "י", "כ", "ל", "מ", "נ", "ס", "ע", "פ", "צ"};
        String[] tensLastNumFinal = {"", "י", "ך", "ל", "ם", "ן", "ס", "ע", "ף", "ץ"};
        String[] tensHebNum = {"ט״ו", "ט״ז"};
        String[] below10 = {"", "א", "ב", "ג", "ד", "ה", "ו", "ז", "ח", "ט"};

        boolean singleGeresh = false;

        // These values come out as one letter group (1 to 10, round tens below 100, round hundreds
        // up to 400, or a zero remainder) and get a single geresh appended instead of gershayim.
        if ((ns % 1000 < 11) || (ns % 1000 < 100 && ns % 10 == 0) || (ns % 1000 <= 400 && ns % 100 == 0)) {
            singleGeresh = true;
        }
        int thousand = (ns / 1000);
        ns %= 1000;
        // The thousands digit is written only when the lower three digits are zero; otherwise it
        // is dropped, so 5784 gives the same letters as 784.
        if (ns == 0) {
            letters.append(below10[thousand]);
            letters.append("׳ אלפים");
        }
        int hundredsDigit = ns / 100;
        letters.append(hundreds[hundredsDigit]);
        int tensnum = ns % 100;
        // 15 and 16 use fixed forms instead of the tens and units letters.
        if (tensnum == 15) {
            letters.append(tensHebNum[0]);
        } else if (tensnum == 16) {
            letters.append(tensHebNum[1]);
        } else {
            int tensDigit = tensnum / 10;
            int unitsDigit = tensnum % 10;
            // A round tens value that takes gershayim ends in the final letter form, as 780 does.
            if (unitsDigit == 0) {
                if (!singleGeresh) {
                    letters.append(tensLastNumFinal[tensDigit]);
                } else {
                    letters.append(tensLastNum[tensDigit]);
                }
            } else {
                letters.append(tensLastNum[tensDigit]);
                letters.append(below10[unitsDigit]);
            }
        }
        if (!singleGeresh) {
            // When the number ends in 15 or 16, the inserted mark lands beside the one already in
            // that form, and the loop removes the doubled mark.
            letters.insert(letters.length() - 1, "״");
            int dbl = letters.indexOf("״״");
            while (dbl >= 0) {
                letters.deleteCharAt(dbl);
                dbl = letters.indexOf("״״");
            }
        } else {
            letters.append("׳");
        }
        return letters.toString();
    }

    public String getHebrewYear() {
        return getHebrewFromNum(year);
    }

    public String getDateEnglish() {
        return Integer.toString(day) + " " + getEnglishMonth() + " " + Integer.toString(year);
    }

    public String getDateHebrew() {
        return getHebrewDay() + " " + getHebrewMonth() + " " + getHebrewYear();
    }

    public boolean isRoshHashana() { // Rosh HaShana
        if ((month == 6) && (day == 1 || day == 2)) {
            return true;
        }
        return false;
    }

    /**
     * 3 Tishrei, moved to Sunday the 4th when the 3rd is Saturday.
     */
    public boolean isFastGedalia() { // Fast of Gedalia
        if (((month == 6) && (day == 3) && (dow != 7))
                || ((month == 6) && (day == 4) && (dow == 1))) {
            return true;
        }
        return false;
    }

    public boolean isYomKippur() {
        if ((month == 6) && (day == 10)) {
            return true;
        }
        return false;
    }

    public boolean isSukkot() {
        // 15 to 22 Tishrei in Israel, 15 to 23 outside.
        if ((month == 6) && (day >= 15) && (day <= (in_israel ? 22 : 23))) {
            return true;
        }
        return false;
    }

    public boolean isErevChanukah() {
        if ((month == 8) && (day == 24)) {
            return true;
        }
        return false;
    }

    /**
     * Counted from 24 Kislev: 24 to 30 plus 1 Tevet is eight days after a 30-day Kislev, and 24 to
     * 29 plus 1 and 2 Tevet is eight after a 29-day one.
     */
    public boolean isChanukah() {
        if ((month == 8) && (day >= 24)) {
            return true;
        }
        if ((month == 9 && day < 2)) {
            return true;
        }
        if (month == 9 && day == 2 && isShortKislev()) {
            return true;
        }
        return false;
    }

    public boolean isFastTevet() {
        if ((month == 9) && (day == 10)) {
            return true;
        }
        return false;
    }

    public boolean isTuBShvat() {
        if ((month == 10) && (day == 15)) {
            return true;
        }
        return false;
    }

    public boolean isTaanitEsther() {
        // Only Adar of a common year (11) or Adar II (13), never Adar I.
        if (!(month == 11 || month == 13)) {
            return false;
        }
        // The 13th unless it is Saturday, in which case Thursday the 11th.
        if ((day == 11) && (dow == 5)) {
            return true;
        }
        if ((day == 13) && (dow != 7)) {
            return true;
        }
        return false;
    }

    public boolean isPurim() {
        if (!(month == 11 || month == 13)) {
            return false;
        }
        // The 15th for Jerusalem, the 14th elsewhere.
        if ((day == 14) && !in_jerusalem) {
            return true;
        }
        if ((day == 15) && in_jerusalem) {
            return true;
        }
        return false;
    }

    public boolean isShushanPurim() {
        if ((month == 11 || month == 13) && (day == 15) && !in_jerusalem) {
            return true;
        }
        return false;
    }

    public boolean isTaanitBechorot() {
        if (month != 0) {
            return false;
        } // can only come out in Nisan
        // The 14th unless it is Saturday, in which case Thursday the 12th.
        if ((day == 12) && (dow == 5)) {
            return true;
        }
        if ((day == 14) && (dow != 7)) {
            return true;
        }
        return false;
    }

    public boolean isPesach() {
        // 15 to 21 Nisan in Israel, 15 to 22 outside.
        if ((month == 0) && (day >= 15) && (day <= (in_israel ? 21 : 22))) {
            return true;
        }
        return false;
    }

    public boolean isYomHaAtzmaut() {
        if (month != 1) {
            return false;
        }; // only in the month of Iyar
        // 5 Iyyar unless it falls on Friday or Saturday, in which case Thursday the 3rd or 4th.
        if ((day == 3) && (dow == 5)) {
            return true;
        }
        if ((day == 4) && (dow == 5)) {
            return true;
        }
        if ((day == 5) && (dow != 6) && (dow != 7)) {
            return true;
        }
        return false;
    }

    public boolean isPesachSheni() {
        if ((month == 1) && (day == 14)) {
            return true;
        }
        return false;
    }

    public boolean isLagBOmer() {
        if ((month == 1) && (day == 18)) {
            return true;
        }
        return false;
    }

    public boolean isSefiratHaOmer() {
        if (sefiratHaOmerDay() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the omer count 1 to 49, else 0. 15 Nisan gives 1, 1 Iyyar 17, 1 Sivan 46, 4 Sivan
     * 49; 5 Sivan gives 50 and 14 Nisan 0, both returning 0. The local day hides the field, so
     * this.day reads the field.
     */
    public int sefiratHaOmerDay() {
        int day = 0;

        if (month == 0) {
            day = this.day - 14;
        } else if (month == 1) {
            day = this.day + 16;

        } else if (month == 2) {
            day = this.day + 45;

        }
        if (day >= 0 && day <= 49) {
            return day;
        } else {
            return 0;
        }
    }

    public boolean isYomYerushalayim() {
        if ((month == 1) && (day == 28)) {
            return true;
        }
        return false;
    }

    public boolean isShavuot() {
        if (month != 2) {
            return false;
        }// only in the month of Sivan
        if (day == 6) {
            return true;
        }
        if ((day == 7) && !in_israel) {
            return true;
        }
        return false;
    }

    public boolean isFastTammuz() {
        if (month != 3) {
            return false;
        }; // only in the month of Tammuz
        if ((day == 17) && (dow != 7)) {
            return true;
        }
        if ((day == 18) && (dow == 1)) {
            return true;
        }
        return false;
    }

    public boolean isTishaBAv() {
        if (month != 4) {
            return false;
        }; // only in the month of Av
        if ((day == 9) && (dow != 7)) {
            return true;
        }
        if ((day == 10) && (dow == 1)) {
            return true;
        }
        return false;
    }

    public boolean isTuBAv() {
        if ((month == 4) && (day == 15)) {
            return true;
        }
        return false;
    }

    public boolean isRoshChodesh() {
        // Day 1 or day 30 of any month counts, except 1 Tishrei.
        if ((day == 1 || day == 30) && !isRoshHashana()) {
            return true;
        }
        return false;
    }

    public boolean isErevRoshHashana() {
        if (month == 5 && day == 29) {
            return true;
        }
        return false;
    }

    public boolean isErevYomKippur() {
        if (month == 6 && day == 9) {
            return true;
        }
        return false;
    }

    public boolean isErevSukkot() {
        if (month == 6 && day == 14) {
            return true;
        }
        return false;
    }

    public boolean isHoshanaRaba() {
        if (month == 6 && day == 21) {
            return true;
        }
        return false;
    }

    public boolean isErevPesach() {
        if (month == 0 && day == 14) {
            return true;
        }
        return false;
    }

    public boolean isErevPesachSecondDays() {
        if (month == 0 && day == 20) {
            return true;
        }
        return false;
    }

    public boolean isErevShavuot() {
        if (month == 2 && day == 5) {
            return true;
        }
        return false;
    }

    public boolean isCandleLighting() {
        // Friday or any of the listed eves.
        if (dow == 6
                || isErevRoshHashana()
                || isErevYomKippur()
                || isErevSukkot()
                || isHoshanaRaba()
                || isErevPesach()
                || isErevPesachSecondDays()
                || isErevShavuot()) {
            return true;
        }
        return false;
    }

    public boolean isNoCholMaariv() {
        // The first day of each two-day festival outside Israel, plus 1 Tishrei everywhere.
        if ((month == 6 && day == 1)
                || (month == 6 && !in_israel && (day == 15 || day == 22))
                || (month == 0 && !in_israel && (day == 15 || day == 21))
                || (month == 2 && !in_israel && day == 6)) {
            return true;
        }
        return false;
    }

    public boolean isShabbosOrYomTov() {
        // && binds tighter than ||, so the second days 16 and 23 Tishrei and 16 and 22 Nisan count
        // only outside Israel.
        if (dow == 7
                || isRoshHashana()
                || isYomKippur()
                || (month == 6 && (day == 15 || day == 16 && !in_israel
                || day == 22 || day == 23 && !in_israel))
                || (month == 0 && (day == 15 || day == 16 && !in_israel
                || day == 21 || day == 22 && !in_israel))
                || isShavuot()) {
            return true;
        }
        return false;
    }

    public boolean isHavdalah() {
        // The closing day of each rest period, chosen by in_israel for Sukkot, Shemini Atzeret,
        // Pesach and Shavuot.
        if (dow == 7
                || (month == 6 && day == 2)
                || (month == 6 && day == 10)
                || (month == 6 && day == 16 && !in_israel)
                || (month == 6 && day == 15 && in_israel)
                || (month == 6 && day == 23 && !in_israel)
                || (month == 6 && day == 22 && in_israel)
                || (month == 0 && day == 16 && !in_israel)
                || (month == 0 && day == 15 && in_israel)
                || (month == 0 && day == 22 && !in_israel)
                || (month == 0 && day == 21 && in_israel)
                || (month == 2 && day == 7 && !in_israel)
                || (month == 2 && day == 6 && in_israel)) {
            return true;
        }
        return false;
    }

    public boolean isTachanun() {
        // Any match in the three groups below returns false.
        if (isRoshHashana()
                || isYomKippur()
                || isErevRoshHashana()
                || isErevYomKippur()
                || isSukkot()
                || isChanukah()
                || isTuBShvat()
                || isPurim()
                || isShushanPurim()
                || isTaanitBechorot()
                || isPesach()
                || isPesachSheni()
                || isLagBOmer()
                || isShavuot()
                || isTishaBAv()
                || isTuBAv()) {
            return false;
        }
        // 9 Tishrei through 23 (Israel) or 24, 14 and 15 Adar I, and Sunday 16 Adar II.
        if (month == 6 && (day >= 9 && day <= (in_israel ? 23 : 24))
                || (month == 12 && (day == 14 || day == 15))
                || month == 13 && day == 16 && dow == 1) {
            return false;
        }
        // All of Nisan, Sivan up to the 12th in Israel or the 7th outside, Shabbat and Rosh
        // Chodesh.
        if (month == 0
                || month == 2 && day <= (in_israel ? 12 : 7)
                || dow == 7
                || isRoshChodesh()) {
            return false;
        }
        return true;
    }

    public boolean isLaining() {
        // Monday (2), Thursday (5), Shabbat (7), or any listed day.
        if (dow == 2
                || dow == 5
                || dow == 7
                || isRoshHashana()
                || isFastGedalia()
                || isYomKippur()
                || isSukkot()
                || isChanukah()
                || isFastTevet()
                || isTaanitEsther()
                || isPurim()
                || isPesach()
                || isShavuot()
                || isFastTammuz()
                || isTishaBAv()
                || isRoshChodesh()) {
            return true;
        }
        return false;
    }

    public boolean isHallel() {
        if (isSukkot()
                || isChanukah()
                || isPesach()
                || isShavuot()
                || isRoshChodesh()) {
            return true;
        }
        return false;
    }

    public boolean isTenDaysOfRepentance() {
        if (month == 6 && (day >= 2 && day <= 9)) {
            return true;
        }
        return false;
    }

    public boolean isMashivHaruach() {
        // 22 Tishrei through 14 Nisan; month > 6 works because indexes 7 to 13 are Cheshvan
        // through Adar II.
        if (month == 6 && day >= 22 || month > 6 || month == 0 && day < 15) {
            return true;
        }
        return false;
    }

    public boolean isTalMaatar() { // true while the request for rain is said
        // In Israel the period runs by Hebrew date, 7 Cheshvan through 14 Nisan; outside Israel
        // the start comes from the civil December date.
        if (in_israel) {
            if (month == 7 && day >= 7 || month > 7 || month == 0 && day < 15) {
                return true;
            }
            return false;
        }
        // Starts December 5, or December 6 when the following civil year is a Gregorian leap year.
        if (cmonth == 12 && cday >= (leap(cyear + 1) ? 6 : 5)) {
            return true;
        }
        // December before the start returns false; January always reaches true; in other civil
        // months Nisan from the 15th through Kislev returns false, while Tevet onward and Nisan
        // before the 15th return true.
        if ((cmonth == 12 || this.month < 9) && cmonth != 1 && (this.month != 0 || this.day >= 15)) {
            return false;
        }
        return true;
    }

    @Override
    public Object clone() {
        JewishCalendar jewishCal = null;
        try {
            jewishCal = (JewishCalendar) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.print("Required by the compiler. Should never be reached since we implement clone()");
        }
        return jewishCal;
    }
}

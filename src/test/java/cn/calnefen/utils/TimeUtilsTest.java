/*
 * Pins down TimeUtils' formatting: short durations in hours and minutes, relative strings for
 * recent times, and plain formatting and parsing with given patterns. Expected values for today
 * and yesterday are built from the current clock with the same TimeUtils calls, so the tests hold
 * on whatever day they run; only the 2017 case uses a fixed date.
 */
package cn.calnefen.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private static final long MINUTE = 60 * 1000;

    @Test
    public void durationsShowWholeHoursAndMinutesOnly() {
        // 1 h 5 min 59 s: the seconds are dropped, not rounded, so it still shows 5 minutes.
        long hourFiveMinutesFiftyNine = TimeUtils.oneHourMillis + 5 * MINUTE + 59 * 1000;
        assertEquals("1小时5分钟", TimeUtils.millisToStringShort(hourFiveMinutesFiftyNine, false, false));
        // The third argument pads each number to two digits.
        assertEquals("01小时05分钟", TimeUtils.millisToStringShort(hourFiveMinutesFiftyNine, false, true));
        // A zero minute part is left out, giving "12小时" and not "12小时0分钟".
        assertEquals("12小时", TimeUtils.millisToStringShort(12 * TimeUtils.oneHourMillis, false, true));
        // Under a minute gives an empty string unless the second argument asks for zero parts,
        // which gives "0小时0分钟".
        assertEquals("", TimeUtils.millisToStringShort(59 * 1000, false, false));
        assertEquals("0小时0分钟", TimeUtils.millisToStringShort(59 * 1000, true, false));
        assertEquals("00小时01分钟", TimeUtils.millisToStringShort(MINUTE, true, true));
    }

    @Test
    public void lifeTimesNameTheLastHourTodayYesterdayAndOlderDates() {
        long now = System.currentTimeMillis();
        long today = TimeUtils.string2Millis(TimeUtils.millisToStringDate(now, "yyyy-MM-dd"), "yyyy-MM-dd");
        // Under a minute reads "1分钟内"; 5 min 30 s ago is cut down to "5分钟前".
        assertEquals("1分钟内", TimeUtils.millisToLifeString(now - 30 * 1000));
        assertEquals("5分钟前", TimeUtils.millisToLifeString(now - 5 * MINUTE - 30 * 1000));
        long endOfToday = today + TimeUtils.oneDayMillis; // the bound is inclusive
        assertEquals("今天 " + TimeUtils.millisToStringDate(endOfToday, "HH:mm"), TimeUtils.millisToLifeString(endOfToday));
        // One minute after the start of yesterday still counts as yesterday; one minute before it
        // falls to the dated form.
        long yesterday = today - TimeUtils.oneDayMillis + MINUTE;
        assertEquals("昨天 " + TimeUtils.millisToStringDate(yesterday, "HH:mm"), TimeUtils.millisToLifeString(yesterday));
        long dayBefore = today - TimeUtils.oneDayMillis - MINUTE;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(dayBefore);
        // The year is shown only for dates outside the current year, so on January 1 or 2 this
        // expectation includes it.
        String year = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "" : then.get(Calendar.YEAR) + "年";
        assertEquals(year + TimeUtils.millisToStringDate(dayBefore, "MM月dd日 HH:mm"), TimeUtils.millisToLifeString(dayBefore));
        long old = TimeUtils.string2Millis("2017-10-18 03:59", "yyyy-MM-dd HH:mm");
        assertEquals("2017年10月18日 03:59", TimeUtils.millisToLifeString(old));
    }

    @Test
    public void datesFormatAndParseWithTheirPatternsAndUnparsableTextGivesZero() {
        // A leap day parses and formats back unchanged.
        long noon = TimeUtils.string2Millis("2020-02-29 12:30:00", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2020-02-29 12:30", TimeUtils.millisToStringDate(noon, "yyyy-MM-dd HH:mm"));
        assertEquals("2020-02-29", TimeUtils.formatDate(new java.util.Date(noon)));
        // Text that does not match the pattern gives 0 instead of throwing.
        assertEquals(0, TimeUtils.string2Millis("29/02/2020", "yyyy-MM-dd"));
        Map<String, String> month = TimeUtils.getMonthDate();
        Calendar calendar = Calendar.getInstance();
        // getMonthDate spans the current month from day 01 to its last day, both at midnight; the
        // expected strings take the first eight characters of getNowDate as the year-month prefix.
        assertEquals(TimeUtils.getNowDate().substring(0, 8) + "01 00:00:00", month.get("start"));
        assertEquals(String.format("%s%02d 00:00:00", TimeUtils.getNowDate().substring(0, 8),
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)), month.get("end"));
    }
}

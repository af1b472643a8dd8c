/*
 * Formats and parses times for display, turning millisecond timestamps into pattern strings, short
 * Chinese durations and relative labels such as today or yesterday. millisToLifeString uses
 * string2Millis and millisToStringDate to find midnight of today and of the year start, and
 * millisToStringShort for the last hour. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between calls. The week and month helpers return maps keyed start and end.
 */
package cn.calnefen.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimeUtils {

    /**
     * Pattern used by formatDate and getNowDate; it is public and non-final, so changing it
     * changes both.
     */
    public static String format1 = "yyyy-MM-dd";

    public static long oneHourMillis = 60 * 60 * 1000;
    public static long oneDayMillis = 24 * oneHourMillis;


    /**
     * 时间格式化
     */
    public static String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat(format1);
        return sdf.format(date);
    }

    /**
     * 获取当前日期字符串
     */
    public static String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(format1);
        return sdf.format(new Date());
    }

    /**
     * 将毫秒转化为时长文字(如：1小时5分钟)
     *
     * @param millis 毫秒数
     * @param isWhole 是否在没有小时或分钟时也输出为0的部分
     * @param isFormat 是否将每部分补足两位
     * @return 时长文字(isFormat 时如：01小时05分钟)
     */
    public static String millisToStringShort(long millis, boolean isWhole, boolean isFormat) {
        String hour = "";
        String minute = "";
        if (isWhole) {
            hour = isFormat ? "00小时" : "0小时";
            minute = isFormat ? "00分钟" : "0分钟";
        }
        long temp = millis;
        long per1 = 60 * 60 * 1000;
        long per2 = 60 * 1000;
        // Hours are not capped at a day: 90,000,000 ms gives 25小时. Example 3,900,000 ms: 1 hour,
        // remainder 300,000 gives 5 minutes, so 1小时5分钟, or 01小时05分钟 with isFormat.
        if (temp / per1 > 0) {
            hour = isFormat ? (temp / per1 < 10 ? "0" + temp / per1 : "" + temp / per1) : "" + temp / per1;
            hour += "小时";
        }
        // Seconds are dropped; below one minute with isWhole false the result is the empty string.
        temp = temp % per1;
        if (temp / per2 > 0) {
            minute = isFormat ? (temp / per2 < 10 ? "0" + temp / per2 : "" + temp / per2) : "" + temp / per2;
            minute += "分钟";
        }

        return hour + minute;
    }

    /**
     * 将毫秒转化为友好的生活时间显示(如：今天 14:27，06月08日 03:59)
     *
     * @param millis 毫秒数
     */
    public static String millisToLifeString(long millis) {
        String strTime;
        long currentTimeMillis = System.currentTimeMillis();
        // Midnight of today, found by formatting now as a date and parsing it back.
        long todayMillis = string2Millis(millisToStringDate(currentTimeMillis, "yyyy-MM-dd"), "yyyy-MM-dd");
        // Only past times within one hour qualify: 300,000 ms ago gives 5分钟前, under 60,000 ms the
        // empty short string becomes 1分钟内, and future times fall to the later branches.
        if (currentTimeMillis - millis <= oneHourMillis && currentTimeMillis - millis > 0) { //一小时内
            String ret = millisToStringShort(currentTimeMillis - millis, false, false);
            if ("".equals(ret))
                strTime = "1分钟内";
            else
                strTime = ret + "前";
        } else if (millis >= todayMillis && millis <= todayMillis + oneDayMillis) { //今天
            strTime = "今天 " + millisToStringDate(millis, "HH:mm");
        } else if (millis > todayMillis - oneDayMillis && millis < todayMillis) { //昨天
            strTime = "昨天 " + millisToStringDate(millis, "HH:mm");
        } else { //一天以前
            // Midnight of January 1 of the current year; anything after it omits the year.
            long thisYear = string2Millis(millisToStringDate(currentTimeMillis, "yyyy"), "yyyy");
            if (millis > thisYear) { //一年之内，显示格式(06月08日 03:59)
                strTime = millisToStringDate(millis, "MM月dd日 HH:mm");
            } else {//在此基础上拼接年份（2017年10月18日 03:59）
                strTime = millisToStringDate(millis, "yyyy年MM月dd日 HH:mm");
            }
        }

        return strTime;
    }

    /**
     * 将时间字符串转换为时间戳
     */
    public static long string2Millis(String str, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        long millis = 0;
        try {
            millis = format.parse(str).getTime();
        } catch (ParseException e) {
            // On a parse failure this returns 0 after logging.
            Log.e("TAG", e.getMessage());
        }
        return millis;
    }

    /**
     * 将毫秒时间戳转化为字符串显示
     *
     * @param pattern (如："yyyy-MM-dd HH:mm")
     */
    public static String millisToStringDate(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(millis));
    }


    public static long getMillisDate(long millis) {
        // Integer division: 1,234,567,890 becomes 12345.
        return millis / 100000L;
    }

    public static Map getWeekDay(){
        Map<String,String> map = new HashMap<>();
        Calendar cal = Calendar.getInstance();
        // The digits in the pattern are literal text, so the time is always printed as 00:00:00.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        // Which Monday and Sunday are chosen depends on the default locale's first day of the
        // week; end is one week after the Sunday set in that week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        map.put("start",df.format(cal.getTime()));
        cal.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        cal.add(Calendar.WEEK_OF_YEAR, 1);
        map.put("end",df.format(cal.getTime()));
        return map;
    }

    public static Map getMonthDate(){
        Map<String,String> map = new HashMap<>();
        /**
         * 获取当前日期
         */
        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        //获取本月第一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DATE));
        //返回当前时间,这就是我们想要的本月第一天的时间
        map.put("start",format.format(calendar.getTime()));
        //获取本月最后一天
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        // End uses the month's actual last day, such as 28 or 29 in February, since the calendar
        // was first moved to day 1.
        map.put("end",format.format(calendar.getTime()));
        return map;
    }

}

/*
 * Static helpers for strings, maps, dates and URLs. Most of them turn null, missing or literal
 * "null" input into an empty string, a default or false instead of throwing. The date methods
 * share two per-thread SimpleDateFormat instances, and parseDateTime feeds both getRelativeTime
 * and isToday. The map readers run the same null, missing-key and "null"-text checks before they
 * convert a value.
 */
package com.garranor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern identityPattern = Pattern.compile("");

    /**
     * Each thread lazily gets its own formatter through initialValue, so concurrent callers never
     * share one SimpleDateFormat, which keeps mutable parse state.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 判断是否为非空字符串
     */
    public static boolean isNotEmpty(String str) {
        // True for any non-null string that is not empty, including text made only of whitespace.
        return null != str && !"".equals(str) ? true : false;
    }

    /**
     * 对url编码
     */
    public static String urlEncode(String str) {
        if (!isNotEmpty(str)) {
            return "";
        }

        String encodeStr = "";
        try {
            // URLEncoder encodes a space as "+", so "+" is rewritten to "%20". A UTF-8 encoding
            // failure is rethrown unchecked.
            encodeStr = URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("*", "")
                    .replace("", "~").replace("#", "%23");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }

        return encodeStr;
    }

    /**
     * get stringFromList
     */
    public static String getStringFromList(List<Map<String, Object>> list, int key, String id) {

        if (null == list || list.isEmpty()) {
            return "";
        }

        // key is an index into the list, not a map key. An index outside the list throws
        // IndexOutOfBoundsException, which is not caught here, unlike in getMapString.
        if (!list.get(key).containsKey(id)) {
            return "";
        }

        // A null value and a value whose text is "null" are both treated as absent.
        if (null == list.get(key).get(id) || "null".equals(list.get(key).get(id).toString())) {
            return "";
        }

        return list.get(key).get(id).toString();
    }

    /**
     * get stringFromMap
     */
    public static String getMapString(Map<String, Object> list, String id) {
        try {

            if (null == list || list.isEmpty()) {
                return "";
            }

            if (!list.containsKey(id)) {
                return "";
            }

            if (null == list.get(id) || "null".equals(list.get(id).toString())) {
                return "";
            }

            return list.get(id).toString();
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * get getMapInt
     */
    public static int getMapInt(Map<String, Object> list, String id, int defaultCode) {
        try {

            if (null == list || list.isEmpty()) {
                return defaultCode;
            }

            if (!list.containsKey(id)) {
                return defaultCode;
            }

            if (null == list.get(id) || "null".equals(list.get(id).toString())) {
                return defaultCode;
            }

            // The value's text must be a plain decimal int. "12.0" or "abc" throws
            // NumberFormatException, which the catch turns into defaultCode.
            return Integer.parseInt(list.get(id).toString());
        } catch (Exception e) {
            return defaultCode;
        }

    }

    public static String toTimestampSeconds(String date1) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try {
            // Input must match "yyyy-MM-dd HH:mm". Unparseable text prints the trace and returns
            // null.
            d = sdf.parse(date1); long l = d.getTime();
            String str = String.valueOf(l);
            // The first ten digits of the millisecond value are kept, which gives seconds for a
            // 13-digit value: 1234567890123 becomes "1234567890". A value shorter than ten digits
            // throws StringIndexOutOfBoundsException, which is not caught.
            re_time = str.substring(0, 10);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 字符串时间戳换成日期
     *
     * @param time 时间戳
     *
     */
    public static String formatTimestampDate(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 要转换的时间格式
        // time is in seconds and is multiplied by 1000 for Date's milliseconds. Non-numeric text
        // throws NumberFormatException.
        long lcc = Long.valueOf(time);
        return sdf.format(new Date(lcc * 1000L));
    }

    public static Date parseDateTime(String str) {
        try {
            // An unparseable string returns null instead of throwing, and callers check for that.
            return DATE_TIME_FORMAT.get().parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String toStringSafe(Object obj) {
        if (obj == null) {
            return "";
        }
        try {
            return obj.toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    //转换为相对时间
    public static String getRelativeTime(String str) {
        Date time = parseDateTime(str);
        if (time == null) {
            return "Unknown";
        }
        String strTime = "";
        Calendar sysDate = Calendar.getInstance();
        // Same local calendar day: the result is the whole hours elapsed, or the whole minutes
        // when under an hour, at least 1. For example, 90 minutes gives "1" (hour) and 30 seconds
        // gives "1" (minute).
        if(DATE_FORMAT.get().format(sysDate.getTime()).equals(DATE_FORMAT.get().format(time))){
            int diffHour = (int) ((sysDate.getTimeInMillis() - time.getTime())/(1000*3600));
            if (diffHour == 0) {
                int diffMinute = (int) (Math.max((sysDate.getTimeInMillis() - time.getTime())/(1000*60), 1));
                strTime = diffMinute + "";
            } else {
                strTime = diffHour + "";
            }

        } else{
            // Day numbers come from dividing epoch milliseconds by 86,400,000, which counts UTC
            // days. So diff can still be 0 across a local midnight, and that case uses the same
            // hour and minute rule.
            long today = sysDate.getTimeInMillis() / (1000 * 60 * 60 * 24);
            long otherDay = time.getTime() / (1000 * 60 * 60 * 24);
            int diff = (int) (today - otherDay);

            if (diff == 0){
                int diffHour = (int) ((sysDate.getTimeInMillis() - time.getTime())/(1000*3600));
                if (diffHour == 0) {
                    int diffMinute = (int) (Math.max((sysDate.getTimeInMillis() - time.getTime())/(1000*60), 1));
                    strTime = diffMinute + "";
                } else {
                    strTime = diffHour + "";
                }
            } else if(diff == 1){
                strTime = "";
            } else if(diff == 2){
                strTime = "";
            } else if(diff > 2 && diff <= 10){
                strTime = diff + "";
            } else if(diff > 10){
                strTime = DATE_FORMAT.get().format(time);
            }

        }
        return strTime;

    }


    public static boolean isToday(String str) {
        Date time = parseDateTime(str);
        Date sysDate = new Date();

        // An unparseable input makes parseDateTime return null, which gives false.
        return time != null && DATE_FORMAT.get().format(sysDate).equals(DATE_FORMAT.get().format(time));

    }

    public static boolean isBlank(final String value) {
        // The literal text "null" counts as blank. Otherwise a string is blank only if it holds
        // nothing but spaces, tabs, CR and LF, so other whitespace such as a form feed makes it
        // non-blank.
        if (value == null || "".equals(value) || "null".equals(value)) {
            return true;
        }
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char c = value.charAt(index);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean matchesPattern(final String value) {
        if (value == null || value.trim().length() == 0) {
            return false;
        }
        return identityPattern.matcher(value).matches();
    }

    public static int parseIntSafe(final String string, final int defaultValue) {
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // and each of those returns defaultValue.
            return Integer.parseInt(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toIntSafe(Object obj) {
        if (obj == null) {
            return 0;
        }
        return parseIntSafe(obj.toString(), 0);
    }

    public static long parseLongSafe(final String string) {
        try {
            return Long.parseLong(string);
        } catch (Exception e) {
            // Null or unparseable text returns 0, which callers cannot tell apart from a real "0".
            return 0;
        }
    }

    public static boolean parseBooleanSafe(final String string) {
        try {
            // Only "true" in any letter case gives true; null and all other text give false.
            return Boolean.parseBoolean(string);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidString(String str) {
        if (str == null || str.equals("") || str.equals("null")) {
            return false;
        }

        return true;
    }

    public static boolean isValidObject(Object obj) {
        // An object whose text is empty or "null" is treated like a null reference.
        if (obj == null || obj.toString().equals("") || obj.toString().equals("null")) {
            return false;
        }

        return true;
    }

    public static boolean isEmptyCollection(Collection c) {
        return c == null || c.isEmpty();
    }

    public static String[] splitIfContains(String str, String reg) {
        String[] result = null;
        if (isValidString(str)) {
            // split treats reg as a regular expression: reg "," on "a,b" gives {"a","b"}. Input
            // that is null, empty or "null" returns null rather than an empty array.
            if (str.contains(reg)) {
                result = str.split(reg);
            } else {
                result = new String[]{str};
            }
        }
        return result;
    }

    public static String getTimestampString() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Keeps the first character, then appends each non-zero one, and clears the result when a zero
     * follows a lone "0". "0012" becomes "0", then "", then "1", then "12"; a single "0" gives an
     * empty result.
     */
    private static String removeLeadingZeros(String string) {
        String result = "";
        if (string.length() == 1) {
            if (!"0".equals(string.charAt(0) + "")) {
                result = string.charAt(0) + "";
            }
            return result;
        }
        for (int i = 0; i <= string.length() - 1; i++) {
            String temp = string.charAt(i) + "";
            if (i == 0) {
                result = temp;
            } else {
                if (!"0".equals(temp)) {
                    result += temp;
                } else {
                    if ("0".equals(result)) {
                        result = "";
                    }
                }
            }
        }
        return result;
    }

    public static boolean anyFalse(boolean[] arr) {
        for (boolean bool : arr) {
            if (!bool) {
                // Returns as soon as any element is false. An empty array gives false.
                return true;
            }
        }
        return false;
    }

    public static boolean isIdCard(String str) {
        if (StringUtil.isBlank(str)) {
            return false;
        }
        String regex;
        String s = str.toUpperCase();
        // Only 18-character input reaches the pattern, after upper-casing so that a lowercase
        // letter is checked the same way. Any other length is false.
        if (s.length() == 18) {
            regex = "";
            return s.matches(regex);
        } else {
            return false;
        }
    }

    public static boolean isValidFormat(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        return Pattern.compile("").matcher(str.trim()).matches();
    }

    public static boolean isChineseChar(char c) {
        java.lang.Character.UnicodeBlock ub = java.lang.Character.UnicodeBlock.of(c);
        // Besides CJK ideographs, this accepts general punctuation, CJK symbols and half- or
        // full-width forms, so full-width letters and punctuation also count.
        if (ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == java.lang.Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == java.lang.Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == java.lang.Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否全是中文
     */
    public static boolean isAllChinese(String strName) {
        // A null name throws. An empty name returns true because the loop never runs.
        char[] ch = strName.toCharArray();
        boolean isChinese = true;
        for (int i = 0; i < strName.length(); i++) {
            char c = ch[i];
            if (isChineseChar(c)) {
                isChinese = true;
            } else {
                return  false;
            }
        }
        return isChinese;
    }

    /**
     * 去除字符串中最后的0
     */
    public static String trimTrailingZeros(String s){
        if (s.indexOf(".") > 0){
            // Runs only when a dot appears after the first character, so an integer like "100"
            // keeps its zeros. The anchored "0+?$" removes the whole trailing run of zeros,
            // turning "1.500" into "1.5".
            s = s.replaceAll("0+?$", "");//去掉后面无用的零
            s = s.replaceAll("", "");
        }
        return s;
    }

    /**
     * 根据参数key修改url 的value值
     */
    public static String replaceUrlParam(String url, String key, String value){
        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("?") > 0) {
                // The parameters come from the text after the first "?". If a key appears more
                // than once, the last match wins.
                String[] params = url.substring(url.indexOf("?") + 1).split("&");
                if (params != null && params.length > 0) {
                    String param = null;
                    for (String item : params) {
                        if (item.startsWith(key + "=")) {
                            param = item;
                        }
                    }

                    if (!TextUtils.isEmpty(param)) {
                        // The lookbehind on "?" or "&" and the lookahead on "&" or the end make
                        // sure only the whole parameter is replaced, not part of a longer one.
                        // Pattern.quote and Matcher.quoteReplacement keep regex and "$" characters
                        // literal. "a?x=1&y=2" with key x and value 3 becomes "a?x=3&y=2". The
                        // value is not URL-encoded.
                        url = url.replaceAll("(?<=[?&])" + Pattern.quote(param) + "(?=&|$)", Matcher.quoteReplacement(key + "=" + value));
                    }else{
                        // A key not yet present is appended as a new parameter at the end.
                        url += "&" + key + "=" + value;
                    }
                }
            }else{
                // A URL with no query starts one with this key.
                url += "?" + key + "=" + value;
            }
        }

        return url;
    }

    /**
     * 获取应用信息里面的meta-data值
     */
    public static String getMetaData(Context context, String key){
        String masterKey = null;
        try {
            // Any failure returns null, such as an unknown package or a missing meta-data bundle
            // that makes the get throw.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Object value = ai.metaData.get(key);
            if(value!= null){
                masterKey = value.toString();
            }
        } catch (Exception e) {

        }

        return masterKey;

    }

    public static String getEmpty(String relativeUrl, String absoluteUrl){
        return "";
    }
    public static String passThrough(String data){
        return data;
    }
}

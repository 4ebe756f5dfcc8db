/*
 * Static text helpers on JDK types: SimpleDateFormat for dates, BigDecimal with half-up rounding
 * for amounts, manual splitting for URL queries and integer division for durations. Each call
 * returns a new object.
 */
package cn.tellazo.base.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 字符串工具：日期格式化、金额两位小数、url参数、倒计时拆分
 */
public class StringUtil {

    /**
     * 按pattern格式化毫秒时间
     */
    public static String formatDate(String pattern, long timeMillis) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // it uses the device's default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 保留两位小数（四舍五入），例如 12.5 得 "12.50"
     */
    public static String formatTwoDecimals(double value) {
        // String.valueOf gives BigDecimal the double's shortest decimal text, so 2.675 rounds to
        // 2.68 rather than to the binary value just below it; NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数（四舍五入）；空字符串得 "0.00"，不是数字时原样返回
     */
    public static String formatTwoDecimals(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        try {
            // Surrounding spaces are trimmed; "1e3" parses as 1000 and toPlainString prints
            // "1000.00" with no exponent.
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 取出url里?后面的参数，例如 a?x=1&y=2 得 {x=1, y=2}；没有?时为空
     */
    public static HashMap<String, String> parseQueryParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return params;
        }
        String query = url.substring(index + 1);
        // Anything after '#' is a fragment and is cut off before the pairs are split.
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            // Splitting only at the first '=' lets a value contain '='; values stay URL-encoded as
            // given, a key with no '=' maps to an empty string, and a repeated key keeps its last
            // value, so "a?x=1&x=2" gives x=2.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * 把秒数拆成两位的时、分、秒，key为hour、minute、second，例如 3725 得 01、02、05
     */
    public static HashMap<String, String> splitDuration(long seconds) {
        HashMap<String, String> map = new HashMap<>();
        // Hours are not capped, so 90000 seconds gives hour "25"; for non-negative input the
        // minute and second stay below 60.
        map.put("hour", twoDigits(seconds / 3600));
        map.put("minute", twoDigits(seconds % 3600 / 60));
        map.put("second", twoDigits(seconds % 60));
        return map;
    }

    private static String twoDigits(long value) {
        // Pads only 0 to 9; negative values and values of 10 or more print as they are.
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }
}

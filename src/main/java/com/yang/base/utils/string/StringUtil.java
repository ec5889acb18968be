/*
 * Static helpers that test strings, collections, arrays and JSON values for null or emptiness,
 * check input text against fixed regular expressions, format times and numbers, and read text from
 * app resources. Two shared SimpleDateFormat fields back the time methods. isEmpty and isNotEmpty
 * also count the literal text "null" as empty, and they guard many of the converters and
 * validators below. Each validator compiles its pattern on every call. Some validators return true
 * for a match, while the isNot... ones return true for a mismatch. The Context-based methods read
 * resources or display density from the given Context, so it must be non-null.
 */
package com.yang.base.utils.string;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 字符串工具类
 */


public class StringUtil {

    public static final String EMPTY = "";
    /**
     * Shared formatter for hour:minute text such as "09:05", used by getCurrentTime. Both
     * formatters use the device's default time zone.
     */
    public static final SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Shared formatter for year-month-day plus 24-hour time with seconds, used by formatDateTime
     * and getCurrentDateTime.
     */
    public static final SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 判断字符串是否为空
     *
     * @param value
     * @return
     */
    public static boolean isNotEmpty(String value) {
        boolean res = false;
        try {
            // A null value, the literal "null" and whitespace-only text give false; any other text
            // gives true, so " a " counts as not empty.
            if (value != null && !"null".equals(value) && value.trim().length() != 0) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("--判断字符串是否为空--", "isNotEmpty: " + e.getMessage());
            return false;
        }
        return res;
    }

    /**
     * 判断字符串是否为空
     *
     * @param value
     * @return
     */
    public static boolean isEmpty(String value) {
        // Exact inverse of isNotEmpty. The "null" check is case-sensitive, so "NULL" is not empty.
        return (value == null || "null".equals(value) || value.trim().length() == 0);
    }

    public static String getCurrentTime() {
        return dateformat.format(new Date());
    }

    /**
     * currentTime is milliseconds since the epoch, as returned by System.currentTimeMillis().
     */
    public static String formatDateTime(long currentTime) {
        return sdformat.format(new Date(currentTime));
    }

    public static String getCurrentDateTime() {
        return sdformat.format(new Date());
    }

    public static <T> boolean isCollectionsNotEmpty(Collection<T> copies) {
        return copies != null && copies.size() > 0;
    }

    public static <K, V> boolean isMapNotEmpty(Map<K, V> map) {
        return map != null && map.size() > 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isJSONArrayEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isObjectNotNull(Object object) {
        // Arrays are refused with UnsupportedOperationException rather than answered, even empty
        // ones. Every other non-null object gives true.
        if (object != null && object.getClass().isArray()) {
            throw new UnsupportedOperationException("isObjectNotNull not supported operation :" + object);
        }
        return object != null;
    }

    public static boolean isJSONArrayNotEmpty(JSONArray array) {
        return array != null && array.length() > 0;
    }

    /**
     * 当JSONObject为null或集合lenth为0时 返回true
     *
     * @param jsonObject
     * @return
     */
    public static boolean isJSONObjectEmpty(JSONObject jsonObject) {
        return jsonObject == null || jsonObject.length() == 0;
    }

    /**
     * 当JSONObject不为null且集合lenth大于0时 返回true
     *
     * @param jsonObject
     * @return
     */
    public static boolean isJSONObjectNotEmpty(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.length() > 0;
    }

    /**
     * 当集合不为null且集合lenth大于0时 返回true
     *
     * @param array
     * @return
     */
    public static boolean isIntArrayNotEmpty(int[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isListNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 当集合不为null且集合lenth大于0时 返回true
     *
     * @param array
     * @return
     */
    public static boolean isLongArrayNotEmpty(long[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isFloatArrayNotEmpty(float[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isDoubleArrayNotEmpty(double[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotBlank(String text) {
        // Unlike isNotEmpty, whitespace counts as content and "null" is ordinary text, so " "
        // gives true.
        return text != null && text.length() != 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotTrimBlank(String text) {
        // Trims first, so " " gives false, but the text "null" still gives true.
        return text != null && text.trim().length() != 0;
    }

    public static boolean isTrimBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isIdNo(String text) {
        if (isTrimBlank(text)) {
            return false;
        }
        // Anchored at both ends with two shapes. The first is 15 digits: a first digit 1-9, 7
        // digits, a month 00-12, a two-character day field and 3 digits. The second is 18
        // characters: 6 digits starting 1-9, a four-digit year starting 1-9, month, day, then 4
        // digits, or 3 digits and a final X or x. The text is not trimmed, so surrounding spaces
        // make it fail.
        String regexIdNo = "^(?:([1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3})|([1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[X,x])))$";
        Pattern patternIdNo = Pattern.compile(regexIdNo);
        Matcher matchIdNo = patternIdNo.matcher(text);
        return matchIdNo.find();
    }

    public static boolean isNotIdCard(String card_id) {
        // Empty, whitespace-only or "null" input counts as not matching.
        if (isEmpty(card_id)) {
            return true;
        }
        // Only the 18-character shape is checked, with no range on the date fields: 17 digits,
        // then a digit or uppercase X. Lowercase x fails here even though isIdNo accepts it.
        String regex_2 = "^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$";
        Pattern id2 = Pattern.compile(regex_2);
        Matcher id2_match = id2.matcher(card_id);
        return !id2_match.find();
    }

    public static String setIdNo_WhitStar(String IDNo) {
        // Needs at least 11 characters, otherwise substring throws. It keeps the first 3
        // characters and everything from index 11, so positions 3-10 become 8 stars. An
        // 18-character input stays 18 long (3 + 8 + 7).
        if (isNotEmpty(IDNo))
            return IDNo.substring(0, 3) + "********" + IDNo.substring(11);
        return "";
    }

    public static boolean isEmail(String text) {
        if (isTrimBlank(text)) {
            return false;
        }
        String regexEmail = "^[a-zA-Z0-9]*([-_][a-zA-Z0-9]+)*@[-_]?[a-zA-Z0-9]+([-_][a-zA-Z0-9]+)*[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";
        Pattern patternEmail = Pattern.compile(regexEmail);
        Matcher matchEmail = patternEmail.matcher(text);
        return matchEmail.matches();
    }

    /**
     * 化简后台反回的Html串
     */
    public static String htmlEscapeCharsToString(String source) {
        String result = null;
        // replaceAll treats each search text as a regex, which works here because none of them
        // contains special characters.
        if (!isEmpty(source)) {
            // &amp; is decoded after &lt; and &gt;, so "&amp;lt;" becomes "&lt;" and not "<". Each
            // entity is replaced in one pass only.
            result = source.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&").replaceAll("&quot;", "\"").
                    replaceAll("&copy;", "©").replaceAll("&yen;", "¥").replaceAll("&divide;", "÷").replaceAll("&times;", "×").
                    replaceAll("&reg;", "®").replaceAll("&sect;", "§").replaceAll("&pound;", "£").replaceAll("&cent;", "￠");
        } else {
            // Returns the input itself, so null stays null and "null" or whitespace-only text
            // comes back unchanged.
            result = source;
        }
        return result;
    }

    public static boolean isNotUserName(String username) {

        // Blank input returns false before any pattern check.
        if (isTrimBlank(username)) {
            return false;
        }
        // Returns true when the text is not 2-16 letters, digits, _ or -. For example, "a" gives
        // true and "ab_1" gives false.
        String regex = "[a-zA-Z0-9_-]{2,16}";
        Pattern pattern = Pattern.compile("^" + regex + "$");
        Matcher matcher = pattern.matcher(username);
        return !matcher.find();
    }

    public static boolean isNotPassWord(String password) {
        if (isTrimBlank(password)) {
            return false;
        }
        // Returns true when the text is not 6-18 letters, digits or _, so "abc12" gives true.
        String regex = "[a-zA-Z0-9_]{6,18}";
        Pattern pattern = Pattern.compile("^" + regex + "$");
        Matcher matcher = pattern.matcher(password);
        return !matcher.find();
    }

    public static boolean isNotBank(String bank) {

        if (isTrimBlank(bank)) {
            return false;
        }
        // Returns false only for exactly 16, 17 or 19 digits here. An 18-digit text gives true.
        String regex = "^\\d{16}$|^\\d{17}$|^\\d{19}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(bank);
        return !matcher.find();
    }

    public static String isStringFormat(Context mContext, int resId,
                                        String formatArg) {
        Resources resource = mContext.getResources();
        String result = resource.getString(resId);
        // The resource is filled with the single argument. A resource "Hi %s" with "x" gives "Hi
        // x", while a second placeholder would throw MissingFormatArgumentException.
        result = String.format(result, formatArg);
        return result;
    }

    public static String getFromRaw(Context context, int resId) {
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().openRawResource(resId));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String Result = "";
            // Lines are joined with their line breaks dropped, so "a\nb" reads as "ab". The reader
            // uses the platform default charset.
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            // Any failure, including a missing resource, is printed and the method returns null.
            // Try-with-resources closes both readers.
            e.printStackTrace();
        }
        return null;
    }

    public static String getFromAssets(Context context, String fileName) {
        // Reads the same way as getFromRaw, but from the assets folder by relative file name.
        try (InputStreamReader inputReader = new InputStreamReader(
                    context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int dip2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest. For example, 10.3dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(final Context context, final float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 21px at density 2.0 gives 10.5 + 0.5 = 11.
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean isMobileNO(String text) {
        if (isEmpty(text)) {
            return false;
        }
        // Exactly 11 digits with a leading 1. Whitespace-only input is treated as empty by isEmpty
        // and gives false.
        String regexMobileTel = "^1[0-9]{10}$";
        Pattern patternMobileTel = Pattern.compile(regexMobileTel);
        Matcher matchMobileTel = patternMobileTel.matcher(text);
        return matchMobileTel.find();
    }

    public static boolean isPassWord(String text) {
        if (isTrimBlank(text)) {
            return false;
        }
        // Returns true when the text is not 6-16 letters, digits or _. "abc" gives true, and
        // "abc123" gives false.
        String regex = "[0-9a-zA-Z_]{6,16}";
        Pattern pattern = Pattern.compile("^" + regex + "$");
        Matcher matcher = pattern.matcher(text);
        return !matcher.find();
    }

    public static boolean isPassWordLength(String text) {
        if (isTrimBlank(text)) {
            return false;
        }
        // Counts the untrimmed length, so "  abcd" (six characters) passes.
        return text.length() >= 6;
    }

    /**
     * 返回两个List的比较结果
     *
     * @param list1
     * @param list2
     * @return
     */
    public static boolean equalList(List list1, List list2) {
        // Both lists must be non-null. After an equal-size check, they are compared by their Gson
        // JSON text, so order matters ([1,2] differs from [2,1]) and elements compare by
        // serialized fields rather than equals().
        if (list1.size() != list2.size()) {
            return false;
        }
        String result1 = new Gson().toJson(list1);
        String result2 = new Gson().toJson(list2);
        if (!result1.equals(result2)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 保留两位小数
     *
     * @param v
     * @return
     */
    public static String doubleToString(double v) {
        String result;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
        // DecimalFormat rounds half-even by default and uses the default locale's decimal
        // separator, so 3 gives "3.00" and some locales print a comma.
        result = decimalFormat.format(v);
        return result;
    }

    /**
     * 判断是不是电话号码
     *
     * @param text
     * @return
     */
    public static boolean isNotMobileNo(String text) {
        // Mirror of isMobileNO: empty input counts as not a mobile number.
        if (isEmpty(text)) {
            return true;
        }
        String regexMobileTel = "^1[0-9]{10}$";
        Pattern patternMobileTel = Pattern.compile(regexMobileTel);
        Matcher matchMobileTel = patternMobileTel.matcher(text);
        return !matchMobileTel.find();
    }

    /**
     * 返回Int型的数据，判断字符串是否为空
     */
    public static int getInteger(String text) {
        // Empty, whitespace-only or "null" text gives 0. Other text must parse as an int or
        // NumberFormatException is thrown: "12" gives 12, "1.5" throws.
        if (StringUtil.isEmpty(text)) {
            return 0;
        }
        return Integer.parseInt(text);
    }

    /**
     * 返回double型的数据，判断字符串是否为空
     */
    public static double getDouble(String text) {
        // Same fallback as getInteger. Double.valueOf also accepts forms such as "1e3" and throws
        // on non-numeric text.
        if (StringUtil.isEmpty(text)) {
            return 0;
        }
        return Double.valueOf(text);
    }

    /**
     * 判断字符串是否为空，为空返回空字符串
     * @param text
     * @return
     */
    public static String checkNull(String text) {
        // Turns null, "null" and whitespace-only text into ""; other text is returned untouched.
        if (!isNotEmpty(text)) {
            return "";
        }
        return text;
    }

    /**
     * 判断字符串是否为空，为空返回"0"
     * @param text
     * @return
     */
    public static String checkInt(String text) {
        // Same test as checkNull with "0" as the fallback. Non-empty text is not checked to be
        // numeric.
        if (!isNotEmpty(text)) {
            return "0";
        }
        return text;
    }

    /**
     * 判断数值是否大于0
     * @param text
     * @return
     */
    public static boolean hasValues(String text) {
        if (!isNotEmpty(text)) {
            return false;
        }
        // The whole text must be digits, or digits, a dot and 1-100 digits; signs, exponents and a
        // trailing dot fail. ".5" matches and parses to 0.5, giving true. "0.00" gives false, and
        // "-3" fails the pattern.
        String regexMobileTel = "[0-9]*|([0-9]*\\.\\d{1,100}$)";
        boolean b = text.matches(regexMobileTel);
        if (!b) {
            return false;
        } else {
            double dou = Double.valueOf(text);
            if (dou <= 0) {
                return false;
            } else {
                return true;
            }
        }
    }
}

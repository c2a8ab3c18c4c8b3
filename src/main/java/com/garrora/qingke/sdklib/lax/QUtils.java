/*
 * Static helpers for a question-and-lesson app: screen metrics and dp/px conversion, navigation
 * bar detection, copying Source lists into SourceType lists, formatting and grading answers,
 * mapping code strings to Chinese labels, and random numbers. The class has no fields, so no state
 * is shared between calls. A few methods build on others: isChar uses isNumber, getPhoneSize uses
 * getScreenW and getScreenH, getScreenSize hands off to getScreenSizeInVersion13, and
 * getNavigationBarHeight asks hasNavBar, which reads getNavBarOverride. Most methods that take a
 * Context need a live one, and the getScreenW/getScreenH path needs it to be an Activity.
 */
package com.garrora.qingke.sdklib.lax;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.garrora.qingke.sdklib.lax.entity.SourceType;
import com.garrora.qingke.sdklib.lax.entity.question.newq.BlankData;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

public class QUtils {
    /**
     * True for ASCII letters, the apostrophe, ASCII digits via isNumber, and a fixed set of
     * further code points listed numerically; diff uses this to decide which one-character strings
     * join into a word.
     */
    public static boolean isChar(char temp) {
        return (temp >= 'a' && temp <= 'z') || (temp >= 'A' && temp <= 'Z')
                || temp == '\'' || temp == 257 || temp == 225 || temp == 462
                || temp == 224 || temp == 333 || temp == 243 || temp == 466
                || temp == 242 || temp == 275 || temp == 233 || temp == 283
                || temp == 232 || temp == 299 || temp == 237 || temp == 464
                || temp == 236 || temp == 363 || temp == 250 || temp == 468
                || temp == 249 || temp == 470 || temp == 472 || temp == 474
                || temp == 476 || isNumber(temp);
    }

    /**
     * Merges runs of consecutive String items whose first char passes isChar into one string.
     * Other strings and non-String items are passed through in order. Every String item must be
     * non-empty, or charAt(0) throws.
     */
    public static ArrayList<Object> diff(ArrayList<Object> texts) {
        ArrayList<Object> standardTexts = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i) instanceof String) {
                // Example: ["c","a","t",",",X] with X not a String gives ["cat", ",", "", X, ""];
                // "cat" is flushed by ",", and X and the end of the list each flush an empty
                // buffer.
                if (isChar(((String) texts.get(i)).charAt(0))) {
                    stringBuilder.append(texts.get(i));
                } else {
                    // A pending word is flushed before the separator so the output keeps the input
                    // order.
                    if (!stringBuilder.toString().equals("")) {
                        standardTexts.add(stringBuilder.toString());
                        stringBuilder = new StringBuilder();
                        standardTexts.add(texts.get(i));
                    } else {
                        standardTexts.add(texts.get(i));
                    }
                }
            } else {
                // A non-String item always flushes the buffer, so an empty string is added when
                // nothing is pending.
                standardTexts.add(stringBuilder.toString());
                stringBuilder = new StringBuilder();
                standardTexts.add(texts.get(i));
            }
        }
        // The final flush runs unconditionally, so the result always ends with a string, possibly
        // empty.
        standardTexts.add(stringBuilder.toString());
        return standardTexts;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 7dp at
        // density 1.5 gives 10.5 + 0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dip2px in reverse: 11px at density 1.5 gives 7.33 + 0.5, truncated to
        // 7.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将px值转换为sp值
     */
    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font size setting, and returns the
        // unrounded float.
        return (pxValue / fontScale);
    }

    /**
     * 获取屏幕尺寸
     */
    public static Point getScreenSize(Context context) {
        // From API 13 Display.getSize fills a Point; older systems fall through to the deprecated
        // getWidth/getHeight pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return getScreenSizeInVersion13(context);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //noinspection deprecation
        Display display = wm.getDefaultDisplay();
        //noinspection deprecation
        int width = display.getWidth();
        //noinspection deprecation
        int height = display.getHeight();
        return new Point(width, height);
    }

    @TargetApi(13)
    private static Point getScreenSizeInVersion13(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }


    /**
     * 获取ppi信息
     */
    public static int getPPI(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        double screenInches = Math.sqrt(x + y);
        // Divides the pixel diagonal by a whole number derived from it and densityDpi. Example:
        // 1080x1920 gives a diagonal of about 2202.9 px; at densityDpi 480 that is 4.59, rounded
        // to 5, and 2202.9 / 5 rounds to 441.
        double round = screenInches / Math.round(screenInches / dm.densityDpi);
        return (int) Math.round(round);
    }

    /**
     * 获取像素密度
     */
    public static float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * 获取屏幕尺寸信息
     */
    public static String getPhoneSize(Context context) {
        int screenW = QUtils.getScreenW(context);
        int screenH = QUtils.getScreenH(context);
        return screenW + "x" + screenH;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenH(Context context) {
        // Casts directly, so the context must be an Activity or a ClassCastException is thrown;
        // getScreenW has the same precondition.
        Activity activity = (Activity) context;
        int screenH = activity.getWindowManager().getDefaultDisplay().getHeight();
        if (TextUtils.isEmpty(String.valueOf(screenH))) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenH = dm.heightPixels;
        }
        return screenH;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenW(Context context) {
        Activity activity = (Activity) context;
        int screenW = activity.getWindowManager().getDefaultDisplay().getWidth();
        if (TextUtils.isEmpty(String.valueOf(screenW))) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenW = dm.widthPixels;
        }
        return screenW;
    }

    //通过反射判断是否存在 SmartBar
    public static boolean hasSmartBar() {
        try {
            // Looks the method up by reflection because it is not part of the standard Build
            // class; any lookup or invoke failure yields false.
            Class<?> f = Class.forName("android.os.Build");
            Method hasSmartBar = f.getMethod("hasSmartBar");
            return (Boolean) hasSmartBar.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Euclidean distance in pixels between pointer 0 and the pointer at index, for example for
     * pinch gestures. An invalid index throws inside the try and leaves the result at 0.
     */
    public static float getEventDist(MotionEvent event, int index) {
        float distance = 0;
        try {
            float x = event.getX(0) - event.getX(index);
            float y = event.getY(0) - event.getY(index);
            distance = (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
        }
        return distance;
    }

    /**
     * Builds a new SourceType list holding only each Source's type and value; the input list is
     * left unchanged.
     */
    public static ArrayList<SourceType> fixData(List<Source> data) {
        ArrayList<SourceType> svg_data = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SourceType sourceType = new SourceType();
            Source source = data.get(i);
            sourceType.setType(source.type);
            sourceType.setValue(source.value);
            svg_data.add(sourceType);
        }
        return svg_data;
    }

    /**
     * Changes the given Source objects in place so that every entry of type "f" has value "blank",
     * and returns the same list instance.
     */
    public static List<Source> fixBlankSource(List<Source> sources) {
        for (int i = 0; i < sources.size(); i++) {
            Source source = sources.get(i);
            if (TextUtils.equals("f", source.type)) {
                if (!TextUtils.equals("blank", source.value)) {
                    source.value = "blank";
                }
            }
        }
        return sources;
    }

    /**
     * Like fixData but also copies latexs and param, which the blank-parsing code in getBlankNum
     * reads from the title sources.
     */
    public static ArrayList<SourceType> fixNewData(List<Source> data) {
        ArrayList<SourceType> svg_data = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SourceType sourceType = new SourceType();
            Source source = data.get(i);
            sourceType.setLatexs(source.latexs);
            sourceType.setType(source.type);
            sourceType.setValue(source.value);
            sourceType.setParam(source.param);
            svg_data.add(sourceType);
        }
        return svg_data;
    }

    /**
     * @return [min, max]
     */
    public static int getRandom(int min, int max) {
        // Both bounds are inclusive: for min 3 and max 5, Math.random() * 3 lies in [0, 3),
        // truncates to 0..2, and adding 3 gives 3..5.
        return (int) (Math.random() * (max - min + 1)) + min;
    }

    public static String getGradeName(String value) {
        String grade;

        // Empty input and any code outside the listed cases, such as "10", both resolve to the
        // first-grade label.
        if (TextUtils.isEmpty(value)) {
            return "一年级";
        }
        switch (value) {
            case "1":
                grade = "一年级";
                break;
            case "2":
                grade = "二年级";
                break;
            case "3":
                grade = "三年级";
                break;
            case "4":
                grade = "四年级";
                break;
            case "5":
                grade = "五年级";
                break;
            case "6":
                grade = "六年级";
                break;
            case "7":
                grade = "初一";
                break;
            case "8":
                grade = "初二";
                break;
            case "9":
                grade = "初三";
                break;
            case "16":
                grade = "学前";
                break;
            default:
                grade = "一年级";
                break;
        }
        return grade;
    }

    public static String getSubjectNameById(String value) {
        String subject;

        // Codes "1" to "3" map to the three subject labels; empty or unknown codes fall back to
        // the code "1" label.
        if (TextUtils.isEmpty(value)) {
            return "语文";
        }
        switch (value) {
            case "1":
                subject = "语文";
                break;
            case "2":
                subject = "数学";
                break;
            case "3":
                subject = "英语";
                break;
            default:
                subject = "语文";
                break;
        }
        return subject;
    }

    /**
     * @param count 正确人数
     * @param total 全班人数
     */
    public static int getPercent(int count, int total) {
        int percent = 0;
        if (total != 0) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(0);
            // Integer division truncates rather than rounds: 2 correct out of 3 gives 66. A total
            // of 0 returns 0 instead of dividing.
            percent = count * 100 / total;
        }
        return percent;
    }

    public static int getRandomTime(int min, int max) {
        // The guard also keeps Random.nextInt from receiving zero or a negative bound, which would
        // throw.
        if (max <= 1) {
            return 1;
        }
        Random random = new Random();
        // Example: min 2, max 5: nextInt(5) gives 0..4, % 4 gives 0..3 with 4 wrapping to 0, and
        // adding 2 gives 2..5.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * 按整数大小对键排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null, not an empty map, for null or empty input, so callers must check the
        // result.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // The TreeMap orders keys only by this compare method; every key must parse as an int or
        // putAll throws NumberFormatException. Keys with equal numeric values, such as "01" and
        // "1", collapse into one entry.
        Map<String, String> sortMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                int intKey1 = Integer.parseInt(key1);
                int intKey2 = Integer.parseInt(key2);
                return intKey1 - intKey2;
            }

            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public boolean equals(Object o) {
                return false;
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * 获取填空的个数
     */
    public static int getBlankNum(Question question) {
        // -1 is returned when the question is null, has an empty title, or has no entries of type
        // "f". Otherwise the result is the largest n reported by BlankData for those entries.
        int maxNum = -1;
        if (question == null || question.title.size() <= 0) {
            return maxNum;
        }
        for (int i = 0; i < question.title.size(); i++) {
            if (TextUtils.equals("f", question.title.get(i).type)) {
                // BlankData is built from each blank's param and latexs, the same fields
                // fixNewData copies into SourceType.
                BlankData blankData = new BlankData(question.title.get(i).param, question.title.get(i).latexs);
                if (blankData.n >= maxNum) {
                    maxNum = blankData.n;
                }
            }
        }
        return maxNum;
    }

    /**
     * 获取assets里面的Json数据
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // InputStreamReader here uses the platform default charset. Lines are joined without
            // separators, which still leaves JSON parsable.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            try {
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                // Closing in finally releases the asset stream even when readLine throws partway
                // through.
                bf.close();
            }
        } catch (IOException e) {
            // On failure the text read so far, possibly empty, is returned instead of an
            // exception.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * 对返回的数据进行处理，按;分段，含$的段去掉$后用${}$包裹
     */
    public static String getAnswerString(String str) {
        StringBuilder temp = new StringBuilder();
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Example: "a;$b$;c" becomes "a;${b}$;c": every '$' is removed from a segment and the
        // segment is rewrapped as ${...}$. Segments without '$' are kept as they are.
        String[] result = str.split(";");
        for (int i = 0; i < result.length; i++) {
            System.out.println(result[i]);
            String string = result[i];
            if (string.contains("$")) {
                string = string.replace("$", "");
                temp.append("${");
                temp.append(string);
                temp.append("}$");
                temp.append(";");
            } else {
                temp.append(string);
                temp.append(";");
            }
        }

        // The trailing ';' appended after the last segment is stripped here. Input such as ";;"
        // splits into no segments, leaves the builder empty, and so returns "".
        String tempString = temp.toString();
        String endSubString = ";";
        if (tempString.endsWith(endSubString)) {
            tempString = tempString.substring(0, tempString.length() - 1);
        } else {
            tempString = "";
        }
        return tempString;
    }
    /**
     * 判断map是否有数据
     */
    public static boolean isMapHasValue(Map<String, String> userAnswer) {
        boolean isHasValue = false;
        // Expects a non-null map with non-null values; it stops at the first value that is
        // non-blank after trimming and logs each entry it checks.
        Set<Map.Entry<String, String>> entries = userAnswer.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            Logger.d("LIUQIANG", entry.getKey() + " " + entry.getValue());
            if (!TextUtils.isEmpty(entry.getValue().trim())) {
                isHasValue = true;
                break;
            }
        }
        return isHasValue;
    }

    public static boolean judgeQuestion(Question currentQuestion, String answer, String choice) {
        boolean isAnswerCorrect = false;
        if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(choice)) {
            return isAnswerCorrect;
        }
        // qtype "6" marks blank-filling questions, which are compared one blank at a time. Every
        // other type needs exact string equality.
        if (TextUtils.equals("6", currentQuestion.qtype)) {
            //填空题
            Logger.d("BlankQuestion", "origin answer ==> " + answer);
            Logger.d("BlankQuestion", "origin choice ==> " + choice);
            // String.split drops trailing empty segments, so "a;" and "a" both yield one segment
            // and can match.
            String[] split = answer.split(";");
            String[] split2 = choice.split(";");

            // A different number of blanks never matches, and the method returns false without
            // comparing any segments.
            if (split.length == split2.length) {
                int size = 0;
                for (int i = 0; i < split.length; i++) {

                    // LaTeX markers '$', '{' and '}' are removed and the results trimmed, so
                    // "${12}$" and " 12" compare equal.
                    String newAnswerText = split[i].replace("$", "");
                    newAnswerText = newAnswerText.replace("{", "");
                    newAnswerText = newAnswerText.replace("}", "");
                    newAnswerText = newAnswerText.replace(";", "");

                    String newChoiceText = split2[i].replace("$", "");
                    newChoiceText = newChoiceText.replace("{", "");
                    newChoiceText = newChoiceText.replace("}", "");
                    newChoiceText = newChoiceText.replace(";", "");
                    Logger.d("BlankQuestion", "answer ==> " + newAnswerText);
                    Logger.d("BlankQuestion", "choice ==> " + newChoiceText);
                    if (TextUtils.equals(newChoiceText.trim(), newAnswerText.trim())) {
                        size++;
                        Logger.d("BlankQuestion", "single answer ==> " + true);
                    } else {
                        Logger.d("BlankQuestion", "single answer ==> " + false);
                    }
                }
                // Every blank must match; one wrong blank makes the whole answer incorrect.
                if (size == split.length) {
                    isAnswerCorrect = true;
                }
                Logger.d("BlankQuestion", "final answer ==> " + isAnswerCorrect);
            }
            return isAnswerCorrect;
        }
        isAnswerCorrect = TextUtils.equals(answer, choice);
        return isAnswerCorrect;
    }


    public static String getImgResizeForReward(String bannerUrl, int type) {
        /**
         * 打赏界面需要在图片地址后加上尺寸
         */
        if (type == 50 || type == 100 || type == 200) {
            return bannerUrl + "/" + type;
        }
        return bannerUrl;
    }

    public static double getScreenSizeOfDevice(Activity mActivity) {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Point point = new Point();
        // getRealSize counts the full panel including system bars, unlike getSize. This call needs
        // API 17 or later.
        wm.getDefaultDisplay().getRealSize(point);
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        // Each axis is converted to inches with its own dpi. Example: 1080x1920 at 440 dpi on both
        // axes gives 2.45 and 4.36 inches, a diagonal of about 5.01.
        double x = Math.pow(point.x / metrics.xdpi, 2);
        double y = Math.pow(point.y / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸，虚拟按键也包括在内
        Log.e("screenInches", "~~~~~" + screenInches);
        return screenInches;
    }



    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            // Reads the framework's own dimension by name. The lookup returns 0 when the name does
            // not exist, so the result stays 0.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Uses the framework's config value when it exists; otherwise falls back to treating
        // devices without a permanent menu key as having a navigation bar.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The system property overrides the resource: "1" forces no navigation bar, "0" forces
            // one, and any other value, including null, keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is not public API, so it is reached by reflection. Any
                // Throwable leaves the result null, as does running below KitKat.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    public static String getWebViewUrl(String url) {
        // Adds a timestamp query parameter with '?' when the address has no query yet, or '&'
        // otherwise: "page" becomes "page?timestamp=<millis>" and "page?a=1" becomes
        // "page?a=1&timestamp=<millis>".
        if (!TextUtils.isEmpty(url) && !url.contains("?")) {
            url = url + "?timestamp=" + System.currentTimeMillis();
        } else {
            url = url + "&timestamp=" + System.currentTimeMillis();
        }
        return url;
    }

    public static String getPaySource(String source) {
        String paySource = "";
        // Empty input yields an empty label; codes "0" to "18" map to fixed labels, and any other
        // code is returned as is.
        if (TextUtils.isEmpty(source)) {
            return paySource;
        }
        switch (source) {
            case "0":
                paySource = "我的-去支付";
                break;
            case "1":
                paySource = "开通-语文同步";
                break;
            case "2":
                paySource = "我的-最近学习-语文-地图页";
                break;
            case "3":
                paySource = "开通/续报-英语-地图页";
                break;
            case "4":
                paySource = "开通/续报优惠-数学地图页";
                break;
            case "5":
                paySource = "地图页侧边条-续报优惠";
                break;
            case "6":
                paySource = "立即开通-首页限免课程";
                break;
            case "7":
                paySource = "首页推荐Banner位";
                break;
            case "8":
                paySource = "首页封面点击-语文专题课";
                break;
            case "9":
                paySource = "首页封面点击-数学";
                break;
            case "10":
                paySource = "首页封面-英语";
                break;
            case "11":
                paySource = "首页封面-通识课";
                break;
            case "12":
                paySource = "学币不足弹窗-立即购买";
                break;
            case "13":
                paySource = "首页通识-封面";
                break;
            case "14":
                paySource = "7天训练营-购买课程";
                break;
            case "15":
                paySource = "去使用-优惠券列表";
                break;
            case "16":
                paySource = "训练营到期提醒";
                break;
            case "17":
                paySource = "地图页训练营到期提醒";
                break;
            case "18":
                paySource = "其他";
                break;
            default:
                paySource = "" + source;
                break;

        }

        return paySource;
    }

    public static boolean isNumber(char i) {
        // Only the ASCII digits '0' to '9' count; other Unicode digits return false.
        return i == '0' || i == '1' || i == '2' || i == '3' || i == '4' || i == '5' || i == '6' || i == '7' || i == '8' || i == '9';
    }

    public static String getIntegerString(String rightScore) {
        if (TextUtils.isEmpty(rightScore)) {
            return "";
        }
        String result = rightScore;
        // The reluctant quantifier still has to reach the end anchor, so it matches the whole run
        // of trailing zeros.
        String regex = "0+?$";//去掉后面无用的零
        // Zeros are stripped only when a '.' appears after index 0. "85.50" becomes "85.5",
        // "90.00" becomes "90." and then "90", while "100" and ".50" stay unchanged.
        if (result.indexOf(".") > 0) {
            result = result.replaceAll(regex, "").replaceAll("[.]$", "");
        }
        return result;

    }
    public static float getAppearanceScale() {
        // Always returns a scale of 1 regardless of device or settings.
        return 1f;
    }

}

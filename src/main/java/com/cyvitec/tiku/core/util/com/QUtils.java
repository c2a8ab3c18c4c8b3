/*
 * Static helpers for a question-and-answer app: Android screen metrics and unit conversion,
 * copying question source entries into SourceType lists, counting blanks and formatting or judging
 * ';'-separated answers for qtype "6", and lookup tables from id strings to display text. The
 * class holds no state of its own; getGradeName also reads the app config from SettingPrefHelper,
 * and hasNavBar reads a system property by reflection. Answer strings move through three forms:
 * getAnswerString wraps '$'-containing entries as "${...}$", judgeQuestion strips '$', '{' and '}'
 * before comparing each entry, and getSubmitAnswers rewrites '$'-prefixed entries as "$$...$$"
 * before serializing. No method depends on another having been called first.
 */
package com.cyvitec.tiku.core.util.com;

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

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.AppConfig;
import com.cyvitec.tiku.lib.entity.GradeConfig;
import com.cyvitec.tiku.lib.entity.SourceType;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.home.HomeGoodItem;
import com.cyvitec.tiku.lib.entity.question.Source;
import com.cyvitec.tiku.lib.entity.question.newq.BlankData;
import com.cyvitec.tiku.lib.entity.question.newq.Question;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class QUtils {

    /**
     * True for ASCII letters, the apostrophe, the tone-marked vowels listed and ASCII digits via
     * isNumber; diff uses it to decide which fragments join a run.
     */
    public static boolean isChar(char key) {

        return (key <= 'z' && key >= 'a') || (key <= 'Z' && key >= 'A') || key == '\'' || key == 'ā' || key == 'á'
                || key == 'ǎ' || key == 'à' || key == 'ō' || key == 'ó' || key == 'ǒ'
                || key == 'ò' || key == 'ē' || key == 'é' || key == 'ě' || key == 'è'
                || key == 'ī' || key == 'í' || key == 'ǐ' || key == 'ì' || key == 'ū'
                || key == 'ú' || key == 'ǔ' || key == 'ù' || key == 'ǖ' || key == 'ǘ'
                || key == 'ǚ' || key == 'ǜ' || isNumber(key);
    }

    /**
     * Joins consecutive String elements whose first character passes isChar into one string; any
     * other element first flushes the pending run and is then added as is. Example:
     * ["a","b","+","c",X] gives ["ab","+","c",X,""].
     */
    public static ArrayList<Object> diff(ArrayList<Object> data) {
        ArrayList<Object> arrayList = new ArrayList<Object>();
        String temp = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof String) {
                // An empty String element throws StringIndexOutOfBoundsException here.
                if (isChar(((String) data.get(i)).charAt(0))) {
                    temp += data.get(i);
                } else {
                    if (!temp.toString().equals("")) {
                        arrayList.add(temp.toString());
                        temp = "";
                        arrayList.add(data.get(i));
                    } else {
                        arrayList.add(data.get(i));
                    }
                }
            } else {
                // A non-String element flushes the run even when it is empty, so "" can be added
                // just before it.
                arrayList.add(temp.toString());
                temp = "";
                arrayList.add(data.get(i));
            }
        }
        // The final flush always runs, so the result always ends with the trailing run, which is
        // "" if the last element closed it; an empty input gives [""].
        arrayList.add(temp.toString());
        return arrayList;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to nearest: 10dp at density 2.75 gives
     * 27.5 + 0.5, which truncates to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in reverse: 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, and returns an unrounded float.
     */
    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }

    /**
     * Below API 13 uses the Display width and height getters; from 13 on delegates to
     * Display.getSize.
     */
    public static Point getScreenSize(Context mContext) {
        if (android.os.Build.VERSION.SDK_INT < 13) {
            WindowManager wm = ((WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE));
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            return new Point(width, height);
        } else {
            return getScreenSizeInVersion13(mContext);
        }
    }

    /**
     * Reached only from getScreenSize when SDK_INT is 13 or higher.
     */
    @TargetApi(13)
    private static Point getScreenSizeInVersion13(Context mContext) {
        WindowManager windowManager = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Divides the pixel diagonal by the diagonal in inches rounded to a whole number. Example:
     * 1080x1920 gives about 2202.9 px; at densityDpi 480 that is 4.59, rounded to 5, and 2202.9 /
     * 5 rounds to 441.
     */
    public static int getPPI(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        double x = Math.pow(displayMetrics.widthPixels, 2);
        double y = Math.pow(displayMetrics.heightPixels, 2);
        double screenSize = Math.sqrt(x + y);

        return (int) Math.round(screenSize
                / Math.round(screenSize / (double) displayMetrics.densityDpi));
    }

    public static float getDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        return displayMetrics.density;

    }

    /**
     * Gives "widthxheight", for example "1080x1920"; the context must be an Activity because both
     * getters cast it.
     */
    public static String getPhoneSize(Context context) {
        return getScreenW(context) + "x" + getScreenH(context);
    }

    public static int getScreenH(Context context) {
        // A Context that is not an Activity throws ClassCastException.
        Activity activity = (Activity) context;
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        if (TextUtils.isEmpty(String.valueOf(h))) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;

        } else {
            return h;
        }

    }

    public static int getScreenW(Context context) {
        Activity activity = (Activity) context;
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        if (TextUtils.isEmpty(String.valueOf(w))) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        } else {
            return w;
        }
    }

    /**
     * Looks up a static no-argument hasSmartBar on android.os.Build by reflection; if the method
     * is absent or the call fails, the catch returns false.
     */
    public static boolean hasSmartBar() {
        try {
            Class<?> c = Class.forName("android.os.Build");
            Method method = c.getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gives the distance between pointer 0 and pointer pos, for example 5 for points (0,0) and
     * (3,4); an invalid pointer index throws, and the catch returns 0.
     */
    public static float getEventDist(MotionEvent event, int pos) {
        float dist = 0;
        try {
            float x = event.getX(0) - event.getX(pos);
            float y = event.getY(0) - event.getY(pos);
            dist = (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            dist = 0;
        }

        return dist;
    }

    /**
     * Copies only type and value of each Source into a new SourceType, keeping order; the input
     * list is not changed.
     */
    public static ArrayList<SourceType> fixData(List<Source> sourceList) {
        ArrayList<SourceType> sourcelist = new ArrayList<SourceType>();
        for (int i = 0; i < sourceList.size(); i++) {
            SourceType sourceType = new SourceType();
            Source source = sourceList.get(i);
            sourceType.setType(source.type);
            sourceType.setValue(source.value);
            sourcelist.add(sourceType);
        }
        return sourcelist;
    }

    /**
     * Changes the given list in place: every entry of type "f" gets the value "blank", and the
     * same list is returned.
     */
    public static List<com.cyvitec.tiku.lib.entity.question.newq.Source> fixBlankSource(List<com.cyvitec.tiku.lib.entity.question.newq.Source> sourceList) {

        for (int i = 0; i < sourceList.size(); i++) {

            com.cyvitec.tiku.lib.entity.question.newq.Source source = sourceList.get(i);

            if (TextUtils.equals("f", source.type) && !TextUtils
                    .equals("blank", source.value)) {
                source.value = "blank";
            }

        }

        return sourceList;

    }

    /**
     * Like fixData but for the newq Source type, also copying latexs and param; values are copied
     * as they are, without the "blank" rewrite of fixBlankSource.
     */
    public static ArrayList<SourceType> fixNewData(
            List<com.cyvitec.tiku.lib.entity.question.newq.Source> sourceList) {

        ArrayList<SourceType> sourcelist = new ArrayList<>();

        for (int i = 0; i < sourceList.size(); i++) {
            SourceType sourceType = new SourceType();
            com.cyvitec.tiku.lib.entity.question.newq.Source source = sourceList.get(i);

            sourceType.setLatexs(source.latexs);
            sourceType.setType(source.type);
            sourceType.setValue(source.value);
            sourceType.setParam(source.param);

            sourcelist.add(sourceType);
        }
        return sourcelist;
    }

    /**
     * Math.random() is in [0,1), so the result is in [minNum, maxNum] inclusive; for 3..5 the span
     * is 3, floor gives 0..2, and adding 3 gives 3..5.
     */
    public static int getRandom(int minNum, int maxNum) {
        return (int) (Math.random() * (maxNum - minNum + 1)) + minNum;
    }


    /**
     * Checked in order: an empty id, a missing config or an empty grade list gives the default
     * name; a config entry whose id matches wins; otherwise the hard-coded table maps "1"-"9" and
     * "16", and any other id falls back to the name for "1".
     */
    public static String getGradeName(String gradeId) {
        if (TextUtils.isEmpty(gradeId)) {
            return "一年级";
        }

        AppConfig appConfig = SettingPrefHelper.getInstance().getAppConfig();

        if (appConfig == null) {
            return "一年级";
        }

        if (appConfig.grade == null || appConfig.grade.size() == 0) {
            return "一年级";
        }

        for (GradeConfig gradeConfig : appConfig.grade) {

            if (TextUtils.equals(gradeConfig.id, gradeId)) {
                return gradeConfig.name;
            }

        }

        String gradeName = "一年级";

        switch (gradeId) {
            case "1":
                gradeName = "一年级";
                break;
            case "2":
                gradeName = "二年级";
                break;
            case "3":
                gradeName = "三年级";
                break;
            case "4":
                gradeName = "四年级";
                break;
            case "5":
                gradeName = "五年级";
                break;
            case "6":
                gradeName = "六年级";
                break;
            case "7":
                gradeName = "初一";
                break;
            case "8":
                gradeName = "初二";
                break;
            case "9":
                gradeName = "初三";
                break;
            case "16":
                gradeName = "学前";
                break;
            default:
                gradeName = "一年级";
                break;

        }

        return gradeName;

    }

    /**
     * Only "1", "2" and "3" are mapped; an empty or unknown id gives the name for "1".
     */
    public static String getSubjectNameById(String subjectId) {

        if (TextUtils.isEmpty(subjectId)) {
            return "语文";
        }

        String subjectName = "语文";

        switch (subjectId) {
            case "1":
                subjectName = "语文";
                break;
            case "2":
                subjectName = "数学";
                break;
            case "3":
                subjectName = "英语";
                break;
            default:
                subjectName = "语文";
                break;

        }
        return subjectName;

    }

    /**
     * Integer division truncates: 2 of 3 gives 200 / 3 = 66; totalNum 0 returns 0; currentNum *
     * 100 overflows int once currentNum exceeds about 21.4 million.
     */
    public static int getPercent(int currentNum, int totalNum) {
        int percentNum = 0;

        if (totalNum != 0) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(0);
            percentNum = currentNum * 100 / totalNum;
        }

        return percentNum;

    }

    /**
     * Returns 1 whenever maxTime is 1 or less, whatever minTime is. Otherwise nextInt(maxTime) is
     * in [0, maxTime), reduced modulo the span and shifted by minTime: for 3..5, values 0..4 mod 3
     * give 0,1,2,0,1, so results 3 and 4 come up twice as often as 5.
     */
    public static int getRandomTime(int minTime, int maxTime) {

        if (maxTime <= 1) {
            return 1;
        }

        Random random = new Random();
        return random.nextInt(maxTime) % (maxTime - minTime + 1) + minTime;
    }

    /**
     * A null or empty map gives null, not an empty map.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> oriMap) {
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        Map<String, String> sortedMap = new TreeMap<>(
                new Comparator<String>() {
                    @Override
                    public int compare(String key1, String key2) {
                        // Keys are ordered as integers, so {"10","2","1"} iterates 1, 2, 10; a
                        // non-numeric key makes putAll throw NumberFormatException, and keys that
                        // parse to the same number, such as "1" and "01", collapse into one entry.
                        return Integer.parseInt(key1) - Integer.parseInt(key2);
                    }

                    @Override
                    public int hashCode() {
                        return super.hashCode();
                    }

                    @Override
                    public boolean equals(Object object) {
                        return false;
                    }
                });
        sortedMap.putAll(oriMap);
        return sortedMap;
    }

    /**
     * Gives -1 when the question is null, its title is empty or no title entry has type "f";
     * otherwise the largest n of the BlankData built from each "f" entry's param and latexs.
     */
    public static int getBlankNum(Question question) {

        int question_blank_count = -1;

        if (question != null && question.title.size() > 0) {

            for (int j = 0; j < question.title.size(); j++) {

                if (TextUtils.equals("f",
                        question.title.get(j).type)) {
                    BlankData blankDatainstance = new BlankData(question.title.get(j).param,
                            question.title.get(j).latexs);

                    if (blankDatainstance.n >= question_blank_count) {
                        question_blank_count = blankDatainstance.n;
                    }
                }

            }

        }

        return question_blank_count;

    }

    /**
     * 获取Assets文件夹下JSON文件内容
     */
    public static String getJson(String content, Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(content)));

            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                // Closing in finally releases the asset stream even when a read fails partway.
                reader.close();
            }

        } catch (IOException e) {
            // On failure, such as a missing asset, the trace is printed and whatever was read so
            // far, possibly "", is returned.
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Wraps each ';'-separated entry that contains '$' as "${...}$" after removing all its '$'.
     * Example: "a;$x$" gives "a;${x}$".
     */
    public static String getAnswerString(String answer) {

        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(answer)) {
            return "";
        }
        // split drops trailing empty pieces, so an answer of only ';' gives no entries and the
        // result is "".
        String[] answers = answer.split(";");

        for (int i = 0; i < answers.length; i++) {

            System.out.println(answers[i]);
            String answerTemp = answers[i];

            if (answerTemp.contains("$")) {

                String temp = answerTemp.replace("$", "");
                sb.append("${");
                sb.append(temp);
                sb.append("}$");
                sb.append(";");

            } else {

                sb.append(answerTemp);
                sb.append(";");
            }
        }

        String answerResultTemp = sb.toString();

        String answerResult = "";

        if (answerResultTemp.endsWith(";")) {

            answerResult = answerResultTemp.substring(0, answerResultTemp.length() - 1);

        }

        return answerResult;
    }

    /**
     * Returns true at the first value that is not blank after trimming; an empty map gives false,
     * and a null value throws at trim.
     */
    public static boolean isMapHasValue(Map<String, String> mapBlank) {
        boolean flag = false;

        Iterator<Map.Entry<String, String>> iterator = mapBlank.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();

            Logger.d("MAPVALUE", entry.getKey() + " " + entry.getValue());

            String str_value = entry.getValue();

            if (!TextUtils.isEmpty(str_value.trim())) {
                return true;
            }
        }
        return flag;

    }


    /**
     * Either answer empty gives false. For qtype "6" both answers are split on ';', and the counts
     * must match; each pair is compared after removing '$', '{' and '}' and trimming. Example:
     * "${3}$;5" against "3; 5" is true. Any other qtype needs exact string equality.
     */
    public static boolean judgeQuestion(Question question, String realAnswer,
                                        String submitAnswer) {

        if (TextUtils.isEmpty(realAnswer) || TextUtils.isEmpty(submitAnswer)) {
            return false;
        }
        boolean flag = false;

        if (TextUtils.equals("6", question.qtype)) {

            Logger.d("BlankQuestion", "origin answer ==> " + realAnswer);
            Logger.d("BlankQuestion", "origin choice ==> " + submitAnswer);

            String[] answers = realAnswer.split(";");
            String[] choices = submitAnswer.split(";");

            if (answers.length == choices.length) {

                int flagTemp = 0;

                for (int i = 0; i < answers.length; i++) {
                    String answersSingle = answers[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");
                    String choicesSingle = choices[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");

                    Logger.d("BlankQuestion", "answer ==> " + answersSingle);
                    Logger.d("BlankQuestion", "choice ==> " + choicesSingle);

                    if (TextUtils.equals(choicesSingle.trim(), answersSingle.trim())) {
                        flagTemp++;
                        Logger.d("BlankQuestion", "single answer ==> " + true);
                    } else {
                        Logger.d("BlankQuestion", "single answer ==> " + false);
                    }
                }

                // All entries must match; one wrong blank makes the whole answer false.
                if (flagTemp == answers.length) {
                    flag = true;
                }

                Logger.d("BlankQuestion", "final answer ==> " + flag);


            }

        } else {
            flag = TextUtils.equals(realAnswer, submitAnswer);
        }


        return flag;
    }

    /**
     * Changes commit.list in place and then serializes commit.list with GsonUtil. For qtype "6",
     * each ';' piece starting with '$' loses its first two and last two characters and is
     * rewrapped, so "${x}$;b" becomes "$$x$$;b".
     */
    public static String getSubmitAnswers(CommitW commit) {

        List<AnswerItemW> submitAnswers = commit.list;

        GsonUtil.GsonString(submitAnswers);

        for (int i = 0; i < submitAnswers.size(); i++) {

            AnswerItemW answerItemW = submitAnswers.get(i);

            if (TextUtils.equals(answerItemW.qtype, "6")) {

                String choiceTemp = submitAnswers.get(i).choice;

                String[] split = choiceTemp.split(";");

                StringBuilder sb = new StringBuilder();

                for (int j = 0; j < split.length; j++) {

                    String s = split[j];

                    if (s.startsWith("$")) {
                        // A '$'-prefixed piece shorter than four characters makes substring throw
                        // StringIndexOutOfBoundsException.
                        String str = s.substring(2, s.length() - 2);

                        sb.append("$$");
                        sb.append(str);
                        sb.append("$$");
                        sb.append(";");
                    } else {
                        sb.append(s);
                        sb.append(";");
                    }


                }

                String choiceResultTemp = sb.toString();

                String choiceResult = "";

                // An empty choice splits to [""], builds ";" and comes out as "".
                if (choiceResultTemp.endsWith(";")) {

                    choiceResult = choiceResultTemp.substring(0, choiceResultTemp.length() - 1);

                }

                commit.list.get(i).choice = choiceResult;
            }

        }

        return GsonUtil.GsonString(commit.list);
    }

    /**
     * Only sizes 50, 100 and 200 get "/size" appended, for example link + "/100"; any other size
     * returns the link unchanged.
     */
    public static String getImgResizeForReward(final String link, final int size) {

        if (size == 50 || size == 100 || size == 200) {
            return link + "/" + size;
        }

        return link;
    }


    /**
     * Only ASCII '0'-'9' match; other Unicode digits give false.
     */
    public static boolean isNumber(char number) {

        return number == '0' || number == '1' || number == '2' || number == '3'
                || number == '4' || number == '5' || number == '6'
                || number == '7' || number == '8' || number == '9';
    }

    /**
     * getRealSize includes the system bars, and dividing by the physical xdpi and ydpi gives
     * inches on each axis. Example: 1080x1920 at 440 dpi gives 2.45 and 4.36, a diagonal of about
     * 5.0 inches.
     */
    public static double getScreenSizeOfDevice(Activity adapterView) {
        WindowManager wm = (WindowManager) adapterView.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm1 = adapterView.getResources().getDisplayMetrics();
        double screenInches = Math.sqrt(Math.pow(point.x / dm1.xdpi, 2) + Math.pow(point.y / dm1.ydpi, 2));
        Log.e("screenInches", "~~~~~" + screenInches);

        return screenInches;
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            //have navigation bar,is use resourceId as navigation_bar_height
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }


    /**
     * 检测导航栏是否存在
     */
    @TargetApi(14)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without the framework resource, a navigation bar is assumed exactly when the device
            // has no permanent menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * check whether the navigation bar is overrode
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    /**
     * 只有一条数据
     */
    public static boolean isOnlyOneGradeIndex(List<HomeGoodItem> gradeList) {

        if (!AppUtil.isEmptyColls(gradeList) && gradeList.size() == 1) {
            return true;
        }

        return false;
    }

    /**
     * 生成对应的key 1-2-3
     */
    public static String generateKey(String... id) {


        StringBuilder sb = new StringBuilder();

        for (String s : id) {
            sb.append(s);
            sb.append("-");
        }

        if (sb.toString().endsWith("-")) {

            return sb.toString().substring(0, sb.length() - 1);

        }

        return "";

    }

    public static float getAppearanceScale() {
        return 1;
    }

    /**
     * "0" gives "0" and "3" gives "3". For "1" or "1001", sourceType "4" gives "1" and anything
     * else "1001". For "2", sourceType "1" gives "2", "2" gives "2002" and anything else "2001".
     * Any other cids_Type gives "".
     */
    public static String getCidsType(String cids_Type, String sourceType) {

        String cids = "";
        if (TextUtils.isEmpty(cids_Type)) {
            return "";
        }

        if ("0".equals(cids_Type)) {
            cids = "0";
        } else if ("1".equals(cids_Type) || "1001".equals(cids_Type)) {
            cids = TextUtils.equals(sourceType, "4") ? "1" : TextUtils.equals(sourceType, "1") ? "1001" : "1001";
        } else if ("2".equals(cids_Type)) {
            cids = TextUtils.equals(sourceType, "1") ? "2" : TextUtils.equals(sourceType, "2") ? "2002" : "2001";
        } else if ("3".equals(cids_Type)) {
            cids = "3";
        }
        return cids;
    }

    /**
     * Adds a timestamp query parameter, using '?' when the URL has none and '&' otherwise: "/page"
     * gives "/page?timestamp=...". An empty URL takes the '&' branch.
     */
    public static String getWebViewUrl(final String originUrl) {
        if (!TextUtils.isEmpty(originUrl) && !originUrl.contains("?")) {
            return originUrl + "?timestamp=" + System.currentTimeMillis();
        }
        return originUrl + "&timestamp=" + System.currentTimeMillis();
    }

    /**
     * "0"-"18" map to fixed labels and "coinStores" maps to itself; any other non-empty type is
     * returned unchanged, and an empty one gives "".
     */
    public static String getPaySource(String type) {
        String des = "";

        if (TextUtils.isEmpty(type)) {
            return "";
        }


        switch (type) {
            case "0":
                des = "我的-去支付";
                break;
            case "1":
                des = "开通-语文同步";
                break;
            case "2":
                des = "我的-最近学习-语文-地图页";
                break;
            case "3":
                des = "开通/续报-英语-地图页";
                break;
            case "4":
                des = "开通/续报优惠-数学地图页";
                break;
            case "5":
                des = "地图页侧边条-续报优惠";
                break;
            case "6":
                des = "立即开通-首页限免课程";
                break;
            case "7":
                des = "首页推荐Banner位";
                break;
            case "8":
                des = "首页封面点击-语文专题课";
                break;
            case "9":
                des = "首页封面点击-数学";
                break;
            case "10":
                des = "首页封面-英语";
                break;
            case "11":
                des = "首页封面-通识课";
                break;
            case "12":
                des = "学币不足弹窗-立即购买";
                break;
            case "13":
                des = "首页通识-封面";
                break;
            case "14":
                des = "7天训练营-购买课程";
                break;
            case "15":
                des = "去使用-优惠券列表";
                break;
            case "16":
                des = "训练营到期提醒";
                break;
            case "17":
                des = "地图页训练营到期提醒";
                break;
            case "18":
                des = "其他";
                break;
            case "coinStores":
                des = "coinStores";
                break;
            default:
                des = type + "";
                break;
        }
        return des;


    }

    /**
     * 获取整数位的数字 3.00 ==> 3
     */
    public static String getIntegerString(String number) {

        if (TextUtils.isEmpty(number)) {
            return "";
        }

        String numberString = number;

        int index = numberString.indexOf(".");

        if (index > 0) {

            // The trailing-zero pattern is anchored at the end, so only zeros after the last
            // nonzero digit go, then a trailing '.': "3.50" gives "3.5", "300.00" gives "300".
            String substring = numberString.replaceAll("0+?$", "")
                    .replaceAll("[.]$", "");

            return substring;

        }

        return number;

    }

    /**
     * The pattern has no grouping and at most 11 fraction digits, so trailing zeros are dropped:
     * 3.0 gives "3" and 3.50 gives "3.5"; the decimal separator follows the default locale.
     */
    public static String formatPrice(double price) {

        DecimalFormat df = new DecimalFormat("###################.###########");

        return df.format(price);
    }


}

/*
 * Helpers for question answers and rewards: they format and compare ';'-separated answer strings,
 * copy question content lists, look up credits from ConfigManager, and decide which reward values
 * to show. An answer string holds one entry per blank joined by ';', and an entry may wrap formula
 * text in '$', '{' and '}'. Judging and crediting strip those characters and trim each blank
 * before comparing. generalBlankAnswer and getSubmitAnswers build and rewrite such strings.
 */
package com.garrora.qingke.sdkmod.nat.utils;

import android.text.TextUtils;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdklib.lax.entity.SourceType;
import com.garrora.qingke.sdklib.lax.entity.question.newq.BlankData;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QuestionUtil {


    /**
     * Each entry containing '$' loses all its '$' signs and is wrapped as ${...}$; other entries
     * are kept, and all are rejoined with ';'. Example: "a;$x^2$" gives "a;${x^2}$". split drops
     * trailing empty entries, so "a;" gives "a".
     */
    public static String getAnswerString(String origin) {
        StringBuilder answerBuilder = new StringBuilder();
        if (TextUtils.isEmpty(origin)) return "";
        String[] choiceAnswer = origin.split(";");
        for (int i = 0; i < choiceAnswer.length; i++) {
            System.out.println(choiceAnswer[i]);
            String item = choiceAnswer[i];
            if (item.contains("$")) {
                String o = item.replace("$", "");

                answerBuilder.append("${");
                answerBuilder.append(o);
                answerBuilder.append("}$");
                answerBuilder.append(";");
            } else {
                answerBuilder.append(item);
                answerBuilder.append(";");
            }
        }
        String result = answerBuilder.toString();
        String _r = "";
        // When split yields no entries, as for ";", the builder stays empty and "" is returned.
        if (result.endsWith(";")) {
            _r = result.substring(0, result.length() - 1);
        }
        return _r;
    }

    /**
     * Sets the value of every entry of type "f" to "blank" in place and returns the same list.
     */
    public static List<Source> fixBlankSource(List<Source> source) {

        for (int i = 0; i < source.size(); i++) {
            Source item = source.get(i);
            if (TextUtils.equals("f", item.type) && !TextUtils.equals("blank", item.value)) {
                item.value = "blank";
            }
        }
        return source;
    }

    /**
     * Builds one new SourceType per Source, in list order, carrying its latexs, type, value and
     * param.
     */
    public static ArrayList<SourceType> fixNewData(List<Source> source) {

        ArrayList<SourceType> list = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            SourceType item = new SourceType();
            Source _item = source.get(i);
            item.setLatexs(_item.latexs);
            item.setType(_item.type);
            item.setValue(_item.value);
            item.setParam(_item.param);
            list.add(item);
        }

        return list;
    }

    /**
     * Returns the largest n among the BlankData parsed from the title entries of type "f". It
     * returns -1 when the question is null, its title is empty, or no such entry exists.
     */
    public static int getBlankNum(Question data) {
        if (data == null || data.title.size() <= 0) return -1;

        int max = -1;

        for (int i = 0; i < data.title.size(); i++) {
            if (TextUtils.equals("f", data.title.get(i).type)) {

                BlankData blankData = new BlankData(data.title.get(i).param, data.title.get(i).latexs);
                if (blankData.n >= max)
                    max = blankData.n;
            }
        }

        return max;
    }

    /**
     * An empty answer or choice is always false. For type "6", both strings must split into the
     * same count, and each blank matches after '$', '{' and '}' are removed and the ends are
     * trimmed, so "${x}$" equals " x ". Any other type needs the whole strings to be equal.
     */
    public static boolean judgeQuestion(String type, String answer, String choice) {

        if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(choice)) {
            return false;
        }

        boolean result = false;
        if (TextUtils.equals("6", type)) {
            Logger.d("BlankQuestion", "origin answer ==> " + answer);
            Logger.d("BlankQuestion", "origin choice ==> " + choice);

            String[] answers = answer.split(";");
            String[] choices = choice.split(";");

            if (answers.length == choices.length) {
                //如果答案和选择长度一致才进行计算
                int correctBlankNum = 0;
                for (int i = 0; i < answers.length; i++) {
                    String answerItem = answers[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");
                    String choiceItem = choices[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");

                    Logger.d("BlankQuestion", "answer ==> " + answerItem);
                    Logger.d("BlankQuestion", "choice ==> " + choiceItem);

                    if (TextUtils.equals(choiceItem.trim(), answerItem.trim())) {
                        correctBlankNum++;
                        Logger.d("BlankQuestion", "single answer ==> true");
                    } else {
                        Logger.d("BlankQuestion", "single answer ==> false");
                    }
                }
                if (correctBlankNum == answers.length) {
                    result = true;
                }
                Logger.d("BlankQuestion", "final answer ==> " + result);
            }
        } else {
            result = TextUtils.equals(answer, choice);
        }

        return result;
    }

    /**
     * @param answer
     * @param choice
     * @param type
     * @return 获取当前题目的学分
     */
    public static int getQuestionCredits(String answer, String choice, String type) {
        // An empty answer or choice earns 0 for every type.
        if ((TextUtils.isEmpty(answer) || TextUtils.isEmpty(choice))) {
            return 0;
        }
        int result = 0;
        // Blanks are compared as in judgeQuestion. When the counts match and at least one blank is
        // right, the credit is looked up by the number of wrong blanks, so a partly right answer
        // can still earn credit. Mismatched counts give 0. For type "3", only an exact match earns
        // the choice credit; other types earn 0.
        if (TextUtils.equals("6", type)) {
            Logger.d("BlankQuestion", "origin answer ==> " + answer);
            Logger.d("BlankQuestion", "origin choice ==> " + choice);

            String[] answers = answer.split(";");
            String[] choices = choice.split(";");

            if (answers.length == choices.length) {
                //如果答案和选择长度一致才进行计算
                int wrongBlankNum = 0;
                for (int i = 0; i < answers.length; i++) {
                    String answerItem = answers[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");
                    String choiceItem = choices[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");

                    Logger.d("BlankQuestion", "answer ==> " + answerItem);
                    Logger.d("BlankQuestion", "choice ==> " + choiceItem);

                    if (TextUtils.equals(choiceItem.trim(), answerItem.trim())) {
                        Logger.d("BlankQuestion", "single answer ==> true");
                    } else {
                        wrongBlankNum++;
                        Logger.d("BlankQuestion", "single answer ==> false");
                    }
                }
                Logger.d("BlankQuestion", "空格数量" + answers.length + "--错误空格数量" + wrongBlankNum);
                //全部做错时不给学分
                if (wrongBlankNum != answers.length) {
                    result = ConfigManager.getInstance().getBlankQuestionCredits(wrongBlankNum);
                }
                Logger.d("BlankQuestion", "final wrong num ==> " + wrongBlankNum);
            }
        } else if (TextUtils.equals("3", type)) {
            if (TextUtils.equals(answer, choice)) {
                //选择题正确
                result = ConfigManager.getInstance().getChoiceQuestionCredits();
            }
        }

        return result;
    }

    /**
     * Counts wrong blanks by comparing each choice entry with the answer entry at the same
     * position, cleaned as in judgeQuestion. Answer entries with no choice entry are not counted,
     * so answer "a;b" with choice "a" gives 0. An empty answer returns -1, and more choice entries
     * than answer entries gives 0.
     */
    public static int getBlankCredits(String answer, String choice) {

        if (TextUtils.isEmpty(answer)) return -1;
        Logger.d("lqq", "origin answer ==> " + answer);
        Logger.d("lqq", "origin choice ==> " + choice);
        String[] choiceArray = choice.split(";");
        String[] answerArray = answer.split(";");
        int wrongNum = 0;
        if (choiceArray.length <= answerArray.length) {
            //选择数量不多于答案数量时才进行计算
            for (int i = 0; i < choiceArray.length; i++) {
                String answerItem = answerArray[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");
                String choiceItem = choiceArray[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");

                Logger.d("BlankQuestion", "answer ==> " + answerItem);
                Logger.d("BlankQuestion", "choice ==> " + choiceItem);

                if (TextUtils.equals(choiceItem.trim(), answerItem.trim())) {
                    Logger.d("BlankQuestion", "single answer ==> true");
                } else {
                    wrongNum++;
                    Logger.d("BlankQuestion", "single answer ==> false");
                }
            }
            if (choiceArray.length < answerArray.length) {
                for (int i = choiceArray.length; i < answerArray.length; i++) {
                    String answerItem = answerArray[i].replace("$", "").replace("{", "").replace("}", "").replace(";", "");
                }
            }
        }
        return wrongNum;
    }


    /**
     * Orders the keys by their int value, so "10" sorts after "2" rather than before it as string
     * order would. Null or empty input gives null. Every key must parse as an int, or putAll
     * throws NumberFormatException. Keys with the same value, such as "1" and "01", collapse into
     * one entry.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortedMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return Integer.parseInt(obj1) - Integer.parseInt(obj2);
            }

            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public boolean equals(Object obj) {
                return false;
            }
        });
        sortedMap.putAll(map);
        return sortedMap;
    }

    /**
     * Appends the current time in milliseconds as a timestamp parameter, so repeated calls give
     * distinct urls. It uses '?' when the url has no query and '&' otherwise; an empty or null url
     * takes the '&' branch.
     */
    public static String getWebViewUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("?")) {
            url = url + "?timestamp=" + System.currentTimeMillis();
        } else {
            url = url + "&timestamp=" + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Rewrites the choice of each type "6" item in place. An entry starting with '$' loses its
     * first two and last two characters and is wrapped in $$, so "${x}$" becomes "$$x$$". Other
     * entries are kept, and all are rejoined with ';'.
     */
    public static CommitW getSubmitAnswers(CommitW answers) {
        for (int i = 0; i < answers.list.size(); i++) {
            AnswerItemW item = answers.list.get(i);
            if (TextUtils.equals(item.qtype, "6")) {
                String[] choiceArray = item.choice.split(";");
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < choiceArray.length; j++) {
                    String _item = choiceArray[j];
                    if (_item.startsWith("$")) {
                        String __item = _item.substring(2, _item.length() - 2);
                        sb.append("$$");
                        sb.append(__item);
                        sb.append("$$");
                        sb.append(";");
                    } else {
                        sb.append(_item);
                        sb.append(";");
                    }
                }
                String choice = sb.toString();
                String _choice = "";
                if (choice.endsWith(";")) {
                    _choice = choice.substring(0, choice.length() - 1);
                }
                answers.list.get(i).choice = _choice;
            }
        }
        return answers;
    }

    /**
     * Returns the first item whose qid equals the given one, or null when none matches or the list
     * is empty.
     */
    public static AnswerItemW isQuestionAnswered(List<AnswerItemW> sourceList, String qid) {
        if (!AppUtil.isEmptyColls(sourceList)) {
            for (AnswerItemW item : sourceList) {
                if (TextUtils.equals(item.qid, qid)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * @param lessonRe lesson 奖励学分
     * @param status   lesson 是否领取
     * @param type     1== 闯关  2 == 限时闯关
     * @return
     */

    public static String getLessonReward(int lessonRe, int status, int type) {
        // The reward text is returned only when it is positive, status is 0 and type is not 2; in
        // every other case the result is an empty string.
        String result = "";
        //限时关卡不显示学分
        if (lessonRe > 0 && status == 0 && type != 2) {
            result = String.valueOf(lessonRe);
        }

        return result;
    }

    /**
     * Same rule as getLessonReward without the type check.
     */
    public static String getNodeReward(int nodeRe, int status) {
        String result = "";

        if (nodeRe > 0 && status == 0) {
            result = String.valueOf(nodeRe);
        }
        return result;
    }

    /**
     * Joins the values in ascending int key order, each followed by ';'. For example,
     * {"2":"b","1":"a"} gives "a;b;", keeping the trailing ';'.
     */
    public static String generalBlankAnswer(Map<String, String> collect) {
        Map<String, String> answerMap = QuestionUtil.sortMapByKey(collect);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : answerMap.entrySet()) {
            builder.append(entry.getValue());
            builder.append(";");
        }
        return builder.toString();
    }

    /**
     * Gives the full credit for a question type: for "6", the blank credit with zero wrong blanks;
     * for "3", the choice credit. It returns 0 for "4", for any other value and for empty input.
     */
    public static int getQuestionCredits(String temp) {
        if (TextUtils.isEmpty(temp)) {
            return 0;
        }

        switch (temp) {
            case "6":
                return ConfigManager.getInstance().getBlankQuestionCredits(0);
            case "3":
                return ConfigManager.getInstance().getChoiceQuestionCredits();
            case "4":
                return 0;
        }
        return 0;
    }

    /**
     * True when getLessonReward or getNodeReward would return a non-empty string for the same
     * values.
     */
    public static boolean isHasReward(int lesson_reward, int lesson_status, int lesson_type, int node_reward, int node_status) {
        if ((lesson_reward > 0 && lesson_status == 0 && lesson_type != 2) || (node_reward > 0 && node_status == 0)) {
            return true;
        }
        return false;
    }
}

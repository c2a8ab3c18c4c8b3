/*
 * Parses a tagged course text into timed lines for display. parseCourseContent(int, String,
 * String) strips newlines and pulls out the first title and author. findTagLabels then walks the
 * body block by block, turning each <p:> or <n:> block into a LyricsLineInfo whose words are
 * single characters. Lines are first keyed by start time in mLyricsLineInfoTreeMap, so a later
 * line with the same start time replaces an earlier one. resetLineInfoMaps then rekeys them 0, 1,
 * 2… in start-time order and hands out pinyin syllables from allPinyinArr through the shared
 * pinyinIndex.
 */
package com.garrora.qingke.sdkmod.moe.customview.lyrics.model;

import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.RegUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricsInfo implements Serializable {

    /**
     * mLyricsType values, set from a type argument of 1 or 2 in parseCourseContent; any other type
     * leaves the current value.
     */
    public static final int POEM = 1;
    public static final int TEXT = 2;

    /**
     * showType values; setShowType picks DYNAMIC_SHOW when an "(offset,duration)" mark appears
     * anywhere in the text.
     */
    public static final int STATIC_SHOW = 1;
    public static final int DYNAMIC_SHOW = 2;

    /**
     * Tag pairs are matched literally, and only their first occurrence is parsed as title or
     * author.
     */
    public final static String AUTHOR_START_TAG = "<ar:>";
    public final static String AUTHOR_END_TAG = "<:ar>";

    public final static String TITLE_STAR_TAG = "<ti:>";
    public final static String TITLE_END_TAG = "<:ti>";

    /**
     * parseCourseJuContent cuts exactly four characters from each end of a sentence block, so
     * these sentence tags must stay four characters long.
     */
    public final static String JU_START_TAG = "<n:>";

    public final static String JU_END_TAG = "<:n>";
    /**
     * A <p:> block may hold <n:> blocks; in that case it is parsed as a whole up to its first
     * <:p>.
     */
    public final static String DUAN_START_TAG = "<p:>";
    public final static String DUAN_END_TAG = "<:p>";

    public final static String PARSE_TAG = "parseTag";

    /**
     * True when "<:n>" is directly followed by "<:p>". Paragraph lines are then rebuilt from their
     * inner sentences; otherwise they only get a leading "~~".
     */
    public boolean isBaseJu;

    public int showType = STATIC_SHOW;
    public int mLyricsType = POEM;
    /**
     * Split on single spaces, so two spaces in a row give an empty syllable; stays null when no
     * pinyin text was given.
     */
    public String[] allPinyinArr;
    /**
     * Keyed by start time while parsing, and by display order 0..n-1 after resetLineInfoMaps.
     */
    public TreeMap<Integer, LyricsLineInfo> mLyricsLineInfoTreeMap = new TreeMap<>();
    /**
     * Next unused entry of allPinyinArr; it advances across all lines and parseCourseContent does
     * not reset it.
     */
    private int pinyinIndex;

    public LyricsInfo() {
    }

    /**
     * Builds the copy from the argument, not from this. It copies the type, the show type and a
     * deep clone of each line under the same key, but leaves isBaseJu, allPinyinArr and
     * pinyinIndex at their defaults.
     */
    public LyricsInfo copyLyricsInfo(LyricsInfo lyricsInfo) {
        //开始复制各项参数
        LyricsInfo newLyricsInfo = new LyricsInfo();
        newLyricsInfo.mLyricsType = lyricsInfo.mLyricsType;
        newLyricsInfo.showType = lyricsInfo.showType;

        //歌词参数
        newLyricsInfo.mLyricsLineInfoTreeMap = new TreeMap<>();
        for (Map.Entry<Integer, LyricsLineInfo> item : lyricsInfo.mLyricsLineInfoTreeMap.entrySet()) {
            LyricsLineInfo lyricsLines = item.getValue();
            newLyricsInfo.mLyricsLineInfoTreeMap.put(item.getKey(), LyricsLineInfo.cloneEntity(lyricsLines));
        }
        return newLyricsInfo;
    }

    /**
     * Runs on the whole text, title and author included, so a single mark anywhere makes the whole
     * text dynamic.
     */
    public void setShowType(String lyricsContent) {
        Pattern pattern = Pattern.compile("\\(\\d+,\\d+\\)");
        Matcher matcher = pattern.matcher(lyricsContent);
        //存在(0,1234)这种字段说明是逐字渲染
        if (matcher.find()) {
            showType = DYNAMIC_SHOW;
        } else {
            showType = STATIC_SHOW;
        }
    }

    /**
     * True as soon as one character lies in U+4E00–U+9FA5, so mixed text also counts.
     */
    public boolean isChinese(String content) {
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    //拆分得出每个字
    private String[] getLyricsWords(String[] lyricsWordTags) throws Exception {
        // Drops the piece before the first timing mark: for example, ["", "a", "bc"] becomes ["a",
        // "bc"]. With fewer than two pieces it returns an array of nulls of the same length.
        if (lyricsWordTags.length < 2) {
            return new String[lyricsWordTags.length];
        }
        //由于截取的长度会有个空字符串 所以减一
        String[] lyricsWords = new String[lyricsWordTags.length - 1];
        for (int i = 1; i < lyricsWordTags.length; i++) {
            lyricsWords[i - 1] = lyricsWordTags[i];
        }
        return lyricsWords;
    }

    private void printConsole(String msg){
        Logger.i(PARSE_TAG,msg);
    }


    /**
     * Order matters here: pinyin must be split before resetLineInfoMaps consumes it, and isBaseJu
     * must be set before findTagLabels builds paragraph lines.
     */
    public void parseCourseContent(int type, String contentXml, String pinyinStr) throws Exception {

        if (contentXml!=null&&contentXml.contains(JU_END_TAG+DUAN_END_TAG)) isBaseJu = true;

        //获取歌词显示的类型
        if (type == 1) {
            //诗
            mLyricsType = POEM;
        } else if (type == 2) {
            //文章
            mLyricsType = TEXT;
        }
        //内容为空了就不执行喽
        if (pinyinStr != null && !TextUtils.isEmpty(pinyinStr.trim())) {
            // Null or blank pinyin leaves allPinyinArr as it was, so no transWords are assigned to
            // new lines.
            allPinyinArr = pinyinStr.trim().split(" ");
        }

        // Newlines are removed before any tag matching, so a block spread over several lines still
        // matches the single-line patterns.
        contentXml = contentXml.replaceAll("\n", "");
        contentXml = contentXml.trim();

        // Types 1 and 2 equal LyricsLineInfo.TITLE_TYPE and AUTHOR_TYPE, so these parts are built
        // by the private parseCourseContent just like body lines.
        parseCourseTitleOrAuthor(TITLE_STAR_TAG, TITLE_END_TAG, 1, contentXml);
        parseCourseTitleOrAuthor(AUTHOR_START_TAG, AUTHOR_END_TAG, 2, contentXml);

        //解析歌词
        findTagLabels(contentXml);

        //是否是特殊字母（逐字渐变
        setShowType(contentXml);

        // Must run last, because it needs the finished start-time map and turns its keys into
        // indices.
        resetLineInfoMaps();
    }

    /**
     * Only the first match is used because of the break. The text between the tags still needs its
     * own "[start,duration]" mark, or no line is added.
     */
    public void parseCourseTitleOrAuthor(String startTag, String endTag, int type, String contentXml) throws Exception {
        String regexContent = startTag + "(.*?)" + endTag;
        Pattern pattern = Pattern.compile(regexContent);
        Matcher matcher = pattern.matcher(contentXml);
        while (matcher.find()) {
            String result = matcher.group();
            result = result.substring(startTag.length(), result.length() - endTag.length());
            parseCourseContent(result, type);
            break;
        }
    }


    /**
     * Handles the first <n:> or <p:> tag, parses up to the first matching end tag, then recurses
     * on the rest, so recursion depth grows with the number of blocks. For example,
     * "<n:>A<:n><p:>B<:p>" parses A, then recurses on "<p:>B<:p>". Text before the first tag is
     * skipped, and when no end tag is found the walk stops.
     */
    public void findTagLabels(String content) throws Exception {
        if (content == null) return;
        Matcher tagMatcher = Pattern.compile("<[n,p]:>").matcher(content);
        if (tagMatcher.find()) {
            int startIndex = tagMatcher.start();
            String group = tagMatcher.group();

            String endTag = getEndTagByStart(group);

            if (DUAN_END_TAG.equals(endTag)) {
                int endIndex = getDuanEndIndex(content);
                if (endIndex != -1) {
                    // Moves past the end tag, so the block keeps its closing tag and the recursion
                    // starts just after it.
                    endIndex += DUAN_END_TAG.length();
                    parseDuanInJu(content.substring(startIndex, endIndex));
                    findTagLabels(content.substring(endIndex, content.length()));
                }
            } else if (JU_END_TAG.equals(endTag)) {
                int endIndex = getJuEndIndex(content);
                if (endIndex != -1) {
                    endIndex += JU_END_TAG.length();
                }

                printConsole("findTagLabels="+tagMatcher.group());
                printConsole("content="+content);
                printConsole("startIndex="+startIndex+",endIndex="+endIndex);

                if (endIndex != -1) {
                    String substring = content.substring(startIndex, endIndex);

                    printConsole("juContent="+substring);

                    parseSubJu(substring);
                    substring = content.substring(endIndex, content.length());

                    printConsole("subContent="+substring);

                    findTagLabels(substring);
                }
            }
        }
    }

    /**
     * Start index of the first "<:p>" in content, or -1; the caller adds the tag length.
     */
    private int getDuanEndIndex(String content) {
        Matcher endTagMatcher = Pattern.compile(DUAN_END_TAG).matcher(content);
        boolean findEndTagMatcherResult = endTagMatcher.find();
        if (findEndTagMatcherResult) {
            return endTagMatcher.start();
        } else {
            return -1;
        }
    }

    /**
     * Start index of the first "<:n>" in content, or -1.
     */
    private int getJuEndIndex(String content) {
        Matcher endTagMatcher = Pattern.compile(JU_END_TAG).matcher(content);
        boolean findEndTagMatcherResult = endTagMatcher.find();
        if (findEndTagMatcherResult) {
            return endTagMatcher.start();
        } else {
            return -1;
        }
    }

    private void parseDuanInJu(String juContent) throws Exception {
        boolean realtime = duanIsExistJu(juContent);
        if (realtime) {
            parseSubDuan(juContent);
        } else {
            parseSubDuan(juContent);
        }
    }

    /**
     * The non-greedy match stops at the first "<:p>". In the nested form
     * "<p:>[0,900]<n:>[0,400]a<:n><:p>", the inner sentence stays inside the one DUAN_TYPE match.
     */
    private void parseSubDuan(String duanContent) throws Exception {
        Pattern pattern = Pattern.compile(DUAN_START_TAG + "(.*?)" + DUAN_END_TAG);
        Matcher matcher = pattern.matcher(duanContent);
        while (matcher.find()) {
            String result = matcher.group();
            result = result.substring(DUAN_START_TAG.length(), result.length() - DUAN_END_TAG.length());
            parseCourseContent(result, LyricsLineInfo.DUAN_TYPE);
        }
    }

    /**
     * Each non-greedy "<n:>…<:n>" match becomes one JU_TYPE line.
     */
    private void parseSubJu(String juContent) throws Exception {
        Pattern pattern = Pattern.compile(JU_START_TAG + "(.*?)" + JU_END_TAG);
        Matcher matcher = pattern.matcher(juContent);
        while (matcher.find()) {
            String result = matcher.group();
            result = result.substring(JU_START_TAG.length(), result.length() - JU_END_TAG.length());
            parseCourseContent(result, LyricsLineInfo.JU_TYPE);
        }
    }

    /**
     * Builds one line from text that carries a "[start,duration]" mark; text without a mark adds
     * nothing. For example, "[1000,500]ab" gives start 1000, end 1500 and words ["a","b"].
     * Paragraphs get a "~~" prefix or, in the nested form, text rebuilt from their sentences.
     * Titles also keep one sub-line with the same words and times.
     */
    private void parseCourseContent(String juContent, int mLineType) throws Exception {
        Matcher lrcMatcher = Pattern.compile("\\[\\d+,\\d+\\]").matcher(juContent);
        if (lrcMatcher.find()) {
            int lrcStart = lrcMatcher.start();
            int lrcEnd = lrcMatcher.end();

            String lrcTimeTag = juContent.substring(lrcStart + 1, lrcEnd - 1);
            String[] lrcTimeTagArr = lrcTimeTag.split(",");
            int lrcStartTime = Integer.parseInt(lrcTimeTagArr[0]);
            // End time is start plus duration; a number too large for an int makes parseInt throw
            // NumberFormatException.
            int lrcEndTime = lrcStartTime + Integer.parseInt(lrcTimeTagArr[1]);

            String lyricsContent;
            if (mLyricsType == LyricsInfo.TEXT) {
                lyricsContent = juContent.substring(lrcEnd, juContent.length());
            } else {
                lyricsContent = juContent.substring(lrcEnd, juContent.length());
            }
            //歌词类
            LyricsLineInfo lyricsLineInfo = new LyricsLineInfo();

            //诗
            //这里兼容断内句
            if (mLineType == LyricsLineInfo.DUAN_TYPE) {
                //这里的小句还是 按诗的来处理 诗的处理规则为将每句进行拆分渐变
                if (isBaseJu) {
                    //基础类型 重新解析紧跟的内容 需要进行动态调整长度
                    lyricsContent = parseCourseJuContent(lyricsLineInfo, lyricsContent);
                } else {
                    //这种类型其实和文章一样没必要分句 也没必要分字拍
                    lyricsContent = "~~" + lyricsContent;
                }
            } else if (mLineType == LyricsLineInfo.TITLE_TYPE) {
                //标题
                //标题 处理直接按字排 不渐变
                LyricsLineInfo mSplitJuLrcLineInfo = new LyricsLineInfo();
                spliteCourseWords(mSplitJuLrcLineInfo, lyricsContent);
                if (lyricsLineInfo.mSplitJuLrcLineInfos == null) {
                    //先加句内容
                    lyricsLineInfo.mSplitJuLrcLineInfos = new ArrayList<>();
                }
                mSplitJuLrcLineInfo.mStartTime = lrcStartTime;
                mSplitJuLrcLineInfo.mEndTime = lrcEndTime;
                lyricsLineInfo.mSplitJuLrcLineInfos.add(mSplitJuLrcLineInfo);
            }
            // Splitting on "(offset,duration)" marks separates plain text from timed text. No
            // mark, or only a trailing one, leaves a single piece and gives plain per-character
            // words.
            String[] dynamicArr = lyricsContent.split("\\(\\d+,\\d+\\)");
            //文章
            if (dynamicArr.length == 1) {
                spliteCourseWords(lyricsLineInfo, dynamicArr[0]);
            } else {
                // In the timed case, the piece before the first mark, including any "~~" prefix,
                // is dropped by getLyricsWords.
                parseCourseDynimic(lyricsLineInfo, lyricsContent);
            }
            //文章渲染
            lyricsLineInfo.mStartTime = lrcStartTime;
            lyricsLineInfo.mEndTime = lrcEndTime;
            lyricsLineInfo.mLineType = mLineType;
            // A later line with the same start time replaces this one.
            mLyricsLineInfoTreeMap.put(lrcStartTime, lyricsLineInfo);
        }
    }

    private String parseCourseJuContent(LyricsLineInfo lyricsLineInfo, String juContent) {
        Matcher juMatcher = Pattern.compile("<n:>(.*?)<:n>").matcher(juContent);
        StringBuffer juContentStr = new StringBuffer();
        juContentStr.append("~~");
        while (juMatcher.find()) {
            String juGroup = juMatcher.group();
            juGroup = juGroup.substring(4, juGroup.length() - 4);
            Matcher lrcMatcher = Pattern.compile("\\[\\d+,\\d+\\]").matcher(juGroup);
            if (lrcMatcher.find()) {
                int lrcStart = lrcMatcher.start();
                int lrcEnd = lrcMatcher.end();

                String lrcTimeTag = juGroup.substring(lrcStart + 1, lrcEnd - 1);
                String[] lrcTimeTagArr = lrcTimeTag.split(",");
                int lrcStartTime = Integer.parseInt(lrcTimeTagArr[0]);
                int lrcEndTime = lrcStartTime + Integer.parseInt(lrcTimeTagArr[1]);

                String lyricsContent = null;
                if (mLyricsType == LyricsInfo.TEXT) {
                    lyricsContent = juGroup.substring(lrcEnd, juGroup.length());
                } else {
                    lyricsContent = juGroup.substring(lrcEnd, juGroup.length());
                }
                juContentStr.append(lyricsContent);
                LyricsLineInfo mSplitJuLrcLineInfo = new LyricsLineInfo();
                spliteCourseWords(mSplitJuLrcLineInfo, lyricsContent);
                mSplitJuLrcLineInfo.mStartTime = lrcStartTime;
                mSplitJuLrcLineInfo.mEndTime = lrcEndTime;
                //文章
                mSplitJuLrcLineInfo.mLineType = LyricsLineInfo.DUAN_JU_TYPE;
                if (lyricsLineInfo.mSplitJuLrcLineInfos == null) {
                    //先加句内容
                    lyricsLineInfo.mSplitJuLrcLineInfos = new ArrayList<>();
                }
                lyricsLineInfo.mSplitJuLrcLineInfos.add(mSplitJuLrcLineInfo);
            }
        }
        return juContentStr.toString();
    }


    /**
     * 拆分每个字
     *
     * @param content
     */
    private void spliteCourseWords(LyricsLineInfo lyricsLineInfo, String content) {
        // One entry per UTF-16 char, so a character outside the Basic Multilingual Plane becomes
        // two entries; an empty string gives an empty array.
        String[] wordsArr = new String[content.length()];
        for (int i = 0; i < content.length(); i++) {
            wordsArr[i] = content.charAt(i) + "";
        }
        lyricsLineInfo.words = wordsArr;
    }


    /**
     * 拆分声明逐字渐变内容的
     *
     * @param wordsContent 逐字渐变的歌词内容
     */
    private void parseCourseDynimic(LyricsLineInfo lyricsLineInfo, String wordsContent) throws Exception {
        // Expects each "(offset,duration)" mark to stand before its characters, and keeps only the
        // duration. For example, "(0,120)a(120,80)bc" gives words ["a","b","c"] and wordsDisInter
        // [120,80]. A piece of several characters therefore shares one interval, and words can
        // outnumber intervals.
        String regexContent = "\\(\\d+,\\d+\\)";

        Pattern dynamicPattern = Pattern.compile(regexContent);
        Matcher dynamicMatcher = dynamicPattern.matcher(wordsContent);
        //将每个有分组的汉字先拆开
        String[] lyricsWordTags = wordsContent.split(regexContent);
        String[] subLyrics = getLyricsWords(lyricsWordTags);
        StringBuilder sb = new StringBuilder();
        for (String subLyric : subLyrics) {
            sb.append(subLyric);
        }
        int index = 0;
        // One slot per text piece. A mark with no text after it, as in "(0,1)a(1,2)", gives more
        // marks than slots and throws ArrayIndexOutOfBoundsException.
        int[] wordsDisInter = new int[subLyrics.length];
        while (dynamicMatcher.find()) {
            String group = dynamicMatcher.group();
            String content = group.substring(group.indexOf('(') + 1, group.lastIndexOf(')'));
            //逐个字的时间分组在逗号后面
            String[] disInter = content.split(",");
            wordsDisInter[index] = Integer.parseInt(disInter[1]);
            index++;
        }
        lyricsLineInfo.wordsDisInter = wordsDisInter;
        spliteCourseWords(lyricsLineInfo, sb.toString());
    }

    /**
     * True when a "[start,duration]" mark is followed anywhere later by an "<n:>" tag.
     */
    private boolean duanIsExistJu(String xml) {
        Matcher juMatcher = Pattern.compile("\\[\\d+,\\d+\\](.*?)<n:>").matcher(xml);
        return juMatcher.find();
    }


    /**
     * Returns "" for any tag other than "<n:>" or "<p:>", and findTagLabels then takes neither
     * branch.
     */
    public String getEndTagByStart(String group) {
        String realEndTag = "";
        switch (group) {
            case JU_START_TAG:
                realEndTag = JU_END_TAG;
                break;
            case DUAN_START_TAG:
                realEndTag = DUAN_END_TAG;
                break;
            default:
                break;
        }
        return realEndTag;
    }


    //重置一个map
    public void resetLineInfoMaps() {
        // TreeMap iterates in ascending start time, so the new keys 0..n-1 follow time order, and
        // pinyin is handed out in that same order.
        TreeMap<Integer,LyricsLineInfo> mLyricsLineTempInfoTreeMap=new TreeMap<>();

        int index=0;
        for(Integer key:mLyricsLineInfoTreeMap.keySet()){
            LyricsLineInfo lyricsInfo=mLyricsLineInfoTreeMap.get(key);

            setLineInfoPinYin(lyricsInfo);

            mLyricsLineTempInfoTreeMap.put(index,lyricsInfo);
            index++;
        }
        mLyricsLineInfoTreeMap=mLyricsLineTempInfoTreeMap;
    }

    /**
     * Gives each word the next syllable when RegUtil.isChinese accepts it, "" when it does not,
     * and "" once syllables run out. For example, syllables [x, y] and words [A, ",", B, C], with
     * A, B and C accepted, give [x, "", y, ""]. Without pinyin, transWords stays null.
     */
    private void setLineInfoPinYin( LyricsLineInfo lyricsInfo){
        if (allPinyinArr != null) {
            String[] lineTransStr = new String[lyricsInfo.words.length];
            int allPinyinSize = allPinyinArr.length;
            for(int i=0;i<lyricsInfo.words.length;i++){
                String perWorks=lyricsInfo.words[i];

                if(pinyinIndex<allPinyinSize) {
                    if (RegUtil.isChinese(perWorks)) {
                        lineTransStr[i] = allPinyinArr[pinyinIndex];
                        pinyinIndex++;
                    } else {
                        lineTransStr[i] = "";
                    }
                }else{
                    lineTransStr[i] = "";
                }
            }
            lyricsInfo.transWords=lineTransStr;
        }
    }


    @Override
    public String toString() {
        return "LyricsInfo{" +
                "mLyricsType=" + mLyricsType +
                ", mLyricsLineInfoTreeMap=" + mLyricsLineInfoTreeMap +
                '}';
    }


}

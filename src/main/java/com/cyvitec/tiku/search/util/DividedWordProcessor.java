/*
 * Turns a search-result fragment marked up with em tags into a Spannable with the tags removed and
 * their contents colored. highLightWord finds each tag with the shared pattern, records where its
 * content ends up in the stripped text, and rewrites the string before the next match.
 * resolveContent pulls out the text between the tags for that rewrite. Spans are applied only
 * after all tags are stripped, so every recorded range is measured against the final text.
 */
package com.cyvitec.tiku.search.util;

import android.graphics.Color;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DividedWordProcessor {

    private final static String TAG_START = "<em>";
    private final static String TAG_END = "</em>";
    /**
     * Tag content may be CJK ideographs in the range shown or word characters; the pattern below
     * repeats this class inline.
     */
    private final static String REGEX_TAG_CONTENT = "[\\u4e00-\\u9fa5\\w]*";

    private static Pattern sTagPattern = Pattern.compile("<em>[\\u4e00-\\u9fa5\\w]*</em>"); // 匹配分词标签的正则表达式

    /**
     * 高亮分词碎片
     * <p>样例字符串：<em>议论文</em>布局</p>
     * @return 处理后的Spannable
     */
    public static Spannable highLightWord(String wordBlock) {
        // Null or empty input yields an empty Spannable rather than throwing.
        if (TextUtils.isEmpty(wordBlock)) {
            return new SpannableString("");
        }
        Matcher matcher = sTagPattern.matcher(wordBlock);
        List<Point> highLightRangeList = new ArrayList<>();
        // The matcher scans the original string while wordBlock is rewritten, so each match's
        // position is looked up again with indexOf in the current text. For example,
        // "<em>议论文</em>布局" gives startIndex 0, content length 3, range (0,3), and the text becomes
        // "议论文布局".
        while (matcher.find()) {
            String matchedBlock = matcher.group();
            int startIndex = wordBlock.indexOf(matchedBlock);
            int endIndex = startIndex + resolveContent(matchedBlock).length();
            highLightRangeList.add(new Point(startIndex, endIndex));
            // Removes the <em> and </em> of this matched tag, so later ranges are measured in
            // text without the matched tags.
            wordBlock = wordBlock.substring(0, startIndex) + resolveContent(matchedBlock)
                    + wordBlock.substring(startIndex + matchedBlock.length());
        }
        // The Spannable is built from the fully stripped text, which is why ranges were measured
        // after each removal.
        SpannableString resultSpannable = new SpannableString(wordBlock);
        for (Point range : highLightRangeList) {
            // A new span object is made for each range, since one span instance can be attached
            // only once per Spannable.
            resultSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6A4E")),
                    range.x, range.y, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return resultSpannable;
    }

    /**
     * 解析出&lt;em&gt;标签中的内容
     * @return 标签中的内容（如果没有匹配到标签，返回""）
     */
    private static String resolveContent(String wordBlock) {
        // Returns "" when the block has no complete tag, so the caller's content length is 0.
        Matcher matcher = sTagPattern.matcher(wordBlock);
        if (!matcher.find()){
            return "";
        }
        // Splitting on the closing tag and then the opening tag keeps only the text between the
        // first pair.
        String content = wordBlock.split(TAG_END)[0].split(TAG_START)[1];
        return content;
    }


}

/*
 * A vocabulary card: word name, picture and audio paths, score, credits, a local recording path
 * and translations grouped by part of speech.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class WordCardData {

    /**
     * name : cake
     * translate : [{"part":"n.","means":["蛋糕;"]},{"part":"vt.","means":["使合到一起;"]},{"part":"vi.","means":["结成块;"]}]
     * scores : 11
     * id : 2
     */

    public String name;
    public String picpath;
    public int scores;
    public String id;
    public String audiopath;
    public String audiourl;
    /**
     * Each entry groups the meanings for one part of speech, such as n. or vt.
     */
    public List<TranslateBean> translate;
    public int credits;

    /**
     * 本地地址
     */
    public String localPath;

    /**
     * Pairs a part-of-speech label with its list of meanings, for example n. with one meaning.
     */
    public static class TranslateBean {
        /**
         * part : n.
         * means : ["蛋糕;"]
         */

        public String part;
        public List<String> means;


    }


}

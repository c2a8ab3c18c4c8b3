/*
 * Plain data holder for one question as public fields covering timing, options, scoring, media
 * addresses and local paths. Intro, title and explanation are each lists of Source, so they can
 * carry text together with LatexEntity items, alongside QuestionData and QuestionDict lists. No
 * methods act on these fields, so filling and reading them happens outside this class.
 */
package com.garrora.qingke.sdklib.lax.entity.question.newq;

import java.util.List;

public class Question {

        public int qtime;
        public List<Option> option;
        public String extinfo;
        public String pronunciation;
        /**
         * Unlike the other fields, vote is private and has no accessor in this class.
         */
        private List<Integer> vote;
        public String choice;
        public String sha256;
        public List<Source> intro;
        public String cid;
        public List<QuestionData> qdata;
        public String level;
        public List<Source> title;
        public List<Source> explaindata;
        public String url;
        public String audio;
        public String tplid;
        public String answer;
        public String dragzip; //拖拽ZIP包地址
        public List<QuestionDict> dict;
        public String bgonpic;
        public int scores;
        public String wordspic;
        public String onpic;   //点选题目素材
        public int qchoice; //选择题类型
        public String qtext;
        public int did;
        public String formatType;//=>题目格式
        public int label;
        public String id;
        public String qtype;
        public int textanalysis;//=>录音上传文件值
        public String readtext;  //=>朗读内容
        public String readurl;  //=>朗读内容音频
        public int isvoice;  //是否发音
        public String lastAnswer; //上一次的答案
        public String voicetype;//=>题目音频类型
        public String zipPath;

}

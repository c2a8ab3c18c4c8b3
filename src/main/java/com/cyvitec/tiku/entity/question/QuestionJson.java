/*
 * Holds one batch of questions: the question list and a declared count, plus shared material
 * content, numeric ids, a data type and two suffix strings. The JSON keys question_count and
 * questions are mapped onto differently named fields, and every other field binds by its own name.
 * Each value has a plain getter and setter with no validation.
 */
package com.cyvitec.tiku.entity.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionJson implements Serializable {
    @SerializedName("question_count")
    private int volumeQuestionCount;
    @SerializedName("questions")
    private ArrayList<Question> quesionList = new ArrayList<>();

    private int oid;
    private int cid;
    private int data_id;
    private int data_type;
    /**
     * Material content for the whole batch. It is separate from each Question's own data_content
     * list.
     */
    private ArrayList<ContentItem> data_content;
    /**
     * The two suffix strings are stored as given. This class does not choose between them by
     * correctness.
     */
    private String suffix_if_correct;
    private String suffix_if_error;

    public int getCid() {
        return cid;
    }

    public ArrayList<ContentItem> getData_content() {
        return data_content;
    }

    public int getData_id() {
        return data_id;
    }

    public int getData_type() {
        return data_type;
    }

    public int getOid() {
        return oid;
    }

    public ArrayList<Question> getQuesionList() {
        return quesionList;
    }

    public String getSuffix_if_correct() {
        return suffix_if_correct;
    }

    public String getSuffix_if_error() {
        return suffix_if_error;
    }

    public int getVolumeQuestionCount() {
        return volumeQuestionCount;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setData_content(ArrayList<ContentItem> data_content) {
        this.data_content = data_content;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setQuesionList(ArrayList<Question> quesionList) {
        this.quesionList = quesionList;
    }

    public void setSuffix_if_correct(String suffix_if_correct) {
        this.suffix_if_correct = suffix_if_correct;
    }

    public void setSuffix_if_error(String suffix_if_error) {
        this.suffix_if_error = suffix_if_error;
    }

    public void setVolumeQuestionCount(int volumeQuestionCount) {
        this.volumeQuestionCount = volumeQuestionCount;
    }
}

/*
 * Serializable model of one question. It holds rich-content lists for the title, answer,
 * explanation and material, three lists of structural analysis entries, the choice options and
 * scalar metadata. Each @SerializedName key here matches its field name, and the unannotated
 * fields such as favorite, correct_percent and user_selected carry no annotation, so they bind by
 * name as well. Every accessor reads or writes exactly one field with no copying or validation, so
 * callers share the stored list instances.
 */
package com.cyvitec.tiku.entity.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bean class represent a subject.
 */
public class Question implements Serializable {
    @SerializedName("title")
    ArrayList<ContentItem> title;
    boolean favorite;
    /**
     * A separate MaterialData object that starts null and changes only through setData. Nothing
     * here keeps it in step with data_id or data_content, which are their own fields.
     */
    MaterialData data = null;
    @SerializedName("score")
    float score;
    /**
     * The most frequent wrong option is kept as raw text. It has no annotation and stays null
     * unless it is set.
     */
    String freq_error_option;

    @SerializedName("answer")
    ArrayList<ContentItem> answer;

    @SerializedName("data_content")
    ArrayList<ContentItem> data_content;

    /**
     * Three parallel lists of analysis entries with suffix, prefix and plain variants. Each one
     * can be null independently when it is not set.
     */
    @SerializedName("structural_analysis_info_suf")
    ArrayList<StructuralAnalysisInfo> structural_analysis_info_suf;

    @SerializedName("structural_analysis_info_pre")
    ArrayList<StructuralAnalysisInfo> structural_analysis_info_pre;

    @SerializedName("structural_analysis_info")
    ArrayList<StructuralAnalysisInfo> structural_analysis_info;

    @SerializedName("explain")
    ArrayList<ContentItem> explain;

    @SerializedName("source")
    String source;

    @SerializedName("number")
    String number;

    /**
     * Kept as the JSON string rather than a boolean. No parsing or check of its value happens
     * here.
     */
    @SerializedName("is_choice")
    String is_choice;

    @SerializedName("output_type")
    String output_type;

    @SerializedName("option")
    ArrayList<Option> option;

    /**
     * Numeric here, while MaterialData keeps its data_id as a String, so matching a question to
     * its material needs a conversion.
     */
    @SerializedName("data_id")
    int data_id;

    /**
     * Defaults to 0 when not set. Nothing here limits it to a 0 to 1 or 0 to 100 range.
     */
    float correct_percent;

    /**
     * user_selected, spend_time and extra_info are plain strings that default to null. Any time or
     * answer format in them is not interpreted by this class.
     */
    String user_selected;
    String spend_time;
    String extra_info;

    /**
     * Answer count that defaults to 0. Nothing here checks it against correct_percent.
     */
    int total_answered;

    @SerializedName("id")
    String id;

    /**
     * Returns the stored list itself, so changes made through it alter this question.
     */
    public ArrayList<ContentItem> getAnswer() {
        return answer;
    }

    public float getCorrect_percent() {
        return correct_percent;
    }

    public MaterialData getData() {
        return data;
    }

    public ArrayList<ContentItem> getData_content() {
        return data_content;
    }

    public int getData_id() {
        return data_id;
    }

    public ArrayList<ContentItem> getExplain() {
        return explain;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getFreq_error_option() {
        return freq_error_option;
    }

    public String getId() {
        return id;
    }

    public String getIs_choice() {
        return is_choice;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the live option list, or null when none was set. Callers must check for null before
     * iterating.
     */
    public ArrayList<Option> getOption() {
        return option;
    }

    public String getOutput_type() {
        return output_type;
    }

    public float getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public String getSpend_time() {
        return spend_time;
    }

    public ArrayList<StructuralAnalysisInfo> getStructural_analysis_info() {
        return structural_analysis_info;
    }

    public ArrayList<StructuralAnalysisInfo> getStructural_analysis_info_pre() {
        return structural_analysis_info_pre;
    }

    public ArrayList<StructuralAnalysisInfo> getStructural_analysis_info_suf() {
        return structural_analysis_info_suf;
    }

    public ArrayList<ContentItem> getTitle() {
        return title;
    }

    public int getTotal_answered() {
        return total_answered;
    }

    public String getUser_selected() {
        return user_selected;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setAnswer(ArrayList<ContentItem> answer) {
        this.answer = answer;
    }

    public void setCorrect_percent(float correct_percent) {
        this.correct_percent = correct_percent;
    }

    public void setData(MaterialData data) {
        this.data = data;
    }

    public void setData_content(ArrayList<ContentItem> data_content) {
        this.data_content = data_content;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public void setExplain(ArrayList<ContentItem> explain) {this.explain = explain;}

    public void setExtra_info(String extra_info) {this.extra_info = extra_info;}

    /**
     * Favorite state with no JSON annotation. It starts false unless set.
     */
    public void setFavorite(boolean favorite) {this.favorite = favorite;}

    public void setFreq_error_option(String freq_error_option) {this.freq_error_option = freq_error_option;}

    public void setId(String id) {this.id = id;}

    public void setIs_choice(String is_choice) {
        this.is_choice = is_choice;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOption(ArrayList<Option> option) {
        this.option = option;
    }

    public void setOutput_type(String output_type) {
        this.output_type = output_type;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpend_time(String spend_time) {
        this.spend_time = spend_time;
    }

    public void setStructural_analysis_info(ArrayList<StructuralAnalysisInfo> structural_analysis_info) {
        this.structural_analysis_info = structural_analysis_info;
    }

    public void setStructural_analysis_info_pre(ArrayList<StructuralAnalysisInfo> structural_analysis_info_pre) {
        this.structural_analysis_info_pre = structural_analysis_info_pre;
    }

    public void setStructural_analysis_info_suf(ArrayList<StructuralAnalysisInfo> structural_analysis_info_suf) {
        this.structural_analysis_info_suf = structural_analysis_info_suf;
    }

    public void setTitle(ArrayList<ContentItem> title) {
        this.title = title;
    }

    public void setTotal_answered(int total_answered) {
        this.total_answered = total_answered;
    }

    /**
     * Replaces the stored selection text as given. Null and empty strings are accepted unchanged.
     */
    public void setUser_selected(String user_selected) {
        this.user_selected = user_selected;
    }

}

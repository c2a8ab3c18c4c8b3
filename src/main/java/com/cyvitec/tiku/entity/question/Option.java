/*
 * Serializable model of one answer choice. It holds content and analysis lists bound from the JSON
 * keys content and analysis, plus a symbol string and an int correct value, each exposed by a
 * plain getter and setter.
 */
package com.cyvitec.tiku.entity.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bean class represent a option.
 */
public class Option implements Serializable {
    @SerializedName("content")
    private ArrayList<ContentItem> contentList;

    @SerializedName("analysis")
    private ArrayList<ContentItem> analysis;
    private String symbol;
    /**
     * Stored as an int rather than a boolean. This class gives no meaning to particular values,
     * and the field stays 0 unless it is set.
     */
    private int correct;

    public ArrayList<ContentItem> getAnalysis() {
        return analysis;
    }

    public ArrayList<ContentItem> getContentList() {
        return contentList;
    }

    public int getCorrect() {
        return correct;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAnalysis(ArrayList<ContentItem> analysis) {
        this.analysis = analysis;
    }

    public void setContentList(ArrayList<ContentItem> contentList) {
        this.contentList = contentList;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}

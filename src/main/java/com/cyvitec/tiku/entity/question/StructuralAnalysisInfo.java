/*
 * Serializable entry for one analysis item. It holds a content list under value plus type and
 * type_id strings, each bound from the matching JSON key. Question keeps three lists of these
 * entries.
 */
package com.cyvitec.tiku.entity.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bean class represent a structural analysis info.
 */

public class StructuralAnalysisInfo implements Serializable {
    @SerializedName("value")
    private ArrayList<ContentItem> value;

    @SerializedName("type")
    private String type;

    /**
     * Held as a String, so no numeric parsing or range check happens here.
     */
    @SerializedName("type_id")
    private String type_id;

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public ArrayList<ContentItem> getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setValue(ArrayList<ContentItem> value) {
        this.value = value;
    }
}

/*
 * Serializable pair of a material's id string and its content list. The getter and setter hand out
 * and store the list reference itself, so changes made through either side are shared.
 */
package com.cyvitec.tiku.entity.question;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bean class represent a material.
 */
public class MaterialData implements Serializable {
    private ArrayList<ContentItem> data_content;
    private String data_id;

    public ArrayList<ContentItem> getData_content() {
        return data_content;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_content(ArrayList<ContentItem> data_content) {
        this.data_content = data_content;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }
}

/*
 * Holds one piece of content as plain fields: a string value and its type, an index, a background
 * type, parameters and a list of LatexEntity items. Each field has a getter and setter that store
 * and return it with no checks.
 */
package com.garrora.qingke.sdklib.lax.entity;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

public class SourceType {
    String value;
    String type;
    String q_index;
    int bgtype;
    String params;
    /**
     * This field is public as well as having accessors, so it can be changed without setLatexs,
     * and it stays null until something assigns it.
     */
    public List<LatexEntity> latexs;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQ_index() {
        return q_index;
    }

    public void setQ_index(String q_index) {
        this.q_index = q_index;
    }

    public int getBgtype() {
        return bgtype;
    }

    public void setBgtype(int bgtype) {
        this.bgtype = bgtype;
    }

    /**
     * The param accessors read and write the field named params, so the accessor name and the
     * field name differ.
     */
    public String getParam() {
        return params;
    }

    public void setParam(String param) {
        this.params = param;
    }

    public List<LatexEntity> getLatexs() {
        return latexs;
    }

    public void setLatexs(List<LatexEntity> latexs) {
        this.latexs = latexs;
    }
}

/*
 * Holds the editing state of one formula entry: three pairs of text values, each pair with a
 * boolean focus flag, plus two single values and a key and value. It is Serializable.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

import java.io.Serializable;

public class LatexEntity implements Serializable {
    /**
     * Only Key and Value come from the constructor; every other field keeps its initializer, so
     * text starts empty rather than null and the three pair flags start true.
     */
    public String xiaobiaoPValue = "";
    public String xiaobiaoSValue = "";
    public boolean isXiabiaoPFocus = true;

    public String zhishuPValue = "";
    public String zhishuSValue = "";
    public boolean isZshishuPFocus = true;

    public String fenshuMValue = "";
    public String fenshuZValue = "";
    public boolean isFenshuMFocus = true;

    public String squareValue = "";

    public String genhaoValue = "";
    public int Key;
    public String Value;

    public boolean focus;

    public LatexEntity(int key, String value) {
        this.Key = key;
        this.Value = value;
    }
}

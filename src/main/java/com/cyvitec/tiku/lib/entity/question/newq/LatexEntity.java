/*
 * A Serializable holder for one keyed value, plus paired string slots for its sub-parts. Each pair
 * has a boolean marking which slot of the pair has focus. Every string slot starts empty and every
 * focus flag starts true.
 */
package com.cyvitec.tiku.lib.entity.question.newq;

import java.io.Serializable;

public class LatexEntity implements Serializable {

    public boolean focus;
    public int Key;
    public String Value;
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

    public LatexEntity(int key, String value) {
        Key = key;
        Value = value;
    }


}

/*
 * Serializable state for one LaTeX input item: an integer key and value, a focus flag, and text
 * slots for subscript, exponent, fraction, square and root, each starting empty.
 */
package com.garrora.qingke.sdklib.lax.entity.question.newq;

import java.io.Serializable;

public class LatexEntity implements Serializable {

    public int Key;
    public String Value;

    public boolean focus;

    //下标的（p=primary）主    s=secondary 副
    public String xiaobiaoPValue= "";
    public String xiaobiaoSValue= "";
    /**
     * The focus flags start true, so the P or M slot of each pair is in focus by default.
     */
    public boolean isXiabiaoPFocus = true;

    //指数
    public String zhishuPValue= "";
    public String zhishuSValue= "";
    public boolean isZshishuPFocus = true;

    //分数分子  m = mother  z = zi 子
    public String fenshuMValue= "";
    public String fenshuZValue= "";
    public boolean isFenshuMFocus = true;

    //平方
    public String squareValue= "";

    //根号
    public String genhaoValue= "";

    public LatexEntity(int key, String value) {
        Key = key;
        Value = value;
    }
}

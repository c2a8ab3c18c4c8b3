package com.cyvitec.tiku.lib.entity;

import com.google.gson.annotations.SerializedName;
import com.cyvitec.tiku.lib.entity.question.newq.LatexEntity;

import java.util.List;

public class SourceType{

    /**
     * Stays null unless assigned; check it before iterating.
     */
    public List<LatexEntity> latexs;

    /**
     * value : 请以下列句子为题写一篇文章：

     但是《哈尔的移动城堡》却证明，不管是在善良的人，还是酸腐的人心中，智慧，勇气，友情和爱，都是一样珍贵。  （2015福建）
     type : md
     q_index : 0
     bgtype : 1
     param :
     */
    String value;
    /**
     * These fields are package-private; code outside the package goes through the getters and
     * setters.
     */
    String type;
    /**
     * Binds the JSON key q_index to this field; renaming the field keeps the key. params binds to
     * the key param; the other fields use their own names as keys.
     */
    @SerializedName("q_index")
    String q_index;
    int bgtype;
    @SerializedName(value = "param", alternate = {"params"})
    String params;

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

    public String getParam() {
        return params;
    }

    public void setParam(String params) {
        this.params = params;
    }

    public List<LatexEntity> getLatexs() {
        return latexs;
    }

    public void setLatexs(List<LatexEntity> latexs) {
        this.latexs = latexs;
    }
}

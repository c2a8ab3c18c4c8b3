/*
 * Teacher profile. Gson fills name from the JSON key aname through SerializedName.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherInfo {
    public String onpic;
    public String intro;
    @SerializedName("aname")
    public String name;
    public List<String> tag;
    public String num;
}

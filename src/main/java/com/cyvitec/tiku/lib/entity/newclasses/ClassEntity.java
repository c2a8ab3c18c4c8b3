/*
 * Maps one class record from JSON with Gson. Each SerializedName gives the JSON key, which lets
 * the Java field use a different name, such as className for name.
 */
package com.cyvitec.tiku.lib.entity.newclasses;

import com.google.gson.annotations.SerializedName;

public class ClassEntity {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String className;

    @SerializedName("onpic")
    public String classAvatar;

    @SerializedName("realnum")
    public int realNum;

    @SerializedName("coursenum")
    public int courseNum;

    @SerializedName("tasknum")
    public int taskNum;

    @SerializedName("maxnum")
    public int maxNum;

    /**
     * The JSON key is spelled invidecode; renaming it here would stop inviteCode from being
     * filled.
     */
    @SerializedName("invidecode")
    public String inviteCode;

    @SerializedName("teaid")
    public String teacherId;

    @SerializedName("state")
    public int state;


}

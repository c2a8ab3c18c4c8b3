package com.cyvitec.tiku.lib.entity.newclasses.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicWrapper {

    /**
     * The JSON key skip is exposed as pageNum and psize as pageSize.
     */
    @SerializedName("skip")
    public int pageNum;

    @SerializedName("total")
    public int total;

    @SerializedName("psize")
    public int pageSize;

    @SerializedName("list")
    public List<DynamicBase> list;

}

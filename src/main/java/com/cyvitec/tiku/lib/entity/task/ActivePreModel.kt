/*
 * Gson maps a JSON object onto this holder, whose "list" key carries ActivePreTask entries; absent
 * keys keep the defaults, so a missing period reads 0.
 */
package com.cyvitec.tiku.lib.entity.task

import com.google.gson.annotations.SerializedName

class ActivePreModel(
    @SerializedName("clockid") var clockId: String? = null,
    @SerializedName("gid") var gid: String? = null,
    @SerializedName("goodsname") var goodsName: String? = null,
    @SerializedName("clockname") var clockName: String? = null,
    @SerializedName("period") var period: Int? = 0,//剩余天数
    @SerializedName("sendword") var sendWord: String? = null,
    @SerializedName("list") var list: List<ActivePreTask>? = null
)

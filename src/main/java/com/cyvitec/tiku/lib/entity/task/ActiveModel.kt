/*
 * Gson maps a JSON object onto this holder, with the ActiveTask entries under the "task" key.
 * Every parameter has a default, so absent keys keep it, and a missing finish key reads true.
 */
package com.cyvitec.tiku.lib.entity.task

import com.google.gson.annotations.SerializedName

class ActiveModel(
    @SerializedName("clockid") var clockId: String? = null,
    @SerializedName("gid") var gid: String? = null,
    @SerializedName("goodsname") var goodsName: String? = null,
    @SerializedName("clockname") var clockName: String? = null,
    @SerializedName("etime") var eTime: Long? = 0L,
    @SerializedName("finish") var finish: Boolean? = true,
    @SerializedName("strategyurl") var strategyUrl: String? = null,
    @SerializedName("studyurl") var studyUrl: String? = null,
    @SerializedName("task") var task: List<ActiveTask>? = null
)

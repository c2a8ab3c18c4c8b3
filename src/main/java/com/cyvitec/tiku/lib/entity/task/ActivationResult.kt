/*
 * Gson maps an activation response onto this holder: state code, intro text and link.
 */
package com.cyvitec.tiku.lib.entity.task

import com.google.gson.annotations.SerializedName

class ActivationResult(
    @SerializedName("state") var state: Int? = 0, //100--未激活, 200--已激活
    @SerializedName("intro") var intro: String? = null,//介绍
    @SerializedName("url") var url: String? = null//访问链接
)

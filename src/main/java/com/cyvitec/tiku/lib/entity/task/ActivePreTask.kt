/*
 * Gson fills one entry of ActivePreModel's list from this; the companion constants name codes that
 * type and awardType can hold.
 */
package com.cyvitec.tiku.lib.entity.task

import com.google.gson.annotations.SerializedName

class ActivePreTask(
    @SerializedName("title") var title: String? = null,
    @SerializedName("intro") var intro: String? = null,
    @SerializedName("taskname") var taskName: String? = null,
    @SerializedName("type") var type: Int? = 0,
    @SerializedName("pic") var pic: String? = null,
    @SerializedName("score") var score: String? = null,
    @SerializedName("awardtype") var awardType: Int = 0,
    @SerializedName("progress") var progress: Int? = 0
)
{
    companion object {
        const val AWARD_TYPE_VALUE = 30//积分任务
        const val AWARD_TYPE_RETURN = 20//返现任务

        const val TYPE_PHYSICAL = 6//实物
        const val TYPE_TIOITON = 7//所剩天数
    }
}

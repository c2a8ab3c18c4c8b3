/*
 * Gson fills one entry of ActiveModel's task list from this. Two helpers read the state and
 * award-state codes named in the companion object. equals and hashCode compare all ten fields, so
 * tasks with equal field values match as set or map keys.
 */
package com.cyvitec.tiku.lib.entity.task

import com.google.gson.annotations.SerializedName

class ActiveTask(
    @SerializedName("taskname") var taskName: String? = null,
    @SerializedName("awardsname") var awardsName: String? = null,
    @SerializedName("awardonpic") var awardonPic: String? = null,
    @SerializedName("etime") var eTime: Long? = 0L,
    @SerializedName("distend") var distend: Int? = 0,//距离结束的天数
    @SerializedName("total") var total: Int? = 0,//任务总时长
    @SerializedName("yetnums") var yetNums: Int? = 0,//任务已完成时长
    @SerializedName("state") var state: Int? = 0,
    @SerializedName("awardstate") var awardState: Int? = 0,
    @SerializedName("awardurl") var awardUrl: String? = null

)
{
    companion object {
        const val TASK_STATE_OK = 200  //正在进行任务
        const val TASK_STATE_OVERDUE = 300  //时间过期
        const val TASK_STATE_FINISH = 100  //全部完成通知领奖

        const val AWARD_STATE_FINISH = 200  //已经完成成功
        const val AWARD_STATE_FINISH_GET = 300  //已经完成失败
        const val AWARD_STATE_UNFINISH = 100  //未完成
    }

    /**
     * True for either finished award state, 200 or 300; 100, null or any other code gives false.
     */
    fun hasComplete() : Boolean
    {
        return awardState == AWARD_STATE_FINISH || awardState == AWARD_STATE_FINISH_GET
    }

    /**
     * True when state is 300 or 100, so a task that finished (100) counts as over, as does an
     * expired one; 200 or null gives false.
     */
    fun hasOverDue() : Boolean
    {
        return state == TASK_STATE_OVERDUE || state == TASK_STATE_FINISH
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as ActiveTask

        if (taskName != other.taskName) return false
        if (awardsName != other.awardsName) return false
        if (awardonPic != other.awardonPic) return false
        if (eTime != other.eTime) return false
        if (distend != other.distend) return false
        if (total != other.total) return false
        if (yetNums != other.yetNums) return false
        if (state != other.state) return false
        if (awardState != other.awardState) return false
        if (awardUrl != other.awardUrl) return false

        return true
    }

    /**
     * Folds the same ten fields as equals with the factor 31, nulls counting as 0, so equal tasks
     * always hash alike; Int fields add their value directly.
     */
    override fun hashCode(): Int {
        var result = taskName?.hashCode() ?: 0
        result = 31 * result + (awardsName?.hashCode() ?: 0)
        result = 31 * result + (awardonPic?.hashCode() ?: 0)
        result = 31 * result + (eTime?.hashCode() ?: 0)
        result = 31 * result + (distend ?: 0)
        result = 31 * result + (total ?: 0)
        result = 31 * result + (yetNums ?: 0)
        result = 31 * result + (state ?: 0)
        result = 31 * result + (awardState ?: 0)
        result = 31 * result + (awardUrl?.hashCode() ?: 0)
        return result
    }
}

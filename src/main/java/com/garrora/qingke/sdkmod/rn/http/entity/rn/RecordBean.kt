/*
 * Holds an optional AnswerBean, which is null when no answer is attached.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn

data class RecordBean(
    val answer: AnswerBean? = null
)

/*
 * Wraps the errlist of RnAnswerData, which may be null.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn

data class AnswerBean(
    val errlist: ArrayList<RnAnswerData>?
)

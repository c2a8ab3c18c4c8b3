/*
 * Holds one mistaken entry's title, ids, credits and optional resource, and its record leads
 * through RecordBean and AnswerBean to the errlist.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.mistake

import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareResourceWarp
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RecordBean

data class RnMistakenInfo(
    val title: String = "",
    val id: String = "",
    val packetid: String = "",
    val cid: String = "",
    val credits: Int = 0,
    val resource: WareResourceWarp? = null,
    val record: RecordBean? = null   /*答题记录*/
)

/*
 * Holds one string constant, "clockId", in a singleton object.
 */
package com.cyvitec.tiku.question.util

object QuestionConstants {

    /**
     * 闹钟id key
     */
    const val INTENT_KEY_CLOCK_ID = "clockId"

}

/*
 * Holds page route path strings as compile-time constants in a companion object.
 */
package com.cyvitec.tiku.constant

interface PageArouterURI {
    companion object{
        /**
         * 打卡详情
         */
        const val ACTIVITY_CARD_DETAIL = "/CARD/DETAIL"
    }
}

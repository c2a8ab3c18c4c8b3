/*
 * Data holder whose three fields are all nullable and default to null.
 */
package com.cyvitec.tiku.lib.entity.card

data class CardDetailRes (
        var details: List<String>? = null,
        var gid: String? = null,
        var isflashcard: Int? = null
)

/*
 * Reads a card id as the text between the first "&id=" and any later one, or returns empty if
 * there is none, and recognizes URLs containing both "flash_card" and "id=".
 */
package com.cyvitec.tiku.base.util.flashcard

class FlashCardQrHelper {

    fun parseCardId(cardUrl: String): String {
        val cardIdArr = cardUrl.split("&id=")
        if (cardIdArr.size > 1) {
            return cardIdArr[1]
        }
        return ""
    }

    fun checkUrlIsFlashCard(url: String?): Boolean {
        if (url != null) {
            return url.contains("flash_card") && url.contains("id=")
        }
        return false
    }
}

/*
 * Holds big and hot recommendation lists whose entries carry a gid and two URL strings; only
 * HotRecommend entries report an item type through MultiItemEntity.
 */
package com.cyvitec.tiku.lib.entity.card

import com.cyvitec.tiku.lib.newentity.MultiItemEntity

data class CardHomeListRes (
        var bigRecommend: List<BigRecommend>? = null,
        var hotRecommend: List<HotRecommend>? = null,
        var hotRecommendIpad: List<HotRecommend>? = null
) {

    data class BigRecommend(
            var gid: Int? = null,
            var h5_url: String? = null,
            var url: String? = null)

    data class HotRecommend(
            var gid: Int? = null,
            var h5_url: String? = null,
            var url: String? = null) : MultiItemEntity {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it; getItemType
         * returns it.
         */
        var type = TYPE_RECOMMEND_1

        override fun getItemType(): Int = type
    }

    companion object {
        const val TYPE_RECOMMEND_1 = 1
    }
}

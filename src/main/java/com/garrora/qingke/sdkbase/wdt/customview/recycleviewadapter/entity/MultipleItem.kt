/*
 * List entry pairing a view-type code with an untyped payload; getData casts unchecked to the
 * caller's type, so a mismatch fails only where used.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity

open class MultipleItem(private var itemType: Int = 0, private var data: Any? = null) : MultiItemEntity {

    override fun getItemType(): Int {
        return itemType
    }

    fun setItemType(type: Int) {
        itemType = type
    }

    fun <T> getData():T?{
        return if (data==null)null else data as T?
    }

    fun <T> setData(data: T) {
        this.data = data
    }
}

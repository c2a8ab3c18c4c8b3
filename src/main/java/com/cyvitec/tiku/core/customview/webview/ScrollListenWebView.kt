/*
 * A WebView that, on every scroll change, tells one optional listener how far the bottom of the
 * visible area has reached into the content, as a fraction.
 */
package com.cyvitec.tiku.core.customview.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import com.garrora.qingke.sdklib.som.util.Logger

class ScrollListenWebView : WebView {
    private var mOnScrollChangeListener: OnScrollChangeListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Scaling puts content height in the same pixel units as height and scrollY; e.g. 1000 × 2
        // = 2000 against 800 + 400 = 1200 reports 0.6.
        val webcontent = contentHeight * scale // webview内容的高度
        val webnow = (height + scrollY).toFloat() // 当前可见区域底部的位置
        Logger.e("webcontent:$webcontent,webnow:$webnow")
        // Anything within 10 pixels of the end counts as the bottom and reports exactly 1.
        if (Math.abs(webcontent - webnow) < 10) {
            //已经处于底端
            if (null != mOnScrollChangeListener) {
                mOnScrollChangeListener!!.onScrollChanged(1f)
            }
        } else {
            if (null != mOnScrollChangeListener) {
                mOnScrollChangeListener!!.onScrollChanged(webnow / webcontent)
            }
        }
    }

    fun setOnScrollChangeListener(listener: OnScrollChangeListener) {
        mOnScrollChangeListener = listener
    }

    fun interface OnScrollChangeListener {
        fun onScrollChanged(process: Float)
    }
}

/*
 * A CommonBaseView whose setupViews shows only a loading message. The image and retry button are
 * hidden, and the message view is made visible with fixed text.
 */
package com.cyvitec.tiku.core.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyvitec.tiku.core.R

/**
 * Common loading view
 */
class CommonLoadingView : CommonBaseView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Shows only the loading message; no image and no retry button
     */
    override fun setupViews() {
        // These ids must exist among this view's children when setupViews runs, or the lookups
        // return null and the property access fails.
        findViewById<ImageView>(R.id.common_image_view).visibility = View.GONE
        findViewById<TextView>(R.id.common_message).visibility = View.VISIBLE
        findViewById<TextView>(R.id.common_message).text = "加载中..."
        findViewById<TextView>(R.id.common_retry_btn).visibility = View.GONE
    }
}

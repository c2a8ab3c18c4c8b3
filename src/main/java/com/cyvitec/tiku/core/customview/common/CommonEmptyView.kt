/*
 * Placeholder preset for an empty result, applied by setupViews during construction. It shows the
 * image and the empty-text message and hides the retry button.
 */
package com.cyvitec.tiku.core.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyvitec.tiku.core.R

/**
 * Common empty view
 */
class CommonEmptyView : CommonBaseView {
    /**
     * This holds the same text, but it is only assigned after the base constructor, including
     * setupViews, has finished.
     */
    val EMPTY_TEXT = context.getText(R.string.empty_text)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Setup views
     *
     */
    override fun setupViews() {
        findViewById<ImageView>(R.id.common_image_view).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.common_image_view).setImageResource(R.drawable.take_search_empty)
        findViewById<TextView>(R.id.common_message).visibility = View.VISIBLE
        // Called from the super constructor, before EMPTY_TEXT is initialized
        findViewById<TextView>(R.id.common_message).text = context.getText(R.string.empty_text)
        // Hiding the button means retryClick cannot be reached until setViewContent shows it
        // again.
        findViewById<TextView>(R.id.common_retry_btn).visibility = View.GONE
    }
}

/*
 * Placeholder preset for a failed load, applied by setupViews while the base constructor runs. It
 * shows the image and the reload button and hides the message, and button taps reach retryClick.
 */
package com.cyvitec.tiku.core.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyvitec.tiku.core.R

/**
 * Common Error View
 */
class CommonErrorView : CommonBaseView {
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
        findViewById<TextView>(R.id.common_message).visibility = View.GONE
        findViewById<TextView>(R.id.common_retry_btn).visibility = View.VISIBLE
        // RELOAD_TEXT is declared in CommonBaseView, so it is already set when the base
        // constructor calls setupViews, unlike a field declared in this subclass.
        findViewById<TextView>(R.id.common_retry_btn).text = RELOAD_TEXT
    }
}

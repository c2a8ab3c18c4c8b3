/*
 * Base for status placeholders that show an image, a message and a retry button, inflated from one
 * layout into this ConstraintLayout. Every constructor inflates the layout, wires the button to
 * retryClick, and then calls the subclass's setupViews. So setupViews runs before any field
 * initializer of a subclass. setViewContent can later show or hide each of the three parts.
 */
package com.cyvitec.tiku.core.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitec.tiku.core.R

/**
 * Common base view
 */
abstract class CommonBaseView : ConstraintLayout {

    /**
     * Reload text
     */
    val RELOAD_TEXT = context.getString(R.string.error_reload)

    /**
     * Retry click
     *
     */
    var retryClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_common_base, this, true)
        // retryClick is read at click time, so it can be assigned after construction.
        findViewById<TextView>(R.id.common_retry_btn).setOnClickListener {
            retryClick?.invoke()
        }
        // This runs last, so the inflated children exist when subclasses look them up.
        setupViews()
    }

    /**
     * @param messageText null 表示不显示
     * @param btnText  null 表示不显示
     * @param drawableRes int drawable资源，0表示不显示
     */
    fun setViewContent(@DrawableRes drawableRes: Int = R.drawable.take_search_empty, messageText: String? = null, btnText: String? = RELOAD_TEXT) {
        // With the defaults, the call shows the take_search_empty image, hides the message and
        // shows the button labeled RELOAD_TEXT.
        if (drawableRes == 0) {
            findViewById<ImageView>(R.id.common_image_view).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.common_image_view).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.common_image_view).setImageResource(drawableRes)
        }
        if (messageText == null) {
            findViewById<TextView>(R.id.common_message).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.common_message).visibility = View.VISIBLE
            findViewById<TextView>(R.id.common_message).text = messageText
        }

        // Passing null explicitly hides the button; leaving the argument out keeps the reload
        // label.
        if (btnText == null) {
            findViewById<TextView>(R.id.common_retry_btn).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.common_retry_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.common_retry_btn).text = btnText
        }
    }

    /**
     * Setup views
     *
     */
    protected abstract fun setupViews()
}

/*
 * A cancelable confirm dialog whose message, button text, button background and close-button
 * visibility come from constructor values applied in onCreate, or from setters afterwards. Tapping
 * the confirm button runs the stored callback and then dismisses; the close button only dismisses.
 * Setters write straight into the inflated views and leave the constructor fields unchanged.
 */
package com.cyvitec.tiku.core.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import com.cyvitec.tiku.core.R
import com.garrora.qingke.sdklib.dog.base.BaseDialog

/**
 * 确认弹层，支持自定义内容、确认按钮文案与背景，以及关闭按钮是否可见
 */
class ActiveConformDialog(context: Context, private var message: String? = null,
                                          private var conformText: String? =null,
                                          private var conformBg: Drawable?=null,
                                          private var closeVisible: Boolean=false
) :
    BaseDialog(context, R.style.dialog_half_transparent_style) {
    /**
     * Set through setOnConformClickListener; while null, confirming only dismisses.
     */
    private var listener: ((View) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_active_conform)
        // Back press and outside taps also close the dialog, without calling the confirm callback.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.dialog_msg).text = message
        findViewById<TextView>(R.id.dialog_conform).text = conformText
        findViewById<TextView>(R.id.dialog_conform).background = conformBg
        findViewById<AppCompatImageView>(R.id.dialog_close).visibility = if (closeVisible) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.dialog_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.dialog_conform).setOnClickListener {
            // The callback receives the clicked button view and runs before dismiss.
            listener?.invoke(it)
            dismiss()
        }
    }


    /**
     * 设置展示的内容
     * @param message
     */
    fun setMessage(message: CharSequence) {
        // Like the other setters, this looks the view up in the content set by onCreate, so it
        // only takes effect once onCreate has run.
        findViewById<TextView>(R.id.dialog_msg).text = message
    }

    /**
     * 设置确认按钮文案
     * @param conformText
     */
    fun setConformText(conformText: String){
        findViewById<TextView>(R.id.dialog_conform).text = conformText
    }

    /**
     * 设置确认按钮背景
     * @param drawableResId
     */
    fun setConformBg(@DrawableRes drawableResId:Int){
        findViewById<TextView>(R.id.dialog_conform).setBackgroundResource(drawableResId)
    }

    /**
     * 设置关闭按钮是否可见
     * @param visible
     */
    fun setCloseBtnVisible(visible:Boolean){
        findViewById<AppCompatImageView>(R.id.dialog_close).visibility=
                if (visible)View.VISIBLE else View.GONE
    }

    /**
     * 单个确认回调
     * @param listener
     */
    fun setOnConformClickListener(listener: (View) -> Unit) {
        this.listener = listener
    }
}

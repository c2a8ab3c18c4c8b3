/*
 * A TextView that always centers its text, forces its measured width and height to be equal, and
 * draws its content rotated about the view center and shifted by an offset. The angle and offset
 * come from the degree and translate XML attributes, read once in init. setDegree and setTranslate
 * change them later and trigger a redraw.
 */
package com.cyvitec.tiku.core.customview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import com.cyvitec.tiku.core.R

import kotlin.math.max

/**
 * 可以旋转、平移的TextView，宽高强制相等
 */
class RotateTextView : TextView {

    companion object{
        const val DEFAULT_DEGREE = 0
        const val DEFAULT_TRANSLATE = 0
    }

    private var mDegree = DEFAULT_DEGREE
    private var mTranslate = DEFAULT_TRANSLATE
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        gravity = Gravity.CENTER
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView)
        // The angle is in degrees; the default of 0 means no rotation.
        mDegree = typedArray.getInteger(R.styleable.RotateTextView_degree, DEFAULT_DEGREE)
        mTranslate = typedArray.getInteger(R.styleable.RotateTextView_translate, DEFAULT_TRANSLATE)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // TextView 强制设置正方形
        val realSize = max(measuredWidth, measuredHeight)
        setMeasuredDimension(realSize, realSize)
    }

    override fun onDraw(canvas: Canvas) {
        // Saving here and restoring after super.onDraw keeps the translate and rotate from
        // affecting later drawing on this canvas.
        canvas.save()
        // The shift on each axis is the padding minus mTranslate; with a padding of 8 and a
        // translate of 10, the content moves by -2 px on both axes.
        canvas.translate(compoundPaddingLeft.toFloat() - mTranslate, extendedPaddingTop.toFloat() - mTranslate)
        canvas.rotate(mDegree.toFloat(), width * 1.0f / 2, height * 1.0f / 2)
        super.onDraw(canvas)
        canvas.restore()
    }

    fun setDegree(degree: Int) {
        mDegree = degree
        invalidate()
    }
    fun setTranslate(translate: Int){
        mTranslate = translate
        invalidate()
    }
}

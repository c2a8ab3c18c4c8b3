package com.garrora.qingke.sdkbase.wdt.customview.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.R;

/**
 * Draws its text twice: a hidden TextView paints a 6px outline and this view paints the fill on
 * top.
 */
public class StrokeTextView extends TextView {
    private TextView strokeView = null;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        // Built from the same attributes so font, size and padding match the fill text.
        strokeView = new TextView(context, attrs, defStyle);
        setupStroke(); 
    }  

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        setupStroke(); 
    }  

    public StrokeTextView(Context context) { 
        super(context); 
        strokeView = new TextView(context);
        setupStroke(); 
    }  

    public void setupStroke() {  
        TextPaint paint = strokeView.getPaint();
        paint.setStrokeWidth(6); 
        paint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(getResources().getColor(R.color.border_text));
        // Gravity is copied only once; a later setGravity on this view is not mirrored.
        strokeView.setGravity(getGravity());
    }  


    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, so the fill covers the inner half of the stroke.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // draw() is called straight onto this canvas, so only the width and height of this box
        // matter, not its offset.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = strokeView.getText();
        // Text is mirrored during measure; setText requests a layout, so the outline is updated
        // before the next draw.
        if (null == txt || !txt.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }
}

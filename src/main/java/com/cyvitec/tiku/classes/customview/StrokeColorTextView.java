/*
 * Draws outlined text by painting a second, detached TextView with a stroke-style paint under this
 * view's normal fill text. Measure, layout and draw are each passed on to that copy, and its text
 * is synced from this view during measure.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * des  带描边颜色的文字
 */
public class StrokeColorTextView extends AppCompatTextView {

    /**
     * Never added to the view tree. It is only measured, laid out and drawn by this view's own
     * overrides, so it gets the same constructor arguments as this view.
     */
    private TextView borderText = null;

    public StrokeColorTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    //初始化描边TextView的属性，例如描边宽度，颜色，对齐方式。
    public void init() {
        // Runs once from each constructor, after borderText exists. The gravity is copied only
        // here, so later gravity changes on this view are not passed on to the outline.
        TextPaint tp1 = borderText.getPaint();
        // Converts 4 dp to pixels for the current screen density.
        tp1.setStrokeWidth(DeviceUtil.dip2px(getContext(), 4.0F)); //设置描边宽度
        tp1.setStyle(Paint.Style.STROKE);//设置填充样式 为描边
        borderText.setTextColor(getResources().getColor(R.color.border_number_text)); //设置描边颜色
        borderText.setGravity(getGravity());   //设置对齐
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        //设置当前控件布局
        super.setLayoutParams(params);
        //设置描边文本布局
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //如果两个TextView显示的值不一样，需要从新设置，然后重新绘制
        if (null == borderText.getText() || !borderText.getText().equals(this.getText())) {
            borderText.setText(this.getText());
            this.postInvalidate();  //刷新TextView的内容
        }
        //设置控件的宽和高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量文本大小，一般和父控件一样大
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The outline copy is given the same bounds, so its glyphs line up with the fill text
        // drawn over them.
        super.onLayout(changed, left, top, right, bottom);
        //描边文本与当前控件使用相同的位置和大小
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //canvas 描边背景
        borderText.draw(canvas);
        // The stroke is drawn first and the fill second, so the fill covers the inner half of the
        // stroke and only the outer edge shows. Swapping the order would put the outline on top of
        // the fill.
        super.onDraw(canvas);
    }
}

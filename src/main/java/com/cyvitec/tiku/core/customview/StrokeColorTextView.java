package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 描边的TetView
 */
public class StrokeColorTextView extends AppCompatTextView {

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

    public StrokeColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderText = new TextView(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        TextPaint textPaint = borderText.getPaint();
        textPaint.setStrokeWidth(DeviceUtil.dip2px(getContext(), 4.0F));
        textPaint.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(getResources().getColor(R.color.border_number_text));
        // Gravity is copied once here; a later setGravity call does not reach the outline copy.
        borderText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = borderText.getText();
        // Copies the text into the outline view whenever it differs, so text changes reach the
        // outline before measuring.
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(this.getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int r, int b) {
        super.onLayout(changed, left, top, r, b);
        borderText.layout(left, top, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is drawn first so the filled text covers its inner half.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

}

/*
 * Draws one line of text column by column and animates changes. setText keeps the old text, resets
 * progress to 0 and runs an animator up to 1. On each frame, onDraw pairs old and new characters
 * by column: unchanged ones are drawn still and changed ones roll through drawColumn. The width
 * follows the new text only, and the drawing is clipped to one text line, which hides characters
 * rolling in or out.
 */
package com.cyvitec.tiku.core.customview.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * 滚动数字文本：setText 换文本时，每一列从旧字符滚到新字符。
 * 新旧字符在同一个字符表（setCharacterLists）里时按表中顺序逐个滚过，否则旧字符上移、新字符从下方进入。
 * 新旧文本按右对齐逐列比较，长度不同时缺的列用 TickerUtils.EMPTY_CHAR 补齐。
 */
public class TickerView extends View {

    private static final long ANIMATION_DURATION = 350;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drives progress from 0 to 1 over 350ms with ease-in-out, redrawing on every frame.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    private String[] characterLists = new String[0];

    private String text = "";

    private String previousText = "";

    /**
     * 动画进度，0 为旧文本，1 为新文本
     */
    private float progress = 1f;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        int textColor = Color.BLACK;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textSize, android.R.attr.textColor});
            // Indexes 0 and 1 follow the order of the attribute array above; defaults are 14sp and
            // black.
            textSize = ta.getDimension(0, textSize);
            textColor = ta.getColor(1, textColor);
            ta.recycle();
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        // A new typeface changes the text width, hence the relayout.
        requestLayout();
        invalidate();
    }

    /**
     * 可逐个滚动的字符表，例如 TickerUtils.provideNumberList()
     */
    public void setCharacterLists(String... characterLists) {
        // The array is kept as given; null becomes empty, so drawColumn falls back to plain
        // replacement.
        this.characterLists = characterLists == null ? new String[0] : characterLists;
    }

    /**
     * 换成新文本并播放滚动动画；文本没变时什么都不做
     */
    public void setText(String text) {
        String newText = text == null ? "" : text;
        if (newText.equals(this.text)) {
            return;
        }
        // Calling again mid-animation rolls from the previous target text, not from what is on
        // screen at that moment.
        animator.cancel();
        previousText = this.text;
        this.text = newText;
        progress = 0f;
        // The width depends on the text, so a length change needs a new measure.
        requestLayout();
        invalidate();
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int width = (int) Math.ceil(textPaint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        // ascent is negative, so descent minus ascent is the full line height.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Shifts the baseline down by the ascent, e.g. padding 4 and ascent -30 put it at 34.
        float baseline = getPaddingTop() - fm.ascent;
        int columns = Math.max(text.length(), previousText.length());
        float x = getPaddingLeft();
        canvas.save();
        // The clip is exactly one line tall, cutting off whatever part of a rolling character lies
        // above or below it.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getPaddingTop() + lineHeight);
        for (int i = 0; i < columns; i++) {
            char from = charAt(previousText, columns, i);
            char to = charAt(text, columns, i);
            // Width comes from the new character. A column that disappears has width 0, so its old
            // character rolls out at the same x as the next column.
            float columnWidth = to == TickerUtils.EMPTY_CHAR ? 0 : textPaint.measureText(String.valueOf(to));
            // Once progress reaches 1, every column is drawn still, so drawColumn never runs at
            // progress 1.
            if (from == to || progress >= 1f) {
                drawChar(canvas, to, x, baseline);
            } else {
                drawColumn(canvas, from, to, x, baseline, lineHeight);
            }
            x += columnWidth;
        }
        canvas.restore();
    }

    /**
     * 一列从 from 滚到 to：同表内按表中距离滚动，否则整格替换
     */
    private void drawColumn(Canvas canvas, char from, char to, float x, float baseline, float lineHeight) {
        // The first list that holds both characters wins.
        for (String list : characterLists) {
            int fromIndex = list.indexOf(from);
            int toIndex = list.indexOf(to);
            if (fromIndex >= 0 && toIndex >= 0) {
                // Example with a list "0123456789", from '2' to '5' at progress 0.5: position 3.5,
                // so '3' is drawn half a line up with '4' half a line below it. A lower target
                // rolls the same way with a falling position.
                float position = fromIndex + (toIndex - fromIndex) * progress;
                int index = (int) Math.floor(position);
                float offset = (position - index) * lineHeight;
                drawChar(canvas, list.charAt(index), x, baseline - offset);
                // The bounds check covers a position that sits on the last character of the list.
                if (index + 1 < list.length()) {
                    drawChar(canvas, list.charAt(index + 1), x, baseline - offset + lineHeight);
                }
                return;
            }
        }
        // Characters not in a shared list swap in one move: the old one rises out as the new one
        // rises in from one line below.
        float offset = progress * lineHeight;
        drawChar(canvas, from, x, baseline - offset);
        drawChar(canvas, to, x, baseline - offset + lineHeight);
    }

    private void drawChar(Canvas canvas, char c, float x, float baseline) {
        if (c != TickerUtils.EMPTY_CHAR) {
            canvas.drawText(String.valueOf(c), x, baseline, textPaint);
        }
    }

    /**
     * 右对齐后第 column 列的字符，左侧补 EMPTY_CHAR
     */
    private static char charAt(String s, int columns, int column) {
        // Right-aligns s within columns: for "99" in 3 columns, column 0 maps to index -1 (empty)
        // and columns 1 and 2 map to the two 9s.
        int index = column - (columns - s.length());
        return index < 0 ? TickerUtils.EMPTY_CHAR : s.charAt(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        // Jumping to the end means a reattached view shows the final text instead of a frozen
        // roll.
        progress = 1f;
        super.onDetachedFromWindow();
    }
}

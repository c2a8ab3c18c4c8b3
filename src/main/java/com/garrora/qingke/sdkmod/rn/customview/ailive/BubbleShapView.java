/*
 * Container that paints a speech-bubble background with an arrow. XML attributes set the arrow's
 * size, direction, distance from the edge and centring, plus the corner radius, stroke and
 * colours. The constructor turns these into a BubbleShape wrapped in a ShapeDrawable inside a
 * StateListDrawable, which becomes the view background. Field initialisers matter only where an
 * attribute read passes them on as its default.
 */
package com.garrora.qingke.sdkmod.rn.customview.ailive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.garrora.qingke.sdkmod.rn.R;

@SuppressLint("AppCompatCustomView")
public class BubbleShapView extends BubbleLayout {

    /**
     * 泡泡绘制工具
     */
    private BubbleShape chatShape;

    /**
     * 箭头方向
     */
    private String arrowDirection = "left";

    /**
     * 箭头是否居中显示，true:是;false:否;
     */
    private boolean isArrowCenter = false;

    /**
     * 箭头的宽度
     */
    private int arrowWidth = 15;

    /**
     * 箭头的高度
     */
    private int arrowHeight = 30;

    /**
     * 是否有边框，true:有;false:没有;
     */
    private boolean hasStroke = false;

    /**
     * 边框的宽度
     */
    private int strokeWidth = 3;

    /**
     * 箭头和边缘之间的距离
     */
    private int arrowUpDistance = 50;

    /**
     * 圆角半径
     */
    private int connerRadius = 40;

    /**
     * 边框的颜色
     */
    private int strokeColor = Color.parseColor("#CCCCCC");

    /**
     * 填充的颜色
     */
    private int fillColor = Color.parseColor("#66CCFF");

    /**
     * 按下边框的颜色
     */
    private int pressStrokeColor = strokeColor;

    /**
     * 按下填充的颜色
     */
    private int pressFillColor = strokeColor;

    private StateListDrawable stalistDrawable;

    public BubbleShapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.qkrn_BubbleShapView);
        isArrowCenter = ta.getBoolean(R.styleable.qkrn_BubbleShapView_is_arrow_center, false);
        hasStroke = ta.getBoolean(R.styleable.qkrn_BubbleShapView_has_stroke, false);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.qkrn_BubbleShapView_stroke_width, 3);
        arrowDirection = ta.getString(R.styleable.qkrn_BubbleShapView_arrow_direction);
        arrowUpDistance = ta.getDimensionPixelSize(R.styleable.qkrn_BubbleShapView_arrow_up_distance, 50);
        connerRadius = ta.getDimensionPixelSize(R.styleable.qkrn_BubbleShapView_conner_radius, 40);
        strokeColor = ta.getColor(R.styleable.qkrn_BubbleShapView_stroke_color, strokeColor);
        fillColor = ta.getColor(R.styleable.qkrn_BubbleShapView_fill_color, fillColor);
        pressStrokeColor = ta.getColor(R.styleable.qkrn_BubbleShapView_press_stroke_color, pressStrokeColor);
        pressFillColor = ta.getColor(R.styleable.qkrn_BubbleShapView_press_fill_color, pressFillColor);
        arrowWidth = ta.getDimensionPixelSize(R.styleable.qkrn_BubbleShapView_arrow_width, 15);
        arrowHeight = ta.getDimensionPixelSize(R.styleable.qkrn_BubbleShapView_arrow_height, 30);
        // Runs after every attribute is read because getSelectorBackground builds the shape from
        // these fields; it replaces the transparent colour set in BubbleLayout.
        setBackground(getSelectorBackground());
        ta.recycle();
    }

    //获取泡泡对象，用来实现选择器
    public StateListDrawable getSelectorBackground() {
        // The StateListDrawable is created once, but each call builds a new BubbleShape from the
        // current fields and adds another entry to it.
        if (stalistDrawable == null) {
            stalistDrawable = new StateListDrawable();
        }
        chatShape = new BubbleShape(arrowWidth, arrowHeight, isArrowCenter,
                strokeWidth, arrowDirection, arrowUpDistance, connerRadius,strokeColor, fillColor);
        // An empty state set matches every state, so this shape shows whether or not the view is
        // pressed.
        stalistDrawable.addState(new int[]{}, new ShapeDrawable(chatShape));
        return stalistDrawable;
    }
}

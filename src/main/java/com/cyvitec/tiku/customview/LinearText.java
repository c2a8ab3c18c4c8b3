/*
 * Shows a label and a value side by side in a layout inflated from view_linear_text; setValue
 * writes the value text and then picks the label from the Type.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;

public class LinearText extends LinearLayout {

    public static enum Type {score, time, integral}

    ;
    private TextView tagView;
    private TextView valueView;
    private View dividerView;

    private LayoutInflater inflater = null;
    private Context context = null;

    public LinearText(Context context) {
        this(context, null);
    }

    public LinearText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the XML root's layout_ attributes are not applied; addView then
        // attaches the inflated view as this layout's only child.
        View view = inflater.inflate(R.layout.view_linear_text, null);

        tagView = (TextView) view.findViewById(R.id.tvTag);
        valueView = (TextView) view.findViewById(R.id.tvValue);
        dividerView = (View) view.findViewById(R.id.divider);
        this.addView(view);
    }

    private void setTag(Type type) {
        if (type == Type.integral) {
            tagView.setText("积分 :");
        } else if (type == Type.score) {
            tagView.setText("分数 :");
            // Only score hides the divider, and nothing shows it again, so a later time or
            // integral call on the same view leaves it hidden.
            dividerView.setVisibility(View.GONE);
        } else if (type == Type.time) {
            tagView.setText("时间 :");
        }
    }

    public void setValue(Type type, String text) {
        valueView.setText(text);
        setTag(type);
    }

}

/*
 * Renders the base of a squared expression. setData writes entity.squareValue to the text view and
 * attaches or removes a LatexCursor in the base container according to entity.focus. Taps on that
 * container forward entity.Value to notifyCursor. getLatexCode appends ^2 to the base and
 * substitutes □ for an empty base.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.base.LatexInterface;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTexTextView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

/**
 * Use : 平方
 */
public class LatexCellSquare extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private View view;
    private LatexCursor pCursor;
    private LatexEntity entity;
    private LaTexTextView latexView;
    private LinearLayout linPContent;
    private LatexInterface latexInterface;

    public LatexCellSquare(Context context) {
        this(context, null);
    }

    public LatexCellSquare(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexCellSquare(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.qklax_view_latex_cell_square, null);
        linPContent = view.findViewById(R.id.linPContent);
        latexView = view.findViewById(R.id.latexView);
        addView(view);
        setOnClickListener();
    }

    private void setOnClickListener() {
        linPContent.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (entity != null) {
                    if (latexInterface != null) {
                        latexInterface.notifyCursor(entity.Value);
                    }
                }
            }
        });
    }

    public void setInterface(LatexInterface latexInterface) {
        this.latexInterface = latexInterface;
    }

    public void setData(LatexEntity entity) {
        this.entity = entity;
        // Uses setText with no placeholder substitution. An empty base therefore draws nothing,
        // although getLatexCode still emits □.
        latexView.setText(entity.squareValue);
        updateFocus();
    }

    private void updateFocus() {
        // The focus flag alone decides whether the cursor is attached; no text is redrawn here.
        if (entity.focus) {
            createPCursor();
        } else {
            hidePCursor();
        }
    }

    private void createPCursor() {
        if (pCursor == null) {
            pCursor = new LatexCursor(mContext);
        }
        // Skips adding the cursor when it is already attached; adding a view that has a parent
        // throws.
        if (pCursor.getParent() == null) {
            linPContent.addView(pCursor);
        }
        pCursor.showCursor();
    }

    private void hidePCursor() {
        if (pCursor != null) {
            pCursor.hideCursor();
            linPContent.removeView(pCursor);
            // Dropping the reference means the next focus builds a fresh cursor.
            pCursor = null;
        }
    }

    /**
     * Requires setData first. Example: base "3" gives ${3^2}$, and an empty base gives ${□^2}$.
     */
    public String getLatexCode() {
        StringBuilder builder = new StringBuilder("");
        builder.append("${");
        builder.append(TextUtils.isEmpty(entity.squareValue) ? "□" : entity.squareValue);
        builder.append("^2}$");
        return builder.toString();
    }

}

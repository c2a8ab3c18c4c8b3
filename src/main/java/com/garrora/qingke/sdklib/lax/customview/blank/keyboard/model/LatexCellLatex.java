/*
 * Renders a plain LaTeX text cell. setData shows entity.Value through setLinketext. Depending on
 * entity.focus, it then attaches a LatexCursor after the container's existing children, or removes
 * it. A tap anywhere on the cell forwards entity.Value to notifyCursor. getLatexCode wraps the
 * value in ${...}$ and yields an empty string when there is nothing to emit.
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
 * Use : 基础文本显示框
 */
public class LatexCellLatex extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private View view;
    private LatexCursor cursor;
    private LatexEntity entity;
    private LaTexTextView latexView;
    private LinearLayout linContent;
    private LatexInterface latexInterface;

    public LatexCellLatex(Context context) {
        this(context, null);
    }

    public LatexCellLatex(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexCellLatex(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.qklax_view_latex_cell_text, null);
        linContent = view.findViewById(R.id.linContent);
        latexView = view.findViewById(R.id.latexView);
        addView(view);
        setOnClickListener();
    }

    private void setOnClickListener() {
        // The listener sits on the inflated root rather than an inner container, so a tap anywhere
        // inside the cell counts.
        view.setOnClickListener(new OnClickListener() {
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
        // Requires a non-null entity; entity.Value is drawn unchanged, with no placeholder for
        // empty text.
        latexView.setLinketext(entity.Value);
        updateFocus();
    }

    private void updateFocus() {
        if (entity.focus) {
            // Reuses an existing cursor. The parent check below stops the cursor from being added
            // twice when setData is called repeatedly while focused.
            if (cursor == null) {
                cursor = new LatexCursor(mContext);
            }
            if (cursor.getParent() == null) {
                linContent.addView(cursor);
            }
            cursor.showCursor();
        } else {
            // Detaches the cursor and drops the reference, so the next focus creates a new one.
            if (cursor != null) {
                cursor.hideCursor();
                linContent.removeView(cursor);
                cursor = null;
            }
        }
    }

    public String getLatexCode() {
        StringBuilder builder = new StringBuilder("");
        // A null entity or an empty value yields "" instead of a wrapper around nothing. Example:
        // Value = "x+1" gives ${x+1}$.
        if (entity != null && !TextUtils.isEmpty(entity.Value)) {
            builder.append("${");
            builder.append(entity.Value);
            builder.append("}$");
        }
        return builder.toString();
    }

}

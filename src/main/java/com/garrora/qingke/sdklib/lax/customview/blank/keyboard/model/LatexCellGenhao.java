/*
 * Renders a single-slot \sqrt expression. setData draws the root of entity.genhaoValue through
 * getValue. updateFocus then attaches a middle-sized cursor to the slot container while the entity
 * is focused. Otherwise it removes the cursor and, for an empty value, shows the GENHAO template.
 * Taps only forward entity.Value to notifyCursor, because the cell has one slot. getLatexCode
 * rebuilds the expression with □ for an empty value.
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
 * Use : 根号
 */
public class LatexCellGenhao extends LinearLayout {

    /**
     * Template drawn when the cell is unfocused and its value is empty.
     */
    public static final String GENHAO = "${\\sqrt{\\square}}$";

    private Context mContext;
    private LayoutInflater mInflater;
    private View view;
    private LatexCursor pCursor;
    private LatexEntity entity;
    private LaTexTextView latexView;
    private LinearLayout linPContent;
    private LatexInterface latexInterface;

    public LatexCellGenhao(Context context) {
        this(context, null);
    }

    public LatexCellGenhao(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexCellGenhao(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.qklax_view_latex_cell_genhao, null);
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
                        // With a single slot, every tap just asks the listener to move the cursor
                        // to this cell, whether or not the cell is already focused.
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
        // The display string differs from getLatexCode: an empty value draws the bare ${\sqrt}$
        // here, while getLatexCode emits □ inside braces.
        latexView.setLinketext(getValue(entity.genhaoValue));
        updateFocus();
    }

    private void updateFocus() {
        // While focused, an empty value keeps the bare \sqrt drawn by setData; only the unfocused
        // branch swaps in GENHAO.
        if (entity.focus) {
            createPCursor();
        } else {
            hidePCursor();
            if (TextUtils.isEmpty(entity.genhaoValue)) {
                latexView.setLinketext(GENHAO);
            }
        }
    }

    private void createPCursor() {
        if (pCursor == null) {
            pCursor = new LatexCursor(mContext);
        }
        // The middle form is set on every call, so a reused cursor also gets it.
        pCursor.setMiddle();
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
            pCursor = null;
        }
    }

    /**
     * Wraps a non-empty value in \sqrt braces. Example: "2" gives ${\sqrt{2}}$, and an empty value
     * gives ${\sqrt}$.
     */
    private String getValue(String value) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(value)) {
            builder.append("${\\sqrt}$");
        } else {
            builder.append("${\\sqrt{");
            builder.append(value);
            builder.append("}}$");
        }
        return builder.toString();
    }

    /**
     * Requires setData first. Example: an empty value gives ${\sqrt{□}}$, and "5" gives
     * ${\sqrt{5}}$.
     */
    public String getLatexCode() {
        StringBuilder builder = new StringBuilder("");
        builder.append("${\\sqrt");
        builder.append("{");
        builder.append(TextUtils.isEmpty(entity.genhaoValue) ? "□" : entity.genhaoValue);
        builder.append("}");
        builder.append("}$");
        return builder.toString();
    }

}

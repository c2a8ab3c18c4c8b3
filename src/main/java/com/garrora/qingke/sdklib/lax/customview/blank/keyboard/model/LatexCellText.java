/*
 * Shows a cell holding plain text from entity.Value in one LaTexTextView, with a blinking
 * LatexCursor appended to its container while entity.focus is set. setData stores the entity, sets
 * the text and then adds or removes the cursor; a tap anywhere on the inflated content reports
 * entity.Value through LatexInterface. getLatexCode wraps the value as "${...}$".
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
 * 站位模式：文字模式
 */
public class LatexCellText extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private View view;
    private LinearLayout linContent;
    private LaTexTextView latexView;
    private LatexInterface latexInterface;
    private LatexEntity entity;
    private LatexCursor cursor;

    public LatexCellText(Context context) {
        this(context, null);
    }

    public LatexCellText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexCellText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.qklax_view_latex_cell_text, null);
        linContent = (LinearLayout) view.findViewById(R.id.linContent);
        latexView = (LaTexTextView) view.findViewById(R.id.latexView);
        addView(view);
        setOnClickListener();
    }

    private void setOnClickListener() {
        view.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Taps are dropped until both setData and setInterface have run; with no part flag
                // to set, focused and unfocused taps behave the same.
                if(entity != null &&  latexInterface != null){
                    latexInterface.notifyCursor(entity.Value);
                }
            }
        });
    }

    public void setInterface(LatexInterface latexInterface) {
        this.latexInterface = latexInterface;
    }

    /**
     * entity must be non-null, as its Value is read at once.
     */
    public void setData(LatexEntity entity) {
        this.entity = entity;
        latexView.setText(entity.Value);
        updateFocus();
    }

    private void updateFocus() {
        if (entity.focus) {
            if(cursor == null){
                cursor = new LatexCursor(mContext);
            }
            // Skips addView when the cursor is still attached from an earlier setData, since a
            // view that already has a parent cannot be added again.
            if (cursor.getParent() == null) {
                linContent.addView(cursor);
            }
            cursor.showCursor();
        }else{
            if(cursor != null){
                //去掉当前光标
                cursor.hideCursor();
                // Detaching also stops the blink timer; the field is cleared so the next focus
                // builds a new cursor.
                linContent.removeView(cursor);
                cursor = null;
            }
        }
    }
    /**
     * No □ stands in for an empty value here: a null entity or empty Value gives "", and Value
     * "x+1" gives "${x+1}$".
     */
    public String getLatexCode(){
        StringBuilder builderString = new StringBuilder("");
        if(entity != null && !TextUtils.isEmpty(entity.Value)){
            builderString.append("${");
            builderString.append(entity.Value);
            builderString.append("}$");
        }
        return builderString.toString();
    }
}

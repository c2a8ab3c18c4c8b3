/*
 * Toolbar that inflates a custom content layout once at construction and adds it as a child.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.cyvitec.tiku.base.R;

public class HomeStudyToolbar extends Toolbar {
    private View view;

    public HomeStudyToolbar(Context context) {
        this(context, null);
    }

    public HomeStudyToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeStudyToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView(){
        if (view ==null){
            // Inflating against this with attachToRoot false gives the view Toolbar layout params
            // from its XML before addView. The null check stops a second add if initView runs
            // again.
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_study_toolbar,this,false);
            addView(view);
        }
    }
}

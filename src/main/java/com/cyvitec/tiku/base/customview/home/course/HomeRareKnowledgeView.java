/*
 * Inflates a fixed layout into this view. setData only stores the given record in a field and
 * changes nothing that is shown.
 */
package com.cyvitec.tiku.base.customview.home.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;

/**
 *
 * 稀有知识
 *
 */
public class HomeRareKnowledgeView extends RelativeLayout {

    private HomeCInfo mRecom;

    public HomeRareKnowledgeView(Context context) {
        this(context, null);
    }

    public HomeRareKnowledgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRareKnowledgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached with this view as root, and no child views are looked up
        // afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_home_rare_knowledge, this);

    }

    public void setData(HomeCInfo recommend) {
        this.mRecom = recommend;

    }

}

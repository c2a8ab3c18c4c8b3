/*
 * Shows a one-line notice of what studying the current lecture will cost, either in coins or in
 * chances, and stays hidden for other target types.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.TargetInfo;

public class TargetNoticeView extends LinearLayout {


    private TextView tvTargetView;

    public TargetNoticeView(Context context) {
        this(context,null);
    }

    public TargetNoticeView(Context context, @Nullable AttributeSet attrs) {
       this(context, attrs,0);
    }

    public TargetNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_target_notice_text, this);

        tvTargetView =findViewById(R.id.tvTargetView);

        // Hidden until setData receives a coin or times type.
        setVisibility(GONE);
    }



    public void setData(TargetInfo info){
        // Null info changes nothing. info.type must be non-null, because a switch on a null String
        // throws NullPointerException. An unmatched type leaves both visibility and text as they
        // were.
        if (info == null) {
            return;
        }
        switch (info.type){
            case "target_coin":
                // Combines the user's cached score with info.coin: a score of 50 and a coin value
                // of 10 read as holding 50 coins and spending 10.
                setVisibility(VISIBLE);
                tvTargetView.setText("当前共有" + UserInfoCache.getInstance().getUser().scores
                        + "学币，学习本讲将消耗" + info.coin + "学币");
                break;
            case "target_times":
                setVisibility(VISIBLE);
                // Shows info.times with a fixed cost of one chance.
                tvTargetView.setText("当前共有" + info.times
                        + "次机会，学习本讲将消耗1次机会");
                break;
            case "target_normal":
                setVisibility(GONE);
                break;
        }
    }
}

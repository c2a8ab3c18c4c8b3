/*
 * Shows one achievement prop: an icon loaded from a URL, its name, a lock badge and a state line.
 * The constructor inflates the layout into this LinearLayout and caches the four child views.
 * setDate then fills them, choosing the lock and state by the type code and, for some types, by
 * the user type.
 */
package com.cyvitec.tiku.game.customview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.AchivPropsEntity;

public class GameAchieveElement extends LinearLayout {
    private RoundedImageView roundView;
    private ImageView ivLock;
    private TextView tvName, tvState;
    private String[] props = {"智力值", "魅力值", "速力值"};

    public GameAchieveElement(Context context) {
        this(context, null);
    }

    public GameAchieveElement(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameAchieveElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.game_achieve_detail_element, this);
        roundView = findViewById(R.id.iv_props_pic);
        ivLock = findViewById(R.id.iv_props_lock);
        tvName = findViewById(R.id.tv_props_name);
        tvState = findViewById(R.id.tv_props_state);
    }

    /**
     * Returns early on a null entity and leaves whatever the views showed before. The icon URL
     * goes through QUtils resizing with 100 before Glide loads it, with the default cover drawable
     * as fallback.
     */
    public void setDate(String type, int count, String unit, AchivPropsEntity date, int userType) {
        if (date == null) {
            return;
        }
        GlideUtils.loadImageView(getContext(), QUtils.getImgResizeForReward(date.icon, 100), roundView, R.drawable.book_cover_default);
        tvName.setText(date.name);
        if (TextUtils.equals(type, "2") || TextUtils.equals(type, "2001")) {
            // A count below 100 shows how many remain. For example, count 30 gives 还剩, then 70 in
            // the highlight color, then unit, with the lock visible. A count of 100 or more hides
            // the lock and shows 已获取.
            if (count < 100) {
                SpannableStringBuilder cs = SpannableStringUtils.getBuilder("还剩").append(String.valueOf(100 - count)).setForegroundColor(Color.parseColor("#FF5928")).append(unit).create();
                tvState.setText(cs);
                ivLock.setVisibility(VISIBLE);
            } else {
                ivLock.setVisibility(GONE);
                tvState.setText("已获取");
            }
        } else if (TextUtils.equals(type, "1") || TextUtils.equals(type, "1001")) {
            tvState.setVisibility(INVISIBLE);
            // For these types, userType 1 is the only value that hides the lock; the state line is
            // hidden either way.
            if (userType == 1) {
                ivLock.setVisibility(GONE);
            } else {
                ivLock.setVisibility(VISIBLE);
            }
        } else if (TextUtils.equals(type, "3")) {
            // Type 3 follows the same rule as types 1 and 1001.
            tvState.setVisibility(INVISIBLE);
            if (userType == 1) {
                ivLock.setVisibility(GONE);
            } else {
                ivLock.setVisibility(VISIBLE);
            }
        } else {
            // Every other type, including a null type, is shown unlocked with 已获取 visible.
            ivLock.setVisibility(GONE);
            tvState.setVisibility(VISIBLE);
            tvState.setText("已获取");
        }

    }
}

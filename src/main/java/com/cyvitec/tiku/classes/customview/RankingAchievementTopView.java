/*
 * Shows the top three entries of a class achievement ranking as a podium of three slots. Each slot
 * has a cup icon, avatar, name, study-status line and achievement count. Construction inflates the
 * layout and wires the click handlers once, and setData later swaps in the list and goods that
 * those handlers read at click time. Tapping an avatar routes to /game/index for that slot's user.
 * Tapping an achievement count routes to /game/achievement with the goods' cid, id and grade plus
 * that entry's uid and name. Slots past the list's size stay blank.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.CLassesGoods;
import com.cyvitec.tiku.lib.entity.classes.ClassRankingItem;
import com.cyvitec.tiku.lib.entity.classes.ProgressAwardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜&班级成就榜 头部view
 */
public class RankingAchievementTopView extends LinearLayout {
    private OnChidClickListener mListener;

    /**
     * Starts as an empty list, so a tap before setData finds no entry and returns. setData
     * replaces it with the caller's list, which the handlers read at positions 0, 1 and 2.
     */
    private List<ClassRankingItem> list = new ArrayList<>();
    /**
     * Supplies type, gid and grade for achievement navigation. It is null until setData stores
     * one, and achievement taps do nothing while it is null.
     */
    private CLassesGoods goods;

    /**
     * Kept from the constructor because init() and setData pass it to UiUtil and GlideUtils.
     */
    private Context mContext;
    private LinearLayout llFirst;
    private LinearLayout llSecond;
    private LinearLayout llThird;

    private ImageView ivCupFirst;
    private ImageView ivCupSecond;
    private ImageView ivCupThird;

    private ImageView ivTagFirst;
    private ImageView ivTagSecond;
    private ImageView ivTagThird;

    private CircleImageView avatarFirst;
    private CircleImageView avatarSecond;
    private CircleImageView avatarThird;

    private TextView tvNameFirst;
    private TextView tvNameSecond;
    private TextView tvNameThird;

    private TextView tvStudyFirst;
    private TextView tvStudySecond;
    private TextView tvStudyThird;

    private TextView tvAchieveFirst;
    private TextView tvAchieveSecond;
    private TextView tvAchieveThird;

    public interface OnChidClickListener {
        void OnChildClick(int wichPos, ProgressAwardItem progressAwardItem);
    }

    /**
     * Each constructor chains down to the three-argument one, so init() runs once per instance
     * whichever constructor is used; this one passes null attributes and the next passes
     * defStyleAttr 0.
     */
    public RankingAchievementTopView(Context context) {
        this(context, null);
    }

    public RankingAchievementTopView(Context mContext, @Nullable AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public RankingAchievementTopView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        // Assigned before init() because init() reads mContext when it applies the font.
        this.mContext = mContext;
        init();
    }

    /**
     * Inflates the podium layout, caches each slot's child views and attaches the click handlers.
     * The handlers read list and goods only when clicked, so they use whatever the latest setData
     * stored rather than values captured here.
     */
    private void init() {
        // Passing this as the root attaches the inflated children to this LinearLayout. The
        // returned view is therefore this view, and the lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.clas_view_rank_achievement_top, this);

        llFirst = view.findViewById(R.id.ll_first);
        llSecond = view.findViewById(R.id.ll_second);
        llThird = view.findViewById(R.id.ll_third);

        ivCupFirst = view.findViewById(R.id.iv_cup_first);
        ivCupSecond = view.findViewById(R.id.iv_cup_second);
        ivCupThird = view.findViewById(R.id.iv_cup_third);

        ivTagFirst = view.findViewById(R.id.iv_tag_first);
        ivTagSecond = view.findViewById(R.id.iv_tag_second);
        ivTagThird = view.findViewById(R.id.iv_tag_third);

        avatarFirst = view.findViewById(R.id.iv_avatar_first);
        avatarSecond = view.findViewById(R.id.iv_avatar_second);
        avatarThird = view.findViewById(R.id.iv_avatar_third);

        tvNameFirst = view.findViewById(R.id.tv_name_first);
        tvNameSecond = view.findViewById(R.id.tv_name_second);
        tvNameThird = view.findViewById(R.id.tv_name_third);

        tvStudyFirst = view.findViewById(R.id.tv_study_first);
        tvStudySecond = view.findViewById(R.id.tv_study_second);
        tvStudyThird = view.findViewById(R.id.tv_study_third);

        tvAchieveFirst = view.findViewById(R.id.tv_achieve_first);
        tvAchieveSecond = view.findViewById(R.id.tv_achieve_second);
        tvAchieveThird = view.findViewById(R.id.tv_achieve_third);

        // Only the three achievement counts get the helper's font; names and study lines keep the
        // layout's font.
        UiUtil.setFonntsBebasNeue(mContext, tvAchieveFirst);
        UiUtil.setFonntsBebasNeue(mContext, tvAchieveSecond);
        UiUtil.setFonntsBebasNeue(mContext, tvAchieveThird);

        // Slot one guards with isEmptyColls because index 0 exists whenever the list has any
        // entry; slots two and three check their own index instead.
        avatarFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isEmptyColls(list)) {
                    return;
                }
                // The route carries the entry's uid converted to text, its name, a portrait flag
                // set to true and a fixed source label.
                ARouter.getInstance()
                        .build("/game/index")
                        .withString("uid", String.valueOf(list.get(0).uid))
                        .withString("uname", list.get(0).uname)
                        .withBoolean("isPortrait", true)
                        .withString("source", "班级成就 包含他人")
                        .navigation();

            }
        });

        avatarSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early unless index 1 is usable. For example, with a one-entry list the
                // second avatar shows the default image and a tap on it does nothing.
                if (AppUtil.isIllegalIndex(list, 1)) {
                    return;
                }
                ARouter.getInstance()
                        .build("/game/index")
                        .withString("uid", String.valueOf(list.get(1).uid))
                        .withString("uname", list.get(1).uname)
                        .withBoolean("isPortrait", true)
                        .withString("source", "班级成就 包含他人")
                        .navigation();
            }
        });

        avatarThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard for index 2, so a tap on the third avatar is ignored unless the list
                // has at least three entries.
                if (AppUtil.isIllegalIndex(list, 2)) {
                    return;
                }
                ARouter.getInstance()
                        .build("/game/index")
                        .withString("uid", String.valueOf(list.get(2).uid))
                        .withString("uname", list.get(2).uname)
                        .withBoolean("isPortrait", true)
                        .withString("source", "班级成就 包含他人")
                        .navigation();
            }
        });

        // Needs both goods and a first entry; if either is missing the tap is ignored.
        tvAchieveFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) {
                    return;
                }

                if (AppUtil.isEmptyColls(list)) {
                    return;
                }

                // Combines the board-wide goods fields with the tapped entry's uid and name. The
                // same goods apply to every slot, and only the user changes from slot to slot.
                ARouter.getInstance()
                        .build("/game/achievement")
                        .withString("type", goods.cid)
                        .withString("gid", goods.id)
                        .withString("grade", goods.grade)
                        .withString("achieUid", String.valueOf(list.get(0).uid))
                        .withString("uname", list.get(0).uname)
                        .withBoolean("isBottomIn", false)
                        .navigation();
            }
        });

        tvAchieveSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) {
                    return;
                }

                // With fewer than two entries, or no goods, the second count is blank and tapping
                // it does nothing.
                if (AppUtil.isIllegalIndex(list, 1)) {
                    return;
                }

                ARouter.getInstance()
                        .build("/game/achievement")
                        .withString("type", goods.cid)
                        .withString("gid", goods.id)
                        .withString("grade", goods.grade)
                        .withString("achieUid", String.valueOf(list.get(1).uid))
                        .withString("uname", list.get(1).uname)
                        .withBoolean("isBottomIn", false)
                        .navigation();
            }
        });

        tvAchieveThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (goods == null) {
                    return;
                }

                // Index 2 must be usable, so the third count only navigates when the list holds
                // three or more entries.
                if (AppUtil.isIllegalIndex(list, 2)) {
                    return;
                }

                ARouter.getInstance()
                        .build("/game/achievement")
                        .withString("type", goods.cid)
                        .withString("gid", goods.id)
                        .withString("grade", goods.grade)
                        .withString("achieUid", String.valueOf(list.get(2).uid))
                        .withString("uname", list.get(2).uname)
                        .withBoolean("isBottomIn", false)
                        .navigation();
            }
        });
    }

    /**
     * Stores list and goods for the click handlers, then redraws all three slots from scratch. The
     * list reference itself is kept, so later changes the caller makes to it are seen by the next
     * tap. An empty list leaves every slot blank.
     */
    public void setData(List<ClassRankingItem> list, CLassesGoods goods) {
        this.list = list;

        this.goods = goods;
        // Clearing every slot first means a shorter list leaves no stale data. For example, going
        // from three entries to two, slot three loses its name, texts and avatar and its cup is
        // hidden.
        clearSlot(ivCupFirst, avatarFirst, tvNameFirst, tvStudyFirst, tvAchieveFirst);
        clearSlot(ivCupSecond, avatarSecond, tvNameSecond, tvStudySecond, tvAchieveSecond);
        clearSlot(ivCupThird, avatarThird, tvNameThird, tvStudyThird, tvAchieveThird);
        if (AppUtil.isEmptyColls(list)) {
            return;
        }
        // Each branch fills as many slots as there are entries, up to three. Cups of unfilled
        // slots stay hidden after the reset above.
        if (list.size() == 1) {
            ivCupFirst.setVisibility(VISIBLE);
            GlideUtils.loadAvatar(mContext, list.get(0).onpic, R.drawable.avatar_default, avatarFirst);
            tvNameFirst.setText(list.get(0).uname);
            tvStudyFirst.setText(setStudyingText(list.get(0).tname));
            // Concatenating with an empty string turns the achievement value into text before it
            // is shown.
            tvAchieveFirst.setText(list.get(0).achieve + "");
        } else if (list.size() == 2) {
            ivCupFirst.setVisibility(VISIBLE);
            ivCupSecond.setVisibility(VISIBLE);
            GlideUtils.loadAvatar(mContext, list.get(0).onpic, R.drawable.avatar_default, avatarFirst);
            tvNameFirst.setText(list.get(0).uname);
            tvStudyFirst.setText(setStudyingText(list.get(0).tname));
            tvAchieveFirst.setText(list.get(0).achieve + "");

            GlideUtils.loadAvatar(mContext, list.get(1).onpic, R.drawable.avatar_default, avatarSecond);
            tvNameSecond.setText(list.get(1).uname);
            tvStudySecond.setText(setStudyingText(list.get(1).tname));
            tvAchieveSecond.setText(list.get(1).achieve + "");
        } else if (list.size() >= 3) {
            ivCupFirst.setVisibility(VISIBLE);
            ivCupSecond.setVisibility(VISIBLE);
            ivCupThird.setVisibility(VISIBLE);
            GlideUtils.loadAvatar(mContext, list.get(0).onpic, R.drawable.avatar_default, avatarFirst);
            tvNameFirst.setText(list.get(0).uname);
            tvStudyFirst.setText(setStudyingText(list.get(0).tname));
            tvAchieveFirst.setText(list.get(0).achieve + "");

            GlideUtils.loadAvatar(mContext, list.get(1).onpic, R.drawable.avatar_default, avatarSecond);
            tvNameSecond.setText(list.get(1).uname);
            tvStudySecond.setText(setStudyingText(list.get(1).tname));
            tvAchieveSecond.setText(list.get(1).achieve + "");

            GlideUtils.loadAvatar(mContext, list.get(2).onpic, R.drawable.avatar_default, avatarThird);
            tvNameThird.setText(list.get(2).uname);
            tvStudyThird.setText(setStudyingText(list.get(2).tname));
            tvAchieveThird.setText(list.get(2).achieve + "");
        }
    }

    public void setChildClickListener(OnChidClickListener listener) {
        mListener = listener;
    }

    /**
     * Resets one slot. The cup becomes INVISIBLE, so it still takes up its space in the layout;
     * the avatar falls back to the default drawable and the three texts are emptied.
     */
    private void clearSlot(ImageView cup, CircleImageView avatar, TextView name, TextView study, TextView achieve) {
        cup.setVisibility(INVISIBLE);
        avatar.setImageResource(R.drawable.avatar_default);
        name.setText("");
        study.setText("");
        achieve.setText("");
    }

    /**
     * Builds the study-status line: a fixed not-started message when tName is null or empty,
     * otherwise a fixed prefix followed by tName.
     */
    private String setStudyingText(String tName) {
        if (TextUtils.isEmpty(tName))
            return "还未开始学习";
        return "正在学" + tName;
    }
}

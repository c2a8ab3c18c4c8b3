/*
 * Renders one camp card from a TrainingItem: text, action label, registration countdown, avatar
 * row, and a themed background and animation. The item can arrive through setCampData before or
 * after the views are bound. setCampData draws at once only when rlTopLayout is bound; otherwise
 * init draws it once the layout is up. updateView chooses the card state by comparing the current
 * time in seconds with the item's start, end and registration-deadline times. A type code derived
 * from cid and gtype chooses the colours, backgrounds and Lottie assets. The countdown is
 * cancelled when the view is destroyed.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.ClassesPlanUserAdater;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.customview.classes.TrainingTimerView;
import com.cyvitec.tiku.core.customview.divider.DividerItemCampStudyDecoration;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;

import java.util.ArrayList;
import java.util.List;

public class HomeCampFrament extends BaseQkFragment {


    @BindView(R.id.rvUserList)
    RecyclerView rvUserList;
    @BindView(R.id.ll_timer_layout)
    LinearLayout llTimerLayout;
    @BindView(R.id.tv_has_joined)
    TextView tvHasJoin;
    @BindView(R.id.tv_right_tag)
    TextView tvRightTag;
    @BindView(R.id.tv_training_name)
    TextView tvTrainingName;
    @BindView(R.id.tv_left_info)
    TextView tvLeftInfo;
    @BindView(R.id.tv_training_tip)
    TextView tvTrainingTip;
    @BindView(R.id.ll_enter_class)
    TextView tvEnterClass;
    @BindView(R.id.tv_countdown_viewDesc)
    TextView tvCountdownViewDesc;
    @BindView(R.id.cvTimerView)
    TrainingTimerView countdownView;
    @BindView(R.id.rl_top_layout)
    RelativeLayout rlTopLayout;
    @BindView(R.id.iv_circle)
    RoundedImageView ivCircle;
    @BindView(R.id.lottieCamp)
    LottieAnimationView lottieCamp;
    /**
     * Stays null until setCampData is called; updateView does nothing while it is null.
     */
    private TrainingItem item;
    String grade;

    public static HomeCampFrament newInstance(String grade) {
        HomeCampFrament fragment = new HomeCampFrament();
        Bundle b = new Bundle();
        b.putString("grade", grade);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.view_home_camp_viewpager_item;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Reads getArguments directly rather than the passed bundle.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to "无" when the key is missing or holds null.
            grade = arguments.getString("grade", "无");
        }
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void init() {
        // Draws the card if setCampData already supplied an item before the views were bound.
        updateView();
    }

    public void setCampData(TrainingItem item) {
        this.item = item;
        // A non-null rlTopLayout means the views are bound, so the card can be redrawn
        // immediately.
        if (rlTopLayout != null) {
            updateView();
        }
    }

    private void updateView() {
        if (item == null) {
            return;
        }
        // The right-hand tag is hidden when tip is empty.
        tvRightTag.setVisibility(TextUtils.isEmpty(item.tip) ? View.GONE : View.VISIBLE);
        tvRightTag.setText(item.tip);
        tvTrainingTip.setText(item.intro);
        tvLeftInfo.setText(item.tag);

        // Current time in seconds, because stime, etime and betime are compared as second counts.
        long l = System.currentTimeMillis() / 1000L;
        // For a joined user, the card has three windows. For example, with stime 100 and etime
        // 200: now 150 means the camp is running, 50 means it has not started, and 250 means it
        // has ended.
        if (item.isJoinCamp()) { //已经报名过
            if (l > Long.parseLong(item.stime) && l < Long.parseLong(item.etime)) { //开营中
                countdownView.setVisibility(View.GONE);
                tvEnterClass.setText(R.string.traing_card_enter_text_receive_awards);
                llTimerLayout.setVisibility(View.GONE);
                tvHasJoin.setVisibility(View.GONE);
                rvUserList.setVisibility(View.GONE);
                tvLeftInfo.setVisibility(View.VISIBLE);
            } else if (l < Long.parseLong(item.stime)) { //未开营
                tvEnterClass.setText(R.string.traing_card_enter_text_enter_training_camp);
                llTimerLayout.setVisibility(View.GONE);
                tvHasJoin.setVisibility(View.GONE);
                rvUserList.setVisibility(View.GONE);
                tvLeftInfo.setVisibility(View.VISIBLE);
            } else if (l > Long.parseLong(item.etime)) { //闭营
                countdownView.setVisibility(View.GONE);
                tvEnterClass.setText(R.string.traing_card_enter_text_summary_report);
                llTimerLayout.setVisibility(View.GONE);
                tvHasJoin.setVisibility(View.GONE);
                rvUserList.setVisibility(View.GONE);
                tvLeftInfo.setVisibility(View.VISIBLE);
            }
        } else {//未报名
            // For a user who has not joined, the card counts down to the registration deadline and
            // shows the avatar row. The tag text moves into tvHasJoin, and tvLeftInfo is hidden.
            tvCountdownViewDesc.setText("距报名截止");
            tvCountdownViewDesc.setTextColor(ContextCompat.getColor(mContext, getTimerColor(item)));
            tvHasJoin.setText(item.tag);
            tvEnterClass.setText(R.string.traing_card_enter_text_free_receive);
            setupCountDown(item.betime, item, l, countdownView, llTimerLayout);
            tvHasJoin.setVisibility(View.VISIBLE);
            rvUserList.setVisibility(View.VISIBLE);
            tvLeftInfo.setVisibility(View.GONE);
            setupHeaders(item, rvUserList);
        }

        // The type code comes from cid and gtype, with an empty gtype treated as "0". Code "2" and
        // code "3" each get their own theme; any other code gets the default. getTimerColor uses
        // the same rule.
        String cidsType = QUtils.getCidsType(item.cid, TextUtils.isEmpty(item.gtype) ? "0" : item.gtype);
        if (TextUtils.equals("2", cidsType)) {
            rlTopLayout.setBackgroundResource(R.drawable.bg_home_sync_camp_math_self);
            GlideUtils.loadImageView(mContext, "", ivCircle, R.drawable.bg_home_sync_camp_cicle_math_sync);
            lottieCamp.setImageAssetsFolder("lottie/homecamp/mathself/images");
            lottieCamp.setAnimation("lottie/homecamp/mathself/book.json");
        } else if (TextUtils.equals("3", cidsType)) {
            rlTopLayout.setBackgroundResource(R.drawable.bg_home_sync_camp_eng_sync);
            GlideUtils.loadImageView(mContext, "", ivCircle, R.drawable.bg_home_sync_camp_circle_eng_sync);
            lottieCamp.setImageAssetsFolder("lottie/homecamp/engsync/images");
            lottieCamp.setAnimation("lottie/homecamp/engsync/video.json");
        } else {
            rlTopLayout.setBackgroundResource(R.drawable.bg_home_sync_camp_math_sync);
            GlideUtils.loadImageView(mContext, "", ivCircle, R.drawable.bg_home_sync_camp_cicle_math_sync);
            lottieCamp.setImageAssetsFolder("lottie/homecamp/mathsync/images");
            lottieCamp.setAnimation("lottie/homecamp/mathsync/rocket.json");
        }

    }

    /**
     * The remaining time is betime minus now, in seconds. For example, betime 1000 and now 400
     * gives 600, which is passed to the timer. An empty betime counts as 0, so the remaining time
     * is not positive and the timer row is hidden.
     */
    private void setupCountDown(String betime, TrainingItem mItem, long l, TrainingTimerView countdownView, LinearLayout llTimerLayout) {
        long l1 = TextUtils.isEmpty(betime) ? 0 : Long.parseLong(betime);
        long l2 = l1 - l;
        if (l2 <= 0) { //报名时间已过
            llTimerLayout.setVisibility(View.GONE);
        } else {
            llTimerLayout.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setDate(l2, getTimerColor(mItem));
        }
    }

    /**
     * Returns a colour resource id, not a colour value. The caller in updateView resolves it with
     * ContextCompat, while setDate receives the raw id.
     */
    private int getTimerColor(TrainingItem item) {
        String cidsType = QUtils.getCidsType(item.cid, TextUtils.isEmpty(item.gtype) ? "0" : item.gtype);
        if (TextUtils.equals("2", cidsType)) {
            return R.color.color_5D72FF;
        } else if (TextUtils.equals("3", cidsType)) {
            return R.color.color_957AFF;
        } else {
            return R.color.color_1DB4FF;
        }
    }

    /**
     * Wraps each avatar URL in a User as onpic and shows the list in a horizontal row. The
     * decoration is added only when none exists, so redrawing does not stack spacing. Without
     * avatars, an empty adapter clears any earlier row.
     */
    private void setupHeaders(TrainingItem item, RecyclerView headerRv) {
        if (!AppUtil.isEmptyColls(item.upics)) {
            List<User> userlist = new ArrayList<>();
            for (String upic : item.upics) {
                User user = new User();
                user.onpic = upic;
                userlist.add(user);
            }
            headerRv.setHasFixedSize(true);
            // The reversed horizontal layout lays the avatars out starting from the right edge.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true);
            headerRv.setLayoutManager(linearLayoutManager);
            if (headerRv.getItemDecorationCount() < 1) {
                headerRv.addItemDecoration(new DividerItemCampStudyDecoration(0));
            }
            ClassesPlanUserAdater classesPlanUserAdater = new ClassesPlanUserAdater();
            headerRv.setAdapter(classesPlanUserAdater);
            classesPlanUserAdater.setNewData(userlist);
        } else {
            headerRv.setAdapter(new ClassesPlanUserAdater());
        }
    }

    @Override
    public void onDestroyView() {
        if (countdownView != null) {
            // Stops the running countdown together with the view.
            countdownView.cancelCountDown();
        }
        super.onDestroyView();
    }
}

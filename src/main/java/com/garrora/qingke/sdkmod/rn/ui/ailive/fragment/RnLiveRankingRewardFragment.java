/*
 * Displays a reward earned in a live-session ranking: it reads a parcelable reward from the
 * fragment arguments, updates the stored credits, fills the title, subtitle and amount texts,
 * starts star and glow animations and loads the prize image. bundleData must run before init,
 * since init reads mReward; if the reward or its prop detail is missing, init leaves every view as
 * the layout defines it. Clicks go through onViewClick: the confirm view finishes the host
 * activity, and the crystal row shows a bubble popup that is built on the first tap and reused
 * after.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.fragment;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.util.PowerUtil;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.popuwidow.CommonPopupWindow;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.customview.text.SpanUtils;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveSettlementRankingInfo;

public class RnLiveRankingRewardFragment extends BaseQkFragment {
    /**
     * Argument key under which the caller stores the SettlementReward parcelable.
     */
    public static final String KEY_FLAG_ARGUMENTS = "KEY_ARGUMENTS";
    private LiveSettlementRankingInfo.SettlementReward mReward = null;
    /**
     * Built on the first tap of the crystal row and reused for later taps.
     */
    private CommonPopupWindow popupWindow;
    @BindView(R2.id.tvAwardTitle)
    TextView tvAwardTitle;
    @BindView(R2.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tvAwardRedFlower)
    TextView tvAwardRedFlower;
    @BindView(R2.id.ivRankingAwards)
    ImageView ivRankingAwards;
    @BindView(R2.id.tvAwardMagicCrystal)
    TextView tvAwardMagicCrystal;
    @BindView(R2.id.ivRankingAwardsBg)
    ImageView ivRankingAwardsBg;
    @BindView(R2.id.ivStarLightBottom)
    ImageView ivStarLightBottom;
    @BindView(R2.id.ivStarLeftTop)
    ImageView ivStarLeftTop;
    @BindView(R2.id.ivStarLightTop)
    ImageView ivStarLightTop;
    @BindView(R2.id.llRankingAwardsMagic)
    LinearLayoutCompat llRankingAwardsMagic;
    @BindView(R2.id.aivCrystal)
    AppCompatImageView aivCrystal;

    @Override
    public int layoutId() {
        return R.layout.qkrn_ailive_ranking_reward_fragment;
    }

    @Override
    public void bundleData(Bundle mBundle) {
        // Reads from getArguments() rather than the passed bundle; getArguments() is null when no
        // arguments were set, so the fragment must be created with them.
        mReward = getArguments().getParcelable(KEY_FLAG_ARGUMENTS);
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void init() {
        // With no reward or no prop detail, nothing is filled in and no credits are updated.
        if (mReward == null || mReward.propdetail == null) {
            return;
        }

        // Credits are passed as text, e.g. 50 becomes "50".
        PowerUtil.updateCredits(String.valueOf(mReward.credits), true);

        tvSubTitle.setText(getSubTitle(mReward.propdetail.name));

        // When tid_text is null or empty the title keeps the text from the layout.
        if (!TextUtils.isEmpty(mReward.propdetail.tid_text)) {
            tvAwardTitle.setText(getTitle(mReward.propdetail.tid_text));
        }
        // Amounts are prefixed with a plus sign, e.g. credits 20 gives "+20" and crystal 3 gives
        // "+3".
        tvAwardRedFlower.setText("+" + mReward.credits);
        tvAwardMagicCrystal.setText("+" + mReward.crystal);

        UiUtil.setFonntsBebasNeue(mContext, tvAwardRedFlower);
        UiUtil.setFonntsBebasNeue(mContext, tvAwardMagicCrystal);

        ExampleAnimUtil.starMiddle(ivStarLightBottom, 1000).start();
        ExampleAnimUtil.lightRatation(ivRankingAwardsBg, 8000).start();
        // The two-star set starts half a second after the other two animations.
        AnimatorSet animSet = ExampleAnimUtil.starLargeSmall(ivStarLeftTop, ivStarLightTop, 1000);
        animSet.setStartDelay(500);
        animSet.start();

        // A default drawable is passed along with the prize image url.
        GlideUtils.loadImageView(mContext, mReward.propdetail.onpic, ivRankingAwards, R.drawable.qkbse_icon_question_default);
    }

    private CharSequence getTitle(String tid_text) {
        return SpanUtils.getLiveGiftTitle(tid_text);
    }

    /**
     * Fills the prop name into the subtitle format string.
     */
    private CharSequence getSubTitle(String name) {
        return getString(R.string.qkrn_gift_desc_sub_title, name);
    }

    /**
     * The confirm view and the crystal row share this handler; the view id picks the branch.
     */
    @OnClick({R2.id.tvAwardConfirm, R2.id.llRankingAwardsMagic})
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (R.id.tvAwardConfirm == viewId) {
            // getActivity() returns null once the fragment is detached, hence the check.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (R.id.llRankingAwardsMagic == viewId) {
            if (popupWindow == null) {
                @SuppressLint("InflateParams")
                View contentView = View.inflate(getActivity(), R.layout.qkrn_layout_ailive_rank_crystl_bubble, null);
                popupWindow = new CommonPopupWindow.Builder(getActivity())
                        .setView(contentView)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
            }

            int bottomMargin = DeviceUtil.dip2px(getActivity(), 10);
            int viewHeight = llRankingAwardsMagic.getHeight();
            int pHeight = popupWindow.getHeight();
            // The x offset is the row width plus 5dp and the y offset is the popup height negated
            // plus 10dp, e.g. a 40px popup with 10dp of 30px gives -10px.
            PopupWindowCompat.showAsDropDown(popupWindow, llRankingAwardsMagic,
                    llRankingAwardsMagic.getWidth() + DeviceUtil.dip2px(getActivity(), 5),
                    -popupWindow.getHeight() + DeviceUtil.dip2px(getActivity(), 10), Gravity.START);
            popupWindow.showAsDropDown(llRankingAwardsMagic);
        }
    }

}

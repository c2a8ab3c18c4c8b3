/*
 * Shows a reward the user has just opened. It reads a RewardEntity passed in the launch intent and
 * fills the title, name, prosperity line, quality icon and resource bonus labels from it. It then
 * loads the reward picture and starts background and star animations. The numeric reward type
 * drives three places that must agree: the title label in setTitle, the button text in init, and
 * whether the complete button opens the home scene in onViewClick. Tapping the crystal or ticket
 * bonus opens a small explanatory popup above that label, and onDestroy cancels the animators kept
 * in fields.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.EmptyContract;
import com.cyvitec.tiku.classes.ui.presenter.EmptyActivityPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.reward.RewardEntity;

/**
 * Other modules open this screen through this ARouter path and pass the reward as the
 * "rewardEntity" extra.
 */
@Route(path = "/clas/mapliveopenreward")
public class MapLiveOpenRewardActivity extends BaseQkActivity<EmptyActivityPresenter> implements EmptyContract.View {

    @BindView(R.id.tv_title)
    TextView mTvRewardName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_some)
    TextView tvSome;
    @BindView(R.id.tvAddExp)
    TextView tvAddExp;
    @BindView(R.id.tvAddCrystal)
    TextView tvAddCrystal;
    @BindView(R.id.tvAddTicket)
    TextView tvAddTicket;
    @BindView(R.id.iv_background_anim)
    ImageView mIvBackgroundAnim;
    @BindView(R.id.iv_reward)
    ImageView mIvReward;//项目图
    @BindView(R.id.iv_close_page)
    ImageView ivClosePage;
    @BindView(R.id.iv_property)
    ImageView ivProperty; //品质图标
    @BindView(R.id.btn_complete)
    Button mCompleteBtn;
    @BindView(R.id.iv_start1)
    ImageView mStart1;
    @BindView(R.id.iv_start2)
    ImageView mStart2;
    @BindView(R.id.iv_start3)
    ImageView mStart3;

    /**
     * Filled by MapLiveOpenRewardActivity$$ARouter$$Autowired.inject from the intent extra. init
     * finishes the activity if it is still null.
     */
    @Autowired(name = "rewardEntity")
    RewardEntity rewardEntity;
    /**
     * These three animators are held as fields only so onDestroy can cancel them. Each stays null
     * if init returned early.
     */
    ObjectAnimator ligthRationAnim;
    ObjectAnimator starMiddleAlpha;
    AnimatorSet circleAnim;

    @Override
    protected int initContentView() {
        return R.layout.activity_map_live_open_reward;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void init() {
        // Every later step reads rewardEntity, so without one the screen closes immediately and no
        // animation starts.
        if (rewardEntity == null) {
            finish();
            return;
        }
        setTitle();
        setQuality();
        setReward();
        // Types 4 and 5 get a plain confirm label, and every other type reads as going home, which
        // matches the navigation test in onViewClick. A non-numeric type has already thrown
        // NumberFormatException in setTitle, which runs first.
        mCompleteBtn.setText(Integer.parseInt(rewardEntity.type) != 4 && Integer.parseInt(rewardEntity.type) != 5 ? "前往家园" : "确定");
        GlideUtils.loadImageView(this, rewardEntity.onpic, mIvReward);
        starAlphaAnim();
    }

    /**
     * Shows each of the three bonus labels only when its string is non-empty and not exactly "0",
     * with a plus sign in front. For example, credits "20" shows "+20", while null, "" or "0"
     * hides the label with GONE so it takes no space.
     */
    private void setReward() {
        if (!TextUtils.isEmpty(rewardEntity.credits) && !TextUtils.equals("0", rewardEntity.credits)) {
            tvAddExp.setVisibility(View.VISIBLE);
            tvAddExp.setText("+" + rewardEntity.credits);
        } else {
            tvAddExp.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rewardEntity.magic) && !TextUtils.equals("0", rewardEntity.magic)) {
            tvAddCrystal.setVisibility(View.VISIBLE);
            tvAddCrystal.setText("+" + rewardEntity.magic);
        } else {
            tvAddCrystal.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rewardEntity.votes) && !TextUtils.equals("0", rewardEntity.votes)) {
            tvAddTicket.setVisibility(View.VISIBLE);
            tvAddTicket.setText("+" + rewardEntity.votes);
        } else {
            tvAddTicket.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the numeric type to a label appended after the congratulation prefix. A type other than
     * 1–5, 99 or 101 leaves the label empty, so only the prefix shows. Each branch parses
     * rewardEntity.type again.
     */
    private void setTitle() {
        String title = "";
        if (1 == Integer.parseInt(rewardEntity.type)) {
            title = "建筑";
        } else if (2 == Integer.parseInt(rewardEntity.type)) {
            title = "精灵";
        } else if (3 == Integer.parseInt(rewardEntity.type)) {
            title = "领地";
        } else if (4 == Integer.parseInt(rewardEntity.type)) {
            title = "学币";
        } else if (99 == Integer.parseInt(rewardEntity.type)) {
            title = "家园场景";
        } else if (5 == Integer.parseInt(rewardEntity.type)) {
            title = "小红花";
        }else if (101 == Integer.parseInt(rewardEntity.type)) {
            title = "装扮";
        }
        // 获得
        SpannableStringBuilder titleBuilder = SpannableStringUtils.getBuilder("恭喜获得")
                .setForegroundColor(Color.parseColor("#ffffff"))
                .append(title)
                .setForegroundColor(Color.parseColor("#5bc559"))
                .create();
        mTvRewardName.setText(titleBuilder);

        tvName.setText(rewardEntity.name);
        // 繁荣度
        tvSome.setVisibility(rewardEntity.prosperity == null || AppUtil.string2Int(rewardEntity.prosperity) <= 0 ? View.INVISIBLE : View.VISIBLE);
        // The text is set whenever prosperity is non-empty, even if the line was just hidden. For
        // "15" it reads 可增加15家园繁荣度.
        if (!TextUtils.isEmpty(rewardEntity.prosperity)) {
            SpannableStringBuilder prosperityBuilder = SpannableStringUtils.getBuilder("可增加")
                    .setForegroundColor(Color.parseColor("#ffffff"))
                    .append(rewardEntity.prosperity)
                    .setForegroundColor(Color.parseColor("#F8E71C"))
                    .append("家园繁荣度")
                    .setForegroundColor(Color.parseColor("#ffffff"))
                    .create();
            tvSome.setText(prosperityBuilder);
        }
    }

    private void setQuality() {
        // Only quality 2 and 3 have an icon. Any other value hides the icon with INVISIBLE, so the
        // layout keeps its place.
        if (2 == rewardEntity.quality) {
            ivProperty.setImageResource(R.drawable.icon_quality_2);
        } else if (3 == rewardEntity.quality) {
            ivProperty.setImageResource(R.drawable.icon_quality_3);
        } else { //其他品质 不显示品质icon
            ivProperty.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 动画
     */
    private void starAlphaAnim() {
        // 旋转动画
        ligthRationAnim = ExampleAnimUtil.lightRatation(mIvBackgroundAnim, 8000);
        // The background rotation is built with an 8000 ms duration, and both star animators with
        // 1000 ms.
        ligthRationAnim.start();
        // 星星
        starMiddleAlpha = ExampleAnimUtil.starMiddle(mStart1, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(mStart2, mStart3, 1000);
        // The second and third stars start 500 ms after this call, offset from the middle star,
        // which starts at once.
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }

    @Override
    public String getFuncName() {
        return "MapLiveOpenRewardActivity";
    }

    @OnClick({R.id.btn_complete, R.id.iv_close_page})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_complete) {
            // Types 4 and 5 only close the screen. Every other type first opens the home scene
            // with the current user's id and name, a fixed source tag and portrait orientation.
            if (Integer.parseInt(rewardEntity.type) != 4 && Integer.parseInt(rewardEntity.type) != 5) { // 前往家园
                ARouter.getInstance().build("/game/index")
                        .withString("uid", UserInfoCache.getInstance().getCurrUid())
                        .withString("uname", UserInfoCache.getInstance().getUser().uname)
                        .withString("source", "数学自编、同步、英语 地图计划 领取奖励、班级计划")
                        .withBoolean("isPortrait", true)
                        .navigation();
            }
            // The complete button reports RESULT_OK for every type. Closing with the close icon
            // skips setResult, so the caller receives the default RESULT_CANCELED.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.iv_close_page) {
            finish();
        }
    }

    @OnClick({R.id.tvAddCrystal, R.id.tvAddTicket})
    public void showPop(View v) {
        // Inflated without a parent because the PopupWindow itself becomes the container.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_magic_ticket,null,false);
        TextView popTitle = (TextView) inflate.findViewById(R.id.pop_title);
        TextView popContent = (TextView) inflate.findViewById(R.id.pop_content);
        PopupWindow popupWindow = getPopupWindow(inflate);
        int[] location = new int[2];

        int id = v.getId();
        if (id == R.id.tvAddCrystal) {
            tvAddCrystal.getLocationOnScreen(location);
            popTitle.setText("魔法水晶");
            popContent.setText("用于家园升级");
            // Measuring with 0, 0 (unspecified) after the text is set gives the popup's natural
            // size for these strings, which the offset math below needs.
            inflate.measure(0, 0);
            // Moves the popup left by half its width minus 30 dp, and above the label by its full
            // height. Example: a label at x=400, a popup width of 300 and dpToPx(30) returning 90
            // give x = 400 − (150 − 90) = 340.
            location[0] -= (inflate.getMeasuredWidth()/2 - DeviceUtil.dpToPx(30));
            location[1] -= inflate.getMeasuredHeight();
            // START|TOP gravity makes the coordinates the popup's top-left corner in screen space.
            popupWindow.showAtLocation(tvAddCrystal, Gravity.START | Gravity.TOP, location[0], location[1]);
        } else if (id == R.id.tvAddTicket) {
            // Same placement as the crystal branch, but anchored to the ticket label.
            tvAddTicket.getLocationOnScreen(location);
            popTitle.setText("练习场门票");
            popContent.setText("用于练习场挑战");
            inflate.measure(0, 0);
            location[0] -= (inflate.getMeasuredWidth()/2 - DeviceUtil.dpToPx(30));
            location[1] -= inflate.getMeasuredHeight();
            popupWindow.showAtLocation(tvAddTicket, Gravity.START | Gravity.TOP, location[0], location[1]);
        }
    }

    private PopupWindow getPopupWindow(View view) {
        // The popup wraps its content and is focusable, so it takes key input such as back while
        // shown.
        PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This measure happens before the caller sets the text, so showPop measures again once the
        // strings are in place.
        view.measure(0,0);
        return window;
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the early finish in init, where no animator was created.
        // Cancelling stops the animators before the views are torn down.
        if (ligthRationAnim != null) {
            ligthRationAnim.cancel();
        }
        if (starMiddleAlpha != null) {
            starMiddleAlpha.cancel();
        }
        if (circleAnim != null) {
            circleAnim.cancel();
        }
        super.onDestroy();
    }
}

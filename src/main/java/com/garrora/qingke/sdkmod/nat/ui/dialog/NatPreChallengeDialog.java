/*
 * Shows a pre-challenge dialog with three parts: a title banner picked by challenge type (1
 * intelligence, 2 charm, 3 speed), three top stars lit up to a given count, and up to three reward
 * rows. Each reward row shows a TaskStar's credits, title and star-level icon. Views are built in
 * the constructor, so the setters work before show(). mDialogType links setDialogType,
 * setDialogData and the go-challenge button, which dismisses the dialog and passes the type to
 * OnChallengeClickListener. All images load through Glide using the dialog's context.
 */
package com.garrora.qingke.sdkmod.nat.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.som.util.com.ViewUtils;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.entity.TaskStar;

import java.util.List;

public class NatPreChallengeDialog extends BaseDialog {

    /**
     * Three fixed reward row containers; row i is visible only when the data list has more than i
     * entries.
     */
    private ConstraintLayout[] mLayoutContainer = new ConstraintLayout[3];
    private LinearLayout mLlContent;
    private ImageView ivTitleBanner;
    private AppCompatImageView preChallengeLevelOne;
    private AppCompatTextView preChallengeLevelOneDescribe;

    private TextView tv_reward_number;
    private TextView tv_reward_number1;
    private TextView tv_reward_number2;

    private ImageView iv_reward_icon2;
    private AppCompatImageView ivRewardIcon1;
    private AppCompatTextView tvRewardDescribe1;
    private AppCompatTextView tv_reward_describe2;

    /**
     * Index 0 is left, 1 center, 2 right, matching lightStars and darkStars position for position.
     */
    private ImageView[] mTopStarsViewContainer = new AppCompatImageView[3];

    private ImageView dialogChallengeClose;

    private Context context;
    private OnChallengeClickListener onChallengeClickListener;
    /**
     * Static drawable tables indexed in parallel with mTopStarsViewContainer.
     */
    private static int[] lightStars = new int[]{R.drawable.qknat_ic_pre_challenge_left_star_light, R.drawable.qknat_ic_pre_challenge_center_star_light, R.drawable.qknat_ic_pre_challenge_right_star_light};
    private static int[] darkStars = new int[]{R.drawable.qknat_ic_pre_challenge_left_star_dark, R.drawable.qknat_ic_pre_challenge_center_star_dark, R.drawable.qknat_ic_pre_challenge_right_star_dark};

    /**
     * Changing the type swaps the banner at once; a value other than 1, 2 or 3 leaves the current
     * banner in place.
     */
    public void setDialogType(int mDialogType) {
        this.mDialogType = mDialogType;
        adjustContentFormDialogType();
    }

    /**
     * Starts at 0, so no banner is loaded until a type of 1 to 3 is set.
     */
    private int mDialogType;

    public NatPreChallengeDialog(Context context) {
        super(context, 0);
        this.context = context;
        setCancelable(true);
        // The content is set in the constructor rather than onCreate, so initView can find every
        // view immediately.
        setContentView(R.layout.qknat_dialog_pre_challenge);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DeviceUtil.getDialogW(getContext());
        dialogWindow.setAttributes(lp);
        initView();
    }

    private void initView() {
        mLlContent = (LinearLayout) findViewById(R.id.llContent);
        preChallengeLevelOne = findViewById(R.id.iv_pre_challenge_level_one);
        preChallengeLevelOneDescribe = findViewById(R.id.tv_pre_challenge_level_one_describe);

        tv_reward_number = (TextView) findViewById(R.id.tv_reward_number);
        tv_reward_number1 = (TextView) findViewById(R.id.tv_reward_number1);
        tv_reward_number2 = (TextView) findViewById(R.id.tv_reward_number2);

        iv_reward_icon2 = findViewById(R.id.iv_reward_icon2);
        ivRewardIcon1 = findViewById(R.id.iv_reward_icon1);

        tvRewardDescribe1 = findViewById(R.id.tv_reward_describe1);
        tv_reward_describe2 = findViewById(R.id.tv_reward_describe2);

        mLayoutContainer[0] = findViewById(R.id.iv_pre_challenge_level_one_layout);
        mLayoutContainer[1] = findViewById(R.id.iv_pre_challenge_level_two_layout);
        mLayoutContainer[2] = findViewById(R.id.iv_pre_challenge_level_three_layout);

        mTopStarsViewContainer[0] = findViewById(R.id.iv_pre_challenge_top_left_star);
        mTopStarsViewContainer[1] = findViewById(R.id.iv_pre_challenge_top_center_star);
        mTopStarsViewContainer[2] = findViewById(R.id.iv_pre_challenge_top_right_star);

        ivTitleBanner = findViewById(R.id.iv_title_banner);
        dialogChallengeClose = findViewById(R.id.iv_dialog_challenge_close);
        dialogChallengeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });

        setOnGoChallengeListener();
    }

    private void setOnGoChallengeListener() {
        findViewById(R.id.btn_go_challenge).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // With no listener registered, the click does nothing and the dialog stays open.
                // Otherwise the dialog is dismissed before the callback runs.
                if (onChallengeClickListener != null) {
                    dismiss();
                    onChallengeClickListener.onChallengeClick(v, mDialogType);
                }
            }
        });
    }

    /**
     * Stars with index below lightNumber are lit. Example: 2 lights left and center and darkens
     * right; 0 or less darkens all three; 3 or more lights all three.
     */
    public void setTitleStarsLightNumber(int lightNumber){
        for (int i=0;i<mTopStarsViewContainer.length;i++){
            if (lightNumber > i){
                Glide.with(context).load(lightStars[i]).into(mTopStarsViewContainer[i]);
            }else {
                Glide.with(context).load(darkStars[i]).into(mTopStarsViewContainer[i]);
            }
        }
    }

    /**
     * The list must be non-null; entries past the third are ignored. The banner is reloaded only
     * when the given type differs from the stored one.
     */
    public void setDialogData(List<TaskStar> taskStarLevelInfoList, int configChallengeType) {
        if (configChallengeType != mDialogType){
            setDialogType(configChallengeType);
        }
        int count = taskStarLevelInfoList.size();
        for (int i = 0; i < mLayoutContainer.length; i++) {
            // Same as i >= count. Example: with two entries, rows 0 and 1 are shown and row 2 is
            // hidden.
            if (count - 1 < i) {
                ViewUtils.setViewVisibility(mLayoutContainer[i], View.GONE);
            } else {
                ViewUtils.setViewVisibility(mLayoutContainer[i], View.VISIBLE);
            }
        }
        // Only rows that have data are refilled; a hidden row keeps whatever text it had before.
        if (count > 0) {
            TaskStar taskStarLevelInfo = taskStarLevelInfoList.get(0);
            tv_reward_number.setText(context.getString(R.string.qklax_text_challenge_safflower_number, taskStarLevelInfo.credits));
            preChallengeLevelOneDescribe.setText(taskStarLevelInfo.title);
            Glide.with(context).load(getImageIcon(taskStarLevelInfo.stars)).into(preChallengeLevelOne);
        }
        if (count > 1) {
            TaskStar taskStarLevelInfo = taskStarLevelInfoList.get(1);
            tv_reward_number1.setText(context.getString(R.string.qklax_text_challenge_safflower_number, taskStarLevelInfo.credits));
            tvRewardDescribe1.setText(taskStarLevelInfo.title);
            Glide.with(context).load(getImageIcon(taskStarLevelInfo.stars)).into(ivRewardIcon1);
        }
        if (count > 2) {
            TaskStar taskStarLevelInfo = taskStarLevelInfoList.get(2);
            tv_reward_number2.setText(context.getString(R.string.qklax_text_challenge_safflower_number, taskStarLevelInfo.credits));
            tv_reward_describe2.setText(taskStarLevelInfo.title);
            Glide.with(context).load(getImageIcon(taskStarLevelInfo.stars)).into(iv_reward_icon2);
        }
    }

    /**
     * Maps the star strings "1" to "3" to level icons; any other string yields 0.
     */
    private int getImageIcon(String stars) {
        int starResourceId = 0;
        // A switch on a null String throws NullPointerException, so every TaskStar here needs a
        // non-null stars value.
        switch (stars) {
            case "1":
                starResourceId = R.drawable.qknat_ic_challenge_level_start_one;
                break;
            case "2":
                starResourceId = R.drawable.qknat_ic_challenge_star_level_two;
                break;
            case "3":
                starResourceId = R.drawable.qknat_ic_challenge_star_level_three;
                break;
        }
        return starResourceId;
    }

    /**
     * Each of the three types loads its own banner drawable into ivTitleBanner; other values
     * change nothing.
     */
    private void adjustContentFormDialogType() {
        switch (mDialogType) {
            case 1: // intelligence challenge
                switchIntelligenceUI();
                break;
            case 2: // charm challenge
                switchCharmUI();
                break;
            case 3: // speed challenge
                switchSpeedUI();
                break;
        }
    }

    private void switchSpeedUI() {
        Glide.with(context).load(R.drawable.qknat_ic_dialog_speed_challenge).into(ivTitleBanner);
    }

    private void switchIntelligenceUI() {
        Glide.with(context).load(R.drawable.qknat_ic_dialog_intellect_challenge).into(ivTitleBanner);
    }

    private void switchCharmUI() {
        Glide.with(context).load(R.drawable.qknat_ic_dialog_charm_challenge).into(ivTitleBanner);
    }

    public interface OnChallengeClickListener {
        void onChallengeClick(View view,int configChallengeType);
    }

    public void setOnChallengeClickListener(OnChallengeClickListener onChallengeClickListener) {
        this.onChallengeClickListener = onChallengeClickListener;
    }

    public int getDialogType() {
        return mDialogType;
    }
}

/*
 * Full-screen result dialog for a challenge, shown in a success or a failure variant. refreshView
 * fills in the avatar, counts and flower reward from the entity, then switches buttons, texts,
 * background image and star animation by type; setContent replaces type, entity and rightState and
 * refreshes. show plays a success or loss sound from assets, the lifecycle hooks pause and resume
 * it, and dismiss releases the player. Button clicks go to the inherited onClickListener as LEFT
 * for the reset button and RIGHT for the next button.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiChallengeEntity;

public class AiChallengeResultDialog extends BaseFullScreenDialog {

    /**
     * Values for currentType; any value other than SUCCESS takes the failure branch in refreshView
     * and the loss sound in show.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    private int currentType = SUCCESS;

    @BindView(R2.id.group)
    Group group;

    @BindView(R2.id.iv_background_anim)
    ImageView mIvBackgroundAnim;

    @BindView(R2.id.iv_star1)
    ImageView star1;
    @BindView(R2.id.iv_star2)
    ImageView star2;
    @BindView(R2.id.iv_star3)
    ImageView star3;
    @BindView(R2.id.img_content_bg)
    ImageView imgContentBg;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.img_avar)
    ImageView imgAvar;
    @BindView(R2.id.tv_success_num)
    TextView tvSuccessNum;
    @BindView(R2.id.tv_success_rate)
    TextView tvSuccessRate;
    @BindView(R2.id.btnReset)
    Button btnReset;
    @BindView(R2.id.layout_chat)
    View layoutChat;
    @BindView(R2.id.tv_flower)
    TextView tvFlower;
    @BindView(R2.id.group_chat)
    Group chatGroup;
    @BindView(R2.id.btnNext)
    Button btnNext;

    private AiChallengeEntity entity;

    private int rightState;

    public int getRightState() {
        return rightState;
    }

    public int getCurrentType() {
        return currentType;
    }

    private AiChallengeResultDialog(Context context, int type, AiChallengeEntity entity, int rightState) {
        super(context);
        currentType = type;
        this.entity = entity;
        this.rightState = rightState;
    }

    /**
     * The only way to construct the dialog, since the constructor is private.
     */
    public static AiChallengeResultDialog createDialog(Context context, int type, AiChallengeEntity entity, int rightState) {
        return new AiChallengeResultDialog(context, type, entity, rightState);
    }

    @Override
    protected int getLayout() {
        return R.layout.qkrn_dialog_challenge_result;
    }

    @Override
    protected void init() {
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void refreshViewBefore() {
        // The typeface is loaded from assets each time this runs and applied to the three number
        // fields.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeueBold.otf");
        tvSuccessNum.setTypeface(typeface);
        tvSuccessRate.setTypeface(typeface);
        tvFlower.setTypeface(typeface);
    }

    @Override
    protected void refreshView() {
        // With a null entity the text fields keep their previous values and the chat group is
        // hidden.
        if (entity != null) {
            // An empty URL leaves the avatar view unchanged rather than loading the default image.
            if (!TextUtils.isEmpty(entity.avarUrl)) {
                GlideUtils.loadAvatar(getContext(), entity.avarUrl, R.drawable.qkbse_avatar_default, imgAvar);
            }
            tvSuccessNum.setText(entity.successNum);
            tvSuccessRate.setText(entity.rate);
            tvFlower.setText("+" + entity.flowerNum);
        }
        // The flower reward row shows only when the entity grants at least one flower.
        chatGroup.setVisibility(entity != null && entity.flowerNum > 0 ? View.VISIBLE : View.GONE);
        if (currentType == SUCCESS) {
            btnReset.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
            starAlphaAnim(mIvBackgroundAnim, star1, star2, star3);
            tvContent.setText(R.string.qkrn_challenge_success_tip);
            int id = 0;
            // rightState picks the next button's text: 0 gives continue fight, and 1 or 2 gives
            // get medal.
            switch (rightState) {
                case 0:
                    id = R.string.qkrn_slice_continue_fight;
                    break;
                case 1:
                case 2:
                    id = R.string.qkrn_get_medal;
                    break;
                default:
            }
            btnNext.setText(id);
            GlideUtils.loadImageView(getContext(), R.drawable.qkrn_bg_challenge_success, imgContentBg);
        } else {
            btnReset.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the star group's space, so the layout does not shift between the two
            // variants.
            group.setVisibility(View.INVISIBLE);
            tvContent.setText(R.string.qkrn_challenge_failure_tip);
            // In the failure variant the next button means retry and the reset button means later;
            // they still report RIGHT and LEFT.
            btnNext.setText(R.string.qkrn_try_again);
            btnReset.setText(R.string.qkrn_try_later);
            GlideUtils.loadImageView(getContext(), R.drawable.qkrn_bg_challenge_failure, imgContentBg);
        }
    }

    @OnClick({R2.id.btnReset, R2.id.btnNext})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Drops fast repeated clicks, on top of the debouncing listener set by the binding.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        playClickMusic();
        // Dismissing first also destroys the audio player before the listener runs.
        dismiss();
        if (onClickListener == null) return;
        int id = v.getId();
        if (id == R.id.btnReset) {
            onClickListener.onClick(v, this, AiDialogClickListener.LEFT);
        } else if (id == R.id.btnNext) {
            onClickListener.onClick(v, this, AiDialogClickListener.RIGHT);
        }
    }

    /**
     * show picks its sound from currentType, so calling this before show changes which sound
     * plays.
     */
    public void setContent(int type, AiChallengeEntity entity, int rightState) {
        currentType = type;
        this.entity = entity;
        this.rightState = rightState;
        refreshView();
    }

    private AVPlayer avAudioPlayer;

    @Override
    public void show() {
        // Audio starts only after the window has been shown.
        super.show();
        DataSource source = new DataSource();
        source.setAssetsPath("music/sdkmod/nat/ability_challenge/" + (currentType == SUCCESS ? "challenge_success.mp3" : "challenge_loss.mp3"));
        startPlayer(source);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releasing the player here stops the sound whenever the dialog closes, including through
        // a button.
        destroyPlayer();
    }
}

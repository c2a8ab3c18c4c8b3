/*
 * Shows the full-screen success dialog after a task and picks one of three layouts. It shows
 * REWARD when medal progress is 100 or more, COMPLETE when the report is an end node, and CONTINUE
 * otherwise. The type is computed at construction and again in changeViewAndType, and refreshView
 * reads the type and the entity to fill the progress, the background and the matching layout. show
 * plays a voice chosen by progress, and the player is paused, resumed and destroyed along with the
 * dialog. Button taps dismiss the dialog and pass a code or a back event to the listener.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.progress.CircleCornerProgressBar;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;

/**
 * <br>description: 成功切图  各种类型都在这里展示
 */
public class AiSuccessSliceDialog extends BaseFullScreenDialog {
    /**
     * These values are stored in currentType and returned by getCurrentType. refreshView shows the
     * reward layout for any value that is neither CONTINUE nor COMPLETE.
     */
    public static final int CONTINUE = 0;
    public static final int COMPLETE = 1;//奖章集完
    public static final int REWARD = 2;//奖励奖章



    @BindView(R2.id.img_bg)
    ImageView viewBg;
    @BindView(R2.id.imgMedal)
    ImageView imgMedal;
    @BindView(R2.id.pb_medal)
    CircleCornerProgressBar progressBar;
    @BindView(R2.id.tvProgress)
    TextView tvProgress;
    @BindView(R2.id.tvContent)//左下角
            TextView tvContentLeftBottom;
    @BindView(R2.id.tv_content_right_top)//右上角
            TextView tvContentRightTop;
    @BindView(R2.id.iv_background_anim)//组群动画
            ImageView animBg;
    @BindView(R2.id.iv_star1)
    ImageView animStar1;
    @BindView(R2.id.iv_star2)
    ImageView animstar2;
    @BindView(R2.id.iv_star3)
    ImageView animStar3;
    @BindView(R2.id.group)
    Group animGroup;
    @BindView(R2.id.tv_content_right_middle)
    TextView tvContentRightMiddle;//右中间
    @BindView(R2.id.group_double_button)
    Group btnGroup;
    @BindView(R2.id.btnReset)
    TextView btnReset;
    @BindView(R2.id.btnNext)
    TextView btnNext;
    @BindView(R2.id.btnDoubleNext)
    TextView btnDoubleNext;


    private int currentType = CONTINUE;
    private AiCompleteReport entity;


    /**
     * The medal argument only decides the type; progress, images and voice all come from
     * entity.medal, which may be a different object.
     */
    private AiSuccessSliceDialog(Context context, AiCompleteReport entity, AiMedalEntity medel) {
        super(context);
        currentType = getRealType(entity, medel);
        this.entity = entity;
    }

    public static AiSuccessSliceDialog createDialog(Context context, AiCompleteReport entity, AiMedalEntity medel) {
        return new AiSuccessSliceDialog(context, entity, medel);
    }


    //0继续刷新页，1完成奖章集,2完成奖励
    private int getRealType(AiCompleteReport entity, AiMedalEntity medel) {
        //2完成奖励
        if (medel.process >= 100) {
            // Progress is checked before isEndNode, so an end-node report with progress 100 still
            // gives REWARD. medel must not be null; entity is read only when progress is below
            // 100.
            return REWARD;
        }
        //1奖章集完
        if (entity.isEndNode) {
            return COMPLETE;
        }
        return CONTINUE;
    }

    @Override
    protected int getLayout() {
        return R.layout.qkrn_dialog_success_slice;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void refreshView() {
        if (entity != null && entity.medal != null) {
            progressBar.setProgress(entity.medal.process);
            // The label is capped at 100 but the bar gets the raw value, so progress 120 shows
            // "100%" on a bar set to 120.
            tvProgress.setText(Math.min(entity.medal.process, 100) + "%");
            loadBgImageView(entity.bgUrl, viewBg);
        }
        // With a null entity or medal the progress views keep their earlier values, but the layout
        // for the type is still applied.
        if (currentType == CONTINUE) {
            showContinueView();
        }  else if(currentType == COMPLETE){
            showCompleteView();
        } else {
            showRewardView();
        }
    }

    //奖章集完
    private void showCompleteView() {
        // The complete layout shows the two-button group with reset and next, and hides the single
        // button and the bottom-left text.
        animGroup.setVisibility(View.INVISIBLE);
        tvContentLeftBottom.setVisibility(View.GONE);
        btnGroup.setVisibility(View.VISIBLE);
        tvContentRightMiddle.setVisibility(View.GONE);
        btnDoubleNext.setVisibility(View.GONE);
        if (entity != null && entity.medal != null) {
            GlideUtils.loadImageView(getContext(), entity.medal.pic, imgMedal, R.drawable.qkrn_icon_default_medal);
        }
        //弹窗有点不一样 所以用来区分文案
        if (getShowType() == 1) {//插入环节弹窗
            // showType 1 picks the running-task text. Any other value, including the 0 that
            // getShowType returns for a null entity, picks the continue text.
            tvContentRightTop.setText(R.string.qkrn_continue_study_task_running);
        } else {
            tvContentRightTop.setText(R.string.qkrn_slice_continue_task);
        }

        btnReset.setText(R.string.qkrn_slice_continue_fight);
        btnNext.setText(R.string.qkrn_skip);


    }

    //完成某次任务
    private void showContinueView() {
        // The continue layout shows the single btnDoubleNext and the bottom-left text. The
        // two-button group is hidden but keeps its space.
        animGroup.setVisibility(View.INVISIBLE);
        btnGroup.setVisibility(View.INVISIBLE);
        tvContentRightMiddle.setVisibility(View.GONE);
        btnDoubleNext.setVisibility(View.VISIBLE);
        tvContentLeftBottom.setVisibility(View.VISIBLE);
        if (entity != null && entity.medal != null) {
            GlideUtils.loadImageView(getContext(), entity.medal.pic, imgMedal, R.drawable.qkrn_icon_default_medal);
        }
        tvContentLeftBottom.setText(R.string.qkrn_slice_continue_study);

        //弹窗有点不一样 所以用来区分文案
        if (getShowType() == 1) {//插入环节弹窗
            tvContentRightTop.setText(R.string.qkrn_continue_study_task_running);
        } else {
            tvContentRightTop.setText(R.string.qkrn_slice_continue_task);
        }

        btnDoubleNext.setText(R.string.qkrn_slice_continue_fight);
    }


    //奖励奖章
    private void showRewardView() {
        animGroup.setVisibility(View.VISIBLE);
        btnGroup.setVisibility(View.INVISIBLE);
        tvContentRightMiddle.setVisibility(View.GONE);
        btnDoubleNext.setVisibility(View.VISIBLE);
        tvContentLeftBottom.setVisibility(View.GONE);
        if (entity != null && entity.medal != null) {
            // The reward layout loads onpic rather than pic. It sets the top-right text only when
            // the medal exists; otherwise that text keeps whatever it showed before.
            GlideUtils.loadImageView(getContext(), entity.medal.onpic, imgMedal, R.drawable.qkrn_icon_default_medal);

            tvContentRightTop.setText(String.format(getContext().getString(R.string.qkrn_slice_format_complete_task), entity.medal.title));
        }
        btnDoubleNext.setText(R.string.qkrn_slice_complete_fight);
        // Reward is the only layout that makes the animation group visible and starts the star
        // animation.
        starAlphaAnim(animBg, animStar1, animstar2, animStar3);
    }

    public void changeViewAndType(AiCompleteReport entity, AiMedalEntity medel) {
        // Both fields are set before refreshView, which reads them. The sound is not restarted,
        // because show is not called.
        this.entity = entity;
        currentType = getRealType(entity, medel);
        refreshView();
    }

    @OnClick({R2.id.iv_back, R2.id.btnNext, R2.id.btnReset, R2.id.btnDoubleNext})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        playClickMusic();
        // The dialog is dismissed, which also destroys the player, before the listener is checked,
        // so a tap closes the dialog even when there is no listener.
        dismiss();

        if (onClickListener == null) {
            return;
        }
        int id = view.getId();
        // Back goes to onBackpress; next and double-next report code 1; reset reports code 0.
        // Other ids do nothing.
        if (id == R.id.iv_back) {
            onClickListener.onBackpress(this);
        } else if (id == R.id.btnNext || id == R.id.btnDoubleNext) {
            onClickListener.onClick(view, this, 1);
        } else if (id == R.id.btnReset) {
            onClickListener.onClick(view, this, 0);
        }
    }

    @Override
    public void show() {
        super.show();
        if (entity != null && entity.medal != null) {
            DataSource dataSource = new DataSource();
            // Maps progress to a voice index: 0 or less gives 1, 100 or more gives 3, and anything
            // in between gives 2. For example, progress 50 plays voice 2.
            int process = entity.medal.process <= 0 ? 1 : entity.medal.process >= 100 ? 3 : 2;
            dataSource.setUri(Uri.parse(entity.getMedalVoice(process)));
            startPlayer(dataSource);
        }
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
        destroyPlayer();
    }

    public int getCurrentType() {
        return currentType;
    }

    public int getShowType() {
        // Returns 0 when there is no entity, which the layout methods treat like any other show
        // type that is not 1.
        if (entity == null) {
            return 0;
        }
        return entity.showType;
    }


}

/*
 * Shows the preview task of one lesson node: it asks the presenter for the node by nodeId, then
 * either plays its first video or downloads RN resources and hosts them in an RN answer fragment.
 * Completion comes either from playback reaching the duration or from RN calling setNextMethod.
 * Both paths submit a StudyRec with progress 100, unless the node already has isfinish 2, in which
 * case they move straight to the next lesson. A successful submit posts an update event, then
 * shows a reward or moves on. nodeEntity is set in previewCallback, and every later callback reads
 * it.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.VideoInfo;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.exo.cover.CuteControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.common.contract.RnPreviewContract;
import com.garrora.qingke.sdkmod.rn.ui.common.presenter.RnPreviewPresenter;

/**
 * Reached through ARouter at this path; the launching intent must carry the required nodeId extra.
 */
@Route(path = "/qkrn/preview")
public class RnPreviewActivity extends BaseQkRnActivity<RnPreviewPresenter> implements RnPreviewContract.View, ComStudyRewardFragment.ActionListener {

    /**
     * Set by the injector before init runs; used to request the preview data and to build each
     * StudyRec.
     */
    @Autowired(name = "nodeId", desc = "课节ID", required = true)
    String nodeId;

    @BindView(R2.id.guideView)
    ViewStub guideView;
    @BindView(R2.id.ivBack)
    ImageView ivBack;

    // 预习节点数据
    private GeneralNodeEntity nodeEntity;
    // 视频播放数据
    private VideoInfo videoInfo;
    // 视频组件
    private CuteControllerCover cuteControllerCover;
    // 视频类型标识位
    private boolean videoPreview;
    /**
     * Key stored through OneGuideDao, so the two-step guide is shown only the first time RN
     * content loads.
     */
    private final String PREVIEW_GUIDE_SHOWED_TAG = "preview_guide_showed";


    @Override
    protected int initContentView() {
        return R.layout.qkrn_activity_preview;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NodePageEvent.pageOnPause(nodeEntity);
    }

    @Override
    protected void init() {
        // The view is attached before getPreviewInfo is called, so the presenter's callbacks have
        // a target.
        presenter.attachView(this, this);
        // Called from the RN side; it reads nodeEntity, which is set before the RN fragment is
        // ever created in rnResDownCallback.
        rnCallActListener = new RnCallActListenerImpl() {
            @Override
            public void setNextMethod(String method) {
                // 跳至下一个RN的API，仅做App内资源跳转，不做资源数据传递
                rnComAnswerFragment.nativeCallRnMethod(method, 1, "");

                // A node already at isfinish 2 submits nothing and goes straight to the next
                // lesson.
                if (nodeEntity.isfinish == 2) {
                    // 学习结束 直接跳转至下一个学习
                    goToNextStudyLesson();
                } else {
                    // Skips a second submit while one is still in flight, so repeated RN calls do
                    // not post duplicate records.
                    if (presenter.isSubmitting) {
                        return;
                    }
                    StudyRec studyRec = StudyRec.getCommStudyRec(nodeEntity.packetid, nodeEntity.lessonid, nodeId, nodeEntity.isfinish);
                    studyRec.progress = 100;
                    presenter.submitPreviewDone(studyRec);
                }
            }
        };

        // 获取节点预习任务
        presenter.getPreviewInfo(nodeId);
    }


    @OnClick({R2.id.ivBack})
    public void onViewClicked(View view) {
        // Only ivBack is bound to this handler; the id check keeps other views from closing the
        // screen.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * The RN fragment gets its own back handling first, then the activity always finishes;
     * super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (rnComAnswerFragment != null) {
            rnComAnswerFragment.onBackPressed();
        }
        finish();
    }

    @Override
    public void previewCallback(GeneralNodeEntity nodeEntity) {
        // Rejects a node with no resource, or with neither pictures nor videos, by showing a
        // message and closing.
        if (nodeEntity.resource == null || (AppUtil.isEmptyColls(nodeEntity.resource.pic) && AppUtil.isEmptyColls(nodeEntity.resource.video))) {
            showToastMsg("预习数据错误");
            finish();
            return;
        }

        this.nodeEntity = nodeEntity;
        // Video mode is chosen only when there are no pictures; if pictures exist, RN mode wins
        // even when videos are present too.
        if (AppUtil.isEmptyColls(nodeEntity.resource.pic) && !AppUtil.isEmptyColls(nodeEntity.resource.video)) {
            // 只有预习视频
            videoPreview = true;
            // With the back icon hidden, leaving video mode goes through the video event -100
            // handled in videoOnAssistHandle.
            ivBack.setVisibility(View.GONE);

            initVideoPreview();
        } else {
            // 预习RN
            videoPreview = false;
            // Opens the resource download screen; the RN content is built later in
            // rnResDownCallback.
            checkRnRes();
        }
    }

    @Override
    public void rnResDownCallback(boolean success, String assetsName) {
        if (!success) {
            showToastMsg("预习资源下载失败");
            finish();
            return;
        }
        // Checks the node again, because this callback can arrive without a usable nodeEntity or
        // picture list.
        if (nodeEntity == null || nodeEntity.resource == null || AppUtil.isEmptyColls(nodeEntity.resource.pic)) {
            showToastMsg("获取预习数据失败");
            finish();
            return;
        }

        // Parameters for the RN fragment; the picture list is turned into the "tquestion" payload
        // by the presenter.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("ftype", 2);
        bundle.putString("tquestion", presenter.assembleRnData(nodeEntity.resource.pic));
        bundle.putInt("code", 26);
        // true when there is no next node or its url is empty, e.g. nextdata present with url ""
        // gives true.
        bundle.putBoolean("isLastNode", nodeEntity.nextdata == null || TextUtils.isEmpty(nodeEntity.nextdata.url));

        // The fragment is created only once and reused if the download callback fires again.
        if (rnComAnswerFragment == null) {
            rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(this, R.id.flRNLayout, "DTRNAIManager", assetsName);
        }
        rnComAnswerFragment.setRnParam(bundle);
        rnComAnswerFragment.showRnContent();

        // Checks the DAO key first and writes it right after showing, so the guide appears once.
        if (!CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(PREVIEW_GUIDE_SHOWED_TAG)) {
            showGuide();
            // 引导提示
            CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey(PREVIEW_GUIDE_SHOWED_TAG);
        }
    }

    @Override
    public void submitPreviewSuccess() {
        // The RN fragment is hidden before a reward or the next lesson is shown.
        RnComAnswerFragment.hideFragmentToActivity(this);
        // 通知节点完成状态更新
        RxBus.getDefault().post(new EvClassDayStudyComp());

        // A reward needs all three conditions: lessonrewardid 5, lessonisdraw 0 and iscanreceive 1
        // shows it, but lessonisdraw 1 goes straight to the next lesson.
        if (nodeEntity.lessonrewardid > 0 && nodeEntity.lessonisdraw == 0 && nodeEntity.iscanreceive == 1) {
            // 展示奖励
            showRewardObtain();
        } else {
            // 跳转至下一节点
            goToNextStudyLesson();
        }
    }

    @Override
    public void playProgressUpdate(int curPosition, int duration, int buffered) {
        // This fires on every progress update once the end is reached, so the isSubmitting guard
        // below keeps repeats from resubmitting.
        if (curPosition >= duration) {
            if (nodeEntity.isfinish == 2) {
                // 学习结束 直接跳转至下一个学习
                goToNextStudyLesson();
            } else {
                if (presenter.isSubmitting) {
                    return;
                }
                StudyRec studyRec = StudyRec.getCommStudyRec(nodeEntity.packetid, nodeEntity.lessonid, nodeId, nodeEntity.isfinish);
                studyRec.progress = 100;
                studyRec.mainlearntype = 1;
                // Integer division turns the millisecond duration into whole seconds, e.g. 95500
                // becomes 95.
                MainLearn mainLearn = new MainLearn(videoInfo.rawid, duration / 1000);
                mainLearn.isfinish = 1;
                studyRec.mainlearn = GsonUtil.GsonString(mainLearn);

                presenter.submitPreviewDone(studyRec);
            }
        }
    }

    @Override
    public void videoOnAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
        // Event code -100 from the video handler is treated like the back button.
        if (eventCode == -100) {
            onBackPressed();
        }
    }

    // 预习视频
    private void initVideoPreview() {

        initVideoView(R.id.baseVideoView);

        // 覆盖物
        cuteControllerCover = new CuteControllerCover(this);
        // The cover group is built around the controller cover, with its top bar and gesture
        // control turned off.
        mReceiverGroup = QkCoverGroupUtil.getVideSpecCover(this, null, cuteControllerCover);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
        baseVideoView.setReceiverGroup(mReceiverGroup);
        // 设置视频比例
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        baseVideoView.setEventHandler(onVideoViewEventHandler);
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);

        // 设置播放地址
        videoInfo = nodeEntity.resource.video.get(0);
        startPlayVideo(videoInfo.ccvurl, 0);
    }

    private void checkRnRes() {
        // Download settings for the RN resources; pageFrom records this activity's simple class
        // name.
        CourseDown courseDown = new CourseDown();
        courseDown.rnType = 6;
        courseDown.isNeedLand = true;
        courseDown.pageFrom = getClass().getSimpleName();
        courseDown.storageType = StorageType.TYPE_RNTEMP;

        RcoResDownloadActivity.actionLuanch(this, courseDown);
    }

    private void showGuide() {
        // ViewStub.inflate can run only once per stub, which the DAO check in rnResDownCallback
        // ensures within a normal run.
        View guideLayout = guideView.inflate();
        ImageSwitcher isGuideImage = guideLayout.findViewById(R.id.isGuideImage);
        TextSwitcher tsGuideText = guideLayout.findViewById(R.id.tsGuideText);
        TextView tvStepBtn = guideLayout.findViewById(R.id.tvStepBtn);
        tvStepBtn.setText("下一步");
        // The tag holds the guide step: 0 shows the click hint, and 1 means the drag hint is
        // showing.
        tvStepBtn.setTag(0);

        // The factories make the views that show the first step's image and text.
        isGuideImage.setFactory(() -> {
            ImageView imageView = new ImageView(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.qkrn_ic_preview_guide_click);
            return imageView;
        });
        tsGuideText.setFactory(() -> {
            TextView textView = new TextView(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setTextSize(14f);
            textView.setTextColor(Color.WHITE);
            textView.setText("点击文字或图片，播放语音");
            return textView;
        });

        tvStepBtn.setOnClickListener(v -> {
            if ((int) v.getTag() == 0) {
                isGuideImage.setImageResource(R.drawable.qkrn_ic_preview_guide_drag);
                tsGuideText.setText("左右滑动，可查看更多内容");
                tvStepBtn.setText("知道了");
                v.setTag(1);
            } else {
                // Fades the guide out over 400 ms, then sets it to GONE so it no longer covers the
                // RN content.
                ViewCompat.animate(guideLayout).setDuration(400).alpha(0f).setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        guideLayout.setVisibility(View.GONE);
                    }
                }).start();
            }
        });
    }

    private void showRewardObtain() {
        RewardConfig config = new RewardConfig();
        config.isPortrait = false;
        config.lessonId = nodeEntity.lessonid;
        config.type = 2;
        // The single reward button says "go practise" when a next node with a url exists,
        // otherwise "done".
        if (nodeEntity.nextdata != null && !TextUtils.isEmpty(nodeEntity.nextdata.url)) {
            // 有练习
            config.singleBtnText = "去练习";
        } else {
            config.singleBtnText = "完成";
        }
        config.showClose = true;

        ComStudyRewardFragment.addToActivity(this, R.id.flRewardLayout, config);
    }

    /**
     * Opens the next node if there is one, then onBackPressed closes the RN fragment and finishes.
     */
    private void goToNextStudyLesson() {
        if (nodeEntity.nextdata != null) {
            ComInterludeCommonActivity.actionLaunch(mContext, nodeEntity.nextdata);
        }
        onBackPressed();
    }

    @Override
    public void onRewardButtonClick(int type, int clickIndex) {
        // Type 2 matches the type set in showRewardObtain; index 0 is its single button.
        if (type == 2 && clickIndex == 0) {
            goToNextStudyLesson();
        }
    }

    @Override
    public void onRewardClose(int type) {
        // Closing the reward ends the screen without opening the next lesson.
        if (type == 2) {
            finish();
        }
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        // Null until previewCallback stores the node.
        return nodeEntity;
    }

    @Override
    public String getFuncName() {
        return null;
    }

}

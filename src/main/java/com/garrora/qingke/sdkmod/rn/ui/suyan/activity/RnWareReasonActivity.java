/*
 * Shows one practice question for a lesson node and lets the user record, replay and submit a
 * spoken answer. init attaches the presenter and asks it for the question. The presenter answers
 * through questionData or getDataFail, and a successful upload comes back through subRecSuccess.
 * The recorder layout's callbacks drive a permission chain into RecordHelper, which reports the
 * finished file back. Shared state ties these steps together: wavFilePath, isRecording,
 * wareQueWrap and reward, plus one AVPlayer that follows the activity lifecycle. After the first
 * successful submit, a reward fragment appears, and its buttons either reset the screen for
 * another take or open the result page.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.dog.DialogUtil;
import com.garrora.qingke.sdklib.dog.base.CommonDialog;
import com.garrora.qingke.sdklib.dog.base.CommonDialogConfigOptions;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.media.MediaUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.widget.record.CheRecorderListener;
import com.garrora.qingke.sdkmod.com.widget.record.PlayEareLayout;
import com.garrora.qingke.sdkmod.com.widget.record.RecorderNewLayout;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.customview.record.RecordConfig;
import com.garrora.qingke.sdkmod.rn.customview.record.RecordHelper;
import com.garrora.qingke.sdkmod.rn.customview.record.listener.RecordResultListener;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareQueWrap;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.suyan.contract.RnWareReasonContract;
import com.garrora.qingke.sdkmod.rn.ui.suyan.presenter.RnWareReasonPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so ARouter can open the screen; the companion injector copies the
 * "nodeId" extra into nodeId.
 */
@Route(path = "/qkrn/warereason")
public class RnWareReasonActivity extends BaseQkActivity<RnWareReasonPresenter> implements RnWareReasonContract.View,
        ComStudyRewardCreditsFragment.StudyRewardListener
{

    /**
     * 课节的id
     */
    @Autowired(desc = "课节的id", name = "nodeId")
    public String nodeId;

    /**
     * These six views are assigned by RnWareReasonActivity_ViewBinding, which also sends clicks on
     * tvSubmit and playEareLayout to onViewClicked.
     */
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvRecordDesc)
    TextView tvRecordDesc;
    @BindView(R2.id.tvSubmit)
    RoundTextView tvSubmit;
    @BindView(R2.id.roundedImageView)
    RoundedImageView roundedImageView;

    @BindView(R2.id.recorderNewLayout)
    RecorderNewLayout recorderNewLayout;
    @BindView(R2.id.playEareLayout)
    PlayEareLayout playEareLayout;

    /**
     * Null until questionData runs; read by submit, onPause, getNodeBaseData and subRecSuccess,
     * whose isfinish value decides between showing the reward and going straight to the result
     * page.
     */
    private WareQueWrap wareQueWrap;

    /**
     * Holds the last upload result, or a placeholder built in subRecSuccess; onButtonClick checks
     * whether it is null or empty to choose between finishing and resetting for a retry.
     */
    private RewardRes reward;

    /**
     * 播放器
     */
    private AVPlayer avPlayer;

    private int initPlayRecMinFrame;

    /**
     * 当前是否正在录音
     */
    private boolean isRecording;

    /**
     * 录制的文件路径
     */
    private String wavFilePath;
    /**
     * 退出提醒弹框
     */
    private CommonDialog exitDialog;
    /**
     * 学习组件的页面
     */
    private ComStudyRewardCreditsFragment rewardFragment;

    @Override
    protected int initContentView()
    {
        return R.layout.qkrn_activity_coruse_reason;
    }

    /**
     * Builds the module's Dagger component around this activity and injects it before init uses
     * presenter.
     */
    @Override
    public void initInjector()
    {
        DaggerRnActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init()
    {
        // Order matters: the view is attached before the request so questionData or getDataFail
        // can reach it, and initView runs first so avPlayer exists and the layouts are hidden
        // before any result arrives.
        setOnBack();
        presenter.attachView(this, this);
        initView();
        presenter.getPractise(nodeId);
    }

    /**
     * 初始化界面
     */
    private void initView()
    {
        //先隐藏录音的布局
        tvRecordDesc.setVisibility(View.INVISIBLE);
        // Submit and playback stay hidden until a recording finishes and RecordHelper's onResult
        // reveals them.
        tvSubmit.setVisibility(View.INVISIBLE);
        //录音组件
        recorderNewLayout.setRecorderMaxTime(60 * 1000);
        recorderNewLayout.setTvRecorderDescInvisable();
        recorderNewLayout.setRecorderListener(cheRecorderListener);
        recorderNewLayout.setVisibility(View.INVISIBLE);
        playEareLayout.setVisibility(View.INVISIBLE);

        // A single player serves the whole screen: it is paused and resumed with the lifecycle and
        // released in onDestroy.
        avPlayer = new AVPlayer();
        avPlayer.setOnPlayerEventListener(new OnPlayerEventListener()
        {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle)
            {
                //根据播放器事件切换“我的回答”的播放状态
                switch (eventCode)
                {
                    // For event -99031, an int_data of 4 turns the answer's play indicator off and
                    // 3 turns it on; any other value leaves it unchanged.
                    case -99031:
                        if (bundle.getInt("int_data") == 4)
                        {
                            playMyRecState(false);
                        }
                        else if (bundle.getInt("int_data") == 3)
                        {
                            playMyRecState(true);
                        }
                        break;
                    // Event -99016 also turns the play indicator off.
                    case -99016:
                        playMyRecState(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Closes the screen when the question cannot be loaded.
     */
    @Override
    public void getDataFail()
    {
        finish();
    }

    /**
     * While the reward fragment is attached or the exit dialog is showing, the player and page
     * timing stay paused; super.onResume still runs on every path, as Android requires.
     */
    @Override
    protected void onResume()
    {
        //有学习奖励的时候
        if (rewardFragment != null && rewardFragment.isAdded())
        {
            super.onResume();
            return;
        }
        //退出提醒弹框显示中
        if (exitDialog != null && exitDialog.isShowing())
        {
            super.onResume();
            return;
        }
        avPlayer.resume();
        super.onResume();
        // Pairs with NodePageEvent.pageOnPause in onPause to bracket the time spent on the page.
        NodePageEvent.pageOnResume();
    }

    /**
     * 统计时长用的模型
     */
    @Override
    public NodeBaseData getNodeBaseData()
    {
        // Returns null until questionData has stored the question.
        return wareQueWrap;
    }

    @Override
    protected void onPause()
    {
        avPlayer.pause();
        // wareQueWrap may still be null here if the screen pauses before the question arrives.
        NodePageEvent.pageOnPause(wareQueWrap);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Checked because the bound view may already be cleared; the recorder singleton is
        // released as well, so a later screen starts with fresh recording state.
        if (recorderNewLayout != null)
        {
            recorderNewLayout.onDestory();
        }
        avPlayer.destroy();
        //释放录音资源
        RecordHelper.getInstance().destory();
        super.onDestroy();
    }

    @Override
    public void questionData(WareQueWrap wareQueWrap)
    {
        this.wareQueWrap = wareQueWrap;
        // Expects resource.qid to hold at least one entry, and uses the first entry's extendtitle
        // as the title.
        tvTitle.setText(wareQueWrap.resource.qid.get(0).extendtitle);
        GlideUtils.loadImageView(mContext, wareQueWrap.pic, roundedImageView, R.drawable.qknco_book_cover_default);
        // The recorder and its hint become visible only once a question exists, so a submit always
        // has wareQueWrap to build its record.
        tvRecordDesc.setVisibility(View.VISIBLE);
        recorderNewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void subRecSuccess(RewardRes reward)
    {
        // While isfinish is below 2, the completion event is posted and the reward fragment is
        // shown, and isfinish is then set to 2. Every later successful submit on this screen goes
        // straight to goResultPage.
        this.reward = reward;
        if (wareQueWrap.isfinish < 2)
        {
            //第一次通知课程的时候
            RxBus.getDefault().post(new EvClassDayStudyComp());
            //显示组件或者重学
            if (this.reward == null || this.reward.isEmpty())
            {
                // With no reward data, a placeholder is built: one page whose single button reads
                // "确定", landscape, with a close control.
                this.reward = new RewardRes();
                List<RewardPageConfig> rewardPageConfigList = new ArrayList<>();
                RewardPageConfig pageConfig = new RewardPageConfig();
                pageConfig.buttonText = "确定";
                rewardPageConfigList.add(pageConfig);
                this.reward.isPortrait = false;
                this.reward.isShowClose = true;
                this.reward.pageConfigList = rewardPageConfigList;

            }
            else
            {
                // The two labels match onButtonClick: index 0 is "再学一遍" (study again) and any
                // other index is "完成" (finish).
                this.reward.getRewareConfig(false, true, "再学一遍", "完成");
            }
            // The player is paused before the fragment covers clReasonContent, and onResume keeps
            // it paused while the fragment is added.
            avPlayer.pause();
            rewardFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.clReasonContent, this.reward);
            wareQueWrap.isfinish = 2;
        }
        else
        {
            goResultPage();
        }
    }

    @OnClick({R2.id.tvSubmit, R2.id.playEareLayout})
    public void onViewClicked(View view)
    {
        int id = view.getId();
        if (id == R.id.tvSubmit)
        {
            AVPlayerSound.getInstance()
                    .play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
            avPlayer.pause();
            // tvSubmit is only revealed after a recording finishes, so wavFilePath is normally set
            // here. Values under 1000 are rejected; otherwise the value is divided by 1000 with
            // truncation, so 2500 is sent as 2.
            long duration = MediaUtil.getAudioTotalDur(wavFilePath);
            Logger.i("CourseRecorder", "获取音频的总时长成功");
            if (duration < 1000)
            {
                showToastMsg("录音失败，轻重新在录制！");
                return;
            }
            // The record carries the question's ids and the current isfinish, with fixed
            // mainlearntype 2, rtype 8 and progress 100; the upload result returns through
            // subRecSuccess.
            StudyRec studyRec = StudyRec.getCommStudyRec(wareQueWrap.packetid, wareQueWrap.lessonid, nodeId, wareQueWrap.isfinish);
            studyRec.mainlearntype = 2;
            studyRec.rtype = 8;
            //只要提交了就是看完了
            studyRec.progress = 100;
            presenter.uploadAudio(wavFilePath, (int) (duration / 1000), studyRec);
        }
        else if (id == R.id.playEareLayout)
        {
            // Plays the user's own answer, or shows a toast if nothing has been recorded yet.
            if (TextUtils.isEmpty(wavFilePath))
            {
                showToastMsg("还没有回答哦");
            }
            else
            {
                AVPlayerSound.getInstance()
                        .play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
                playAudio();
            }
        }
    }

    /**
     * 播放我的回答问题
     */
    private void playAudio()
    {
        // A new data source is set on each play, so the latest wavFilePath is always the one
        // heard.
        DataSource dataSource = new DataSource();
        dataSource.setData(wavFilePath);
        avPlayer.setDataSource(dataSource);
        avPlayer.start();
    }

    @Override
    public void onBackPressed()
    {
        // The back key shares the exit dialog path with the toolbar's back button.
        onLeftBackListener();
    }

    /**
     * toolbar 上返回image被点击的回调
     */
    @Override
    protected void onLeftBackListener()
    {

        // Cancel leaves the screen and confirm resumes the player; the dialog is kept in
        // exitDialog so onResume can see that it is showing.
        CommonDialogConfigOptions exitDialogConfig = presenter.getExitDialogConfig(mContext);
        exitDialogConfig.cancelListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        exitDialogConfig.confirmListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                avPlayer.resume();
            }
        });
        exitDialog = DialogUtil.createCommonDialog(exitDialogConfig);
        exitDialog.show();
    }

    /**
     * Bridges the recorder layout's start and finish gestures to the permission-checked recording
     * flow.
     */
    CheRecorderListener cheRecorderListener = new CheRecorderListener()
    {

        @Override
        public void startRecord()
        {
            // Rapid repeated taps are rejected with a toast instead of starting a second
            // recording.
            if (ClickUtil.isFastDoubleClick())
            {
                showToastMsg("您操作太频繁了哦");
                return;
            }
            startRecordAudio();

        }

        @Override
        public void recordComplte()
        {
            // Stops RecordHelper, whose result listener then reveals the submit and playback
            // controls, and marks the play area's recording as ended.
            stopRecord();
            playEareLayout.setRecordEnd();
        }
    };

    /**
     * 开始录音,并先暂停原音乐的播放
     */
    private void startRecordAudio()
    {
        // Pauses the player, then asks for storage permission and then recording permission, and
        // only after both are granted calls startRecording; a denial at either step just returns
        // false and nothing is recorded.
        avPlayer.pause();
        PermissionUtil.checkSdcardPermission(true, RnWareReasonActivity.this, new PermissionListener()
        {
            @Override
            public void permisstionGrant()
            {
                // 检查录音权限
                checkAudioPermission();
            }

            @Override
            public boolean permisstionDenied()
            {
                return false;
            }
        }, null, null);
    }

    /**
     * 录音权限
     */
    private void checkAudioPermission()
    {
        PermissionUtil.checkRecordPermission(RnWareReasonActivity.this, new PermissionListener()
        {
            @Override
            public void permisstionGrant()
            {
                // 开始录音
                startRecording();
            }

            @Override
            public boolean permisstionDenied()
            {
                return false;
            }
        });
    }

    /**
     * 开始录音
     */
    public void startRecording()
    {
        //先暂时隐藏录音布局
        tvSubmit.setVisibility(View.INVISIBLE);
        // Hides the previous take's controls and turns off its play indicator while a new take is
        // being recorded.
        playEareLayout.setVisibility(View.INVISIBLE);
        playMyRecState(false);
        // The file name includes the current milliseconds, so each take gets a new file in
        // temporary storage.
        wavFilePath = StorageUtil.getWritePath("yw_reason_audio" + System.currentTimeMillis() + ".wav", StorageType.TYPE_TEMP);
        Logger.d("YuWen", "filePath===>" + wavFilePath);
        RecordConfig config = new RecordConfig(RecordConfig.RecordFormat.WAV);
        try
        {
            // The result listener replaces wavFilePath with the finished file's absolute path,
            // clears isRecording and shows submit and playback.
            RecordHelper.getInstance()
                    .start(wavFilePath, config);
            RecordHelper.getInstance()
                    .setRecordResultListener(new RecordResultListener()
                    {
                        @Override
                        public void onResult(File result)
                        {
                            tvSubmit.setVisibility(View.VISIBLE);
                            playEareLayout.setVisibility(View.VISIBLE);
                            isRecording = false;
                            setRecordText();
                            wavFilePath = result.getAbsolutePath();
                        }
                    });
            // Set only after start returns without throwing, so the hint shows "stop" only while a
            // recording is actually running.
            isRecording = true;
            setRecordText();
        }
        catch (Exception e)
        {
            // On failure, the flag and hint are reset, the recorder layout is returned to its
            // ended state, and the user is asked to record again.
            e.printStackTrace();
            Logger.printStackTrace(e);
            isRecording = false;
            setRecordText();
            recorderNewLayout.setRecorderEnd();
            showToastMsg("录音失败，请重新录制！");
        }
    }

    /**
     * Exceptions from stop are printed and otherwise ignored, so a stop with no active recording
     * does not crash the screen.
     */
    public void stopRecord()
    {
        try
        {
            RecordHelper.getInstance()
                    .stop();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the hint, which reads "点击话筒停止录音" (tap to stop) while recording and "点击话筒重新录音" (tap to
     * re-record) otherwise.
     */
    private void setRecordText()
    {
        tvRecordDesc.setVisibility(View.VISIBLE);
        tvRecordDesc.setText(isRecording ? "点击话筒停止录音" : "点击话筒重新录音");
    }

    /**
     * 播放我的回答的状态
     */
    private void playMyRecState(boolean isOpen)
    {
        playEareLayout.setPlayState(isOpen);
    }

    /**
     * Opens the result page with this nodeId and courseType 3, then closes this screen.
     */
    private void goResultPage()
    {
        ARouter.getInstance()
                .build("/qkmoe/mydubrec")
                .withString("nodeId", nodeId)
                .withInt("courseType", 3)
                .navigation(mContext);
        finish();
    }

    @Override
    public String getFuncName()
    {
        return null;
    }

    /**
     * 关闭组件的按钮
     */
    @Override
    public void close()
    {
        finish();
    }

    /**
     * 学习组件按钮点击的方法
     */
    @Override
    public void onButtonClick(int buttonIndex)
    {
        // Index 0 either closes the screen, when reward is null or empty, or hides the hint,
        // submit and playback so the user can record again while the recorder stays visible. Any
        // other index completes the lesson through goResultPage.
        if (buttonIndex == 0)
        {
            //再学一遍
            if (reward == null || reward.isEmpty())
            {
                finish();
            }
            else
            {
                tvRecordDesc.setVisibility(View.INVISIBLE);
                tvSubmit.setVisibility(View.INVISIBLE);
                playEareLayout.setVisibility(View.INVISIBLE);
            }

        }
        else
        {
            //完成课节
            goResultPage();
        }
    }
}

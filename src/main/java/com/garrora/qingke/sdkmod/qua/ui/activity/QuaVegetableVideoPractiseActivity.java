/*
 * Plays a lesson video that stops at marked points to quiz the learner on a word. The presenter
 * loads the lesson, the first video's marks are indexed by whole second, and each progress tick
 * looks up the current second to show word options in the bottom view and a recording panel in the
 * middle view. A correct option, a scored recording and the Next button lead to an answer
 * submission, and when it succeeds the video resumes. Watch progress is reported on load, on back
 * press and at completion; subStudyProCompl then finishes, moves to the next lesson or shows a
 * reward page. Flags such as isAnswerQuestion, isRecording, isSubmitVideoProgress and
 * isAnswerLastQuestion tie these steps together.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.entity.StudySubRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.VideoStartDialog;
import com.garrora.qingke.sdklib.exo.cover.ControllerCover;
import com.garrora.qingke.sdklib.exo.cover.ControllerStudyCover;
import com.garrora.qingke.sdklib.exo.cover.ErrorCover;
import com.garrora.qingke.sdklib.exo.cover.GestureCover;
import com.garrora.qingke.sdklib.exo.cover.LoadingCover;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.garrora.qingke.sdklib.voc.util.DefaultAilabResultListener;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.qua.R;
import com.garrora.qingke.sdkmod.qua.R2;
import com.garrora.qingke.sdkmod.qua.injector.DaggerQuaActivityComponent;
import com.garrora.qingke.sdkmod.qua.ui.contract.QuaVegetableVideoPractiseContract;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareResourceWarp;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareVideo;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.EngSpecVideoPractice;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetableAnswerData;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetablesRecord;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetablesStudy;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaVegetableVideoPractisePresenter;
import com.garrora.qingke.sdkmod.qua.ui.widget.EngSpecVideoBottomView;
import com.garrora.qingke.sdkmod.qua.ui.widget.EngSpecVideoMiddleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@Route(path = "/qkqua/specialvideo")
public class QuaVegetableVideoPractiseActivity extends BaseQkVideoActivity<QuaVegetableVideoPractisePresenter> implements QuaVegetableVideoPractiseContract.View
		, EngSpecVideoBottomView.OnBottomClickListener,EngSpecVideoMiddleView.OnChildClickListener
		,ComStudyRewardCreditsFragment.StudyRewardListener{
	@BindView(R2.id.flVideoLayout)
	FrameLayout flVideoLayout;
	@BindView(R2.id.tvNext)
	ImageView tvNext;
	@BindView(R2.id.llBottomOption)
	LinearLayout llBottomOption;
	@BindView(R2.id.rlMiddlView)
	RelativeLayout rlMiddlView;
	private EngSpecVideoBottomView bottomView;
	private EngSpecVideoMiddleView middleView;
	private AiLabUtils aiLabUtils;
	/**
	 * Temp .wav path made for each recording from the temp directory and the current time, and
	 * handed to the offline evaluator.
	 */
	private String curRecWavPath;
	/**
	 * True from the start of an evaluation until it is finished or cancelled; onPause and the
	 * audio buttons clear it.
	 */
	private boolean isRecording = false;
	/**
	 * Videos of the loaded resource; only index 0 is played and used for marks and progress.
	 */
	private List<WareVideo> video;
	private List<EngSpecVideoPractice> mList;
	/**
	 * Gates the Next button: a click submits only after setNextBtnState(2).
	 */
	private boolean isNextBtnClick = false;
	/**
	 * Playing state saved in onPause, so onResume only resumes what was playing.
	 */
	private boolean isVideoPlaying = false;
	/**
	 * True while a question is on screen, which keeps onResume from restarting the video; a
	 * successful answer submission clears it.
	 */
	private boolean isAnswerQuestion = false;
	/**
	 * Set when a progress report is sent and cleared by subStudyProCompl or a reward button; while
	 * it is set, back press finishes at once instead of reporting again.
	 */
	private boolean isSubmitVideoProgress = false;
	/**
	 * Set when the mark on screen is the last one in the mark list; Next then submits progress
	 * 100, and the events posted after a submission change.
	 */
	private boolean isAnswerLastQuestion = false;
	private static final String TAG = "QuaVegetableVideoPractiseActivity";
	/**
	 * Path of the last recording that was scored, replayed by the my-audio button.
	 */
	private String mineRecord;
	/**
	 * Reused source for the feedback sounds in playAudio, created on first use.
	 */
	private DataSource dataSource;
	private AVPlayer audioPlayer;
	private VegetablesStudy vegetablesStudy;
	/**
	 * Marks keyed by playback second as a string, the key form playProgressUpdate looks up.
	 */
	private Map<String, WareMark> videoPointData;
	private String credicts;
	/**
	 * Answer for the current mark, created when recording starts and given follow and score by the
	 * evaluation result; null before the first recording.
	 */
	private VegetableAnswerData vegetableAnswerData;
	@Autowired(name = "nodeId",desc = "课时的id",required = true)
	String nodeId;

	@Override
	protected void bundleData(@Nullable Bundle bundle) {
		super.bundleData(bundle);
		// Restores the nodeId saved by onSaveInstanceState; the default keeps the injected value
		// when the bundle lacks the key.
		if (bundle != null){
			nodeId = bundle.getString("nodeId",nodeId);
		}
	}
	@Override
	protected void init() {
		presenter.attachView(this,this);
		aiLabUtils=AiLabUtils.getInstance();
		bottomView=new EngSpecVideoBottomView(this,llBottomOption);
		bottomView.setChildClickListener(this);
		middleView=new EngSpecVideoMiddleView(this,rlMiddlView);
		middleView.setChildClickListener(this);
		// Next starts hidden and not clickable.
		setNextBtnState( 0);
		// Video info is requested only after record permission is granted; on denial the callback
		// returns false and nothing loads.
		PermissionUtil.checkRecordPermission(this, new PermissionListener() {
			@Override
			public void permisstionGrant() {
				aiLabUtils.setAiLibListener(defaultAilabResultListener);
				presenter.getEngSpecVideoInfo(nodeId);
			}

			@Override
			public boolean permisstionDenied() {
				return false;
			}
		});
		// Single player for the success and error sounds of option picks.
		audioPlayer=new AVPlayer();
	}
	@Override
	protected int initContentView(){
		return R.layout.qkqua_activity_vegetable_video_practise;
	}

	@Override
	public void initInjector() {
		DaggerQuaActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
	}

	/**
	 * Builds the player for the first video only, adding loading, controller, gesture and error
	 * covers, and chooses the start position from the saved record; it does nothing if the
	 * activity is finishing or there is no video.
	 */
	private void initVideoView(VegetablesRecord record, List<WareVideo> video) {
		if (isFinishing() || video == null || video.isEmpty()) {
			return;
		}
		initVideoView(R.id.baseVideoView);
		mReceiverGroup = new ReceiverGroup(null);
		mReceiverGroup.addReceiver("loading_cover", new LoadingCover(mContext));
		// Which controller is added depends on vegetablesStudy, so the lesson must already be
		// stored.
		initVideoController();
		mReceiverGroup.addReceiver("gesture_cover", new GestureCover(mContext));
		mReceiverGroup.addReceiver("error_cover", new ErrorCover(mContext));
		mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
		mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);
		baseVideoView.setReceiverGroup(mReceiverGroup);
		baseVideoView.setEventHandler(onVideoViewEventHandler);
		baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
		baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);

		DataSource dataSource = new DataSource(video.get(0).ccvurl);
		dataSource.setVideoId(video.get(0).rawid + "");
		// Progress callbacks every 300 ms drive playProgressUpdate, so the same second is usually
		// seen more than once.
		dataSource.setCounterInterval(300);
		dataSource.setEnablePlayProgressCallBack(true);
		if (record != null && record.video != null) {
			// Resumes two seconds before the saved watch time in seconds: times 5 gives 5000 -
			// 2000 = 3000 ms, while times 2 or less gives 0 or below, so playback starts from the
			// beginning with no dialog.
			final int fmsec = Math.max(0, record.video.times * 1000) - 2000;
			if (fmsec > 0) {
				dataSource.setStartPos(fmsec);
				baseVideoView.setDataSource(dataSource);
				// The dialog lets the learner continue from fmsec or restart; the source is set
				// first so either choice can seek.
				showVideoStartDialog(this, record.video.times, false,
						new VideoStartDialog.OnDialogActionListener() {
							@Override
							public void onGoOnClick(VideoStartDialog dias) {
								seekToVideo(fmsec);
							}

							@Override
							public void onReStartClick(VideoStartDialog dialog) {
								seekToVideo(0);
							}
						});
			} else {
				baseVideoView.setDataSource(dataSource);
				seekToVideo(0);
			}
		} else {
			baseVideoView.setDataSource(dataSource);
			seekToVideo(0);
		}
	}

	/**
	 * 初始化控制器
	 */
	private void initVideoController() {
		// For isfinish 2 a ControllerCover is always installed, and an existing controller is
		// replaced, so a retry from onButtonClick removes a study cover. Otherwise the environment
		// value picks ControllerCover for 1 and ControllerStudyCover for any other value.
		if (vegetablesStudy.isfinish == 2) {
			if (mReceiverGroup.getReceiver("controller_cover") == null) {
				mReceiverGroup.addReceiver("controller_cover", new ControllerCover(mContext));
			} else {
				mReceiverGroup.removeReceiver("controller_cover");
				mReceiverGroup.addReceiver("controller_cover", new ControllerCover(mContext));
			}
		} else {
			if (ExtraConfig.getEnviron() == 1) {
				mReceiverGroup.addReceiver("controller_cover", new ControllerCover(mContext));
			} else {
				mReceiverGroup.addReceiver("controller_cover", new ControllerStudyCover(mContext));
			}
		}
	}

	VideoStartDialog mVideoStartDialog;

	private void seekToVideo(int milliseconds) {
		// Positive offsets seek and then start; zero or less goes straight to start, which callers
		// use to play from the beginning.
		if (milliseconds > 0) {
			baseVideoView.seekTo(milliseconds);
			baseVideoView.start();
		} else {
			baseVideoView.start(milliseconds);
		}
	}

	public void showVideoStartDialog(Activity context, int times, boolean repeat, VideoStartDialog.OnDialogActionListener listener) {
		// One dialog is created lazily and reused; repeat sets whether it can be cancelled, and
		// initVideoView passes false so the learner must pick an action.
		if (mVideoStartDialog == null) {
			mVideoStartDialog = new VideoStartDialog(context);
		}
		mVideoStartDialog.setVideoWatchTimes(times);
		mVideoStartDialog.setActionListener(listener);
		mVideoStartDialog.setCancelable(repeat);
		mVideoStartDialog.show();
	}

	@Override
	protected boolean isAutoPlayVideo(){
		return false;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("nodeId", nodeId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only if the video was playing at the last pause and no question is waiting for
		// an answer.
		if (baseVideoView != null && isVideoPlaying && !isAnswerQuestion) {
			baseVideoView.resume();
		}
		NodePageEvent.pageOnResume();
	}

	@Override
	protected void onPause() {
		if (baseVideoView != null) {
			isVideoPlaying = baseVideoView.isPlaying();
			baseVideoView.pause();
		}
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
		// A recording in progress is cancelled, not kept, and its countdown is stopped.
		if (isRecording) {
			if (aiLabUtils != null) {
				aiLabUtils.cancel();
			}
			if (middleView != null) {
				middleView.cancelTimer();
			}
			isRecording = false;
		}
		super.onPause();
		NodePageEvent.pageOnPause(vegetablesStudy);
	}

	@Override
	public void onGetVideoInfoSuccess(VegetablesStudy vegetablesStudy) {
		this.vegetablesStudy = vegetablesStudy;
		WareResourceWarp warp = vegetablesStudy.resource;
		if (warp == null) {
			return;
		}
		video = warp.video;
		if (video == null || video.isEmpty()) {
			return;
		}
		videoPointData = presenter.getPoints(video.get(0).marklist);
		initVideoView(vegetablesStudy.record, video);
		// For isfinish 0 it sends the initial report with progress 0, time 0 and init true.
		if (vegetablesStudy.isfinish==0){
			//统一暂停态数据上报-只上报一次
			submitVideoProgress(false, false, 0, true, false, false);
		}
	}

	@Override
	public NodeBaseData getNodeBaseData() {
		return vegetablesStudy;
	}

	@Override
	public String getFuncName() {
		return "英语专题视频练习";
	}


	@Override
	public void finish() {
		Logger.d("关闭页面");
		if (aiLabUtils != null) {
			aiLabUtils.releaseEngine();
			aiLabUtils.setAiLibListener(null);
		}
        if(audioPlayer!=null){
            audioPlayer.stop();
            audioPlayer.destroy();
        }
		if(middleView!=null){
			middleView.ondestroy();
		}
    	AVPlayerSound.getInstance().reset();

		super.finish();
	}

	@Override
	public void onBottomClick(int viewId, String content, WareMark wareMark) {
		if (optionIsRight(viewId, content, wareMark)) {
			playAudio("music/sdkmod/nat/example_success.mp3");
			middleView.updateState(middleView.getPositionSelected());
			bottomView.updateState(viewId);
		} else {
			playAudio("music/sdkmod/nat/example_error.mp3");
			bottomView.showErrorView(viewId);
			if (!CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey("qua_vegetable_video_practise_try_choose")){
				middleView.showTryMoreView();
				CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey("qua_vegetable_video_practise_try_choose");
			}
		}
	}
	private void playAudio(String rightPath) {
		// Stops and releases the previous sound first, so quick taps replace it instead of
		// overlapping; the path is an asset path.
		audioPlayer.stop();
		audioPlayer.releaseMediaSource();//释放
		if (dataSource == null) {
			dataSource = new DataSource();
		}
		dataSource.setAssetsPath(rightPath);
		audioPlayer.setDataSource(dataSource);
		audioPlayer.start();
	}


	@Override
	public void onGetVideoInfoFail() {
	}

	@Override
	public void onBackPressed() {
		// With a lesson loaded and no report in flight, back sends a progress report with exit
		// true and returns without finishing; subStudyProCompl finishes when called with exit
		// true. In every other case it finishes at once.
		if (baseVideoView != null && vegetablesStudy != null) {
			if (!isSubmitVideoProgress) {
				// An isfinish other than 0 or 1 counts as already finished, so isfinish 2 reports
				// progress 100.
				boolean isFinish = vegetablesStudy.isfinish != 0 && vegetablesStudy.isfinish != 1 ? true : false;
				// Whole seconds: 83500 ms becomes 83.
				int times = baseVideoView.getCurrentPosition() / 1000;
				// 6: 播放完成状态
				if (baseVideoView.getState() == 6) {
					isFinish = true;
					// A completed video is reported as finished with time 0.
					times = 0;
				}
				submitVideoProgress(isFinish, true, times, false, false, true);
				return;
			}
		}
		finish();
	}

	@OnClick({R2.id.tvNext, R2.id.flVideoLayout})
	public void onViewClick(View view) {
		if (view.getId() == R.id.tvNext) {
			if (!isNextBtnClick) {
				return;
			}
			if(vegetableAnswerData==null){
				MessageToast.showToast("答题数据为空");
				return;
			}
			submitVideoAnswerData(isAnswerLastQuestion ?100:0,vegetableAnswerData);

		}
	}

	/**
	 * 0 hides Next and disables it, 1 shows it disabled, 2 shows it enabled; other values change
	 * nothing.
	 */
	private void setNextBtnState( int state) {
		if(tvNext==null){
			return;
		}
		if (state == 0) {
			//初始状态,播放视频时
			tvNext.setVisibility(View.GONE);
			isNextBtnClick = false;
		} else if (state == 1) {
			//到达视频截点
			tvNext.setVisibility(View.VISIBLE);
			isNextBtnClick = false;
		} else if (state == 2) {
			//录音文件合成完毕
			tvNext.setVisibility(View.VISIBLE);
			isNextBtnClick = true;
		}
	}
	@Override
	public void OnShowReListen(View view) {

	}

	@Override
	public void OnChildClick(int viewId, WareMark wareMark) {
		if (viewId == R.id.tvOptionResultText) {
			//播放该单词的讲解
			if (middleView != null) {
				aiLabUtils.cancel();
				isRecording = false;
				middleView.cancelTimer();
				middleView.playAudio(wareMark.aurl);
			}
		} else if (viewId == R.id.ivMineAudio) {
			//播放自己的回音
			if (middleView != null) {
				aiLabUtils.cancel();
				isRecording = false;
				// mineRecord stays null until a recording has been scored.
				middleView.playRecordAudio(mineRecord);
			}
		} else if (viewId == R.id.ivOriginalAudio) {
			//播放该单词原声+讲解
			if (middleView != null) {
				aiLabUtils.cancel();
				isRecording = false;
				middleView.cancelTimer();
				middleView.playAudio(wareMark.aurl);
			}
		} else if (viewId == R.id.rlRecordIconContent) {
			//跟读音频
			if (audioPlayer != null) {
				audioPlayer.stop();//停止当前音频的播放
			}
			if (isRecording) {
				// Passing true here still stops the evaluator through stopAilab instead of
				// cancelling it.
				OnRecordFinished(true);
				middleView.cancelTimer();
			} else {
				vegetableAnswerData=new VegetableAnswerData();
				vegetableAnswerData.markid= String.valueOf(wareMark.id);
				vegetableAnswerData.spell="1";
				startRecord(wareMark.exercise);
				middleView.startTimer();
				setNextBtnState( 0);
			}
		}
	}

	@Override
	public void onRecordPrepared() {
		if (bottomView != null) {
			//录音准备好了，隐藏option
			bottomView.removeOptions();
		}
	}

	@Override
	public void OnRecordFinished(boolean isCancel) {
		isRecording = false;
		if (aiLabUtils != null) {
			aiLabUtils.stopAilab();
		}
	}

	@Override
	public void onNetBtnCanClick() {
		// State 2 shows Next and makes it submit.
		setNextBtnState( 2);
	}

	/**
	 * Compares the chosen text with the split entry at the middle view's selected position; empty
	 * text, a null mark or no split entries give false. With splits A, B, C and position 1
	 * selected, only content B is right.
	 */
	private boolean optionIsRight(int viewId, String content, WareMark wareMark) {
		if (!TextUtils.isEmpty(content) && wareMark != null && !AppUtil.isEmptyColls(wareMark.exercisesplit)) {
			if (TextUtils.equals(content, wareMark.exercisesplit.get(middleView.getPositionSelected()).value)) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Handles the result of an offline evaluation. It needs a non-empty wav path to a file that
	 * exists and is not empty; it then keeps the path for replay, writes follow 1 and the score
	 * into the current answer and shows the score. Errors only show their message.
	 */
	DefaultAilabResultListener defaultAilabResultListener = new DefaultAilabResultListener() {
		@Override
		public void evalResult(AilabResultEntity data) {
			super.evalResult(data);
			if (TextUtils.isEmpty(data.wavPath)) {
				showToastMsg("录音失败，没有拿到地址");
			} else {
				File needsSubmitFile = new File(data.wavPath);
				if (!needsSubmitFile.exists() || needsSubmitFile.length() <= 0) {
					Logger.e(TAG, "录音失败，没有生成文件 长度：" + needsSubmitFile.length());
					return;
				}
				mineRecord = data.wavPath;
				// Relies on vegetableAnswerData having been created when recording started.
				vegetableAnswerData.follow = "1";
				vegetableAnswerData.scores = String.valueOf(data.score);
				middleView.showTestResultView(data.score);
			}
		}

		@Override
		public void evalError(int errorcode, String errorMsg) {
			super.evalError(errorcode, errorMsg);
			MessageToast.showBigToast(errorMsg);
		}
	};

	private void startRecord(String exercise) {
		// Empty exercise text starts nothing and leaves isRecording false; each recording gets a
		// new file name stamped with the current time.
		if (TextUtils.isEmpty(exercise)) {
			return;
		}
		isRecording = true;
		aiLabUtils.setAiLibListener(defaultAilabResultListener);
		curRecWavPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP) + System.currentTimeMillis() + ".wav";
		aiLabUtils.startEvalOffline(exercise, curRecWavPath, true);
	}

	@Override
	public void playProgressUpdate(int milliseconds, int duration, int progress) {
		super.playProgressUpdate(milliseconds, duration, progress);
		if (!baseVideoView.isPlaying()) {
			return;
		}
		if (milliseconds <1000) {
			//视频刚开始播放
			setNextBtnState(0);
		}
		if (videoPointData == null) {
			return;
		}
		// Cuts the position to whole seconds, so 12750 ms looks up key "12". A mark there that has
		// not been shown is flagged and checked for being last. If it has split entries, the video
		// pauses and both views show it.
		milliseconds = milliseconds / 1000;
		Logger.d("获取播放时长："+milliseconds);
		WareMark vm = videoPointData.get(String.valueOf(milliseconds));
		if (vm == null || vm.isAlreadyShow) {
			return;
		}
		// Flagged before the empty-split check, so a mark with no entries stays skipped until
		// resetVideoPoint.
		vm.isAlreadyShow = true;
		checkIsLastQuestion(vm);//检查是不是最后一个问题
		Logger.d("获取视频打点："+vm.id+"milliseconds: "+milliseconds);
		if (AppUtil.isEmptyColls(vm.exercisesplit)) {
			Logger.e("没有返回视频打点单词信息");
			return;
		}
		//显示选项，暂停播放
		baseVideoView.pause();//暂停播放
		bottomView.setData(vm);
		middleView.setData(vm);
		isAnswerQuestion = true;
		if(!CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey("qua_vegetable_video_practise_spell_word")){
			//首次进入,显示首次进入提示
			middleView.showFirstLoadView();
			CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey("qua_vegetable_video_practise_spell_word");
		}
	}

	private void checkIsLastQuestion(WareMark vm) {
		// Sets the flag when vm has the id of the last mark of the first video. A mark that does
		// not match leaves an earlier true value in place, and only missing input forces false.
		if (AppUtil.isIllegalIndex(video, 0) || vm == null) {
			isAnswerLastQuestion = false;
			return;
		}
		List<WareMark> marklist = video.get(0).marklist;
		if (marklist == null || marklist.isEmpty()) {
			isAnswerLastQuestion = false;
			return;
		}
		int rawId = marklist.get(marklist.size() - 1).id;
		if (rawId == vm.id) {
			//最后一个问题
			isAnswerLastQuestion = true;
		}
	}

	@Override
	public void videoOnPlayerEvent(int eventCode, Bundle bundle) {
		super.videoOnPlayerEvent(eventCode,bundle);
		switch (eventCode) {
			// On completion it reports finished, with time 0 and completion true, unless the page
			// is finishing or already moving to the next lesson.
			case -99016://视频播放结束
				Logger.i("videoOnPlayerEvent", "PLAYER_EVENT_ON_PLAY_COMPLETE");
				if(isFinishing() ||isGoNextPage ){
					return;
				}
				submitVideoProgress(true, true, 0, false,true,false);
				break;
		}
	}

	@Override
	public void videoOnErrorEvent(int eventCode, Bundle bundle) {
		// Forwards the error code and any string data, video id and url from the bundle; with a
		// null bundle all three are null.
		VideoErrorUtil.submitVideoError(getNodeBaseData(), eventCode, bundle == null ? null : bundle.getString("string_data"),
				bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
	}

	@Override
	public void videoOnAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
		super.videoOnAssistHandle(videoView,eventCode,bundle);
		// The exit action is handled the same way as back.
		if (eventCode == -100) {
			//点击了退出
			onBackPressed();
		}
	}

	private void playVideoPlayer(int playerSeconds) {
	}

	private void resetVideoPoint(){
		// Clears every shown flag, so all marks can appear again on a replay.
		if (videoPointData == null) {
			return;
		}
		Set<Map.Entry<String, WareMark>> entrySet = videoPointData.entrySet();
		Iterator iterator = entrySet.iterator();
		while(iterator.hasNext()) {
			Map.Entry<String, WareMark> entry = (Map.Entry<String, WareMark>) iterator.next();
			entry.getValue().isAlreadyShow = false;
		}
	}
	private boolean isGoNextPage;
	private void goToNextStudyLesson(){
		// Launches the interlude page with nextdata when there is one and sets isGoNextPage, which
		// makes the completion event ignored; the page finishes either way.
		if( vegetablesStudy != null && vegetablesStudy.nextdata != null){
			isGoNextPage = true;
			ComInterludeCommonActivity.actionLaunch(mContext,vegetablesStudy.nextdata);
		}
		finish();
	}

	/**
	 * 统一提交视频播放进度
	 * @param isFinish
	 */
	private void submitVideoProgress(boolean isFinish, boolean submit, int milliseconds, boolean init, boolean completion, boolean exit) {
		// Needs a first video. It sets isSubmitVideoProgress before sending, so back press does
		// not send twice. Progress is 100 or 0, the main-learn entry pairs the video's rawid with
		// the given time, and the submit, init, completion and exit flags go to the presenter as
		// they are.
		if (AppUtil.isIllegalIndex(video, 0)) {
			return;
		}
		isSubmitVideoProgress = true;
		StudyRec rec = StudyRec.getCommStudyRec(vegetablesStudy.packetid, vegetablesStudy.lessonid, nodeId, vegetablesStudy.isfinish);
		rec.progress = (isFinish ? 100 : 0);
		rec.mainlearntype = 1;
		rec.mainlearn = GsonUtil.GsonString(new MainLearn(String.valueOf(video.get(0).rawid), milliseconds));
		presenter.requestSavePlayVideoProgress(rec, submit, init, completion, exit);
	}

	/**
	 * 提交视频填词数据(课时答题成功调用）
	 * @param progress  进度，默认给0，若为最后一道题，进度为100
	 * @param data 答案
	 */
	private void submitVideoAnswerData(int progress,final VegetableAnswerData data) {
		// Builds a sub-record with minor learn type 10 and the answer as JSON, then adds
		// laststatus: the lesson's isfinish, or 0 when there is no lesson.
		if (AppUtil.isIllegalIndex(video, 0)){
			return;
		}
		StudySubRec rec = StudySubRec.getCommStudyRec(vegetablesStudy.packetid, vegetablesStudy.lessonid, nodeId);
		rec.progress = progress;
		rec.minorlearntype = 10;
		rec.minorlearn=GsonUtil.GsonString(data);
		TreeMap<String, String> map = rec.getSubmitParam();
		map.put("laststatus",vegetablesStudy==null?"0":String.valueOf(vegetablesStudy.isfinish));
		((QuaVegetableVideoPractisePresenter)presenter).submitVideoPracticeData(map);
	}

	@Override
	public void subStudyProCompl(boolean dataRight, boolean exit) {
		//exit为true代表是释放了
		if(exit){
			finish();
			return;
		}
		isSubmitVideoProgress = false;
		if (dataRight ) {
			if(vegetablesStudy!=null){
				if (!isAnswerLastQuestion  && vegetablesStudy!=null && vegetablesStudy.isfinish!=2) {
					//非最后一道题并且非重学态时才进行通知
					RxBus.getDefault().post(new EvClassDayStudyComp());
				}
				if (rewardRes==null || vegetablesStudy==null || vegetablesStudy.isfinish==2 || (rewardRes.credits<=0&&rewardRes.reward==null) ){
					//播放下一页
					goToNextStudyLesson();
					return;
				}
				showRewardFragment();
			}
		}
	}

	@Override
	public void submitAnswerSuccess(RewardRes rewardRes) {
		this.rewardRes=rewardRes;
		Logger.d("提交答案成功："+GsonUtil.GsonString(rewardRes));
		if (baseVideoView != null) {
			isAnswerQuestion = false;
			baseVideoView.resume();
		}
		if(middleView!=null){
			middleView.clearAllViews();
		}
		setNextBtnState( 0);
		if (isAnswerLastQuestion) {
			//最后一个问题,提交进度为100
			if (vegetablesStudy!=null && vegetablesStudy.isfinish!=2){
				//重学态不需要更新课时进度
				RxBus.getDefault().post(new EvClassDayStudyComp());
			}
		}
	}

	@Override
	public void submitAnswerError(String msg) {
		showToastMsg(msg);
	}

	RewardRes rewardRes;
	/**
	 * Shows the reward in landscape with a close button and two buttons whose order sets the
	 * indexes onButtonClick receives: 0 is practise again, 1 is done.
	 */
	private void showRewardFragment() {
		if(rewardRes==null){
			return;
		}
		rewardRes.isPortrait=false;
		rewardRes.isShowClose=true;
		List<RewardPageConfig> list = new ArrayList<>();

		RewardPageConfig config = new RewardPageConfig();
		config.buttonText = "再练一次";
		config.buttonTextColor = RewardPageConfig.whiteColor;
		config.buttonBgColor = RewardPageConfig.yellowColor;

		RewardPageConfig config1 = new RewardPageConfig();
		config1.buttonText = "完成";
		config1.buttonTextColor = RewardPageConfig.whiteColor;
		config1.buttonBgColor = RewardPageConfig.blueColor;

		list.add(config);
		list.add(config1);
		rewardRes.pageConfigList = list;

		ComStudyRewardCreditsFragment.addFragmentToActivity(this,R.id.flRewardLayout,rewardRes);
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public void onButtonClick(int elementIndex) {
		//是否快速连续点击
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		isAnswerLastQuestion = false;
		isSubmitVideoProgress = false;
		vegetablesStudy.isfinish=2;
		if (elementIndex == 0) {
			//再来一次
			initVideoController();
			resetVideoPoint();
			if (baseVideoView != null) {
				baseVideoView.seekTo(0);
				baseVideoView.start();
			}
		} else if (elementIndex == 1) {
			//完成
			goToNextStudyLesson();
		}
	}
}

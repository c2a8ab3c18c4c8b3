/*
 * Runs one lesson page in one of two ways: it plays a lesson video and opens React Native question
 * overlays at marked seconds, or, for the ND4054001 and ND4054003 templates, it shows all
 * questions in React Native at once. init asks the presenter for the lesson, and
 * requestSkuVideoListSuccess keeps the courseware and starts the RN resource download.
 * rnResDownSuccess then seeds the answer map and picks the video or RN path. Answers come back
 * from RN through defaultRnCallActListener and are merged by putAnswer, then submitted.
 * submitAnswerSuccess and subStudyProCompl decide whether to post a study-complete event, show the
 * reward panel or go to the next lesson, and finisExitPage saves video progress before leaving
 * when a player exists and no save is pending.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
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
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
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
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.qua.R;
import com.garrora.qingke.sdkmod.qua.R2;
import com.garrora.qingke.sdkmod.qua.injector.DaggerQuaActivityComponent;
import com.garrora.qingke.sdkmod.qua.ui.contract.QuaDinosaurExampleDetailsContract;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.AnswerData;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.CourseWare;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.QuestionAnswer;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.SkuAnswerInfo;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.SkuQuestionRecord;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WarePicture;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareResourceWarp;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareVideo;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaDinosaurExampleDetailsPresenter;
import com.garrora.qingke.sdkmod.qua.util.RnAnswerDataConvertUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 恐龙示例界面
 */
@Route(path = "/qkqua/speexampledetail")
public class QuaDinosaurExampleDetailsActivity extends BaseQkRnActivity<QuaDinosaurExampleDetailsPresenter>
        implements QuaDinosaurExampleDetailsContract.View, ComStudyRewardCreditsFragment.StudyRewardListener {
	private static final String TAG = "QuaDinosaurExampleDetailsActivity";

	@Autowired(name = "nodeId", desc = "课时的id", required = true)
	String nodeId;

	@Autowired(name = "code", desc = "课时的模板", required = true)
	String code;

	// 是否正在播放视频
	private boolean isVideoPlaying = false;
	// 是否正正在答题
	private boolean isAnswerQuestionIng = false;
	private CourseWare courseWare;
	private WareResourceWarp wareResourceWarp;
	private SkuQuestionRecord skuQuestionRecord;
	/**
	 * Answers keyed by question id. The TreeMap makes putAnswerToAnswerData rebuild the record in
	 * ascending id order. The map is seeded from the saved record in rnResDownSuccess and updated
	 * by putAnswer.
	 */
	private TreeMap<Integer, AnswerData> skuQuestionRecordMap;
	/**
	 * Credits start from the saved record and grow by each reward's credits. The value is sent to
	 * RN as flower and, for ND4054002, shown as the reward total.
	 */
	private int curCredits;
	private List<WareVideo> video;
	private String rnResourcePath;
	/**
	 * True while a progress save is pending, and finisExitPage skips its own save while it is set.
	 * subStudyProCompl and onButtonClick clear it.
	 */
	private boolean isSubmitVideoProgress;
	private String outPutDir;
	private RewardRes rewardRes;
	private List<Question> questionRnShowList;
	// 是否回答了最后一个问题
	private boolean isAnswerLastQuestion;
	// 打点数据
	private Map<String, WareMark> videoPointData;
	/**
	 * Holds only the mark shown most recently, keyed by its qid, and is passed with each answer
	 * submission.
	 */
	private Map<String, WareMark> videoAnswerPointMap;
	// 题目打点数据
	private Map<String, Question> questionPointData;
	private int eNum;

	VideoStartDialog mVideoStartDialog;
	/**
	 * Set once the next lesson is launched, so a later play-complete event does not submit
	 * progress again.
	 */
	private boolean isGoNextPage;
	private List<Question> questionList;

	@Override
	protected int initContentView() {
		return R.layout.qkqua_activity_dinosaur_example_details;
	}

	@Override
	public void initInjector() {
		// Builds the Dagger component for this activity and injects its members through the
		// activity module.
		DaggerQuaActivityComponent.builder()
				.activityModule(new ActivityModule(this))
				.build()
				.inject(this);
	}

	@Override
	protected void setViewBefore(@Nullable Bundle savedInstanceState) {
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void bundleData(@Nullable Bundle bundle) {
		// Only a non-null saved bundle overrides the values, and either value can still come back
		// null if it was never stored.
		if (bundle != null) {
			nodeId = bundle.getString("nodeId");
			code = bundle.getString("code");
		}
	}

	/**
	 * 再次打开页面存储的数据
	 *
	 * @param bundle
	 */
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// These are the same keys that bundleData reads back when the page is recreated.
		bundle.putString("nodeId", nodeId);
		bundle.putString("code", code);
	}

	@Override
	protected void init() {
		// The view is attached before the request so the presenter's results have a view to reach.
		presenter.attachView(this, this);
		presenter.requestDinosaurClassInfo(this.code, nodeId);
		// From here on, RN callbacks are routed to defaultRnCallActListener.
		rnCallActListener = defaultRnCallActListener;
	}

	@OnClick({R2.id.back})
	public void onViewClicked(View view) {
		//返回
		if (view.getId() == R.id.back) {
			// Passing true lets the exit save video progress first, and in that case finisExitPage
			// returns without finishing.
			finisExitPage(true);
		}
	}

	/**
	 * 界面重新显示，是否需要继续播放视频
	 */
	@Override
	protected void onResume() {
		// Resumes only when the video was playing at the last onPause and no question overlay is
		// open, so a pending question keeps the video paused.
		super.onResume();
		if (null != baseVideoView && isVideoPlaying && !isAnswerQuestionIng) {
			baseVideoView.resume();
		}
		//计算时间计时天数
		NodePageEvent.pageOnResume();
	}

	@Override
	protected void onPause() {
		if (null != baseVideoView) {
			// The playing state is read before pausing, because after pause the player would no
			// longer report playing; onResume relies on this value.
			isVideoPlaying = baseVideoView.isPlaying();
			baseVideoView.pause();
		}
		//更新时间计时天数
		NodePageEvent.pageOnPause(courseWare);
		super.onPause();
	}

	@Override
	public NodeBaseData getNodeBaseData() {
		return courseWare;
	}

	@Override
	protected void onDestroy() {
		if (null != baseVideoView) baseVideoView.stopPlayback();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The RN fragment gets the back press first, then the page exits with a progress save.
		if (null != rnComAnswerFragment) rnComAnswerFragment.onBackPressed();
		finisExitPage(true);
	}

	/**
	 * 自动播放视频
	 */
	public void showVideoStartDialog(Activity activity, int videoWatchTimes, boolean isFinish, VideoStartDialog.OnDialogActionListener onDialogActionListener) {
		// A single dialog is reused across calls, and isFinish sets whether it can be cancelled.
		// initVideoView passes false, so the viewer must pick continue or restart.
		if (mVideoStartDialog == null) mVideoStartDialog = new VideoStartDialog(activity);
		mVideoStartDialog.setVideoWatchTimes(videoWatchTimes);
		mVideoStartDialog.setActionListener(onDialogActionListener);
		mVideoStartDialog.setCancelable(isFinish);
		mVideoStartDialog.show();
	}

	// 非拦截rn
	RnCallActListener defaultRnCallActListener = new RnCallActListenerImpl() {

		/**
		 * 跳转到下一个页面
		 * @param methodName
		 */
		@Override
		public void setNextMethod(String methodName) {
			// Hides the RN fragment and echoes the method name back to RN with status 1. It then
			// goes to the next lesson, which always finishes this page.
			Logger.d("获取开启下一页面： " + methodName);
			RnComAnswerFragment.hideFragmentToActivity(QuaDinosaurExampleDetailsActivity.this);
			rnComAnswerFragment.nativeCallRnMethod(methodName, 1, "");
			goToNextStudyLesson();
		}

		/**
		 * 提交答案
		 * @param data
		 */
		@Override
		public void commitAnswer(String data) {
			super.commitAnswer(data);
			Logger.d("获取提交答案方法： " + data);
			// When offline nothing is submitted and RN gets no commitAnswerFinish reply, only a
			// toast.
			if (!NetworkUtils.isNetConnected(QuaDinosaurExampleDetailsActivity.this)) {
				MessageToast.showToast("请检查网络");
				return;
			}
			// The answer is tied to whatever mark playProgressUpdate stored last, and for RN-only
			// templates the map may still be null.
			submitAnswer(data, videoAnswerPointMap);
		}

		@Override
		public boolean setVideoStatus(String type, String status) {
			// Returns false only when there is no player, and any other status, including unknown
			// ones, returns true. For play, state 0 starts playback from scratch and any other
			// state resumes.
			if (baseVideoView == null) return false;
			if (TextUtils.equals("play", status)) {
				//播放
				if (baseVideoView.getState() == 0) {
					baseVideoView.start();
				} else {
					baseVideoView.resume();
				}
			} else if (TextUtils.equals("pause", status)) {
				//暂停
				baseVideoView.pause();
			} else if (TextUtils.equals("stop", status)) {
				//停止
				baseVideoView.stop();
			}
			return true;
		}

		@Override
		public void ailabEvaluationResult(AilabResultEntity ailabResultEntity, String audioPath) {
			super.ailabEvaluationResult(ailabResultEntity, audioPath);
			// Forwards the evaluation part of the result to RN as JSON through recordResult.
			rnComAnswerFragment.nativeCallRnMethod("recordResult", 1, GsonUtil.GsonString(ailabResultEntity.getRnEvalResult()));
		}
	};

	/**
	 * 跳转到下一个课时
	 */
	private void goToNextStudyLesson() {
		// Launches the interlude page only when the courseware has next-lesson data, but finishes
		// this page in every case.
		if (null != courseWare && courseWare.nextdata != null) {
			isGoNextPage = true;
			ComInterludeCommonActivity.actionLaunch(mContext, courseWare.nextdata);
		}
		finish();
	}

	@Override
	public void requestSkuVideoListSuccess(CourseWare courseware, List<Question> questionList) {
		// Stores the courseware and questions, and exits without saving progress when the
		// courseware has no resource. Otherwise it starts the RN resource download with landscape
		// layout and the temp RN storage type. rnResDownSuccess reads the fields set here.
		this.courseWare = courseware;
		this.questionList = questionList;
		wareResourceWarp = courseware.resource;
		skuQuestionRecord = courseware.record;
		if (null == wareResourceWarp) {
			showToastMsg("没有资源地址");
			finisExitPage(false);
			return;
		}
		outPutDir = StorageUtil.getDirectoryByDirType(StorageType.TYPE_RNTEMP);
		CourseDown courseDown = new CourseDown();
		courseDown.rnType = 6;
		courseDown.isNeedLand = true;
		courseDown.pageFrom = getClass().getSimpleName();
		courseDown.storageType = StorageType.TYPE_RNTEMP;
		RcoResDownloadActivity.actionLuanch(mContext, courseDown);
	}

	@Override
	public void rnResDownSuccess(boolean isResSuccess, String resPath) {
		// Keeps the resource path even on failure, then exits without a progress save when the
		// download failed.
		Logger.d("Rn加载路径：" + resPath);
		rnResourcePath = resPath;
		if (!isResSuccess) {
			finisExitPage(false);
			return;
		}
		if (null == wareResourceWarp) return;
		video = wareResourceWarp.video;
		// Saved answers are loaded by qid so that putAnswer can keep answers already marked right.
		// A duplicate qid later in the list overwrites the earlier one.
		if (null == skuQuestionRecordMap) skuQuestionRecordMap = new TreeMap<>();
		if (null != skuQuestionRecord && null != skuQuestionRecord.answer) {
			curCredits = skuQuestionRecord.answer.credits;
			List<AnswerData> datas = skuQuestionRecord.answer.sdata;
			if (null != datas && !datas.isEmpty()) {
				for (AnswerData answerData : datas) {
					skuQuestionRecordMap.put(answerData.qid, answerData);
				}
			}
		}

		// 根据模板的类型加载视频或纯RN答题
		if (TextUtils.equals("ND4054001", code) || TextUtils.equals("ND4054003", code)) {
			showRnFragment(null, wareResourceWarp.pic, GsonUtil.GsonString(questionList), rnResourcePath, true);
		} else {
			if (null == video || video.isEmpty() || TextUtils.isEmpty(video.get(0).ccvurl)) {
				showToastMsg("没有需要播放的视频信息");
				finisExitPage(false);
				return;
			}
			// playProgressUpdate looks up marks by the playback second as a string, and questions
			// by a mark's times value.
			videoPointData = presenter.getPoints(video.get(0).marklist);
			questionPointData = presenter.getQuestionPoints(video.get(0).marklist, questionList);
			Logger.d("获取视频打点Json" + GsonUtil.GsonString(videoPointData));
			Logger.d("获取试题打点Json" + GsonUtil.GsonString(questionPointData));
			initVideoView(courseWare.record, video);
		}
		// For a first study (isfinish 0), an initial record with progress 0 is sent without
		// loading or toast.
		if (courseWare.isfinish == 0) { //第一次学习
			submitVideoProgress(false, 0, false, false, false);
		}
	}

	private void initVideoView(SkuQuestionRecord record, List<WareVideo> videoList) {
		// Covers are added in the order loading, controller, gesture, error. The top controller
		// bar and screen switching are turned off.
		initVideoView(R.id.baseVideoView);
		mReceiverGroup = new ReceiverGroup(null);
		mReceiverGroup.addReceiver("loading_cover", new LoadingCover(mContext));
		initVideoController();
		mReceiverGroup.addReceiver("gesture_cover", new GestureCover(mContext));
		mReceiverGroup.addReceiver("error_cover", new ErrorCover(mContext));
		mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
		mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);
		baseVideoView.setReceiverGroup(mReceiverGroup);
		baseVideoView.setEventHandler(onVideoViewEventHandler);
		baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
		baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
		final DataSource dataSource = new DataSource(videoList.get(0).ccvurl);
		dataSource.setVideoId(videoList.get(0).rawid + "");
		// Progress callbacks are enabled so that playProgressUpdate can check marks during
		// playback.
		dataSource.setCounterInterval(300);
		dataSource.setEnablePlayProgressCallBack(true);
		//判断是否有播放记录
		if (record != null && record.video != null) {
			// The saved time is in seconds, and resume starts two seconds earlier. Example: times
			// 10 gives 10000 - 2000 = 8000 ms and the dialog offers it, while times 2 gives 0 and
			// times 0 gives -2000, both of which start from the beginning without a dialog. The
			// max is taken before subtracting, so the result can be negative.
			final int fmsec = Math.max(0, record.video.times * 1000) - 2000;
			if (fmsec > 0) {
				dataSource.setStartPos(fmsec);
				baseVideoView.setDataSource(dataSource);
				// Playback waits for the dialog: continue seeks to the resume point, and restart
				// plays from zero.
				showVideoStartDialog(QuaDinosaurExampleDetailsActivity.this, record.video.times, false, new VideoStartDialog.OnDialogActionListener() {
					@Override
					public void onGoOnClick(VideoStartDialog dialog) {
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
	 * 初始化视频控制层
	 */
	private void initVideoController() {
		// With isfinish 2, any existing controller is replaced by a fresh ControllerCover, which
		// matters when onButtonClick calls this again for a retry. Otherwise environment 1 gets
		// ControllerCover and every other environment gets ControllerStudyCover.
		if (courseWare.isfinish == 2) {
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

	private void seekToVideo(int fmsec) {
		// A positive position seeks and then starts; zero or less calls start with that value.
		if (fmsec > 0) {
			baseVideoView.seekTo(fmsec);
			baseVideoView.start();
		} else {
			baseVideoView.start(fmsec);
		}
	}

	/**
	 * 播放结束
	 *
	 * @param eventCode code
	 * @param bundle    data
	 */
	@Override
	public void videoOnPlayerEvent(int eventCode, Bundle bundle) {
		// The player event that the log labels play complete submits full progress with isFinish
		// and a toast. It is skipped when the page is finishing or already heading to the next
		// lesson.
		super.videoOnPlayerEvent(eventCode, bundle);
		switch (eventCode) {
			case -99016:
				//播放完成,提交学习视频
				Logger.i("videoOnPlayerEvent", "PLAYER_EVENT_ON_PLAY_COMPLETE" + "PLAYER_EVENT isFInsih=" + isFinishing() + ",isGoNextPage=" + isGoNextPage);
				if (isFinishing() || isGoNextPage) return;
				submitVideoProgress(true, 0, true, false, true);
				break;
			case -99021:
				break;
		}
	}

	/**
	 * 界面播放进度更新
	 */
	@Override
	public void playProgressUpdate(int currentDuration, int totalDuration, int percent) {
		super.playProgressUpdate(currentDuration, totalDuration, percent);
		//播放打点处理
		int sec = currentDuration / 1000;
		Logger.d("获取播放时长：" + sec);
		// This also returns before videoPointData is read on the RN-only path, where no video list
		// is set.
		if (null == video || video.isEmpty()) return;
		WareMark wareMark = videoPointData.get(String.valueOf(sec));
		if (null != wareMark && !wareMark.isAlreadyShow) {
			Logger.d("获取视频打点：" + wareMark.id + "milliseconds: " + sec);
			wareMark.isAlreadyShow = true;
			Bundle rnBundle = new Bundle();
			rnBundle.putInt("time", AppUtil.string2Int(wareMark.times));
			rnBundle.putInt("listenTest", 0);
			rnBundle.putInt("id", wareMark.autoIncreId);
			// The map is cleared rather than added to, so only the current mark is sent with the
			// next answer.
			if (null == videoAnswerPointMap) {
				videoAnswerPointMap = new HashMap<>();
			} else {
				videoAnswerPointMap.clear();
			}
			videoAnswerPointMap.put(wareMark.qid, wareMark);
			// Runs before the resource and question checks, so the last-question flag is set even
			// if no question is shown.
			checkIsLastQuestion(wareMark);
			if (null == wareResourceWarp) return;
			// 获取打点时间对应的试题
			Question question = questionPointData.get(wareMark.times);
			if (question == null) {
				Logger.d(TAG, "获取试题为空");
				return;
			}
			if (null == questionRnShowList) {
				questionRnShowList = new ArrayList<>();
			} else {
				questionRnShowList.clear();
			}
			questionRnShowList.add(question);
			// Keeps onResume from restarting the video, and submitAnswerSuccess clears it.
			isAnswerQuestionIng = true;
			// Later overlays are not first fragments, so bgonpic images are skipped for them.
			showRnFragment(rnBundle, wareResourceWarp.pic, GsonUtil.GsonString(questionRnShowList), rnResourcePath, false);
		}
	}

	/**
	 * 重置视频打点数据
	 */
	private void resetVideoPoint() {
		// Clears every mark's shown flag so a retried video fires its questions again.
		if (null == videoPointData) return;
		for (Map.Entry<String, WareMark> entry : videoPointData.entrySet()) {
			entry.getValue().isAlreadyShow = false;
		}
	}


	/**
	 * 检查是否是最后一道题
	 */
	private void checkIsLastQuestion(WareMark wareMark) {
		// Compares the mark's id with the last mark of the first video. A match sets the flag; a
		// missing video, mark or mark list clears it; any other mark leaves it unchanged.
		if (AppUtil.isIllegalIndex(video, 0) || null == wareMark) {
			isAnswerLastQuestion = false;
		} else {
			List<WareMark> marks = video.get(0).marklist;
			if (null == marks || marks.isEmpty()) {
				isAnswerLastQuestion = false;
				return;
			} else {
				WareMark lastQuestion = marks.get(marks.size() - 1);
				if (lastQuestion.id == wareMark.id) {
					isAnswerLastQuestion = true;
				}
			}
		}
	}


	/**
	 * 提交视频学习进度
	 *
	 * @param isCompletion
	 * @param currentPosition
	 */
	private void submitVideoProgress(boolean isCompletion, int currentPosition, boolean isFinish, boolean isShowLoading, boolean isToast) {
		// Does nothing without a first video. Otherwise it sends progress 100 or 0 with the first
		// video's rawid and the given position, and marks a save as pending until
		// subStudyProCompl.
		if (AppUtil.isIllegalIndex(video, 0)) return;
		isSubmitVideoProgress = true;
		//回传数据时候分类型操作
		StudyRec studyRec = StudyRec.getCommStudyRec(courseWare.packetid, courseWare.lessonid, nodeId, courseWare.isfinish);
		studyRec.progress = isCompletion ? 100 : 0;
		studyRec.mainlearntype = 1;
		studyRec.mainlearn = GsonUtil.GsonString(new MainLearn(String.valueOf(video.get(0).rawid), currentPosition));
		presenter.requestSavePlayVideoProgress(studyRec, isFinish, isShowLoading, isToast);
	}

	/**
	 * 提交答案
	 */
	private void submitAnswer(String jsonData, Map<String, WareMark> videoAnswerPointMap) {
		// When the presenter cannot build answer info from the RN data, it shows a toast and
		// submits nothing. Otherwise the answers are merged into skuQuestionRecordMap before the
		// submission is built.
		SkuAnswerInfo skuAnswerInfo = presenter.getStudyAnswerInfo(jsonData, videoAnswerPointMap);
		if (skuAnswerInfo == null) {
			MessageToast.showToast("获取答案错误");
			return;
		}
		putAnswer(skuAnswerInfo.sdata);

		StudySubRec studyRec = StudySubRec.getCommStudyRec(courseWare.packetid, courseWare.lessonid, nodeId);
		studyRec.minorlearntype = 13;
		// RN-only templates count as complete on any submission; the video template counts as
		// complete only when the last marked question was answered.
		if( TextUtils.equals("ND4054001", code)|| TextUtils.equals("ND4054003", code)) {
			studyRec.progress = 100;
		}else {
			studyRec.progress = (isAnswerLastQuestion ? 100 : 0);
		}
		studyRec.minorlearn = GsonUtil.GsonString(skuAnswerInfo);
		Logger.d("提交数据：" + studyRec.minorlearn);
		TreeMap<String, String> params = studyRec.getSubmitParam();
		// Every submission carries rtype 4. laststatus with the current isfinish is added for
		// every code except ND4054001.
		params.put("rtype", String.valueOf(4));
		if (!"ND4054001".equals(code)) {
			params.put("laststatus", courseWare == null ? "0" : String.valueOf(courseWare.isfinish));
		}
		presenter.requestSubmitAnswer(params);
	}

	/**
	 * 保存每道题目的学习记录
	 *
	 * @param datas
	 */
	private void putAnswer(List<AnswerData> datas) {
		// Adds or replaces each answer by qid, except that a stored answer with isright 1 is kept.
		// Example: if stored qid 5 is right and the new qid 5 is wrong, the stored one stays; if
		// stored qid 5 is wrong, the new one replaces it.
		if (null == datas) return;
		for (AnswerData answerData : datas) {
			AnswerData has = skuQuestionRecordMap.get(answerData.qid);
			if (null == has) {
				skuQuestionRecordMap.put(answerData.qid, answerData);
			} else {
				if (has.isright == 1) continue;
				skuQuestionRecordMap.put(answerData.qid, answerData);
			}
		}
	}

	/**
	 * RN题目动画效果处理
	 */
	private void showRnFragment(Bundle rnBundle, List<WarePicture> pictureList, String questionJson, String rnDir, boolean isFirstFragment) {
		// Returns silently when the RN directory is empty or missing, so nothing is shown.
		if (TextUtils.isEmpty(rnDir)) return;
		File file = new File(rnDir);
		if (!file.exists()) return;
		//参数赋值
		if (rnBundle == null) rnBundle = new Bundle();
		if (pictureList != null) {
			for (WarePicture warePicture : pictureList) {
				// fonpic is never passed, and bgonpic is passed only to the first fragment.
				if (TextUtils.equals("fonpic", warePicture.pos)) continue;
				if (!isFirstFragment) {
					if (TextUtils.equals("bgonpic", warePicture.pos)) continue;
				}
				//给RN的bundle赋值图片
				rnBundle.putString(warePicture.pos, warePicture.pic);
			}
		}
		rnBundle.putInt("code", 24);
		rnBundle.putInt("ftype", courseWare.ftype);
		rnBundle.putString("cid", courseWare.cid);
		if (null != courseWare.theme) rnBundle.putInt("type", courseWare.theme.type);
		rnBundle.putInt("flower", curCredits);
		rnBundle.putString("uid", UserInfoCache.getInstance().getCurrUid());
		rnBundle.putString("tid", courseWare.lessonid);
		rnBundle.putString("eid", courseWare.nodeid);

		// Saved answers go to RN as userrdata, so a retry after putAnswerToAnswerData shows the
		// merged answers.
		if (skuQuestionRecord != null && skuQuestionRecord.answer != null) {
			String answerData = RnAnswerDataConvertUtil.getRnAnswerUserData(skuQuestionRecord.answer.sdata);
			if (!TextUtils.isEmpty(answerData)) {
				rnBundle.putString("userrdata", answerData);
			}
		}
		rnBundle.putString("tquestion", questionJson);
		// The fragment is created once and reused, and later calls only replace its parameters.
		// onButtonClick clears it to force a fresh one.
		if (rnComAnswerFragment == null) {
			rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(QuaDinosaurExampleDetailsActivity.this,
					R.id.flRNLayout, "DTRNAIManager", rnDir);
		}
		rnBundle.putString("packid", courseWare.packetid);
		rnBundle.putString("lessionid", courseWare.lessonid);
		rnBundle.putString("nodeid", courseWare.nodeid);
		rnComAnswerFragment.setRnParam(rnBundle);
		boolean isShowSuccess = rnComAnswerFragment.showRnContent();
		Logger.d("RN显示成功：" + isShowSuccess);
		// RN显示后暂停视频
		if (isShowSuccess && null != baseVideoView) {
			baseVideoView.pause();
		}
	}


	/**
	 * 答案提交成功(上一道题提交答案成功后)
	 */
	@Override
	public void submitAnswerSuccess(RewardRes rewardRes) {
		// Tells RN the submission finished and adds any reward credits. For ND4054003, a lesson
		// whose isfinish is not 2 posts the study-complete event; the reward panel then opens if
		// there are credits or a reward, otherwise the next lesson starts. ND4054001 always posts
		// the event. Other codes post it only after the last question and when isfinish is not 2.
		this.rewardRes = rewardRes;
		// 发送给js端
		if (null != rnComAnswerFragment) {
			rnComAnswerFragment.nativeCallRnMethod("commitAnswerFinish", 1, "");
		}
		if (null != rewardRes) curCredits += rewardRes.credits;
		isAnswerQuestionIng = false;
		if (TextUtils.equals("ND4054003", code)) { //如果是自测卷就自动跳
			if (courseWare != null && courseWare.isfinish != 2) {
				RxBus.getDefault().post(new EvClassDayStudyComp());
			}
			//有奖励信息时显示奖励弹框，否则跳转下一课时
			if (null != rewardRes && courseWare != null && (rewardRes.credits > 0 || rewardRes.reward != null)) {
				showRewardFragment();
			} else {
				goToNextStudyLesson();
			}
		} else if(TextUtils.equals("ND4054001", code)){
			RxBus.getDefault().post(new EvClassDayStudyComp());
		} else {
			if (isAnswerLastQuestion) {
				if (courseWare != null && courseWare.isfinish != 2) {
					RxBus.getDefault().post(new EvClassDayStudyComp());
				}
			}
		}
	}

	/**
	 * Reports the failure to RN with status 0.
	 */
	@Override
	public void submitAnswerError(String message) {
		// 发送给js端
		rnComAnswerFragment.nativeCallRnMethod("commitAnswerFinish", 0, "");
	}

	/**
	 * 视频学习进度提交完成
	 */
	@Override
	public void subStudyProCompl(boolean isShowRn, boolean isFirstLesson) {
		// Clears the pending-save flag, and isShowRn finishes the page. isFirstLesson may post the
		// study-complete event, then shows the reward panel or moves on. In the remaining case the
		// event is always posted.
		isSubmitVideoProgress = false;
		if (isShowRn) {
			finish();
		} else if (isFirstLesson) {
			//第一次学习跳转
			if (!isAnswerLastQuestion) {
				if (courseWare != null && courseWare.isfinish != 2) {
					RxBus.getDefault().post(new EvClassDayStudyComp());
				}
			}
			if (null != rewardRes && (rewardRes.credits > 0 || rewardRes.reward != null)) {
				showRewardFragment();
			} else {
				goToNextStudyLesson();
			}
		} else {
			RxBus.getDefault().post(new EvClassDayStudyComp());
		}
	}

	/**
	 * 显示奖励弹框
	 */
	private void showRewardFragment() {
		// The two buttons are added in order, so in onButtonClick index 0 is retry and 1 is done.
		// For ND4054002, the credit total shown is curCredits rather than the last reward.
		if (null == rewardRes) return;
		rewardRes.isPortrait = false;
		rewardRes.isShowClose = true;
		if (TextUtils.equals("ND4054002", code)) {
			rewardRes.credits = curCredits;
		}
		List<RewardPageConfig> pageConfigList = new ArrayList<>();
		RewardPageConfig restudy = new RewardPageConfig();
		restudy.buttonText = "重新挑战";
		restudy.buttonTextColor = RewardPageConfig.whiteColor;
		restudy.buttonBgColor = RewardPageConfig.yellowColor;

		RewardPageConfig nextstudy = new RewardPageConfig();
		nextstudy.buttonText = "完成";
		nextstudy.buttonTextColor = RewardPageConfig.whiteColor;
		nextstudy.buttonBgColor = RewardPageConfig.blueColor;

		pageConfigList.add(restudy);
		pageConfigList.add(nextstudy);
		rewardRes.pageConfigList = pageConfigList;
		ComStudyRewardCreditsFragment.addFragmentToActivity(QuaDinosaurExampleDetailsActivity.this,
				R.id.flRewardLayout, rewardRes);
	}

	/**
	 * 奖励弹框关闭
	 */
	@Override
	public void close() {
		finisExitPage(false);
	}

	/**
	 * 奖励弹框按钮点击
	 *
	 * @param index
	 */
	@Override
	public void onButtonClick(int index) {
		// Resets the flags and the reward, and sets isfinish to 2 so a retried video gets a plain
		// controller and later exits save as finished. Answers are copied back into the record
		// first so that a new RN fragment sees them.
		if (ClickUtil.isFastDoubleClick()) return;
		isAnswerLastQuestion = false;
		isSubmitVideoProgress = false;
		rewardRes = null;
		courseWare.isfinish = 2;
		putAnswerToAnswerData();
		if (index == 0) { //再次挑战
			// Retry for ND4054002 resets the marks and restarts the video from zero, and ND4054003
			// rebuilds the RN fragment from scratch. Other codes do nothing on retry.
			if ("ND4054002".equals(code)) { //视频类型
				//重新初始化控制器
				initVideoController();
				resetVideoPoint();
				if (null != baseVideoView) {
					baseVideoView.seekTo(0);
					baseVideoView.start();
				}
			} else if ("ND4054003".equals(code)) { //自测类型
				RnComAnswerFragment.removeFragmentToActivity(this);
				rnComAnswerFragment = null;
				showRnFragment(null, wareResourceWarp.pic, GsonUtil.GsonString(questionList), rnResourcePath, true);
			}
		} else if (index == 1) {
			goToNextStudyLesson();
		}
	}

	public void putAnswerToAnswerData() {
		// Rebuilds the record's answer list from the map in ascending qid order. With an empty or
		// null map, the record is left as it was.
		if (null == skuQuestionRecordMap || skuQuestionRecordMap.isEmpty()) return;
		if (null == skuQuestionRecord) skuQuestionRecord = new SkuQuestionRecord();
		if (null == skuQuestionRecord.answer) skuQuestionRecord.answer = new QuestionAnswer();
		if (null == skuQuestionRecord.answer.sdata) skuQuestionRecord.answer.sdata = new ArrayList<>();
		skuQuestionRecord.answer.sdata.clear();
		for (Map.Entry<Integer, AnswerData> answerData : skuQuestionRecordMap.entrySet()) {
			skuQuestionRecord.answer.sdata.add(answerData.getValue());
		}
	}

	/**
	 * 是否需要提交视频播放进度
	 */
	public void finisExitPage(boolean isNeedSubmitVideo) {
		// Saves progress first only when asked, when a player exists, when courseware is loaded
		// and when no save is pending; that path returns without finishing. Otherwise the page
		// finishes at once.
		Logger.d("关闭页面");
		if (null != baseVideoView && isNeedSubmitVideo) {
			if (courseWare != null && !isSubmitVideoProgress) {
				//结束时，未完成的需要重新提交学习进度
				boolean isFInish = (courseWare.isfinish != 0 && courseWare.isfinish != 1);
				int currentPosition = baseVideoView.getCurrentPosition() / 1000;
				if (baseVideoView.getState() == 6) {
					//视频播放完成
					isFInish = true;
					currentPosition = 0;
				}
				//初次学习false 复习时  把完成与否传回服务器
				submitVideoProgress(isFInish, currentPosition, true, true, false);
				return;
			}
		}
		finish();
	}

	@Override
	public void videoOnErrorEvent(int event, Bundle data) {
		// Each field is null when the bundle is null or lacks the key.
		String errorMsg = data == null ? null : data.getString("string_data");
		String vid = data == null ? null : data.getString("video_id");
		String videoUrl = data == null ? null : data.getString("video_url");
		// 提交视频错误
		VideoErrorUtil.submitVideoError(getNodeBaseData(), event, errorMsg, vid, videoUrl);
	}

	@Override
	public String getFuncName() {
		return "课程导读";
	}


	@Override
	protected boolean isAutoPlayVideo() {
		// Playback is started instead by initVideoView, through seekToVideo or the resume dialog.
		return false;
	}
}

/*
 * Runs one math training round in a fullscreen screen that hosts a React Native answer view,
 * either for answering with a countdown or, when the routed params have isParse set, for reviewing
 * a past answer. init parses the boss info and starts the RN package download. rnTempUpdateComp
 * then builds the review view or asks the presenter for questions, whose reply reaches
 * showFragment through onResultQuestionInfo. RN callbacks in defaultRnCallActListener submit
 * answers through postAnswter, the presenter and onResultSubmit on to the result route, while
 * activityIsShow gates countdown and background video.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.entity.RecogAudioEntity;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.PowerUtil;
import com.garrora.qingke.sdkbas.bse.util.req.NetWorkUtils;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.dog.ShowImageLandDialog;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.app.NiceUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.rxbus.EvTrainingFail;
import com.garrora.qingke.sdkmod.rn.http.entity.rxbus.EvTrainingSuccess;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingQuestionContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeBossEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingData;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingQuestionEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingQuestionRnParams;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingQuestionPresenter;

import java.util.Map;
import java.util.TreeMap;

/**
 * Reached through the ARouter path /qkrn/trainingQuestion; the params field is filled from the
 * Intent extra "params" by the ARouter injector.
 */
@Route(path = "/qkrn/trainingQuestion")
public class RnMathTrainingQuestionActivity extends BaseQkRnActivity<RnMathTrainingQuestionPresenter> implements RnMathTrainingQuestionContract.View {

    @Autowired(name = "params", required = true)
    TrainingArouterParams trainingArouterParams;

    /**
     * True between onResume and onPause; gates the countdown, the background video and the RN
     * audio calls.
     */
    private boolean activityIsShow;
    private TrainingChallengeBossEntity bossEntity;
    private TrainingQuestionEntity trainingEntity;
    /**
     * Path to index.bundle inside the downloaded RN package, set in rnTempUpdateComp and needed
     * when showFragment first creates the fragment.
     */
    private String bundlePath;
    private ExitTrainingDialog exitDialog;
    private ExitTrainingDialog commitDialog;
    private ShowImageLandDialog showImageDialog;
    private FrameLayout wrongView;
    private FrameLayout flRnContent;
    private LottieAnimationView rightLottie;
    private AnimatorSet animatorSet;
    private ImageView ivBack;
    private User user;
    private AVPlayer backPlayer;
    private String bgVideo;
    private DataSource dataSource;
    /**
     * Installed as rnCallActListener in init so that the RN fragment's callbacks land in this
     * activity.
     */
    RnCallActListener defaultRnCallActListener = new RnCallActListenerImpl(){

        @Override
        public void commitAnswer(String answerInfo) {
            postAnswter(answerInfo);
        }

        @Override
        public void sendQuestionInfo(String jsonString) {
            // Dispatches on the JSON's type: "showNativeImage" opens the image dialog for its url,
            // and a dash-separated "training-right" or "training-wrong" plays the matching effect;
            // e.g. "training-wrong" splits to ["training","wrong"] and calls playAnim(0), and any
            // other type is ignored.
            RecogAudioEntity recordEntity = GsonUtil.GsonToBean(jsonString,RecogAudioEntity.class);
            String type = recordEntity.type;
            if (TextUtils.isEmpty(type))return;
            if ("showNativeImage".equals(type)){
                showShadow(recordEntity.url);
            }else if (type.startsWith("training")) {
                String[] types = type.split("-");
                if (types.length > 1) {
                    if ("training".equals(types[0])) {
                        if ("right".equals(types[1])) {
                            playAnim(1);
                        } else if ("wrong".equals(types[1])) {
                            playAnim(0);
                        }
                    }
                }
            }
        }

        @Override
        public void rnShowComplete() {
            // Once RN content is shown, aligns audio, background video and countdown with
            // visibility: if the activity went to the background while RN loaded, audio is stashed
            // and the countdown paused, otherwise playback resumes and the countdown continues.
            if (!activityIsShow){
                rnComAnswerFragment.setStopAudio("stashAudio");
                stopBgMusic();
            }else{
                playBgMusic();
            }
            rnComAnswerFragment.nativeCallRnMethod("countDownState",1,!activityIsShow ? "pause":"continue");
            // The network error label is hidden in review mode and shown in answer mode.
            rnComAnswerFragment.rnReactView.tvNetError.setVisibility(trainingArouterParams.isParse ? View.GONE:View.VISIBLE);
        }
    };

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        // requestWindowFeature only takes effect before the content view is installed, so the
        // title and fullscreen flags are set in this pre-content hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int initContentView() {
        return R.layout.qkrn_math_activity_training_question;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        backPlayer = new AVPlayer();
        // Without a parsable bossInfo there is nothing to show, so the activity closes before any
        // view or download work.
        bossEntity = GsonUtil.GsonToBean(trainingArouterParams.bossInfo, TrainingChallengeBossEntity.class);
        if (bossEntity== null){
            finish();
            return;
        }
        // The window's root content frame; the wrong flash, back button and right animation are
        // appended to it so they sit on top of the layout.
        flRnContent = findViewById(android.R.id.content);
        user = UserInfoCache.getInstance().getUser();
        presenter.attachView(this, this);
        rnCallActListener = defaultRnCallActListener;
        //RN下载
        CourseDown bean = new CourseDown();
        bean.rnType = 6;
        bean.isNeedLand = true;
        bean.pageFrom =  getClass().getSimpleName();
        bean.storageType = StorageType.TYPE_RNTEMP;
        RcoResDownloadActivity.actionLuanch(mContext,bean);
    }
    //跳转结果页
    private void goResultActivity(String answer) {
        // Requires trainingEntity from onResultQuestionInfo; the question list is sent as a string
        // together with the given answer, and then the screen closes.
        goMathTrainingResult(trainingEntity.list.toString(), answer);
        finish();
    }

    @Override
    public String getFuncName() {
        if (trainingArouterParams == null) return "";
        // Labels the page by mode, review when isParse is set and answering otherwise.
        return trainingArouterParams.isParse ? "练习场RN解析页" : "练习场RN答题页";
    }

    @Override
    protected void onResume() {
        Logger.i("-----------");
        super.onResume();
        // Set before countDownState so that its check against an open exit dialog keeps the
        // countdown paused while that dialog is still up.
        activityIsShow = true;
        countDownState(false);
        playBgMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first so that countDownState sends pause, since its early return only applies
        // while the activity is visible.
        activityIsShow = false;
        if (rnComAnswerFragment != null)
            rnComAnswerFragment.setStopAudio("stashAudio");
        stopBgMusic();
        Logger.i("-----------");
        countDownState(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the player and detaches the Lottie listeners so no animation callback touches
        // views after destruction.
        if (backPlayer != null) backPlayer.destroy();
        if (rightLottie != null) {
            rightLottie.removeAllAnimatorListeners();
            rightLottie.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showExitTipDialog();
    }

    private void showExitTipDialog() {
        // Review mode closes at once; answer mode pauses the countdown and asks for confirmation
        // first.
        if (trainingArouterParams.isParse) {
            finish();
        } else {
            countDownState(true);
            RnMathTrainingQuestionActivity activity = this;
            // The first callback forwards the back press to the RN fragment and closes; the second
            // resumes the countdown.
            exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (activity.rnComAnswerFragment != null) {
                    activity.rnComAnswerFragment.onBackPressed();
                }
                activity.finish();
            }, v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                activity.countDownState(false);
            });
            exitDialog.setContent("正在答题，是否退出");
            exitDialog.setPositiveButton("继续对战");
            exitDialog.setNegativeButton("确认");
            exitDialog.show();
        }
    }

    private void countDownState(boolean pause) {
        // Skips only when visible with the exit dialog showing, e.g. onResume after the dialog was
        // opened leaves the countdown paused until a dialog button resumes it; before the fragment
        // exists nothing is sent.
        if (activityIsShow && (exitDialog != null && exitDialog.isShowing()))
            return;
        if (rnComAnswerFragment != null) {
            rnComAnswerFragment.nativeCallRnMethod("countDownState", 1, pause ? "pause" : "continue");
        }
    }


    @Override
    public void onResultQuestionInfo(TrainingQuestionEntity trainingParams) {
        // Keeps the question data for the result page, loads the background video as a looping
        // source, then builds the answer view.
        trainingEntity = trainingParams;
        bgVideo = trainingParams.bgvideo;
        dataSource = new DataSource();
        dataSource.setData(bgVideo);
        dataSource.setLoop(true);
        backPlayer.setDataSource(dataSource);
        showRnView();
    }

    private void setBgVideo(){
        if (!activityIsShow){
            if (backPlayer.isPlaying())
                backPlayer.pause();
            else
                backPlayer.stop();
        }else {
            if (TextUtils.isEmpty(bgVideo))return;
            if (backPlayer.getState() == 4){
                backPlayer.resume();
            }else{
                backPlayer.rePlay(0);
            }
        }
    }

    private void stopBgMusic(){
        // Pauses if playing so playback can resume later, otherwise stops.
        if (backPlayer.isPlaying())
            backPlayer.pause();
        else
            backPlayer.stop();
    }

    private void playBgMusic(){
        // Does nothing until onResultQuestionInfo has set bgVideo, so onResume before the
        // questions load starts no playback.
        if (TextUtils.isEmpty(bgVideo))return;
        if (backPlayer.getState() == 4)
            backPlayer.resume();
        else
            backPlayer.rePlay(0);
    }

    private void showRnView() {
        //主题信息
        TrainingData themeData = new TrainingData(user.onpic, bossEntity.smallpic, trainingEntity.times, trainingEntity.bossconf.right);
        TrainingQuestionRnParams params = new TrainingQuestionRnParams();
        params.themeData = GsonUtil.GsonString(themeData);
        // Questions go to the RN side as the list's toString text under tquestion.
        params.tquestion = trainingEntity.list.toString();
        params.isParsing = false;
        showFragment(params);
    }

    private void showRnParseView(){
        // Review mode rebuilds the view from the answer JSON and question carried in the routed
        // params instead of a network request; both scores come from the stored answer.
        TrainingAnswerData answerData = GsonUtil.GsonToBean(trainingArouterParams.answer,TrainingAnswerData.class);
        //主题信息
        TrainingData themeData = new TrainingData(user.onpic, bossEntity.smallpic, "", "",answerData.rightNumBoss, answerData.rightNumSelf);
        TrainingQuestionRnParams params = new TrainingQuestionRnParams();
        params.themeData = GsonUtil.GsonString(themeData);
        params.tquestion = trainingArouterParams.question;
        params.userrdata = answerData.sdata.toString();
        params.isParsing = true;

        showFragment(params);
    }

    private void showFragment(TrainingQuestionRnParams params){
        // The fragment is created only once, with bundlePath, so rnTempUpdateComp must have set
        // that path first; later calls only replace the parameters.
        if (rnComAnswerFragment == null)
            rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(this, R.id.fl_content, "DTRNAIManager", bundlePath);
        Bundle bundle = new Bundle();
        bundle.putString("themeData", params.themeData);
        bundle.putString("tquestion", params.tquestion);
        bundle.putString("userrdata", params.userrdata);
        bundle.putBoolean("isParsing",params.isParsing);
        bundle.putInt("code", 42);
        if (trainingArouterParams != null) {
            bundle.putString("packid",trainingArouterParams.packetid);
            bundle.putString("lessionid","单元的id=" + trainingArouterParams.unitid);
            bundle.putString("nodeid","关卡id=" + trainingArouterParams.bossid);
        }
        rnComAnswerFragment.setRnParam(bundle);
        rnComAnswerFragment.showRnContent();
        hideLoadingDialog();

        // Overlays are re-added after the fragment so they stay above it in flRnContent.
        addWrongView();
        addBack();
        addRightAnimView();
        // If the questions arrived while the activity was in the background, pause the countdown
        // right after the view is shown.
        if (!trainingArouterParams.isParse && !activityIsShow) {
            countDownState(true);
        }
    }

        @Override
    public void rnTempUpdateComp(EvRnDownStatus status) {
        // On success bundlePath points at the downloaded bundle; review mode needs a question in
        // the params, and answer mode fetches questions only when a boss id is present and no
        // question was passed. A failed download closes the activity after a network or load
        // toast.
        if (status.isDownSuccess) {
            bundlePath = status.path + "/bundle_an/index.bundle";
            if (trainingArouterParams.isParse ) {
                if (!TextUtils.isEmpty(trainingArouterParams.question)){
                    showRnParseView();
                }else {
                    if (NetWorkUtils.isNetAvailable(this)){
                        showToastMsg("数据加载失败，请稍后重试");
                    }else{
                        showToastMsg("网络错误");
                    }
                    finish();
                }

            }else{
                if (!TextUtils.isEmpty(trainingArouterParams.bossid)&& TextUtils.isEmpty(trainingArouterParams.question)) {
                    presenter.requestQuestionInfo(trainingArouterParams.bossid, trainingArouterParams.oid);
                }
            }

        } else {
            if (NetWorkUtils.isNetAvailable(this)){
                showToastMsg("数据加载失败，请稍后重试");
            }else{
                showToastMsg("网络错误");
            }
            finish();
        }
    }

    @Override
    public void onResultSubmit(String state) {

        // Credits are granted locally only when state is "1" and the boss lstate is not 1, the
        // same rule postAnswter applies to the submitted credit value.
        if (bossEntity.lstate != 1 && "1".equals(state)){
            PowerUtil.updateCredits(bossEntity.credit + "",true);
        }
        // Listeners receive success or failure with the same four ids, then the result page opens
        // with the stored answer.
        if ("1".equals(state)) {
            RxBus.getDefault().post(
                    new EvTrainingSuccess(
                            trainingArouterParams.bossid,
                            trainingArouterParams.packetid,
                            trainingArouterParams.unitid,
                            trainingArouterParams.driveid
                    )
            );
        } else {
            RxBus.getDefault().post(
                    new EvTrainingFail(
                            trainingArouterParams.bossid,
                            trainingArouterParams.packetid,
                            trainingArouterParams.unitid,
                            trainingArouterParams.driveid
                    )
            );
        }
        goResultActivity(trainingArouterParams.answer);
    }

    @Override
    public void onTrainingUnitListError() {
        // No questions are configured for this unit, so show a toast and close.
        MessageToast.showToast("当前单元暂未配题~");
        finish();
    }

    @Override
    public void onError() {
        // Any presenter error closes the screen.
        finish();
    }

    public void postAnswter(String answerInfo){
        // An empty answer closes the screen; unparsable JSON or a missing sdata is ignored and the
        // screen stays open.
        if (TextUtils.isEmpty(answerInfo)){
            finish();
            return;
        }
        TrainingAnswerData data = GsonUtil.GsonToBean(answerInfo,TrainingAnswerData.class);
        if(data == null || data.sdata == null)return;
        // Stored so that onResultSubmit and the result page can read the raw answer.
        trainingArouterParams.answer = answerInfo;
        // With at least one answered question the result goes through the presenter, which later
        // calls onResultSubmit; with none, the result page opens directly and no request is sent.
        if (data.sdata.size() > 0) {
            // TreeMap keeps the keys in sorted order when iterated.
            Map<String,String> params = new TreeMap<>();
            params.put("driveid",trainingArouterParams.driveid);
            params.put("packetid",trainingArouterParams.packetid);
            params.put("unitid",trainingArouterParams.unitid);
            params.put("bossid",trainingArouterParams.bossid);
            // E.g. lstate 0, state "1" and credit 5 send "5"; a boss with lstate 1 or a state
            // other than "1" sends "0".
            if (bossEntity.lstate != 1 && "1".equals(data.state)){
                params.put("credit",bossEntity.credit+"");
            }else{
                params.put("credit","0");
            }
            params.put("stotal",String.valueOf(data.classmates.size()));
            params.put("sqnums",String.valueOf(data.sdata.size()));
            params.put("srnums",data.rightNumSelf);
            params.put("sqtime",String.valueOf(data.selfTime));
            params.put("state",data.state);
            params.put("classmates",data.classmates.toString());
            params.put("sdata",data.sdata.toString());
            // Shown while the submission is in flight; finish dismisses it.
            showCommitDialog();
            presenter.submitQuestionResult(params);
        } else {
            onResultSubmit(data.state);
        }
    }

    private void showCommitDialog(){
       RnMathTrainingQuestionActivity activity = this;
        commitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (activity.rnComAnswerFragment != null) {
                activity.rnComAnswerFragment.onBackPressed();
            }
            activity.finish();
        }, v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            activity.countDownState(false);
        });
        commitDialog.setContent("正在提交答案....");
        commitDialog.setPositiveButton("");
        commitDialog.setNegativeButton("");
        commitDialog.show();
    }

    public void playAnim(int type) {
        // 1 is a right answer and 0 a wrong one; other values do nothing.
        if (type == 1) { //回答正确
            playRightAnim();
        } else if (type == 0) {
            playWrongAnim();
        }
    }

    public void showShadow(String url){
        if (TextUtils.isEmpty(url))return;
        // One dialog is reused: the first URL is set at creation and later ones are loaded into
        // it.
        if (showImageDialog == null){
            showImageDialog = new ShowImageLandDialog(this);
            showImageDialog.setImageUrl(url);
        }else{
            showImageDialog.loadImage(url);
        }
        showImageDialog.show();
    }

    private void addBack() {
        if (ivBack == null) {
            ivBack = new ImageView(mContext);
            ivBack.setImageResource(R.drawable.qkexo_comn_gray_white_back);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // mContext is cast back to this activity, so taps go through the same exit
                    // dialog as the system back key.
                    RnMathTrainingQuestionActivity activity = (RnMathTrainingQuestionActivity) mContext;
                    activity.onBackPressed();
                }
            });
        }
        // A view can have only one parent, so it is detached before being appended at the top of
        // the stack.
        if (ivBack.getParent() != null) flRnContent.removeView(ivBack);
        FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backLp.setMargins(NiceUtil.dp2px(mContext, 20f), NiceUtil.dp2px(mContext, 10f), 0, 0);
        flRnContent.addView(ivBack, flRnContent.getChildCount(), backLp);
    }

    private void addWrongView() {

        if (wrongView == null) {
            //错误特效
            wrongView = new FrameLayout(this);
            ImageView wrongViewLeft = new ImageView(mContext);
            GlideUtils.loadImageView(mContext, R.drawable.qkrn_wrong_left_shape, wrongViewLeft);
            ImageView wrongViewRight = new ImageView(mContext);
            GlideUtils.loadImageView(mContext, R.drawable.qkrn_wrong_right_shape, wrongViewRight);

            FrameLayout.LayoutParams wrongLeftLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrongLeftLp.gravity = Gravity.LEFT;
            wrongView.addView(wrongViewLeft, wrongLeftLp);
            FrameLayout.LayoutParams wrongRightLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrongRightLp.gravity = Gravity.RIGHT;
            wrongView.addView(wrongViewRight, wrongRightLp);
        }
        // Starts hidden; the animator shows it only for its 800 ms run.
        wrongView.setVisibility(View.GONE);
        if (wrongView.getParent() != null) flRnContent.removeView(wrongView);

        flRnContent.addView(wrongView, flRnContent.getChildCount(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha rises from 0 to 1 and falls back to 0 linearly, peaking at 400 ms of the 800 ms
        // run.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(wrongView, View.ALPHA, 0f, 1f, 0f);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(800);
        animatorSet.playTogether(alpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                wrongView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                wrongView.setVisibility(View.GONE);
            }
        });
    }

    private void playWrongAnim() {
        if (animatorSet != null) {
            // Cancel then start restarts the flash from the beginning when an answer arrives
            // during a running flash; cancel hides the view and start shows it again.
            animatorSet.cancel();
            animatorSet.start();
        }
    }

    private void playRightAnim() {
        // Null until showFragment creates it, so an early right signal is dropped.
        if (rightLottie != null)
            rightLottie.playAnimation();
    }

    private void addRightAnimView() {
        if (rightLottie == null) {
            rightLottie = new LottieAnimationView(this);
        }
        rightLottie.setImageAssetsFolder("lottie/sdkmod/rn/training/qright");
        rightLottie.setAnimation("lottie/sdkmod/rn/training/qright/qright.json");
        // A centered 460 dp square, added last and so above the wrong flash and the back button.
        FrameLayout.LayoutParams rightLp = new FrameLayout.LayoutParams(NiceUtil.dp2px(mContext, 460f), NiceUtil.dp2px(mContext, 460f));
        rightLp.gravity = Gravity.CENTER;
        if (rightLottie.getParent() != null) flRnContent.removeView(rightLottie);
        flRnContent.addView(rightLottie, flRnContent.getChildCount(), rightLp);
        rightLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hidden outside playback so it does not cover the RN view.
                rightLottie.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                rightLottie.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }
        });
        rightLottie.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        //先隐藏
        if (commitDialog != null)
            commitDialog.dismiss();
        // Listeners are removed before cancel because cancel would otherwise call onAnimationEnd
        // and touch views of a closing activity.
        if (animatorSet != null){
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (showImageDialog != null)
            showImageDialog.dismiss();
        if (rightLottie != null){
            rightLottie.removeAllAnimatorListeners();
            rightLottie.cancelAnimation();
        }
        super.finish();
    }

    void goMathTrainingResult(String question, String answer) {
        // Overwrites question and answer on the shared params object, then hands the whole object
        // to /qkrn/trainingResult as the "params" extra.
        trainingArouterParams.question = question;
        trainingArouterParams.answer = answer;
        ARouter.getInstance().build("/qkrn/trainingResult")
                .withParcelable("params", trainingArouterParams)
                .navigation(mContext);
    }
}

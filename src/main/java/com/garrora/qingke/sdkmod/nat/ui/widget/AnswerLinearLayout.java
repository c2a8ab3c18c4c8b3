/*
 * Renders one question at a time inside a content view whose sections (title, options, unsupported
 * notice, answer comparison, analysis, last answer) sit in view stubs that are inflated on first
 * use and afterwards only shown or hidden. The title call records the start time and plays the
 * read-aloud voice. The option call either builds choice rows or, for type "6", prepares a
 * blank-answer map and sends blank taps to the LaTeX keyboard. Confirmed blank input and handler
 * messages end in commitAnswer, which builds a CommitW and hands it to AnswerInfoListener. The
 * analysis call then shows the correct answer against the user's answer, and detaching releases
 * the player and the option view.
 */
package com.garrora.qingke.sdkmod.nat.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.BoardConfirmListener;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.BoardShowListener;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.LatexKeyBoardManager;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.util.BlankUtil;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTexTextView;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.lax.entity.SourceType;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.BlankData;
import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.scilab.core.AjLatexMath;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.utils.MathSpannable;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The layout implements the keyboard callbacks itself, so blank taps in the title text come back
 * here to open the board, and confirmed input comes back here to update the blanks.
 */
public class AnswerLinearLayout extends LinearLayout implements BoardShowListener, BoardConfirmListener {
    private ViewStub stubAnswerTitle, stubAnswerOption
            , stubAnswerNotSupport, stubAnswerUserInfo, stubAnswerAnalysis;
    private CustomTextView tvAnswerTitle;//题目
    private ImageView ivHorn         //题目声音
            , ivQuestionRefresh;          //题目刷新
    private LinearLayout linOptions;  //选项布局
    private ExampleOptionView optionsView;
    private LaTexTextView tvUserAnswer;  //用用户答案
    private LaTexTextView tvCorrectAnswer;//正确答案
    private CustomTextView ctvAnalysis;  //题目解析

    /**
     * 题目的声音
     */
    private AVPlayer avPlayer;
    /**
     * Kept so that a listener is registered on a player only once. It is cleared together with the
     * player on release, so the next player gets a new one.
     */
    private OnPlayerEventListener playerEventListener;
    /**
     * The horn image's drawable. It is null until the title stub is inflated, which is why
     * stopPlayAnim checks it.
     */
    private AnimationDrawable animationDrawable;
    private ViewStub stubAnswerLastAnswer;
    /**
     * Only read in showAnsTitleView. When true, voice handling is skipped entirely and the horn is
     * left as it was.
     */
    public void setCloseAiRead(boolean closeAiRead) {
        this.closeAiRead = closeAiRead;
    }

    private boolean closeAiRead = false;
    /**
     * Passed to the option view only when that view is created, so changing it afterwards does not
     * reach an existing option view.
     */
    public void setCanShake(boolean canShake) {
        isCanShake = canShake;
    }

    private boolean isCanShake = true;
    public AnswerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the last-answer stub on the first call and reuses it afterwards. It expects
     * mCurrentQuestion to have been set by an earlier show call, because its qtype picks the
     * rendering. Type "6" gets the span's plain text through setLinketext, so both colors are
     * lost. Other types keep the black label and the red answer. Semicolons between blank answers
     * are removed from the text.
     */
    public void showLastAnswer(String lastAnswer){
        if(tvlastUserAnswer==null){
            stubAnswerLastAnswer.inflate();
            mLastAnswerView = findViewById(R.id.stubAnswerLastAnswerTree);
            tvlastUserAnswer  = mLastAnswerView.findViewById(R.id.lastUserAnswer);
        }
        mLastAnswerView.setVisibility(VISIBLE);
        SpannableStringBuilder span = SpannableStringUtils.getBuilder("你上次的答案")
                .setForegroundColor(Color.parseColor("#000000"))
                    .append("  " + QUtils.getAnswerString(lastAnswer).replace(";", "")).setForegroundColor(Color.parseColor("#ff4242"))
                .create();
        if (TextUtils.equals("6", mCurrentQuestion.qtype)) {
            tvlastUserAnswer.setLinketext(span.toString());
        } else {
            tvlastUserAnswer.setText(span);
        }
    }

    /**
     * Does nothing when the last-answer view was never inflated.
     */
    public void hideLasAnswer(){
        if(null!=mLastAnswerView){
            mLastAnswerView.setVisibility(GONE);
        }
    }

    //上次答案
    private View mLastAnswerView;

    private LaTexTextView tvlastUserAnswer;

    /**
     * The content layout is inflated without attaching so its stubs can be found on it, and is
     * then added as a child. Later stub inflations are looked up through this layout's
     * findViewById, which also searches the added child. LaTeX rendering is initialized with the
     * application context before any text view renders formulas.
     */
    public AnswerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AjLatexMath.init(ApplicationContextProvider.getApplicationContext());
        View view = LayoutInflater.from(context).inflate(R.layout.qknat_answer_main_content_view, this, false);
        stubAnswerTitle = view.findViewById(R.id.stubAnswerTitle);
        stubAnswerOption = view.findViewById(R.id.stubAnswerOption);
        stubAnswerNotSupport = view.findViewById(R.id.stubAnswerNotSupport);
        stubAnswerUserInfo = view.findViewById(R.id.stubAnswerUserInfo);
        stubAnswerAnalysis = view.findViewById(R.id.stubAnswerAnalysis);
        ivQuestionRefresh = view.findViewById(R.id.iv_question_refresh);
        stubAnswerLastAnswer = view.findViewById(R.id.stubAnswerLastAnswer);
        // The refresh button re-renders the title. It is shown by RefreshQuestionListener when an
        // image in the title fails to load.
        ivQuestionRefresh.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each click is reported to the analytics tracker before the refresh runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                refreshQuestionData();
            }
        });
        addView(view);
    }

    /**
     * A stub can be inflated only once, so the cached title view doubles as the "already inflated"
     * flag. The horn's drawable is captured here for the play animation.
     */
    private void showAnswerTitleView() {
        if (tvAnswerTitle == null) {
            stubAnswerTitle.inflate();
            View inflatedAnswerTitle = findViewById(R.id.stubAnswerTitleTree);
            tvAnswerTitle = inflatedAnswerTitle.findViewById(R.id.tvAnswerTitle);
            ivHorn = inflatedAnswerTitle.findViewById(R.id.iv_horn);
            ivHorn.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                playQuestionVoice();
            });
            animationDrawable = (AnimationDrawable) ivHorn.getDrawable();

        }
        tvAnswerTitle.setVisibility(VISIBLE);
    }
    /**
     * Follows the same lazy-inflation pattern for the options container, which is handed to
     * ExampleOptionView as its parent.
     */
    private void showAnswerOptionView() {
        if (linOptions == null) {
            stubAnswerOption.inflate();
            linOptions = findViewById(R.id.stubAnswerOptionTree);
        }
        linOptions.setVisibility(VISIBLE);
    }

    private void hideOptView() {
        if (linOptions != null) {
            linOptions.setVisibility(GONE);
        }
    }

    private LinearLayout llAnswerUserInfo;
    /**
     * Inflates the correct-answer and user-answer rows once. Unlike the other show methods it does
     * not change visibility; showUserIsCorrorentView sets that itself.
     */
    private void showAnswerInfoView(){
        if(tvCorrectAnswer==null){
            stubAnswerUserInfo.inflate();
            llAnswerUserInfo = findViewById(R.id.stubAnsweruserInfoTree);
            tvCorrectAnswer = llAnswerUserInfo.findViewById(R.id.tvCorrectAnswer);
            tvUserAnswer = llAnswerUserInfo.findViewById(R.id.tvUserAnswer);
        }
    }

    /**
     * 该平台不支持该题型
     */
    private LinearLayout llAnswerNotSupport;
    /**
     * Shows the notice for an unsupported question type and hides the answer comparison, the
     * analysis and the options, so only the notice remains.
     */
    public void showAnswerNotSupportView(){
        if (llAnswerNotSupport == null) {
            stubAnswerNotSupport.inflate();
            llAnswerNotSupport = findViewById(R.id.stubAnswerNotSupportTree);
        }
        llAnswerNotSupport.setVisibility(VISIBLE);

        hideAnswerAnlysisView();
        hideOptView();
    }

    /**
     * 停止题目声音并通过监听提交答案
     */
    private void commitAnswer(TaskAnswer answer,int isTimeout) {
        // The voice is stopped before committing so it does not keep playing over the result.
        // Without a listener nothing is built or sent. isTimeout is 0 from confirmed blank input
        // and 1 from a handler message.
        stopQuestionVoice();

        if (answerInfoListener != null) {
            CommitW commitInfo = initCommitAnswer(answer,mCurrentQuestion);
            answerInfoListener.postAnswerInfo(commitInfo,answer,isTimeout);
        }
    }

    // 答完一题, 初始化提交数据
    public CommitW initCommitAnswer(TaskAnswer answer,Question mCurrentQuestion) {
        // Builds a one-item CommitW from the question's id, answer, qtime, type and scores plus
        // the user's choice. It grades the item with QuestionUtil and returns what
        // QuestionUtil.getSubmitAnswers makes of it, not the raw object.
        CommitW commit = new CommitW();
        commit.times = 0;

        List<AnswerItemW> answerItemSs = new ArrayList<>();
        AnswerItemW answerItem = new AnswerItemW();
        answerItem.qid = mCurrentQuestion.id;
        answerItem.answer = mCurrentQuestion.answer;
        answerItem.qtime = mCurrentQuestion.qtime;
        answerItem.qtype = mCurrentQuestion.qtype;
        answerItem.choice = answer.getAnswer();
        // 秒
        answerItem.times = (int) ((answer.getTime() - startTime) / 1000) == 0 ? 1 : (int) ((answer.getTime() - startTime) / 1000);
        Log.d("lqq","答题时间"+answerItem.times);
        answerItem.scores = mCurrentQuestion.scores;
        // isright is stored as the string "1" or "0". Credits are computed from the same answer,
        // choice and type.
        answerItem.isright = QuestionUtil.judgeQuestion(answerItem.qtype, answerItem.answer, answerItem.choice) ? "1" : "0";
        answerItem.credits = QuestionUtil.getQuestionCredits(answerItem.answer, answerItem.choice, answerItem.qtype);
        answerItemSs.add(answerItem);
        Logger.d("LIUQIANG", answerItem.choice);
        Logger.d("LIUQIANG", answerItem.answer);
        commit.list = answerItemSs;
        CommitW submitAnswers = QuestionUtil.getSubmitAnswers(commit);
        return submitAnswers;
    }

    /**
     * Plays a bundled asset clip, one for right and one for wrong, through the shared sound
     * player. It does not touch the question voice player.
     */
    public void showAnswerSound(boolean isRight) {
        String fileName;
        if (isRight) {
            fileName = "music/sdkmod/nat/example_success.mp3";
        } else {
            fileName = "music/sdkmod/nat/example_error.mp3";
        }
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(fileName));
    }

    public long startTime = 0;
    private Question mCurrentQuestion;
    private LatexKeyBoardManager manager;

    /**
     * Holds the layout weakly so a message still queued after the view is gone does not keep it in
     * memory. Messages arriving after that are dropped.
     */
    static class AnswerHandler extends Handler {
        public WeakReference<AnswerLinearLayout> wake;

        public AnswerHandler(AnswerLinearLayout handlerWeakReference) {
            wake = new WeakReference<>(handlerWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            AnswerLinearLayout handlerWeakReference = wake.get();
            if (handlerWeakReference == null) {
                return;
            }
            // Only what 1 is handled. Its obj must be a TaskAnswer, which is committed with the
            // timeout flag 1.
            if (msg.what == 1) {
                handlerWeakReference.commitAnswer((TaskAnswer) msg.obj,1);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Created during construction on the constructing thread's looper and passed to
     * ExampleOptionView when that is built. Messages with what 1 on this handler end in
     * commitAnswer.
     */
    private AnswerHandler answerHandler = new AnswerHandler(this);

    /**
     * Entry point for a new question. For type "6" it must run before showAnsOptionView, whose
     * setup uses the title view. startTime set here is the base for the answer time in
     * initCommitAnswer.
     */
    public void showAnsTitleView(Question question) {
        if (question == null) {
            return;
        }
        mCurrentQuestion = question;
        Log.d("lqq","答案"+mCurrentQuestion.answer);
        startTime = System.currentTimeMillis();
        showAnswerTitleView();
        // Type "6" is the blank type. Its title source is converted by fixBlankSource before the
        // same fixNewData step the other types get.
        if (TextUtils.equals(question.qtype, "6")) {
            List<Source> newData = QuestionUtil.fixBlankSource(mCurrentQuestion.title);
            setAnswerTitle(QuestionUtil.fixNewData(newData));
        } else {
            setAnswerTitle(QuestionUtil.fixNewData(mCurrentQuestion.title));
        }
        if(closeAiRead)
            return;
        // The horn is hidden, and any voice stopped, when formatType is "1" or there is no read
        // URL. Otherwise the voice starts automatically.
        if (TextUtils.equals(mCurrentQuestion.formatType, "1") ||
                TextUtils.isEmpty(mCurrentQuestion.readurl)) {
            hideQuestionVoice();
        } else {
            ivHorn.setVisibility(VISIBLE);
            playQuestionVoice();
        }
    }

    public void showAnsOptionView(Question question) {
        if (question == null) {
            return;
        }
        mCurrentQuestion = question;
        // Type "6" has no option rows. The old option view is cleared and dropped so the next
        // choice question builds a new one, and blank answers are collected in mapBlankAnswers
        // instead.
        if (TextUtils.equals(question.qtype, "6")) {
            hideOptView();

            if (optionsView != null) {
                optionsView.removeOptions();
                optionsView = null;
            }
            int blankCount = QuestionUtil.getBlankNum(question);
            mapBlankAnswers.clear();
            tvAnswerTitle.setBoardShowListener(this);
            // The loop is inclusive, so getBlankNum returning 2 creates keys "0", "1" and "2".
            // Each starts with an empty answer that the confirm callbacks later overwrite.
            for (int i = 0; i <= blankCount; i++) {
                mapBlankAnswers.put(String.valueOf(i), "");
            }
        } else {
            if (optionsView != null) {
                optionsView.removeOptions();
            }
            showAnswerOptionView();
            // The option view is built once, with the first non-blank question, and then reused.
            // Later questions only replace its data and rebuild the rows.
            if (optionsView == null) {
                optionsView = new ExampleOptionView(getContext(), linOptions, question, answerHandler);
                optionsView.setCanShake(isCanShake);
            }
            optionsView.setData(question);
            optionsView.createOptions();
        }
    }

    /**
     * Shows the correct answer against the user's answer, both built by MathSpannable from the
     * answer and the choice. For type "6" the rows get a 10 dp top margin and receive plain text
     * through setLinketext; other types keep the spans.
     */
    private void showUserIsCorrorentView(Question mCurrentQuestion ,String answer,String choice){
        showAnswerInfoView();

        if (TextUtils.equals(mCurrentQuestion.qtype, "6")) {
            if(null!=llAnswerUserInfo){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)llAnswerUserInfo.getLayoutParams();
                lp.topMargin = ScreenUtil.dip2px(getContext(), 10.0F);
                llAnswerUserInfo.setLayoutParams(lp);
            }
        }

        llAnswerUserInfo.setVisibility(VISIBLE);
        MathSpannable mathSpannable = new MathSpannable(answer, choice);
        SpannableStringBuilder correctSpan = mathSpannable.getCorrectSpan();
        SpannableStringBuilder userSpan = mathSpannable.getUserSpan();
        if (TextUtils.equals("6", mCurrentQuestion.qtype)) {
            tvCorrectAnswer.setLinketext(correctSpan.toString());
            tvUserAnswer.setLinketext(userSpan.toString());
        } else {
            tvCorrectAnswer.setText(correctSpan);
            tvUserAnswer.setText(userSpan);
        }

    }

    /**
     * Hides both the answer comparison rows and the analysis. Either may still be uninflated.
     */
    public void hideAnswerAnlysisView(){
        if(null!=llAnswerUserInfo){
            llAnswerUserInfo.setVisibility(GONE);
        }
        if(null!=llAnswerAnalysis){
            llAnswerAnalysis.setVisibility(GONE);
        }
    }

    public void hideAnswerNotSupportView(){
        if(null!=llAnswerNotSupport){
            llAnswerNotSupport.setVisibility(GONE);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller affect what
     * getBlankTaskAnswer submits.
     */
    public Map<String, String> getMapBlankAnswers() {
        return mapBlankAnswers;
    }

    private AnswerInfoListener answerInfoListener;
    private LinearLayout llAnswerAnalysis;
    /**
     * Switches the question into its reviewed state. It inflates the analysis once, silences the
     * voice (hiding the horn when there is no read URL), shows the correct answer against the
     * user's, and calls setCanChoose on any option view. Type "3" marks the options with choice
     * and answer. Type "6" stops blanks from opening the keyboard, writes the user's answers into
     * the title and re-renders it. The explanation text is rendered last.
     */
    public void showAnswerAnalysisView(Question question, AnswerItemW result) {
        if(ctvAnalysis==null){
            stubAnswerAnalysis.inflate();
            llAnswerAnalysis =findViewById(R.id.stubAnswerAnalysisTree);
            ctvAnalysis =llAnswerAnalysis.findViewById(R.id.ctvAnalysis);
        }
        llAnswerAnalysis.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(question.readurl)) {
            hideQuestionVoice();
        } else {
            stopQuestionVoice();
        }

        showUserIsCorrorentView(question,result.answer,result.choice);
        if(optionsView!=null){
            optionsView.setCanChoose();
        }
        if (TextUtils.equals("3", question.qtype)) {
            if(optionsView!=null){
                optionsView.updateOptionShow(result.choice, result.answer);
            }
        } else if (TextUtils.equals("6", question.qtype)) {
            tvAnswerTitle.setBoardShowListener(null);
            fillBlankData(question, result);
            setAnswerTitle(QuestionUtil.fixNewData(question.title));
        }
        ctvAnalysis.setMText(QuestionUtil.fixNewData(question.explaindata));
    }

    /**
     * Lets the host mark option rows with a result. It does nothing when no option view exists.
     */
    public void updateOptionShow(AnswerItemW answerItemW){
        if(optionsView!=null){
            optionsView.updateOptionShow(answerItemW.choice, answerItemW.answer);
        }
    }

    public void setAnswerInfoListener(AnswerInfoListener answerInfoListener){
        this.answerInfoListener = answerInfoListener;
    }

    //填空题题型
    private Map<String, String> mapBlankAnswers = new TreeMap<>();
    /**
     * 设置题目标题
     */
    private void setAnswerTitle(ArrayList<SourceType> data) {
        // Does nothing before the title stub is inflated. Each render gets a new listener, so a
        // failed image can reveal the refresh button.
        if (tvAnswerTitle != null) {
            tvAnswerTitle.setMText(data, new RefreshQuestionListener());
        }
    }


    /**
     * 用用户的答案填充题目中的填空项
     */
    private void fillBlankData(Question citem, AnswerItemW cresult) {
        // Changes the Question's title list in place. It splits the choice on ";" and writes entry
        // i into every item of type "f" whose BlankData index n equals i, also clearing its
        // latexs. For choice "3;5", blank 0 gets "3" and blank 1 gets "5". String.split drops
        // trailing empty pieces, so "3;;" fills only blank 0.
        String choice = cresult.choice;
        if (TextUtils.isEmpty(choice)) {
            return;
        }
        String[] blanks = choice.split(";");
        for (int i = 0; i < blanks.length; i++) {
            Logger.d("LIUQIANG", "fill blank " + i + ":" + blanks[i]);
            if (citem.title != null && citem.title.size() > 0) {
                for (int j = 0; j < citem.title.size(); j++) {
                    if (TextUtils.equals(citem.title.get(j).type, "f")) {
                        BlankData blankData = new BlankData(citem.title.get(j).param,
                                citem.title.get(j).latexs);
                        if (i == blankData.n) {
                            citem.title.get(j).value = QuestionUtil.getAnswerString(blanks[i]);
                            citem.title.get(j).latexs = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Frees the voice player and the option view when the layout leaves the window. After that,
     * the next play creates a new player.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseQuestionVoice();
        if (optionsView != null) {
            optionsView.destroy();
        }
    }


    /**
     * The manager is created lazily and requires the context to be an Activity, since it is cast
     * directly. The host is told the keyboard is up only after the board is shown.
     */
    @Override
    public void showKeyBoard(int blankType, int blankIndex, List<LatexEntity> result) {
        if (manager == null) {
            manager = new LatexKeyBoardManager((Activity) getContext(), this);
        }
        manager.showKeyBoard(blankType, blankIndex, result);
        if (keyboardListener != null) {
            keyboardListener.keyboardShow();
        }
    }

    /**
     * Like showKeyBoard, but opens the choice view with the given title and option strings.
     */
    @Override
    public void showOptionBoard(int blankType, String title, List<String> optionDatas) {
        if (manager == null) {
            manager = new LatexKeyBoardManager((Activity) getContext(), this);
        }
        manager.showChooseView(blankType, title, optionDatas);
        if (keyboardListener != null) {
            keyboardListener.keyboardShow();
        }
    }

    /**
     * keyboardHide is reported only when a manager exists, so calling this before any board was
     * shown notifies nobody.
     */
    @Override
    public void hideKeyBoard() {
        if (manager != null) {
            manager.hideBoard();
            if (keyboardListener != null) {
                keyboardListener.keyboardHide();
            }
        }
    }

    /**
     * Joins the blank answers in the order sortMapByKey returns, ending each with ";". For
     * example, values "a", "" and "c" give "a;;c;". The time is taken now, so initCommitAnswer
     * measures up to the moment of submission.
     */
    private TaskAnswer getBlankTaskAnswer() {
        Map<String, String> sortBlankMap = QuestionUtil.sortMapByKey(mapBlankAnswers);
        StringBuilder blankAnswer = new StringBuilder();
        for (Map.Entry<String, String> entry : sortBlankMap.entrySet()) {
            blankAnswer.append(entry.getValue());
            blankAnswer.append(";");
        }
        TaskAnswer taskAnswer = new TaskAnswer();
        taskAnswer.setAnswer(blankAnswer.toString());
        taskAnswer.setTime(System.currentTimeMillis());
        return taskAnswer;
    }

    /**
     * A null or empty keyboard result is ignored, so an emptied blank is never stored. The
     * matching "f" item gets both the LaTeX string and the entity list. Any "f" item whose latexs
     * is still null, counting this pass's update, marks the answer incomplete.
     */
    @Override
    public void confirmBoardData(int blankType, List<LatexEntity> result) {
        if (result == null || result.size() <= 0) {
            return;
        }
        String latexStr = BlankUtil.getLatexStr(result);
        Logger.d("BLANK", "latex " + latexStr);
        if (mCurrentQuestion == null) {
            return;
        }
        boolean isAllBlankNotEmpty = true;
        if (mCurrentQuestion.title != null && mCurrentQuestion.title.size() > 0) {
            for (int j = 0; j < mCurrentQuestion.title.size(); j++) {
                if (TextUtils.equals(mCurrentQuestion.title.get(j).type, "f")) {
                    BlankData blankData = new BlankData(mCurrentQuestion.title.get(j).param,
                            mCurrentQuestion.title.get(j).latexs);
                    if (blankType == blankData.n) {
                        mCurrentQuestion.title.get(j).value = latexStr;
                        mCurrentQuestion.title.get(j).latexs = result;
                    }
                    if (mCurrentQuestion.title.get(j).latexs == null) {
                        isAllBlankNotEmpty = false;
                    }
                }
            }
        }
        setAnswerTitle(QuestionUtil.fixNewData(mCurrentQuestion.title));
        // checkNext receives the index of the blank just filled, after the title has been
        // re-rendered with the new value.
        tvAnswerTitle.checkNext(blankType);
        // The map entry is written after the completeness check, which relies on latexs rather
        // than on the map.
        mapBlankAnswers.put(String.valueOf(blankType), latexStr);
        // With auto-post on, the answer is committed as soon as every blank has entity data.
        // Otherwise the host only shows its commit button, and submission is left to it.
        if(isAutoPostBlankQuestion){
            if (isAllBlankNotEmpty) {
                commitAnswer(getBlankTaskAnswer(),0);
            }
        }else {
            if(answerInfoListener!=null){
                answerInfoListener.showBottomCommit();
            }
        }
    }

    /**
     * 是否自动提交答案，当为false时，需手动提交答案
     */
    private boolean isAutoPostBlankQuestion = true;


    /**
     * When false, confirmations never commit; the host's showBottomCommit is called instead.
     */
    public void setAutoPostBlankQuestion(boolean autoPostBlankQuestion) {
        isAutoPostBlankQuestion = autoPostBlankQuestion;
    }

    /**
     * Stores the picked option before the loop, so the blank just chosen counts as filled. A blank
     * counts as empty only when it has no latexs and no non-empty map value, so blanks filled from
     * either the keyboard or the option list both count. Unlike confirmBoardData, no checkNext
     * follows.
     */
    @Override
    public void confirmOptionData(int blankType, String data) {
        if (mCurrentQuestion == null) {
            return;
        }
        mapBlankAnswers.put(String.valueOf(blankType), data);
        boolean isAllBlankNotEmpty = true;

        if (mCurrentQuestion.title != null && mCurrentQuestion.title.size() > 0) {
            for (int j = 0; j < mCurrentQuestion.title.size(); j++) {
                if (TextUtils.equals(mCurrentQuestion.title.get(j).type, "f")) {
                    BlankData blankData = new BlankData(mCurrentQuestion.title.get(j).param,
                            mCurrentQuestion.title.get(j).latexs);
                    if (blankType == blankData.n) {
                        mCurrentQuestion.title.get(j).value = data;
                    }
                    if (mCurrentQuestion.title.get(j).latexs == null
                            && TextUtils.isEmpty(mapBlankAnswers.get(String.valueOf(blankData.n)))) {
                        isAllBlankNotEmpty = false;
                    }
                }
            }
        }
        setAnswerTitle(QuestionUtil.fixNewData(mCurrentQuestion.title));
        if(isAutoPostBlankQuestion){
            if (isAllBlankNotEmpty) {
                commitAnswer(getBlankTaskAnswer(),0);
            }
        }else {
            if(answerInfoListener!=null){
                answerInfoListener.showBottomCommit();
            }
        }
    }

    /**
     * Hides the button first; if an image fails again during this re-render,
     * RefreshQuestionListener shows it once more. It uses mCurrentQuestion, so it applies to the
     * question last passed to a show call.
     */
    private void refreshQuestionData() {
        ivQuestionRefresh.setVisibility(INVISIBLE);
        if (tvAnswerTitle != null) {
            tvAnswerTitle.setMText(QuestionUtil.fixNewData(mCurrentQuestion.title), new RefreshQuestionListener());
        }
    }

    public void closeSoftKeyBoard() {
        hideKeyBoard();
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    private KeyboardListener keyboardListener;

    public interface KeyboardListener {
        //软键盘弹起
        void keyboardShow();

        //软键盘隐藏
        void keyboardHide();
    }

    /**
     * 播放题目的声音
     */


    private void playQuestionVoice() {
        if (avPlayer == null) {
            avPlayer = new AVPlayer();
        }
        DataSource dataSource = new DataSource();
        if (mCurrentQuestion.readurl.startsWith("http://")
                || mCurrentQuestion.readurl.startsWith("https://")) {
            dataSource.setData(mCurrentQuestion.readurl);
        } else {
            dataSource.setAssetsPath(mCurrentQuestion.readurl);
        }
        avPlayer.setDataSource(dataSource);
        if (playerEventListener == null) {
            playerEventListener = (event, bundle) -> {
                // 播放结束时停止喇叭动画
                if (event == -99016) {
                    stopPlayAnim();
                }
            };
            avPlayer.setOnPlayerEventListener(playerEventListener);
        }
        // Requires the title stub to be inflated, since startPlayAnim uses the horn drawable
        // without a null check. The animation starts before playback and is stopped by the player
        // event.
        startPlayAnim();
        avPlayer.start();
    }

    /**
     * Requires the title view to be inflated, since the horn is hidden without a null check.
     */
    private void hideQuestionVoice() {
        stopQuestionVoice();
        ivHorn.setVisibility(GONE);
    }

    /**
     * Stops the player only when it is playing, but resets the animation either way.
     */
    public void stopQuestionVoice() {
        if (avPlayer != null && avPlayer.isPlaying()) {
            avPlayer.stop();
        }
        stopPlayAnim();
    }

    private void startPlayAnim() {
        animationDrawable.start();
    }

    /**
     * Rewinds to the first frame so the horn shows its resting image.
     */
    private void stopPlayAnim() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    /**
     * Destroys the player and drops both references, so the next playQuestionVoice builds a fresh
     * player with a fresh listener.
     */
    public void releaseQuestionVoice() {
        if (avPlayer != null) {
            avPlayer.stop();
            avPlayer.setOnPlayerEventListener(null);
            avPlayer.destroy();
            avPlayer = null;
        }
        playerEventListener = null;
    }

    /**
     * 图片显示失败时，显示刷新题目的按钮
     */
    private class RefreshQuestionListener implements CustomTextView.ImageShowListener {
        /**
         * Only ever makes the button visible; hiding it is left to refreshQuestionData.
         */
        @Override
        public void imageShowError() {
            if (ivQuestionRefresh != null) {
                if (ivQuestionRefresh.getVisibility() != VISIBLE) {
                    ivQuestionRefresh.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * flag is the isTimeout value from commitAnswer: 0 after confirmed blanks, 1 from a handler
     * message.
     */
    public interface AnswerInfoListener{
        //答案发送
        void postAnswerInfo(CommitW commit, TaskAnswer answer, int flag);

        /**
         * Called after each blank confirmation when auto-post is off.
         */
        void showBottomCommit();
    }
}

/*
 * Runs a question-answering screen. It reads a question set from a bundled JSON asset, builds an
 * answer sheet with one item per question, and hosts a single- or multi-question fragment that
 * reports back through the handler and the StudyAnswerView methods. The sheet lives as a JSON
 * string in answersJson, and each update parses it, changes one item and serializes it again
 * through saveAnswerSheet. Answering the last question, or tapping the answer card, hands that
 * JSON to SubmitQuestionAnswerActivity under request code 16, whose result can close this screen
 * or send the fragment to another question. A drawing popup keeps separate strokes for each
 * question index.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.BoardPopupDialog;
import com.cyvitec.tiku.customview.board.CanvasView;
import com.cyvitec.tiku.entity.answer.AnswerData;
import com.cyvitec.tiku.entity.answer.AnswerItem;
import com.cyvitec.tiku.entity.board.BoardData;
import com.cyvitec.tiku.entity.question.QuestionJson;
import com.cyvitec.tiku.entity.question.QuestionMessage;
import com.cyvitec.tiku.entity.question.ContentItem;
import com.cyvitec.tiku.entity.question.QuestionResponse;
import com.cyvitec.tiku.lib.util.AnswerSheetUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.ui.fragment.study.question.MultiQuestionFragment;
import com.cyvitec.tiku.ui.fragment.study.question.SingleQuestionFragment;
import com.cyvitec.tiku.ui.view.StudyAnswerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyAnswerQuestionActivity extends BaseActivity implements StudyAnswerView {

    /**
     * Implemented by the hosted question fragment; initFragment casts the fragment to this type,
     * so a fragment that does not implement it fails at that cast.
     */
    public interface QuestionFragmentCallback {
        void goToQuestion(int index);
        void onAnswered(int index, String userAnswer, String type);
    }

    private final static String TAG = StudyAnswerQuestionActivity.class.getSimpleName();

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNumberC)
    TextView tvNumberC;
    @BindView(R.id.tvNumberT)
    TextView tvNumberT;
    @BindView(R.id.linTitleLayout)
    LinearLayout linTitleLayout;
    @BindView(R.id.answer_question_fragment_layout)
    RelativeLayout answerQuestionFragmentLayout;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.rlTimeLayout)
    RelativeLayout rlTimeLayout;
    @BindView(R.id.imgFavorite)
    ImageView imgFavorite;
    @BindView(R.id.imgShowBoard)
    ImageView imgShowBoard;
    @BindView(R.id.imgAnswerCard)
    ImageView imgAnswerCard;
    @BindView(R.id.imgFeedBack)
    ImageView imgFeedBack;

    private View boardView;
    private PopupWindow boardPopup;
    private ImageButton boardCloseBtn;
    private ImageButton boardDeleteBtn;
    private ImageButton boardRedoBtn;
    private ImageButton boardUndoBtn;
    private CanvasView canvasView;
    /**
     * Saved canvas data keyed by question index, written when the board is closed and read back
     * when it is reopened on the same index.
     */
    private HashMap<Integer, BoardData> boardStrokes = new HashMap<>();

    /**
     * Index of the question on screen, updated by setCurrentQuestion and used to pick the answer
     * item and the board strokes.
     */
    int currentIndex = 0;
    int questionCount = 0;
    QuestionJson questionData = null;
    /**
     * The sheet built at start; later edits go to answersJson and not to this object, which
     * onClick still reads for item ids.
     */
    AnswerData answerSheet = null;
    boolean isAnalysis = false;
    boolean isSubmitted = false;
    boolean isFinished = false;
    boolean timerStarted = false;
    Fragment currentFragment;

    String categoryId = "";
    String orderId = "";
    String title = "";

    /**
     * Serialized current answer sheet; the one copy that the other methods parse, edit and save
     * back.
     */
    String answersJson = null;

    StudyAnswerQuestionActivity.QuestionFragmentCallback questionFragment;
    FragmentManager fragmentManager;

    List<AnswerItem> answerList; //答案汇总

    /**
     * Start of the interval timed by submitAnswer; it is reset on each submission, so every answer
     * is timed from the previous one.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Copies the canvas's delete, redo and undo availability onto the three board buttons. The map
     * must hold all three keys, because each Boolean is unboxed and a missing key would throw a
     * NullPointerException. The buttons exist only after createBoardPopup has run.
     */
    private void updateBoardButtons(HashMap<String, Boolean> buttonStatus) {
        if (buttonStatus.get("canDelete")) {
            boardDeleteBtn.setEnabled(true);
        }

        else {
            boardDeleteBtn.setEnabled(false);
        }

        if (buttonStatus.get("canRedo")) {
            boardRedoBtn.setEnabled(true);
        }

        else {
            boardRedoBtn.setEnabled(false);
        }

        if (buttonStatus.get("canUndo")) {
            boardUndoBtn.setEnabled(true);
        }

        else {
            boardUndoBtn.setEnabled(false);
        }
    }

    private void setFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            imgFavorite.setBackgroundResource(R.drawable.favorite_choosed);
        }

        else {
            imgFavorite.setBackgroundResource(R.drawable.favorite_unchoosed);
        }
    }

    private void loadIntentExtras() {
        isAnalysis = getIntent().getBooleanExtra("isAnalysis", false);
    }

    /**
     * Order matters: the question data sets the count, initAnswerSheet creates fragmentManager and
     * answerList for the next two steps, and buildAnswerList needs the currentIndex chosen by
     * initFragment.
     */
    private void initData() {
        loadQuestionJson();
        initAnswerSheet();
        initFragment();
        buildAnswerList();
    }

    /**
     * Reads the bundled singleQuestion.json through the class loader, decodes it as GBK text and
     * lets Gson unwrap the QuestionJson payload; on an IOException the trace is printed and
     * questionData stays null.
     */
    private void loadQuestionJson() {
        try {
            StringBuffer sb = new StringBuffer();
            ClassLoader loader = this.getClass().getClassLoader();
            InputStream input = loader.getResourceAsStream("assets/singleQuestion.json");
            // The buffer is sized from available(), and the loop appends each chunk it reads until
            // the stream ends.
            byte[] buffer = new byte[input.available()];
            int len = 0;
            while ((len = input.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len, "gbk"));
            }

            input.close();

            String json = sb.toString();
            QuestionResponse questionResponse = new Gson().fromJson(json, new TypeToken<QuestionResponse<QuestionJson>>() {}.getType());
            questionData = (QuestionJson) questionResponse.getData();
        }

        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an empty sheet with a total time of "0"; in analysis mode the timer, board and answer
     * card controls are hidden.
     */
    private void initAnswerSheet() {
        questionCount = questionData.getQuesionList().size();
        fragmentManager = getSupportFragmentManager();
        answerSheet = new AnswerData();
        answerSheet.setQuestionType("question_type");
        answerSheet.setCategoryId(categoryId);
        answerSheet.setOrderId(orderId);
        answerSheet.setTime("0");
        answerSheet.setVersion("1");
        answerList = new ArrayList<>();

        if (isAnalysis) {
            rlTimeLayout.setVisibility(View.GONE);
            chronometer.setVisibility(View.GONE);
            imgShowBoard.setVisibility(View.GONE);
            imgAnswerCard.setVisibility(View.GONE);
        }
    }

    private void initFragment() {
        if (isAnalysis) {
            // In analysis mode the first question shown comes from the start extra, default 0;
            // otherwise answering always begins at the first question.
            currentIndex = getIntent().getIntExtra("start", 0);
        }

        else {
            currentIndex = 0;
        }

        // A data_id of 0 selects the single-question fragment; any other value selects the
        // multi-question one.
        if (questionData.getData_id() == 0) {
            currentFragment = SingleQuestionFragment.newInstance(currentIndex);
        }

        else {
            currentFragment = MultiQuestionFragment.newInstance(currentIndex);
        }

        questionFragment = (StudyAnswerQuestionActivity.QuestionFragmentCallback) currentFragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.answer_question_fragment_layout, currentFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds one item per question in list order, so item positions match the question indexes
     * used everywhere else. For a choice question (is_choice "1") the correct answer is the first
     * answer option's value upper-cased, so "b" becomes "B"; other questions get an empty correct
     * answer. Every item starts with no user answer and time "0", and copies the question's
     * favorite flag and id.
     */
    private void buildAnswerList() {
        answerList.clear();

        for (int i = 0; i < questionData.getQuesionList().size(); i ++) {
            ArrayList<ContentItem> answerOption = questionData.getQuesionList().get(i).getAnswer();
            String isChoice = questionData.getQuesionList().get(i).getIs_choice();
            AnswerItem answerItem = new AnswerItem();

            if (TextUtils.equals(isChoice, "1")) {
                answerItem.setCorrectAnswer(answerOption.get(0).value.toUpperCase());
                answerItem.setIsChoice(isChoice);
                answerItem.setTime("0");
                answerItem.setUserAnswer("");
            }

            else {
                answerItem.setCorrectAnswer("");
                answerItem.setIsChoice(isChoice);
                answerItem.setTime("0");
                answerItem.setUserAnswer("");
            }

            answerItem.setFavorite(questionData.getQuesionList().get(i).isFavorite());
            answerItem.setId(questionData.getQuesionList().get(i).getId());
            answerList.add(answerItem);
        }

        answerSheet.setItems(answerList);
        // Saving first fills answersJson, which the other handlers parse; setCurrentQuestion then
        // shows the counter and favorite icon for the starting index.
        saveAnswerSheet(answerSheet);
        setCurrentQuestion(currentIndex, answerSheet);
    }

    /**
     * Opens the submit screen with the current answers JSON; finishType true is set only on this
     * path, not when the last question is answered.
     */
    private void openAnswerCard() {
        Intent intent = new Intent();
        intent.putExtra("finishType", true);
        intent.putExtra("oid", orderId);
        intent.putExtra("cid", categoryId);
        intent.putExtra("title", title);
        intent.putExtra("question_type", "question_type");
        intent.putExtra("answers", getAnswersJson());
        intent.setClass(mContext, SubmitQuestionAnswerActivity.class);
        startActivityForResult(intent, 16);
        overridePendingTransition(R.anim.enter_in_down, 0);
    }

    /**
     * The item's favorite flag is flipped in the saved answers JSON and the icon follows it.
     */
    private void toggleFavorite() {
        // Works on a fresh parse of answersJson, so the change is kept only through the
        // saveAnswerSheet call below.
        AnswerData _answerData = AnswerSheetUtil.parse(getAnswersJson(), AnswerData.class);
        AnswerItem _answerItem = _answerData.getItems().get(currentIndex);
        boolean favorite = !_answerItem.isFavorite();
        _answerItem.setFavorite(favorite);
        saveAnswerSheet(_answerData);
        this.setFavoriteIcon(favorite);
    }

    private void showBoard() {
        this.showBoardPopup();
    }

    /**
     * The first call builds the popup with an empty canvas; later calls restore the strokes saved
     * for currentIndex, if there are any, before showing the popup under the top_line view.
     */
    private void showBoardPopup() {
        if (boardPopup == null) {
            createBoardPopup();
        }

        else {
            BoardData boardData = boardStrokes.get(currentIndex);

            if (boardData != null && boardData.getPaths().size() > 0) {
                canvasView.setData(boardData);
            }
        }

        boardPopup.showAsDropDown(findViewById(R.id.top_line), 0, 0);
    }

    private void createBoardPopup() {
        boardView = getLayoutInflater().inflate(R.layout.board_pop_layout, null, false);
        boardCloseBtn = (ImageButton) boardView.findViewById(R.id.graffiti_board_close_btn);
        boardDeleteBtn = (ImageButton) boardView.findViewById(R.id.graffiti_board_delete_btn);
        boardRedoBtn = (ImageButton) boardView.findViewById(R.id.graffiti_board_redo_btn);
        boardUndoBtn = (ImageButton) boardView.findViewById(R.id.graffiti_board_undo_btn);
        canvasView = (CanvasView) boardView.findViewById(R.id.graffiti_board_canvas_view);
        // The canvas reports button state through the handler, which passes message 4 on to
        // updateBoardButtons.
        canvasView.setHandler(handler);
        // The buttons start disabled until the canvas reports otherwise.
        boardDeleteBtn.setEnabled(false);
        boardRedoBtn.setEnabled(false);
        boardUndoBtn.setEnabled(false);

        boardCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boardPopup != null && boardPopup.isShowing()) {
                    // Strokes are stored for this question before the canvas is cleared, so
                    // another question opens on a blank board.
                    boardStrokes.put(currentIndex, canvasView.getData());
                    canvasView.clear();
                    boardPopup.dismiss();
                }
            }
        });

        boardDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canvasView.delete();
            }
        });

        boardRedoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canvasView.redo();
            }
        });

        boardUndoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canvasView.undo();
            }
        });

        boardPopup = new PopupWindow(boardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        boardPopup.setAnimationStyle(R.style.AnimationGraffitiBoard);
        boardPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public Object getQuestionData() {
        return this.questionData;
    }

    @Override
    public void onPageChanged(int position, int elapsed) {
        AnswerData _answerData = AnswerSheetUtil.parse(getAnswersJson(), AnswerData.class);
        imgFavorite.setClickable(true);
        imgShowBoard.setClickable(true);
        setCurrentQuestion(position, _answerData);
    }

    /**
     * The counter is one-based: index 0 of 20 questions reads "1" and "/20". The index must lie
     * within the sheet's items.
     */
    public void setCurrentQuestion(int index, AnswerData answerData) {
        currentIndex = index;
        tvNumberC.setText(String.valueOf(index+1));
        tvNumberT.setText("/" + questionCount);
        this.setFavoriteIcon(answerData.getItems().get(index).isFavorite());
    }

    @Override
    public void submitAnswer(int index, String answer, String picture, int elapsed) {
        long currentTime = System.currentTimeMillis();
        int seconds = 0;

        if (currentTime - startTime < 1000) {
            seconds = 1;
        }

        else {
            seconds = (int) ((currentTime - startTime) / 1000);
        }

        startTime = currentTime;

        AnswerData _answerData = AnswerSheetUtil.parse(getAnswersJson(), AnswerData.class);
        AnswerItem _answerItem = _answerData.getItems().get(index);
        _answerItem.setTime(seconds + "");
        _answerItem.setUserAnswer(answer);
        // The total is kept as a decimal string, so it is parsed, added to and written back; "12"
        // plus 2 seconds becomes "14".
        _answerData.setTime((Integer.parseInt(_answerData.getTime()) + seconds) + "");
        saveAnswerSheet(_answerData);

        if (index < questionCount - 1) {
            questionFragment.onAnswered(index, answer, picture);
        }

        else if (index == questionCount - 1) {
            Intent intent = new Intent();
            intent.putExtra("oid", orderId);
            intent.putExtra("cid", categoryId);
            intent.putExtra("title", title);
            intent.putExtra("question_type", "question_type");
            intent.putExtra("answers", getAnswersJson());
            intent.setClass(mContext, SubmitQuestionAnswerActivity.class);
            startActivityForResult(intent, 16);
            overridePendingTransition(R.anim.enter_in_right, R.anim.exit_out_left);
        }
    }

    /**
     * A null sheet leaves answersJson unchanged.
     */
    public void saveAnswerSheet(AnswerData answerData) {
        if (answerData != null) {
            this.answersJson = AnswerSheetUtil.toJson(answerData);
        }
    }

    private BoardPopupDialog boardDialog = null;

    /**
     * Reuses a single dialog, which is given the activity handler, and only updates its message on
     * later calls.
     */
    public void showFeedbackDialog(String message) {
        if (boardDialog == null) {
            boardDialog = new BoardPopupDialog(this, message, handler);
        }

        else {
            boardDialog.updateMessage(message);
        }

        boardDialog.show();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_question;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Intent extras are read first because initData branches on isAnalysis.
        loadIntentExtras();
        initData();
    }

    @Override
    public boolean isAnalysisMode() {
        return this.isAnalysis;
    }

    /**
     * Starts the chronometer only once; later calls do nothing.
     */
    @Override
    public void startTimer() {
        if (!timerStarted) {
            timerStarted = true;
            chronometer.start();
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean isSubmitEnabled() {
        return false;
    }

    @Override
    public String getAnswersJson() {
        return answersJson;
    }

    @Override
    public boolean isTimerVisible() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log(TAG, "onActivityResult");
        
        // Only results for request code 16 are handled, and the intent's action chooses the
        // outcome.
        if (resultCode == RESULT_OK && requestCode == 16) {
            switch (data.getAction()) {
                case "finish":
                    finish();
                    break;
                case "redirect":
                    int index = data.getIntExtra("index", 0);
                    String selected = data.getStringExtra("selected");
                    LogUtil.log(TAG, "onActivityResult index = " + index + " selected = " + selected);
                    // The returned index is passed on minus one, so an extra of 3 sends the
                    // fragment to index 2 with the selected answer.
                    questionFragment.onAnswered(index - 1, selected, "");
                    break;
            }
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.imgFavorite, R.id.imgShowBoard, R.id.imgAnswerCard, R.id.imgFeedBack, R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFeedBack:
                // The feedback dialog gets the current item's id from the initial answerSheet.
                showFeedbackDialog(answerSheet.getItems().get(currentIndex).getId());
                break;
            case R.id.imgAnswerCard:
                openAnswerCard();
                break;
            case R.id.imgFavorite:
                toggleFavorite();
                break;
            case R.id.imgShowBoard:
                showBoard();
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open board, saving its strokes and consuming the event; otherwise
        // the screen finishes and the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (boardPopup != null && boardPopup.isShowing()) {
                boardStrokes.put(currentIndex, canvasView.getData());
                canvasView.clear();
                boardPopup.dismiss();
                return true;
            }

            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created with the looper of the thread that builds the activity. It dispatches on msg.what: 1
     * carries a QuestionMessage that is submitted with elapsed -1, 2 a position for the fragment
     * to show, and 4 the board button map; 3 and 5 are only logged.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    QuestionMessage questionMessage = (QuestionMessage) msg.obj;
                    submitAnswer(questionMessage.getIndex(), questionMessage.getAnswer(), questionMessage.getPicture(), -1);
                    break;

                case 2:
                    int pos = (int) msg.obj;
                    questionFragment.goToQuestion(pos);
                    break;

                case 3:
                    LogUtil.log(TAG, "收藏 " + msg.obj);
                    break;

                case 5:
                    LogUtil.log(TAG, "问题反馈 " + msg.obj);
                    break;

                case 4:
                    HashMap<String, Boolean> buttonStatus = (HashMap<String, Boolean>) msg.obj;
                    updateBoardButtons(buttonStatus);
                    break;
            }
        }
    };
}

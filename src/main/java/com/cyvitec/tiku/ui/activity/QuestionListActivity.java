/*
 * Shows the question list of one PK match, identified by a pk id and the other player's uid that
 * come from intent extras or saved state. Setup attaches the injected presenter, restores those
 * ids, tracks a show event when a source tag is present, wires row clicks and asks the presenter
 * for questions. The presenter answers through onQuestionsLoaded, which stores the data, works out
 * whether the current user has already answered and builds a new adapter. The answered flag then
 * decides two things: whether rows open the review screen and whether the try bar stays visible. A
 * result of -1 for request code 0 reloads the list.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.adapter.QuestionListAdapter;
import com.cyvitec.tiku.ui.view.QuestionListView;
import com.cyvitec.tiku.ui.presenter.QuestionListPresenter;
import com.cyvitec.tiku.util.EventTracker;

import javax.inject.Inject;

/**
 * <p>
 * 负责显示对战题目列表
 */
public class QuestionListActivity extends BaseTitleLoadActivity implements QuestionListView {
    private static final String TAG = QuestionListActivity.class.getSimpleName();
    @Inject
    QuestionListPresenter presenter;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lvQuestions)
    ListView lvQuestions;
    /**
     * Null until the first onQuestionsLoaded; checkAnswered and the row click read it, and the
     * click only uses it once answered has been set, which happens after a load.
     */
    private QuestionsW questions;
    @BindView(R.id.linTry)
    LinearLayout linTry;
    private String pkId;
    private String otherUid;
    /**
     * Only ever set to true, by checkAnswered, and never reset, so after one load finds answers
     * the screen stays in answered mode across reloads.
     */
    private boolean answered = false;
    /**
     * Optional source tag; when null or empty the show and try events are not tracked, but it is
     * still passed on to the challenge history screen.
     */
    private String src;

    @Override
    public int initContentView() {
        return R.layout.activity_found_questions;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        // Must run before tracking and loading, because both read the restored fields.
        restoreArguments(savedInstanceState);
        if (!TextUtils.isEmpty(src)) {
            EventTracker.trackQuestionListShow(mContext, src);
        }
        setItemClickListener();
        loadQuestions();
    }

    private void loadQuestions() {
        presenter.loadQuestions(pkId, otherUid);
    }

    /**
     * The extra keys here have to match the keys read in restoreArguments and written in
     * onSaveInstanceState.
     */
    public static void start(Context context, String pkId, String otherUid, String src) {
        Intent starter = new Intent(context, QuestionListActivity.class);
        starter.putExtra("pkid", pkId);
        starter.putExtra("otherUid", otherUid);
        starter.putExtra("src", src);
        context.startActivity(starter);
    }

    /**
     * Intent extras win; the saved bundle only fills a field that is still null, e.g. an intent
     * without "pkid" plus a saved "pkid" yields the saved value.
     */
    private void restoreArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            pkId = intent.getStringExtra("pkid");
            otherUid = intent.getStringExtra("otherUid");
            src = intent.getStringExtra("src");
        }
        if (pkId == null && savedInstanceState != null) {
            pkId = savedInstanceState.getString("pkid");
        }
        if (otherUid == null && savedInstanceState != null) {
            otherUid = savedInstanceState.getString("otherUid");
        }
        if (src == null && savedInstanceState != null) {
            src = savedInstanceState.getString("src");
        }
    }

    private void updateTryVisibility() {
        if (answered) {
            linTry.setVisibility(View.GONE);
        } else {
            linTry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the entry in the user list whose uid equals the logged-in user's uid, and marks the
     * list answered if that entry has a non-empty answer list; a null or empty user list leaves
     * the flag as it was.
     */
    private void checkAnswered() {
        if (questions.user != null && questions.user.size() > 0) {
            for (int i = 0; i < questions.user.size(); i++) {
                UserW user = questions.user.get(i);
                if (TextUtils.equals(UserManager.getInstance().getUser().uid, user.uid)) {
                    if (user.answer != null && user.answer.size() > 0) {
                        answered = true;
                    }
                }
            }
        }
    }

    /**
     * Taps do nothing until the user has answered; then the review screen gets the tapped position
     * and the whole question set.
     */
    private void setItemClickListener() {
        lvQuestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (answered) {
                    PkScanActivity.start(mContext, position, questions);
                }
            }
        });
    }

    private void showQuestionList() {
        // The answered check has to run first, because both the try-bar visibility and the adapter
        // read the flag.
        checkAnswered();//检查是否已经做过题目
        updateTryVisibility();
        // A new adapter is built on every load, replacing the previous one together with its
        // answered state.
        QuestionListAdapter adapter = new QuestionListAdapter(mContext, questions, answered);
        lvQuestions.setAdapter(adapter);
    }

    @Override
    public void onQuestionsLoaded(QuestionsW o) {
        LogUtil.log(TAG, " 获取了题目信息");
        this.questions = o;
        showQuestionList();//展示题目
    }

    @OnClick({R.id.imgBack, R.id.linTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.linTry:
                // The try bar follows the same rule as the show event: it tracks only with a
                // non-empty source, then opens the challenge history with the same ids.
                if (!TextUtils.isEmpty(src)) {
                    EventTracker.trackQuestionListTry(mContext, src);
                }
                ChallengeHistoryActivity.start(mContext, pkId, otherUid, src);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null values are not written, so on restore restoreArguments finds no key and keeps
        // whatever the intent supplied.
        if (pkId != null) {
            outState.putString("pkid", pkId);
        }
        if (otherUid != null) {
            outState.putString("otherUid", otherUid);
        }
        if (src != null) {
            outState.putString("src", src);
        }
        Class<? extends QuestionListActivity> aClass = QuestionListActivity.this.getClass();
        // The class loader is set on the bundle before the base class saves into it.
        outState.setClassLoader(aClass.getClassLoader());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with result -1 (Activity.RESULT_OK) triggers a reload; any other
        // code or result is ignored.
        switch (requestCode) {
            case 0:
                if (-1 == resultCode) {
                    //刷新页面
                    loadQuestions();
                }
                break;
        }
    }
}

/*
 * Lists the questions of one contest id. start() launches the activity with the id in the "pkid"
 * extra. initUiAndData attaches the presenter, reads the id from the intent or the saved state,
 * and asks the presenter to load. The presenter's result arrives in onQuestionsLoaded, which
 * builds the list adapter. The id is saved across recreation, and the presenter is detached on
 * destroy.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.ui.adapter.QuestionAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.QuestionsView;
import com.cyvitec.tiku.ui.presenter.DetailPresenter;

import javax.inject.Inject;

public class GroupQuestionDetailActivity extends BaseTitleLoadActivity implements QuestionsView {

    @Inject
    DetailPresenter presenter;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.lvQuestions)
    ListView lvQuestions;

    private String pkId;
    private QuestionsW questions;
    QuestionAdapter adapter;

    private void initAdapter() {
        adapter = new QuestionAdapter(mContext, questions);
        lvQuestions.setAdapter(adapter);
    }

    /**
     * The id is passed under "pkid", the same key that readPkId and onSaveInstanceState use.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, GroupQuestionDetailActivity.class);
        intent.putExtra("pkid", id);
        context.startActivity(intent);
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // The view is attached before loading so the presenter has somewhere to deliver
        // onQuestionsLoaded.
        presenter.attachView(this);
        readPkId(savedInstanceState);
        presenter.loadQuestions(pkId);
    }

    private void readPkId(Bundle bundle) {
        // The intent's extra takes priority. The saved bundle is used only when the intent gives
        // no id.
        Intent intent = getIntent();
        if (intent != null) {
            pkId = intent.getStringExtra("pkid");
        }
        if (bundle != null && pkId == null) {
            pkId = bundle.getString("pkid");
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_group_question_detail;
    }

    @Override
    public void onQuestionsLoaded(QuestionsW result) {
        // Each result replaces the adapter with a new one built from that result.
        this.questions = result;
        initAdapter();
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An empty or null id is not saved, so readPkId then finds nothing in the bundle.
        if (!TextUtils.isEmpty(pkId)) {
            outState.putString("pkid", pkId);
        }
        // Gives the bundle this activity's class loader before the base class writes its own state
        // into it.
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}

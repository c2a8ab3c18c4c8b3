/*
 * Shows a match's questions as a list, loaded from the server by pkId or taken from a JSON
 * question set in the intent when isLocal is true. Both paths end in onQuestionsLoaded, which
 * builds PkDetailAdapter with the friend uid. Selecting an item calls openScan with its position,
 * which opens PkScanActivity on that question. Only pkId is kept in saved state.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.adapter.PkDetailAdapter;
import com.cyvitec.tiku.ui.view.DismissListener;
import com.cyvitec.tiku.ui.view.PkDetailNavigator;
import com.cyvitec.tiku.ui.presenter.PkDetailPresenter;
import com.cyvitec.tiku.util.StatusBarUtil;

import javax.inject.Inject;

public class PkDetailActivity extends BaseTitleLoadActivity implements DismissListener, PkDetailNavigator {

    private static final String TAG = PkDetailActivity.class.getSimpleName();

    @Inject PkDetailPresenter presenter;

    QuestionsW questions;
    PkDetailAdapter adapter;

    @BindView(R.id.imgBack) ImageView imgBack;
    @BindView(R.id.listDetail) ListView listDetail;
    private String pkId;
    private String friendUid;
    /**
     * True when the questions come as JSON in the intent rather than from the server.
     */
    private boolean isLocal=false;
    private String questionJson;

    /**
     * Rebuilds the adapter each time questions arrive, so questions must be set first.
     */
    private void setupAdapter() {
        adapter = new PkDetailAdapter(this, questions, this,friendUid);
        listDetail.setAdapter(adapter);
    }

    public static void start(Context context, String pkId,String uid) {
        Intent intent = new Intent(context, PkDetailActivity.class);
        intent.putExtra("pkid", pkId);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }

    /**
     * The question set is passed already serialised to JSON; no pkid is set, so isLocal must be
     * true for the JSON to be used.
     */
    public static void startLocal(Context context, String questionJson,String uid,boolean isLocal) {
        Intent intent = new Intent(context, PkDetailActivity.class);
        intent.putExtra("question", questionJson);
        intent.putExtra("uid",uid);
        intent.putExtra("isLocal",isLocal);
        context.startActivity(intent);
    }

    @Override public void onQuestionsLoaded(QuestionsW result) {
        questions = result;
        setupAdapter();
    }

    @Override public void openScan(Object object) {
        // object must be an Integer list position, or the cast throws.
        int position = (int) object;
        PkScanActivity.start(mContext, position, questions);
    }

    @Override public int initContentView() {
        return R.layout.activity_pk_detail;
    }

    @Override public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView( this);

        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_4cc1a9));

        Intent i=getIntent();
        if(i!=null){
            pkId = i.getStringExtra("pkid");
            friendUid=i.getStringExtra("uid");
            isLocal=i.getBooleanExtra("isLocal",false);
            questionJson=i.getStringExtra("question");
        }
        // Saved state is read only when there is no pkid extra and local mode is off.
        // onSaveInstanceState stores only pkid, so uid and question come back null and isLocal
        // comes back false.
        if (pkId == null && !isLocal && savedInstanceState != null) {
            pkId = savedInstanceState.getString("pkid");
            friendUid=savedInstanceState.getString("uid");
            isLocal=savedInstanceState.getBoolean("isLocal",false);
            questionJson=savedInstanceState.getString("question");
        }

        if(isLocal==false){
            presenter.getPkDetail( pkId);
        }else {
            // Local mode parses the JSON and passes it through the same callback the server path
            // uses.
            questions= JsonUtil.fromJson(questionJson,QuestionsW.class);
            onQuestionsLoaded(questions);
        }
    }

    @OnClick(R.id.imgBack) public void onClick(View v) {
        switch (v.getId()) {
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
        super.onSaveInstanceState(outState);
        // Only pkid is saved, and only once it has been set.
        if (pkId != null) {
            outState.putString("pkid", pkId);
            outState.setClassLoader(getClass().getClassLoader());
        }
    }
}

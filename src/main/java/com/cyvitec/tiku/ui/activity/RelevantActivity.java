/*
 * Lists related users fetched by the presenter and opens a user's profile when a row is tapped.
 * During setup an empty-state view with a button leading to the main screen is inflated into the
 * list's parent, starts hidden, and becomes the list's empty view when a load returns nothing.
 * Loading happens in onResume, so the list is fetched again each time the screen resumes. Every
 * result builds a fresh adapter.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.lib.entity.Relevant;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.adapter.RelevantAdapter;
import com.cyvitec.tiku.ui.view.RelevantView;
import com.cyvitec.tiku.ui.presenter.RelevantPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RelevantActivity extends BaseTitleLoadActivity implements RelevantView {

    @Inject
    RelevantPresenter presenter;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.lvRelevant)
    ListView lvRelevant;
    /**
     * Starts as a non-null empty list, and onRelevantsLoaded also substitutes an empty list, so
     * the adapter never receives null.
     */
    private List<Relevant> relevants = new ArrayList<>();
    private RelevantAdapter adapter;
    /**
     * Created by addEmptyView during setup; onRelevantsLoaded attaches it to the list when the
     * result is empty.
     */
    View emptyView = null;
    Button goButton = null;

    @Override
    public int initContentView() {
        return R.layout.activity_relevant;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);

        addEmptyView();
        setItemClickListener();
    }

    @Override
    public void onRelevantsLoaded(List<Relevant> relevants) {
        LogUtil.log("RelevantActivity", JsonUtil.toJson(relevants));
        // A null or empty result still gets a new, empty adapter, so stale rows from an earlier
        // load are cleared before the empty view is set.
        if (relevants != null && relevants.size() > 0) {
            this.relevants = relevants;
            setupAdapter();
        } else {
            this.relevants = new ArrayList<>();
            setupAdapter();
            lvRelevant.setEmptyView(emptyView);
        }
    }

    private void setupAdapter() {
        adapter = new RelevantAdapter(mContext, relevants);
        lvRelevant.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RelevantActivity.class);
        context.startActivity(starter);
    }

    private void addEmptyView() {
        // Inflated without a parent, so its layout params are set by hand; GONE leaves showing it
        // to the ListView's empty-view handling.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_relevant, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lvRelevant.getParent()).addView(emptyView);

        goButton = (Button) emptyView.findViewById(R.id.btnGo);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });
    }

    /**
     * 跳转到首页
     */
    private void jumpToMain() {
        // Opens the main screen with a fixed argument, then finishes this screen so Back does not
        // return to the empty list.
        MainActivity.actionLaunch(mContext, 105);
        finish();
    }

    private void setItemClickListener() {
        lvRelevant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter built by the latest load.
                Relevant relevant = adapter.getItemAt(position);
                OtherUserInfoActivity.start(mContext, relevant.uid);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a profile refreshes the list.
        presenter.loadRelevants();
    }

    @OnClick({R.id.imgBack})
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
}

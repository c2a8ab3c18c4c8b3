/*
 * Shows a list of notes fetched by the presenter and opens a learning-situation screen for the
 * tapped note. initUiAndData attaches the presenter and builds the empty-state view, adapter and
 * list helper, then calls loadNotes. The retry button and every pull-to-refresh take that same
 * path. The presenter answers through showNotes, which fills the adapter. The presenter stays
 * attached from initUiAndData until onDestroy, because every load goes through it.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.MyNote;
import com.cyvitec.tiku.lib.entity.team.MyNoteEntity;
import com.cyvitec.tiku.ui.adapter.MyNoteAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.activity.team.LearningSituationActivity;
import com.cyvitec.tiku.ui.view.MyNoteView;
import com.cyvitec.tiku.ui.presenter.MyNotePresenter;
import com.cyvitec.tiku.util.ToastUtil;

import javax.inject.Inject;

public class MyNoteActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener,OnRefreshListener,MyNoteView {

    /**
     * Starts this screen with a bare intent; no extras are put on it or read back.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyNoteActivity.class);
        context.startActivity(intent);
    }

    @Inject
    MyNotePresenter presenter;

    @BindView(R.id.linCommentContent)
    LinearLayout linCommentContent;

    @BindView(R.id.linNoData)
    LinearLayout linNoData;

    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;

    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    RecyclerHelper recyclerHelper;

    /**
     * Initial load, retry and refresh all route here, so any change to how notes are requested
     * only needs to be made in this method.
     */
    private void loadNotes() {
        presenter.getMyNotes();
    }

    @Override
    public void onRefresh() {
        loadNotes();
    }

    /**
     * Finds the note by adapter position and passes its cid as the third argument to
     * LearningSituationActivity, with fixed values for the rest. The toast appears before
     * navigation starts.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {

        ToastUtil.show("学习情况");
        MyNote note=(MyNote)adapter.getItem(position);

        LearningSituationActivity.start(mContext,"0",note.cid,"","note_type");
    }

    /**
     * A non-empty list replaces the adapter contents. An empty list returns without touching the
     * adapter, so rows from an earlier load stay on screen.
     */
    @Override
    public void showNotes(MyNoteEntity entity) {
        if (!entity.list.isEmpty()) {
            if (entity.list.size() > 0) {
                adapter.setData(entity.list);
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_note;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * The presenter is attached first, and loadNotes comes last once the list is ready. The
     * adapter has to exist before build hands it to the helper. TOP mode is paired only with a
     * refresh listener, so there is no load-more callback on this screen.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("我的记录");
        stateView = new EmptyStateView(mContext, linCommentContent,recyclerView);
        stateView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNotes();
            }
        });
        loadController = new RecyclerManagerBuilder();
        adapter = new MyNoteAdapter(mContext);
        recyclerHelper = loadController.build(adapter, new LinearLayoutManager(mContext));
        recyclerHelper.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerHelper.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        recyclerHelper.setMode(RecyclerMode.TOP).setOnRefreshListener((OnRefreshListener) this).attachTo(recyclerView, mContext);
        loadNotes();
    }
    /**
     * Bound to the title's back text; closes the screen.
     */
    @OnClick(R.id.tvTitleBack)
    public void onClick() {

        finish();
    }

    /**
     * Detaches the presenter attached in initUiAndData before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}

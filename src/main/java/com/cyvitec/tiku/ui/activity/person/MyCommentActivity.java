/*
 * Shows the user's own comments in a paged list and opens the related note detail when one is
 * tapped. initUiAndData attaches the CommentPresenter and builds an empty-state view whose retry
 * resets to the first page. It sets up a RecyclerHelper over MyCommentAdapter with load-more, then
 * requests page 0. The page field ties these together: refresh and retry reset it to 0, and
 * load-more increments it. reloadComments turns it into an offset, and showComments uses it to
 * choose between replacing and appending rows.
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
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.MyComment;
import com.cyvitec.tiku.ui.adapter.MyCommentAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.activity.team.TeamNoetDetailActivity;
import com.cyvitec.tiku.ui.view.CommentView;
import com.cyvitec.tiku.ui.presenter.CommentPresenter;

import java.util.List;

import javax.inject.Inject;

public class MyCommentActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener, OnLoadMoreListener, CommentView {
    @Inject
    CommentPresenter presenter;

    RecyclerHelper recyclerManager;
    @BindView(R.id.linCommentContent)
    LinearLayout linCommentContent;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.linNoData)
    LinearLayout linNoData;


    /**
     * Zero-based index of the page last requested; it changes before the response arrives.
     */
    private int page = 0;

    public static void start(Context context) {
        Intent stupYear = new Intent(context, MyCommentActivity.class);
        context.startActivity(stupYear);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("我的评论");

        // linCommentContent is the container handed to the empty-state view; recyclerView,
        // stateView, loadController and adapter are inherited fields that are assigned here.
        stateView = new EmptyStateView(mContext, linCommentContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts at page 0, so the response replaces the list instead of appending
                // to it.
                page = 0;
                reloadComments();
            }
        });
        loadController = new RecyclerManagerBuilder();
        adapter = new MyCommentAdapter(mContext);
        recyclerManager = loadController.build(adapter, new LinearLayoutManager(mContext));
        recyclerManager.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        recyclerManager.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        // BOTH mode is paired with the load-more listener that drives the page increments below.
        recyclerManager.setMode(RecyclerMode.BOTH).setOnLoadMoreListener((OnLoadMoreListener) this).attachTo(recyclerView, mContext);
        reloadComments();
    }


    @OnClick(R.id.tvTitleBack)
    public void onClick() {
        finish();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }


    // Pages of 20 comments; the offset follows the current page.
    private void reloadComments() {
        // For example, after two load-more calls page is 2, so this asks for 20 comments starting
        // at offset 40.
        presenter.loadComments(20, page * 20);

    }

    @Override
    public void showComments(List<MyComment> comments) {
        // A first page replaces the data. If it is empty, the empty state is shown and the old
        // rows are cleared.
        if (page == 0) {
            if(!comments.isEmpty()){
                showContentState();
                adapter.setData(comments);
            }else{
               adapter.setData(comments);
               showEmptyState();
            }

        } else {
            // Later pages append. An empty later page adds nothing and leaves the state view
            // unchanged.
            adapter.addData(comments);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int pos) {
        // The tapped position is passed to the detail screen along with the comment id.
        MyComment comment = (MyComment) adapter.getItem(pos);
        TeamNoetDetailActivity.launch(mContext, comment.id, 0, pos);
    }

    @Override
    public void onRefresh() {
        // A refresh returns to the first page so that showComments replaces rather than appends.
        page = 0;
        reloadComments();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so reloadComments computes the next offset; for
        // example, going from page 0 to 1 gives offset 20.
        page++;
        reloadComments();
    }
}

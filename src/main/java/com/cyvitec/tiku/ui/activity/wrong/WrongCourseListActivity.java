/*
 * Shows one wrong-question group as a scrolling list that the presenter fills 20 questions at a
 * time, and lets the user delete questions or open them in WrongScanActivity. The WrongItem comes
 * from the intent or from saved state, and it must be read before any load because every request
 * uses its grade and cid. page and hasMore drive paging: refresh and retry reset them to 0 and
 * true, load-more advances page, and a short batch clears hasMore. A successful delete sets
 * deleted, so the activity finishes with RESULT_OK and the caller can react.
 */
package com.cyvitec.tiku.ui.activity.wrong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.ListDividerDecoration;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.wrong.WrongItem;
import com.cyvitec.tiku.ui.adapter.WrongQuestionAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog2;
import com.cyvitec.tiku.ui.view.ListLoadView;
import com.cyvitec.tiku.ui.presenter.WrongCoursePresenter;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

public class WrongCourseListActivity extends BaseTitleLoadRecyclerActivity implements OnLoadMoreListener,
        OnWrongQuestionListener, ListLoadView {

    /**
     * Zero-based index of the last requested page; loadPage derives the request offset from it.
     */
    private int page = 0;
    /**
     * Cleared once a batch has fewer than 20 questions; only refresh or retry set it back to true.
     */
    private boolean hasMore = true;
    private WrongItem wrongItem = null;
    /**
     * Count shown in tvTotal, parsed from wrongItem.total and lowered by one for each successful
     * delete.
     */
    private int total = 0;
    /**
     * Set after any successful delete; finishWithResult uses it to pick the result code.
     */
    private boolean deleted = false;

    /**
     * The context is cast to Activity, so callers must pass an Activity. The launch uses request
     * code 0, and the caller gets RESULT_OK only if something was deleted.
     */
    public static void start(Context context, WrongItem wrongItem) {
        Intent intent = new Intent(context, WrongCourseListActivity.class);
        intent.putExtra("wrong", wrongItem);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Inject
    WrongCoursePresenter presenter;
    RecyclerHelper recyclerHelper;

    private ConfirmDialog2 dialog;

    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.linWrongCourseContent)
    LinearLayout linWrongCourseContent;

    /**
     * Prefers the intent extra and falls back to the state saved in onSaveInstanceState. A
     * WrongItem must be found and its total must be a numeric string, or the parse below throws.
     */
    private void loadIntentData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            wrongItem = intent.getParcelableExtra("wrong");
        }
        if(wrongItem == null && bundle != null) {
            wrongItem = bundle.getParcelable("wrong");
        }
        total = Integer.valueOf(wrongItem.total);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_wrong_course;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // The presenter is attached before loadPage so its callbacks reach this view.
        // loadIntentData must run next because the title, the total and every request read
        // wrongItem.
        presenter.attachView(this);
        loadIntentData(savedInstanceState);
        rlCommonTitle.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText(wrongItem.title + "错题");
        tvTotal.setText(String.format(getResources().getString(R.string.total_wrong), total));
        stateView = new EmptyStateView(mContext, linWrongCourseContent, recyclerView);
        stateView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                hasMore = true;
                loadPage();
            }
        });
        loadController = new RecyclerManagerBuilder();
        adapter = new WrongQuestionAdapter(mContext, this);
        recyclerHelper = loadController.create(adapter, new LinearLayoutManager(mContext));
        recyclerHelper.addItemDecoration(new ListDividerDecoration(mContext, 1));
        // BOTTOM mode, with this activity as the listener, routes scrolling to the end of the list
        // into onLoadMore.
        recyclerHelper.setMode(RecyclerMode.BOTTOM).setOnLoadMoreListener(this).attachTo(recyclerView, mContext);
        loadPage();
    }

    /**
     * Keeps the dialog in a field. Only the OK action sends the delete request; cancel leaves the
     * list unchanged.
     */
    private void showConfirmDialog(final String questionId) {
        dialog = ConfirmDialog.create(mContext, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                deleteQuestion(questionId);
            }
        });
        dialog.show();
    }

    private void deleteQuestion(String questionId) {
        presenter.deleteQuestion(questionId);
    }

    // Pages hold 20 questions; the offset is page * 20
    private void loadPage() {
        // Page 0 keeps skip at 0, and page 2 gives skip 40, so rows 40 to 59 are requested.
        int skip = page;
        if(page > 0) {
            skip = page * 20;
        }
        presenter.loadQuestions(20, skip, wrongItem.grade, wrongItem.cid);
    }

    private void finishWithResult() {
        if(deleted) {
            setResult(Activity.RESULT_OK);
        }else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @OnClick(R.id.tvTitleBack)
    public void onClick() {
        finishWithResult();
    }

    @Override
    public void onRefresh() {
        page = 0;
        hasMore = true;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // With no more pages, onDataLoaded still closes the load-more footer before the toast,
        // instead of waiting for a response that is never requested.
        if(hasMore) {
            page++;
            loadPage();
        }else {
            onDataLoaded();
            ToastUtil.show("没有更多数据了～～");
        }
    }

    @Override
    public void openScan(int position) {
        // Passes the current page, the tapped position, hasMore and the loaded list, so the scan
        // screen can keep paging from where this list stopped.
        WrongScanActivity.start(mContext, page, position, hasMore, adapter.getData(), wrongItem.grade,
                wrongItem.cid);
    }

    @Override
    public void confirmDelete(String questionId) {
        showConfirmDialog(questionId);
    }

    @Override
    public void onQuestionsLoaded(List<QuestionW> questions) {
        // A batch of under 20 is taken as the last page; for example, 12 results on page 1 append
        // 12 rows and stop further loads.
        if(questions.size() < 20) {
            hasMore = false;
        }
        // Page 0 replaces the list, which also covers refresh and retry; later pages are appended.
        if(page == 0) {
            adapter.setData(questions);
        }else {
            adapter.addData(questions);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteFailed() {
        ToastUtil.show("删除失败，请稍后再试！");
    }

    @Override
    public void onQuestionDeleted(String questionId) {
        // Removes only the first entry whose id matches. With no match the list stays as it is,
        // but the count still drops.
        deleted = true;
        List<QuestionW> questions = adapter.getData();
        for(int i = 0; i < adapter.getData().size(); i++) {
            if(TextUtils.equals(questionId, questions.get(i).id)) {
                questions.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        total --;
        // The label stops updating once total goes below zero.
        if(total >=0) {
            tvTotal.setText(String.format(getResources().getString(R.string.total_wrong), total));
        }
    }

    @Override
    public void onDataLoaded() {
        if(recyclerView != null) {
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so loadIntentData can recover the item when the intent yields none.
        if(wrongItem != null) {
            outState.putParcelable("wrong", wrongItem);
            outState.setClassLoader(getClass().getClassLoader());
        }
        super.onSaveInstanceState(outState);
    }
}

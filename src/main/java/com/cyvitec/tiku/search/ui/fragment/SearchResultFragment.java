/*
 * Shows the results of one search query, taken from the "query" argument, in a single RecyclerView
 * that switches between two modes. When matches exist, the presenter calls showSearchResult, which
 * builds a linear, paged list whose header shows the total; further pages come through onLoadMore
 * and onLoadMoreResult. When nothing matches, showRecommendResult swaps in a two-column grid of
 * recommendations under a "no result" header. The presenter must be attached in init before the
 * first search, because its callbacks drive showLoading, showContent, showError and the mode
 * switch. mIsLast and the presenter's loading flag together decide in canLoadMore whether another
 * page may be requested.
 */
package com.cyvitec.tiku.search.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.common.CommonErrorView;
import com.cyvitec.tiku.core.customview.common.CommonLoadingView;
import com.cyvitec.tiku.core.customview.recyclerview.OnLoadMoreListener;
import com.cyvitec.tiku.core.customview.recyclerview.RecyclerViewLoadMoreDelegate;
import com.cyvitec.tiku.core.customview.recyclerview.SearchRecommendDivider;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.search.SearchClassResult;
import com.cyvitec.tiku.search.injector.DaggerSearchFragmentComponent;
import com.cyvitec.tiku.search.ui.adapter.SearchRecommendAdapter;
import com.cyvitec.tiku.search.ui.adapter.SearchResultAdapter;
import com.cyvitec.tiku.search.ui.contract.SearchResultContract;
import com.cyvitec.tiku.search.ui.presenter.SearchResultPresenter;

import java.util.List;
import java.util.TreeMap;

/**
 * 搜索结果展示
 */
public class SearchResultFragment extends BaseQkRyFragment<SearchResultPresenter, SearchResultAdapter> implements
    SearchResultContract.View, OnLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Loading and error overlays are only toggled between VISIBLE and INVISIBLE, so they keep
     * their layout space and the list underneath is never hidden.
     */
    private CommonLoadingView mLoadingView;
    private CommonErrorView mErrorView;
    /**
     * Read once from the arguments in bundleData, then reused for the first search, each retry,
     * each further page and the recommendation header.
     */
    private String mQuery;
    // 是否加载完成
    private boolean mIsLast;
    
    /**
     * The two layout managers are created once in onViewCreated and reused across mode switches.
     * onItemClick compares the current manager with mResultLayoutManager to tell which mode is
     * showing.
     */
    private LinearLayoutManager mResultLayoutManager;
    private GridLayoutManager mRecommendLayoutManager;
    /**
     * Created lazily the first time recommendations are shown, and kept so it can be removed again
     * when the list returns to result mode.
     */
    private SearchRecommendDivider mRecommendDivider;
    
    public static SearchResultFragment newInstance(Bundle bundle){
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void initInjector() {
        // Skips injection when the fragment has no host activity, because the component is built
        // from the application reached through that activity.
        if (getActivity() == null) {
            return;
        }
        DaggerSearchFragmentComponent.builder().applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);
    }
    
    @Override
    public int layoutId() {
        return R.layout.fragment_search_result;
    }
    
    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // The query comes from getArguments(), set in newInstance, not from the bundle passed to
        // this method.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuery = arguments.getString("query");
        }
        
    }
    
    @Override
    protected void init() {
        mLoadingView = getView().findViewById(R.id.search_loading_view);
        mErrorView = getView().findViewById(R.id.search_error_view);
        // On retry the same query is searched again from the first page. The lambda returns null
        // to satisfy the listener's return type.
        mErrorView.setRetryClick(() -> {
            presenter.search(mQuery);
            return null;
        });
        // The RecyclerView must exist before the scroll delegate can be attached to it. The
        // delegate asks canLoadMore and calls onLoadMore from this fragment.
        initRecycleView(R.id.search_result);
        recyclerView.addOnScrollListener(new RecyclerViewLoadMoreDelegate(this));
        // The view is attached before the first search so the presenter's loading, result and
        // error callbacks have a target.
        presenter.attachView(this, this);
        presenter.search(mQuery);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mResultLayoutManager = new LinearLayoutManager(view.getContext());
        // Two columns, but position 0, which holds the header added in showRecommendResult, spans
        // both. For example, the header fills row one and the items then pair up two per row.
        mRecommendLayoutManager = new GridLayoutManager(view.getContext(), 2);
        mRecommendLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
    }
    
    /**
     * 展示搜索结果
     * @param data
     * @param total
     */
    @Override
    public void showSearchResult(List<SearchClassResult> data, int total) {
        // A new adapter is built for every first-page result, so earlier items and headers are
        // dropped, not merged.
        mAdapter = new SearchResultAdapter(R.layout.item_search_result, data);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.addHeaderView(createResultHeaderView(total));
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this :: onItemClick);
        // The grid divider from an earlier recommendation view is removed so it doesn't draw
        // spacing in the linear list.
        if (mRecommendDivider != null) {
            recyclerView.removeItemDecoration(mRecommendDivider);
        }
        recyclerView.setLayoutManager(mResultLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mIsLast = false;
        // Example: total 25 with 20 items returned gives 20 < 25, so paging stays on. A further
        // page of 5 brings the count to 25 and ends it in onLoadMoreResult.
        if (mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
            mIsLast = true;
        }
    }
    
    /**
     * 加载更多的搜索结果
     * @param data
     * @param total
     */
    @Override
    public void onLoadMoreResult(List<SearchClassResult> data, int total) {
        // A page can only be appended to a list opened by showSearchResult. If no result adapter
        // exists, the call is ignored.
        if (mAdapter == null) {
            return;
        }
        mAdapter.addData(data);
        // loadMoreComplete runs before the total check, so loadMoreEnd can still switch the footer
        // to its finished state on the last page.
        mAdapter.loadMoreComplete();
        mIsLast = false;
        if (mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
            mIsLast = true;
        }
    }
    
    /**
     * 展示 推荐结果
     * @param datas
     */
    @Override
    public void showRecommendResult(List<SearchClassResult> datas) {
        SearchRecommendAdapter adapter = new SearchRecommendAdapter(R.layout.item_search_recommend, datas);
        adapter.addHeaderView(createRecommendHeaderView(mQuery));
        adapter.setOnItemClickListener(this :: onItemClick);
        // The sizes are read from resources only once; the same divider is reused on later calls.
        if (mRecommendDivider == null) {
            mRecommendDivider = new SearchRecommendDivider(getResources().getDimension(R.dimen.item_search_recommend_margin),
                getResources().getDimension(R.dimen.item_search_recommend_margin), 2, 1);
        }
        // The divider is removed before it is added, so repeated calls don't stack the same
        // decoration and double the spacing.
        recyclerView.removeItemDecoration(mRecommendDivider);
        recyclerView.addItemDecoration(mRecommendDivider);
        recyclerView.setLayoutManager(mRecommendLayoutManager);
        // The recommendation adapter is not kept in mAdapter, so loadMoreError and
        // onLoadMoreResult leave it untouched.
        recyclerView.setAdapter(adapter);
        
    }
    
    /**
     * 加载更多失败
     */
    @Override
    public void loadMoreError() {
        // Without a result adapter there is no load-more footer to put into its failed state.
        if (mAdapter == null) {
            return;
        }
        mAdapter.loadMoreFail();
    }
    
    @Override
    public void showContent() {
        mLoadingView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void showError() {
        mLoadingView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public boolean canLoadMore() {
        // Paging is allowed only while results remain and no request is in flight. This stops the
        // scroll delegate from firing duplicate page requests while scrolling.
        return !mIsLast && !presenter.isLoading();
    }
    
    @Override
    public void onLoadMoreRequested() {
    
    }
    
    @Override
    public void onLoadMore() {
        // Asks the presenter for the next page of the same query; the answer arrives through
        // onLoadMoreResult or loadMoreError.
        presenter.searchMore(mQuery);
    }
    
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, for example from a position with no backing data, ends the click without
        // navigating.
        SearchClassResult data = (SearchClassResult) adapter.getItem(position);
        if (data == null) {
            return;
        }
        CyviTecProtocol.protocolGoActivity(getActivity(), data.url, 3, "");
        // The analytics event is sent only in result mode, so clicks on recommendations open the
        // course but record nothing. PageLocation is 1-based: position 0 is sent as "1".
        if (recyclerView.getLayoutManager() == mResultLayoutManager) {
        // 神策埋点
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gid", data.id);
        params.put("PageLocation", String.valueOf(position + 1));
        SensorsAPI.track("SearchResultCourseClick", params);
        }
    }
    
    /**
     * 创建结果头
     * @param total
     * @return
     */
    private View createResultHeaderView(int total) {
        // The header shows the total count, with the digits coloured.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_header_search_result, null);
        TextView title = headerView.findViewById(R.id.search_result_title);
        String strNum = String.valueOf(total);
        String text = getString(R.string.search_result, strNum);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF694C"));
        // The span starts at the first occurrence of the digits in the formatted text and covers
        // their length. For total 125, the span covers the three characters where "125" first
        // appears.
        int indexOf = text.indexOf(strNum);
        spannableString.setSpan(colorSpan, indexOf, indexOf + strNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
        return headerView;
    }
    
    /**
     * 创建搜不到头没用数据文案
     * @param query
     * @return
     */
    private View createRecommendHeaderView(String query) {
        // The header puts the searched query into the no-result text, so the user sees which query
        // found nothing.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_header_search_recommend, null);
        TextView title = headerView.findViewById(R.id.search_recommend_title);
        title.setText(getString(R.string.search_no_result, query));
        return headerView;
    }
    
    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            // Scroll listeners are removed before the view is torn down, so the load-more delegate
            // can't call onLoadMore on a fragment without a view.
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }
}

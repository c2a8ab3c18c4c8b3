/*
 * Shows a paged gift ranking inside a parent view, and swaps in an empty-text view when there are
 * no entries. setShowRank replaces the list with a first page and addShowRank appends later pages.
 * Both treat a page of fewer than 50 entries as the last one and end load-more. Pull-to-refresh is
 * off and reaching the end triggers load-more, which only calls GiftRankMoreCallBack.loadMore. The
 * next page then has to come back through addShowRank, which also stops the loading indicator.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.SmartRefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnLoadmoreListener;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveRankListEntity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.LiveGiftRankAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftRankProcess {
    private ViewGroup mMainView;
    private RecyclerView mGiReftcycleView;
    private TextView mTvEmpty;
    private SmartRefreshLayout mSmartRefreshLayout;
    private List<AILiveRankListEntity.AILiveRankEntity> mRankList = new ArrayList<>();
    private LiveGiftRankAdapter mGiftRankAdapter;
    private GiftRankMoreCallBack mCallBack;

    /**
     * A null parent makes the constructor return before inflating, so the view fields stay null.
     */
    public GiftRankProcess(ViewGroup parent, GiftRankMoreCallBack callBack) {
        if (parent == null) {
            return;
        }

        mMainView = parent;
        mCallBack = callBack;
        initView();
    }

    /**
     * A null or empty list only switches to the empty view. The previous entries stay in mRankList
     * and the adapter, just hidden.
     */
    public void setShowRank(List<AILiveRankListEntity.AILiveRankEntity> rankList) {
        Logger.i("getAILiveLoveRank", "setShowRank : " + (rankList == null ? 0 : rankList.size()));
        if (rankList == null || rankList.size() == 0) {
            isShowEmptyView(true);
            return;
        }

        isShowEmptyView(false);


        mRankList.clear();
        mRankList.addAll(rankList);
        if (mGiftRankAdapter != null) {
            mGiftRankAdapter.setNewData(mRankList);
        }

        // 50 is the full page size. For example, 50 entries keep load-more enabled, while 37
        // entries mark the list as having no more data.
        if (rankList.size() < 50) {
            noMoreData();
        } else if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * Finishes the load-more indicator first, then appends the page to mRankList and to the
     * adapter.
     */
    public void addShowRank(List<AILiveRankListEntity.AILiveRankEntity> rankList) {
        Logger.i("getAILiveLoveRank", "addShowRank : " + rankList.size());
        refreshComplete();

        mRankList.addAll(rankList);
        if (mGiftRankAdapter != null) {
            mGiftRankAdapter.addData(rankList);
        }

        if (rankList.size() < 50) {
            noMoreData();
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mMainView.getContext());
        // attachToRoot is true, so the lookups below search the whole parent.
        View rootView = layoutInflater.inflate(R.layout.qkrn_ailive_giftrank_layout, mMainView, true);

        mGiReftcycleView = rootView.findViewById(R.id.recyclerView);
        mTvEmpty = rootView.findViewById(R.id.tv_empty);
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);

        mGiftRankAdapter = new LiveGiftRankAdapter(mRankList, mMainView.getContext());
        mGiReftcycleView.setLayoutManager(new LinearLayoutManager(mMainView.getContext()));
        mGiReftcycleView.setAdapter(mGiftRankAdapter);

        setOnLoadMoreListener();
    }

    /**
     * The text and the list are shown as alternatives: exactly one of them is visible after each
     * call.
     */
    private void isShowEmptyView(boolean isShowEmpty) {
        mTvEmpty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
        mSmartRefreshLayout.setVisibility(isShowEmpty ? View.GONE : View.VISIBLE);
        mGiReftcycleView.setVisibility(isShowEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Only load-more is wired up here. Refresh is disabled, so finishRefresh in refreshComplete
     * has nothing to end.
     */
    private void setOnLoadMoreListener() {
        if (mSmartRefreshLayout == null) {
            return;
        }

        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("getAILiveLoveRank", "loadMore");
                loadMore();
            }
        });
    }

    /**
     * Ends both the refresh and load-more indicators, so a single call covers either gesture.
     */
    public void refreshComplete() {
        if (mSmartRefreshLayout == null) {
            return;
        }

        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
    }

    /**
     * Puts the layout into its no-more-data state, which stops further load-more requests from the
     * scroll gesture.
     */
    public void noMoreData() {
        if (mSmartRefreshLayout == null) {
            return;
        }

        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * Only forwards the request. Nothing here fetches data or guards against a repeat while a page
     * is still loading.
     */
    public void loadMore() {
        if (mCallBack != null) {
            mCallBack.loadMore();
        }
    }

    /**
     * The host implements this to fetch the next ranking page.
     */
    public interface GiftRankMoreCallBack {
        public void loadMore();
    }
}

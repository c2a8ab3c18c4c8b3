/*
 * Shows the home screen: a header of category rows above a paged list of items. init wires the
 * presenter, the state layout and the list controller, then loads page 0. The presenter answers
 * through showHome, which on page 0 rebuilds the header and replaces the list, and on later pages
 * appends to it. Paging state lives in page and hasMore: refresh and retry reset page to 0,
 * load-more advances it only while hasMore is true, and a response shorter than 20 items clears
 * hasMore. Category holders are kept so updateUnread can toggle unread dots by url.
 */
package com.cyvitec.tiku.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.home.Cate;
import com.cyvitec.tiku.lib.entity.home.Dynamic;
import com.cyvitec.tiku.lib.entity.home.HomeEntity;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.ui.adapter.DynamicAdapter;
import com.cyvitec.tiku.ui.activity.pk.im.AddFriendActivity;
import com.cyvitec.tiku.ui.view.HomeView;
import com.cyvitec.tiku.ui.presenter.HomePresenter;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseTitleLoadRecyclerFragment implements ItemClickListeners.OnItemClickListener, OnLoadMoreListener, HomeView {

    @BindView(R.id.linHomeContent)
    LinearLayout linHomeContent;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;


    /**
     * Controller returned by recyclerHelper.build; used here to add and remove header views on the
     * list.
     */
    public RecyclerHelper recyclerController;

    /**
     * Cleared when a page returns fewer than 20 items or page 0 is empty; loadPage sets it back to
     * true whenever page is 0.
     */
    boolean hasMore = true;
    /**
     * Zero-based page index; the request offset is page times 20.
     */
    private int page = 0;

    @Inject
    HomePresenter presenter;


    private View.OnClickListener addFriendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvTitleRight:
                    AddFriendActivity.start(context);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflated only while null and then reused. renderCates detaches and re-adds headView as a
     * list header, and emptyView is added as a header when page 0 has no items.
     */
    View headView = null;
    LinearLayout headContainer = null;
    View emptyView = null;

    /**
     * Rebuilt on each renderCates call, with one holder per category in display order.
     */
    List<CateHolder> cateHolders = new ArrayList<>();


    /**
     * Views and data of one category row, stored as the row's tag so the click listener can
     * recover its category.
     */
    class CateHolder {
        RelativeLayout root;
        ImageView icon;
        TextView title;
        TextView intro;
        View divider;
        View unreadDot;
        Cate cate;
    }


    /**
     * 渲染分类
     */
    private void renderCates(List<Cate> cates) {
        // Old holders and rows are dropped first so repeated page-0 loads do not duplicate
        // categories; headView is detached here and added back at the end.
        cateHolders.clear();
        if (headView != null) {
            recyclerController.removeHeaderView(headView);
        }

        if (headContainer != null) {
            headContainer.removeAllViews();
        }

        for (int i = 0; i < cates.size(); i++) {

            CateHolder holder = new CateHolder();
            View cateView = LayoutInflater.from(context).inflate(R.layout.item_home_head, null);
            holder.root = (RelativeLayout) cateView.findViewById(R.id.rlRoot);
            holder.icon = (ImageView) cateView.findViewById(R.id.imgAvatar);
            holder.title = (TextView) cateView.findViewById(R.id.tvTitle);
            holder.intro = (TextView) cateView.findViewById(R.id.tvIntro);
            holder.divider = cateView.findViewById(R.id.divider);
            holder.unreadDot = cateView.findViewById(R.id.viewUnReadMsg);
            // Only the last row hides its divider; with 3 categories that is i == 2.
            if (i == cates.size() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            }
            Cate cate = cates.get(i);
            holder.title.setText(cate.name);
            holder.intro.setText(cate.intro);

            Glide.with(context).load(cate.icon).placeholder(R.mipmap.ic_launcher).into(holder.icon);
            holder.root.setTag(cate.url);

            holder.cate = cate;
            // cateClickListener reads the holder back from this tag.
            cateView.setTag(holder);
            cateView.setOnClickListener(cateClickListener);

            cateHolders.add(holder);

            // Relies on initHeadView having set headContainer, which init does before the first
            // load.
            headContainer.addView(cateView);
        }

        recyclerController.addHeaderView(headView);
    }


    private View.OnClickListener cateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CateHolder cateHolder = (CateHolder) v.getTag();
            LogUtil.info("Fragment", "=====" + JsonUtil.toJson(cateHolder.cate));

            EventTracker.trackCateClick(context, cateHolder.cate.name);

            PushRouter.route(HomeFragment.this.getActivity(), cateHolder.cate.url,3,"");
        }
    };

    private void loadPage(boolean show) {
        // A fresh first page assumes more data exists until a response shows otherwise.
        if (page == 0) {
            hasMore = true;
        }
        // Example: page 2 requests offset 40 with limit 20; show is passed through to the
        // presenter unchanged.
        presenter.loadHome(page * 20, 20, show);
    }


    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    private void initTitle() {

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_31c27c));
        tvTitleTitle.setText("同学");

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_add_normal);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        tvTitleBack.setVisibility(View.GONE);
    }

    /**
     * 标题栏的监听器
     */
    private void setTitleListener() {
        tvTitleRight.setOnClickListener(addFriendListener);
    }


    private void initHeadView() {
        if (headView == null) {
            headView = LayoutInflater.from(context).inflate(R.layout.view_home_head_c, recyclerView, false);
            headContainer = (LinearLayout) headView.findViewById(R.id.llHead);
        }
    }


    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_dynamic, recyclerView, false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }


    @Override
    public void inject() {
        component.inject(this);
    }


    @Override
    public void init(Bundle paramBundle) {


        // Attached first so the load at the end of init has a view to report to.
        presenter.attachView(this);  //初始化presenter

        initTitle(); //初始化标题栏

        stateLayout = new EmptyStateView(context, linHomeContent, recyclerView); //初始化状态切换类

        stateLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                loadPage(true);
            }
        });

        recyclerHelper = new RecyclerManagerBuilder();

        adapter = new DynamicAdapter(context);

        recyclerController = recyclerHelper.build(adapter, new LinearLayoutManager(context));

        recyclerController.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this); //this为item点击监听
        recyclerController.setMode(RecyclerMode.BOTH).setOnLoadMoreListener((OnLoadMoreListener) this).into(recyclerView, this.context);  //this为下拉上拉刷新监听

        // The header container must exist before loadPage, because showHome for page 0 fills it.
        initHeadView();
        //初始化空view
        initEmptyView();

        setTitleListener();

        page = 0;
        loadPage(true);
    }


    @Override
    public void onDestroyView() {
        // Detached before super so the presenter stops calling back before the views are unbound.
        presenter.detachView();
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

        Dynamic dynamic = (Dynamic) adapter.getItem(position);

        // The position is tracked one-based, so the first item is sent as "1".
        EventTracker.trackDynamicClick(context, String.valueOf(position+1));

        PushRouter.route(HomeFragment.this.getActivity(),dynamic.url,3,"同学");  //跳转
    }

    @Override
    public void showHome(HomeEntity entity) {

        if (page == 0) {
            // Categories are re-rendered only when the response has at least one; otherwise the
            // previous header stays as it was.
            if (entity.cate.size() > 0) {
                renderCates(entity.cate);
            }

            // Page 0 replaces the list, so old items are cleared before the new data is set.
            adapter.clear();

            if (entity.list != null && entity.list.size() > 0) {
                recyclerController.removeHeaderView(emptyView);
                // Example: 20 items keep hasMore true, while 12 items set it false so the next
                // load-more only shows a toast.
                if (entity.list.size() < 20) {
                    hasMore = false;
                }
                adapter.setData(entity.list);
            } else {
                // An empty first page shows the empty view as a header and stops further paging.
                hasMore = false;
                recyclerController.addHeaderView(emptyView);
            }

        } else {
            // A later page that comes back empty neither appends items nor changes hasMore.
            if (entity.list != null && entity.list.size() > 0) {
                adapter.addData(entity.list);
                if (entity.list.size() < 20) {
                    hasMore = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void updateUnread(String url, boolean hasUnRead) {

        // Stops at the first holder whose category url matches; if none matches, nothing changes.
        for (int i = 0; i < cateHolders.size(); i++) {
            CateHolder holder = cateHolders.get(i);
            if (TextUtils.equals(url, holder.cate.url)) {
                holder.unreadDot.setVisibility(hasUnRead ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }
    }


    @Override
    public void onLoadMore() {
        if (hasMore) {
            page++;
            loadPage(false);
        } else {
            // With no more data, the refresh indicator is stopped and a toast is shown instead of
            // sending a request.
            finishRefresh();
            ToastUtil.show("没有更多数据了");
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first page with show false, unlike init and retry,
        // which pass true.
        page = 0;
        loadPage(false);
    }


}

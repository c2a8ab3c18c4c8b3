/*
 * Binds the row types of a home course feed. Callers pass a BaseViewHolder and its
 * HomeRecomendListPackage data to one update method per row type, which fills titles, tags,
 * images, banners or nested lists and routes clicks to protocolGoActivity. Nested lists reuse
 * their layout manager, adapter and decorations when the holder already has them, so rebinding a
 * recycled holder does not stack decorations, headers or footers. The controller also keeps state
 * shared across rows: auto-scroll handlers keyed by list hash code and released in onViewRecycled,
 * the selected aggregation tab, and the row whose "more" footer was last clicked, which
 * getLoadMoreIndex exposes and clearAllSelectorIndex resets.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.SparseArrayCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.GridFirstLayoutSpaceDivider;
import com.cyvitec.tiku.core.customview.HomeAdBannerView;
import com.cyvitec.tiku.core.customview.recyclerview.GridSpaceItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.HorizontalSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recyclerview.SearchRecommendDivider;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.ShapeBuilder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseGetMoreData;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseListRes;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * A package-private helper that holds the per-row binding logic and the state that must outlive a
 * single bind; its fields are shared by every holder passed to one instance.
 */
class HomeCultureAdapterController {

    /**
     * Running auto-scroll handlers, keyed by the hashCode of the RecyclerView each one scrolls.
     * executeHorAnimator replaces the entry for a list and onViewRecycled stops and removes it;
     * the initial capacity of 1 grows as more lists roll.
     */
    private SparseArrayCompat<Handler> horRollAnimations = new SparseArrayCompat<>(1);
    //点击“更多”时所在的条目位置
    int loadMoreIndex = -1;
    //聚合分类Tab的选中下标
    private int moreJuHeIndex = 0;

    /**
     * The handler most recently created by executeHorAnimator. Each call overwrites it, so it
     * points only at the last roll started, while horRollAnimations keeps every running one.
     */
    private Handler mRollHandler;

    /**
     * The context is not kept; every method takes its context from the views it binds.
     */
    HomeCultureAdapterController(Context context) {
    }

    /**
     * Shows the group title and description, then fills the nested vertical list with item.list
     * through a new HomeCultureOneLineOneAdapter on every bind. A null item returns without
     * touching the views. A click is ignored unless the view's context is an Activity and the
     * entry is a OneLineOne; otherwise the click is reported with show_type "5" and then its url
     * is opened.
     */
    void updateOneLineUi(BaseViewHolder helper, HomeRecomendListPackage.OneLineOneList item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tvCultureDetailTitle, item.name)
                .setVisible(R.id.tvCultureDetailTitleDesc, !TextUtils.isEmpty(item.description))
                .setText(R.id.tvCultureDetailTitleDesc, item.description);
        RecyclerView rv = helper.getView(R.id.rvCultureDetailBanner);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        HomeCultureOneLineOneAdapter adapter = new HomeCultureOneLineOneAdapter();
        rv.setAdapter(adapter);
        rv.setFocusableInTouchMode(false);
        rv.setFocusable(false);
        rv.requestFocus();
        adapter.setNewData(item.list);
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            Context context = view.getContext();
            if (context instanceof Activity) {
                Object data = adapter1.getData().get(position1);
                if (data instanceof HomeRecomendListPackage.OneLineOne) {
                    HomeRecomendListPackage.OneLineOne adapterData = (HomeRecomendListPackage.OneLineOne) data;
                    sendSensorAdCourseClick(adapterData.sort, String.valueOf(5), adapterData.gid, adapterData.title);
                    CyviTecProtocol.protocolGoActivity((Activity) context, adapterData.url, 3, "");
                }
            }
        });
    }

    /**
     * Binds item.leftRight as a two-column grid. The layout manager and adapter are replaced on
     * each bind, but the spacing decoration is added only while the list has none, because
     * RecyclerView keeps decorations across binds and a second one would double the gaps. Clicks
     * open the entry's url first and then report it with show_type "6".
     */
    void updateRowTwoUi(BaseViewHolder helper, HomeRecomendListPackage.OneLineTwo item, int position) {
        if (item == null) {
            return;
        }
        // The flag passed to setGone for the description is true only when description text
        // exists.
        helper.setText(R.id.tvCultureDetailTitle, item.name)
                .setGone(R.id.tvCultureDetailTitleDesc, !TextUtils.isEmpty(item.description))
                .setText(R.id.tvCultureDetailTitleDesc, item.description);
        RecyclerView rv = helper.getView(R.id.rvCultureDetailBanner);
        rv.setHasFixedSize(true);
        if (rv.getItemDecorationCount() < 1) {
            // 8 dp is converted to pixels for this device and passed twice to a decoration with
            // span count 2, matching the two columns of the grid below.
            int dp = DeviceUtil.dip2px(rv.getContext(), 8);
            rv.addItemDecoration(new GridSpaceItemDecoration(2, dp, dp, true));
        }
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2, RecyclerView.VERTICAL, false));
        HomeCultureOneLineTwoAdapter adapter = new HomeCultureOneLineTwoAdapter();
        adapter.setNewData(item.leftRight);
        rv.setAdapter(adapter);
        rv.setFocusableInTouchMode(false);
        rv.setFocusable(false);
        rv.requestFocus();
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            Context context = view.getContext();
            if (context instanceof Activity) {
                Object data = adapter1.getData().get(position1);
                if (data instanceof HomeRecomendListPackage.OneLineTwoChild) {
                    HomeRecomendListPackage.OneLineTwoChild adapterData = (HomeRecomendListPackage.OneLineTwoChild) data;
                    CyviTecProtocol.protocolGoActivity((Activity) context, adapterData.url,
                            3, "");
                    sendSensorAdCourseClick(adapterData.sort, String.valueOf(6), adapterData.gid, adapterData.title);
                }
            }
        });
    }

    /**
     * Binds one category block as a two-column grid of twoPerRowGroup.glist, with an optional
     * title header and a "more" footer. A null item or group hides the whole row. Otherwise the
     * row is made visible again, because a recycled holder may still be hidden from an earlier
     * bind. The layout manager, adapter and divider are created only on a holder's first bind and
     * are reused afterwards.
     */
    void updateTwoPerRowUi(BaseViewHolder helper, HomeRecomendListPackage item, int position) {
        if (item == null || item.twoPerRowGroup == null) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);
        VipCourseListRes.VipRecommendItem twoPerRowGroup = item.twoPerRowGroup;
        RecyclerView rivCultureCourseContent = helper.getView(R.id.rvCultureCourseContent);
        Context context = rivCultureCourseContent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (rivCultureCourseContent.getLayoutManager() == null) {
            rivCultureCourseContent.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        }
        if (rivCultureCourseContent.getAdapter() == null) {
            CultureTwoPerRowAdapter cultureTwoPerRowAdapter = new CultureTwoPerRowAdapter();
            cultureTwoPerRowAdapter.bindToRecyclerView(rivCultureCourseContent);
        }
        if (rivCultureCourseContent.getItemDecorationCount() < 1) {
            rivCultureCourseContent.addItemDecoration(new SearchRecommendDivider(
                    DeviceUtil.dip2px(context, 15),
                    DeviceUtil.dip2px(context, 15),
                    2,
                    RecyclerView.VERTICAL));
        }
        CultureTwoPerRowAdapter adapter = (CultureTwoPerRowAdapter) rivCultureCourseContent.getAdapter();
        adapter.setNewData(twoPerRowGroup.glist);
        // The listener uses the group captured at this bind. It returns on an empty list or a null
        // entry before reading the url.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtil.isEmptyColls(twoPerRowGroup.glist)
                        || twoPerRowGroup.glist.get(position) == null) {
                    return;
                }
                CyviTecProtocol.protocolGoActivity((Activity) context, twoPerRowGroup.glist.get(position).url,
                        3, "");
            }
        });
        // Headers and footers are cleared before being rebuilt, so repeated binds of one holder
        // keep at most one of each.
        adapter.removeAllHeaderView();
        // The header exists only when catename is non-empty. Its description view is made visible
        // only when a description is present; otherwise it keeps the visibility it was inflated
        // with.
        if (!TextUtils.isEmpty(twoPerRowGroup.catename)) {
            ConstraintLayout headerViewLayout = (ConstraintLayout) inflater.inflate(R.layout.item_culture_vip_common_title, rivCultureCourseContent, false);
            AppCompatTextView tvCultureCommonTitle = (AppCompatTextView) headerViewLayout.findViewById(R.id.tvCultureCommonTitle);
            AppCompatTextView tvCultureCommonTitleDesc = (AppCompatTextView) headerViewLayout.findViewById(R.id.tvCultureCommonTitleDesc);
            tvCultureCommonTitle.setText(twoPerRowGroup.catename);
            if (!TextUtils.isEmpty(twoPerRowGroup.description)) {
                tvCultureCommonTitleDesc.setText(twoPerRowGroup.description);
                ViewUtils.setViewVisibility(tvCultureCommonTitleDesc, View.VISIBLE);
            }
            adapter.addHeaderView(headerViewLayout);
        }
        adapter.removeAllFooterView();
        // The footer is added only while isListEnd reports false for the group.
        if (!twoPerRowGroup.isListEnd()) {
            FrameLayout footerLayout = (FrameLayout) inflater.inflate(R.layout.item_culture_common_more_data, rivCultureCourseContent, false);
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Stores the feed position captured at bind time, then posts a request
                    // carrying the group's cateid, skip and psize on RxBus. getLoadMoreIndex
                    // exposes that position afterwards.
                    loadMoreIndex = position;
                    RxBus.getDefault().post(new VipCourseGetMoreData(
                            item.twoPerRowGroup.cateid,
                            item.twoPerRowGroup.skip,
                            item.twoPerRowGroup.psize));
                }
            });
            adapter.addFooterView(footerLayout);
        }
    }

    /**
     * Binds one cell from twoEntrieSingle: title, optional description, a tag or a VIP image, and
     * a cover image. A null package or entry returns with the views unchanged.
     */
    void updateCommonRowTwoUi(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        if (hrlp == null || hrlp.twoEntrieSingle == null) {
            return;
        }
        HomeRecomendListPackage.OneLineTwoChild oneEntrie = hrlp.twoEntrieSingle;
        helper.setText(R.id.tvTitleSmall, oneEntrie.title)
                .setGone(R.id.tvDescSmall, !TextUtils.isEmpty(oneEntrie.desc))
                .setText(R.id.tvDescSmall, oneEntrie.desc);
        // The tag and the VIP image exclude each other. With no vip_free_icon, the tag's flag
        // follows whether tag text exists and the VIP view's flag is false. With an icon, the
        // tag's flag is false and the VIP view loads the icon, falling back to ic_vip_tag.
        if (TextUtils.isEmpty(oneEntrie.vip_free_icon)) {
            helper.setGone(R.id.tvCultureLeftImageTag, !TextUtils.isEmpty(oneEntrie.tag))
                    .setText(R.id.tvCultureLeftImageTag, oneEntrie.tag)
                    .setGone(R.id.rivCultureCourseVipFlag, false);
        } else {
            helper.setGone(R.id.tvCultureLeftImageTag, false)
                    .setGone(R.id.rivCultureCourseVipFlag, !TextUtils.isEmpty(oneEntrie.vip_free_icon))
                    .setImageResource(R.id.rivCultureCourseVipFlag, oneEntrie.vip_free_icon, R.drawable.ic_vip_tag);
        }
        ImageView rivHeaderIcon = helper.getView(R.id.rivHeaderIcon);
        GlideUtils.loadImageView(rivHeaderIcon.getContext(), oneEntrie.pic,
                rivHeaderIcon, R.drawable.book_cover_default);
    }

    /**
     * Binds a single-entry row from onesEntrie, hiding the whole row when the package or the entry
     * is null and showing it otherwise. The tag and VIP flags follow the same exclusive rule as in
     * updateCommonRowTwoUi: the tag's flag is true only when there is no VIP icon and tag text
     * exists.
     */
    void updateCommonRowOneUi(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        if (hrlp == null || hrlp.onesEntrie == null) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);
        // The bottom line's flag is false only when pSize + skip equals total. For example, pSize
        // 10, skip 20 and total 30 gives 30 == 30 and a false flag, while a total of 31 gives
        // true.
        helper.setText(R.id.tvTitle, hrlp.onesEntrie.title)
                .setGone(R.id.tvDescLess, !TextUtils.isEmpty(hrlp.onesEntrie.intro))
                .setText(R.id.tvDescLess, hrlp.onesEntrie.intro)
                .setGone(R.id.tvDescTagLess, TextUtils.isEmpty(hrlp.onesEntrie.vip_free_icon)
                        && !TextUtils.isEmpty(hrlp.onesEntrie.tag))
                .setText(R.id.tvDescTagLess, hrlp.onesEntrie.tag)
                .setGone(R.id.ivCultureOneVipFlag, !TextUtils.isEmpty(hrlp.onesEntrie.vip_free_icon))
                .setImageResource(R.id.ivCultureOneVipFlag, hrlp.onesEntrie.vip_free_icon, R.drawable.ic_vip_tag)
                .setVisible(R.id.vBottomLineFlag, hrlp.pSize + hrlp.skip != hrlp.total)
                .setImageResource(R.id.ivCultureIcon, hrlp.onesEntrie.onpic);
        // The price view gets the BebasNeue font through UiUtil; its text is not set here.
        TextView tvCultureDescPrice = helper.getView(R.id.tvCultureDescPrice);
        UiUtil.setFonntsBebasNeue(tvCultureDescPrice.getContext(), tvCultureDescPrice);
    }

    /**
     * Binds a large-picture entry, and a null entry hides the row. The title's flag follows
     * whether the title has text. The tag and VIP image use the same exclusive rule as the
     * single-entry rows, and the big picture falls back to book_cover_default.
     */
    void updateBigPicUi(BaseViewHolder helper, HomeRecomendListPackage.BigPicEntry item, int position) {
        if (item == null) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);
        helper.setGone(R.id.tvCultureBigPicTitle, !TextUtils.isEmpty(item.title))
                .setText(R.id.tvCultureBigPicTitle, item.title)
                .setText(R.id.tvCultureBigPicTitleDesc, item.intro)
                .setGone(R.id.tvCultureBigPicTag, TextUtils.isEmpty(item.vip_free_icon)
                        && !TextUtils.isEmpty(item.tag))
                .setText(R.id.tvCultureBigPicTag, item.tag)
                .setGone(R.id.rivCultureBigPicVipFlag, !TextUtils.isEmpty(item.vip_free_icon))
                .setImageResource(R.id.rivCultureBigPicVipFlag, item.vip_free_icon, R.drawable.ic_vip_tag)
                .setImageResource(R.id.rivCultureBigPic, item.onpic, R.drawable.book_cover_default);
    }

    /**
     * Binds title, intro, an optional VIP image and the preview picture straight from the package,
     * then applies the number font to the price view. There is no null check, so hrlp must be
     * non-null.
     */
    void updateTextAndPicUi(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        helper.setText(R.id.tvCultureVideoTitle, hrlp.title)
                .setText(R.id.tvCultureVideoDesc, hrlp.intro)
                .setGone(R.id.ivCultureTextPicVipFlag, !TextUtils.isEmpty(hrlp.vip_free_icon))
                .setImageResource(R.id.ivCultureTextPicVipFlag, hrlp.vip_free_icon, R.drawable.ic_vip_tag)
                .setImageResource(R.id.ivVideoPreviewPic, hrlp.onpic, R.drawable.book_cover_default);
        TextView view = helper.getView(R.id.tvCultureVideoGoodsPrice);
        UiUtil.setFonntsBebasNeue(view.getContext(), view);
    }

    /**
     * Binds chineseEntries as a horizontally scrolling two-row grid that rolls by itself. A null
     * item or an empty list hides the row. The layout manager, divider and adapter are made once
     * per list and reused. New data goes in through the adapter's own notifyDataSetChanged
     * overload before executeHorAnimator restarts the roll.
     */
    void updateBigChinese(BaseViewHolder helper, HomeRecomendListPackage.BigChineseItemEntry item, int position) {
        if (item == null || AppUtil.isEmptyColls(item.chineseEntries)) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);
        helper.setText(R.id.tvCultureDetailTitle, item.name)
                .setGone(R.id.tvCultureDetailTitleDesc, !TextUtils.isEmpty(item.description))
                .setText(R.id.tvCultureDetailTitleDesc, item.description);
        RecyclerView rv = helper.getView(R.id.rvCultureDetailBanner);
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        }
        if (rv.getItemDecorationCount() < 1) {
            rv.addItemDecoration(new GridFirstLayoutSpaceDivider());
        }
        HomeCultureHorizontalRollAdapter adapter = (HomeCultureHorizontalRollAdapter) rv.getAdapter();
        if (adapter == null) {
            adapter = new HomeCultureHorizontalRollAdapter(rv.getContext());
            rv.setAdapter(adapter);
        }
        adapter.onItemClickListener((holder, position1) -> {
            // The position is reduced modulo the entry count before lookup; with 5 entries,
            // position 12 maps to entry 2. The listener is set on every bind with the current item
            // captured.
            CyviTecProtocol.protocolGoActivity((Activity) holder.itemView.getContext(), item.chineseEntries.get(position1 % item.chineseEntries.size()).url,
                    3, "");
        });
        adapter.notifyDataSetChanged(item.chineseEntries);
        executeHorAnimator(rv);
        rv.setFocusableInTouchMode(false);
        rv.setFocusable(false);
        rv.requestFocus();
    }

    /**
     * Starts an endless roll on one RecyclerView. The handler scrolls the list 1 px right and
     * posts the same message again after 80 ms, which gives at most 12.5 px per second. Any
     * handler already stored under this list's hashCode has its queue cleared first, so rebinding
     * never runs two rolls on one list. Stopping happens in onViewRecycled.
     */
    private void executeHorAnimator(RecyclerView recyclerView) {
        Handler oldHandler = horRollAnimations.get(recyclerView.hashCode());
        if (oldHandler != null) {
            oldHandler.removeCallbacksAndMessages(null);
        }
        // A Handler created without a Looper uses the calling thread's Looper, so this must run on
        // a thread that has one, such as the main thread where binding happens.
        mRollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj carries the list itself, so each handler scrolls only the list it was
                // started for.
                RecyclerView rv = (RecyclerView) msg.obj;
                rv.scrollBy(1, 0);
                //不断发送消息
                sendMessageDelayed(obtainMessage(1, rv), 80);
            }
        };
        Message message = mRollHandler.obtainMessage(1, recyclerView);
        //首次发送消息
        mRollHandler.sendMessageDelayed(message, 80);
        // The key is the hash code, not the view, so onViewRecycled must look up the same
        // recyclerView.hashCode() to find this handler.
        horRollAnimations.put(recyclerView.hashCode(), mRollHandler);
    }

    /**
     * Shows the name and description of hrlp.layoutTitle, with each flag following whether its
     * text is non-empty and getSafeString given an empty default. hrlp and layoutTitle must be
     * non-null.
     */
    void updateCommonTitleUI(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        helper.setGone(R.id.tvCultureCommonTitle, !TextUtils.isEmpty(hrlp.layoutTitle.name))
                .setText(R.id.tvCultureCommonTitle, UiUtil.getSafeString(hrlp.layoutTitle.name, ""))
                .setGone(R.id.tvCultureCommonTitleDesc, !TextUtils.isEmpty(hrlp.layoutTitle.description))
                .setText(R.id.tvCultureCommonTitleDesc, UiUtil.getSafeString(hrlp.layoutTitle.description, ""));
    }

    /**
     * Passes the package's banner list to the HomeAdBannerView with 2000 as its second argument
     * and the current user's grade. A click with a null bean is ignored. A banner with a title is
     * tracked as BannerClick with source 素养课 before its url opens; an untitled one just opens.
     */
    void updateTopBannerUI(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        List<HomeSlide> bannerList = hrlp.getBannerList();
        HomeAdBannerView homeBannerView = helper.getView(R.id.homeBanner);
        homeBannerView.setOnBannerClickListener(new HomeAdBannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(HomeSlide bean) {
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.title)) {
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("ad_name", bean.title);
                    map.put("source", "素养课");
                    SensorsAPI.track("BannerClick", map);
                }
                CyviTecProtocol.protocolGoActivity((Activity) homeBannerView.getContext(), bean.url, 3, "");
            }
        });
        homeBannerView.setData(bannerList, 2000, UserInfoCache.getInstance().getUser().grade);
    }

    /**
     * Releases per-row resources when a holder is recycled. For view type 7, it stops and removes
     * the roll handler stored under the hashCode of the holder's rvCultureDetailBanner list, the
     * same key executeHorAnimator uses; otherwise that handler would keep posting scroll messages.
     * For view type 103, it calls onDestoty on the homeBanner view when it exists. Other view
     * types are left alone.
     */
    void onViewRecycled(BaseViewHolder holder) {
        int viewType = holder.getItemViewType();
        if (viewType == 7) {
            RecyclerView recyclerView = holder.getView(R.id.rvCultureDetailBanner);
            int hashCode = recyclerView.hashCode();
            if (horRollAnimations.containsKey(hashCode)) {
                Handler handler = horRollAnimations.get(hashCode);
                handler.removeCallbacksAndMessages(null);
                horRollAnimations.remove(hashCode);
            }
            return;
        }
        if (viewType == 103) {
            HomeAdBannerView homeBannerView = holder.getView(R.id.homeBanner);
            if (homeBannerView != null) {
                homeBannerView.onDestoty();
            }
            return;
        }

    }

    /**
     * Reports a course click as the suyangPageAdCourseClick event with order_no, goods_id,
     * show_type and goods_name; the TreeMap keeps the keys sorted. Callers pass show_type "5" from
     * the one-per-row list and "6" from the two-column grid.
     */
    void sendSensorAdCourseClick(String orderNo, String showType, String goodsId, String goodsName) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("order_no", orderNo);
        map.put("goods_id", goodsId);
        map.put("show_type", showType);
        map.put("goods_name", goodsName);
        SensorsAPI.track("suyangPageAdCourseClick", map);
    }


    /**
     * Binds the member card from hrlp.vipInfo, hiding the row when it is null. is_vip == 1 selects
     * the member look: brown text, and expiry text built from eTime plus 到期 that shows only when
     * eTime exists. Any other value gives the non-member look, where the status text and button
     * label depend on isVipPining. Clicks are registered with addOnClickListener rather than
     * handled here: the action button in both branches, and the status text too in the non-member
     * branch.
     */
    void updateVipUserItem(final BaseViewHolder help, HomeRecomendListPackage hrlp, int position) {
        HomeRecomendListPackage.CultureVipUserInfo vipInfo = hrlp.vipInfo;
        if (vipInfo == null) {
            ViewUtils.setViewVisibility(help.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(help.itemView, View.VISIBLE);
        // 12 dp of top padding, applied again on every bind.
        help.itemView.setPadding(0, DeviceUtil.dip2px(help.itemView.getContext(), 12), 0, 0);
        CircleImageView civ = help.getView(R.id.ivAvatar);
        GlideUtils.loadImageView(civ.getContext(), vipInfo.headerIcon, civ, R.drawable.book_cover_default);

        AppCompatImageView vipFlag = help.getView(R.id.ivCultureVipCrownFlag);
        //是不是VIP
        if (vipInfo.is_vip == 1) {
            help.setText(R.id.tvKTState, "畅看生效中")
                    .setTextColor(R.id.tvKTState, Color.parseColor("#A14E0B"))
                    .setText(R.id.tvOpeningVipAction, "会员中心")
                    .setTextColor(R.id.tvOpeningVipAction, Color.parseColor("#A14E0B"))
                    .setText(R.id.tvCultureVipUserName, vipInfo.userName)
                    .setGone(R.id.tvKTState1, !TextUtils.isEmpty(vipInfo.eTime))
                    .setTextColor(R.id.tvCultureVipUserName, Color.parseColor("#A14E0B"))
                    .setText(R.id.tvKTState1, UiUtil.getSafeString(vipInfo.eTime, "").concat("到期"))
                    .setTextColor(R.id.tvKTState1, Color.parseColor("#A14E0B"))
                    .setBackgroundRes(R.id.tvOpeningVipAction, R.drawable.common_bg_corners_twinkle_no)
                    .addOnClickListener(R.id.tvOpeningVipAction);

            GlideUtils.loadImageView(vipFlag.getContext(), "", vipFlag, R.drawable.common_vip_take_effect_crown);
            help.getView(R.id.rivVipUserBg).setBackgroundResource(R.drawable.comm_item_culture_bg_vip_user);
        } else {
            //非Vip
            help.setTextColor(R.id.tvKTState, Color.parseColor("#ABB5BC"))
                    .setText(R.id.tvCultureVipUserName, vipInfo.userName)
                    .setTextColor(R.id.tvCultureVipUserName, Color.parseColor("#434D53"))
                    .setText(R.id.tvKTState, vipInfo.isVipPining() ? vipInfo.vipPin.msg : "开通VIP，课程免费看")
                    .setGone(R.id.tvKTState1, false)
                    .setText(R.id.tvOpeningVipAction, vipInfo.isVipPining() ? "详情" : "开通会员")
                    .setTextColor(R.id.tvOpeningVipAction, Color.parseColor("#FFFFFF"))
                    .setBackgroundRes(R.id.tvOpeningVipAction, R.drawable.common_bg_corners_twinkle)
                    .addOnClickListener(R.id.tvOpeningVipAction)
                    .addOnClickListener(R.id.tvKTState);
            GlideUtils.loadImageView(vipFlag.getContext(), "", vipFlag, R.drawable.common_vip_overdue_crown);
            // The non-member background is built in code as a white rectangle with corner radius
            // 10, replacing the drawable resource that the member branch sets.
            help.getView(R.id.rivVipUserBg).setBackground(ShapeBuilder.rectangle()
                    .cornerRadius(10)
                    .solidColor("#FFFFFF").build());
        }
    }


    //小区域Banner
    void updateCornerPicBanner(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        // Binds the small corner banner: 12 dp top padding, category text shown only when catename
        // exists, then the background picture and crown icon, each loaded with its own default
        // drawable. A null banner returns without changing the row.
        VipCourseListRes.VipRecommendItem cornerLittleBanner = hrlp.cornerLittleBanner;
        if (cornerLittleBanner == null) {
            return;
        }
        helper.itemView.setPadding(0, DeviceUtil.dip2px(helper.itemView.getContext(), 12), 0, 0);
        helper.setGone(R.id.tvCultureRadiusPicText, !TextUtils.isEmpty(cornerLittleBanner.catename))
                .setText(R.id.tvCultureRadiusPicText, cornerLittleBanner.catename);

        Context context = helper.itemView.getContext();
        GlideUtils.loadImageView(context, cornerLittleBanner.pic, (ImageView) helper.getView(R.id.rivCultureCornerPicBg), R.drawable.common_culture_corner_pic_bg);
        GlideUtils.loadImageView(context, cornerLittleBanner.icon, (ImageView) helper.getView(R.id.ivCultureRadiusPicCrownFlag), R.drawable.common_vip_take_effect_crown);
    }

    /**
     * Binds the aggregated VIP block: a horizontal strip of category tabs above a vertical list of
     * the selected category's goods, plus a "more" footer when that category has more.
     * moreJuHeIndex holds the selected tab and lives in this controller, so a rebind restores the
     * same tab. Tab clicks swap the goods list and footer in place without a rebind.
     */
    void updateVipAggregationTab(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        if (hrlp == null || AppUtil.isEmptyColls(hrlp.vipAggregateList)) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);

        RecyclerView rcClassificationTab = helper.getView(R.id.rvCultureVipClassificationTab);
        Context context = rcClassificationTab.getContext();
        rcClassificationTab.setHasFixedSize(true);
        rcClassificationTab.setNestedScrollingEnabled(false);
        rcClassificationTab.setFocusableInTouchMode(false);
        rcClassificationTab.setFocusable(false);
        rcClassificationTab.requestFocus();
        if (rcClassificationTab.getLayoutManager() == null) {
            rcClassificationTab.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }

        // The goods adapter is created once per list and reused, while the tab adapter further
        // down is created new on every bind.
        if (rcClassificationTab.getAdapter() == null) {
            new CultureOneLineWithTabGroupAdapter().bindToRecyclerView(rcClassificationTab);
        }
        // Null categories are removed from the package's own list, so updateVipMoreData, which
        // indexes that list by the tab index, reaches the category the tab shows.
        List<VipCourseListRes.VipRecommendItem> vipClassification = hrlp.vipAggregateList;
        vipClassification.removeAll(Collections.singleton(null));
        // Removing nulls can leave the list empty, so emptiness is checked again.
        if (vipClassification.isEmpty()) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);
        CultureOneLineWithTabGroupAdapter adapter = (CultureOneLineWithTabGroupAdapter) rcClassificationTab.getAdapter();
        // With 3 categories and moreJuHeIndex still 3 from an earlier, longer list, the index
        // resets to 0 and category 0's goods are shown.
        if (moreJuHeIndex >= vipClassification.size()) {
            moreJuHeIndex = 0;
            adapter.setNewData(vipClassification.get(0).glist);
        } else {
            adapter.setNewData(vipClassification.get(moreJuHeIndex).glist);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to VipGoods, so glist must hold VipGoods entries.
                VipCourseListRes.VipGoods mData = (VipCourseListRes.VipGoods) adapter.getData().get(position);
                CyviTecProtocol.protocolGoActivity((Activity) context, mData.url,
                        3, "");
            }
        });
        RecyclerView cultureVipAggregationTab = helper.getView(R.id.common_culture_vip_agg_tab);
        // Spacing of 30 at both ends is added only while the strip has no decoration, which avoids
        // stacked gaps on rebind.
        if (cultureVipAggregationTab.getItemDecorationCount() < 1) {
            cultureVipAggregationTab.addItemDecoration(new HorizontalSpaceItemDecoration(30)
                    .containFirst()
                    .containLast());
        }
        cultureVipAggregationTab.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        cultureVipAggregationTab.setHasFixedSize(true);
        cultureVipAggregationTab.setVisibility(View.VISIBLE);
        cultureVipAggregationTab.setFocusableInTouchMode(false);
        cultureVipAggregationTab.setFocusable(false);
        cultureVipAggregationTab.requestFocus();

        // Null categories were removed above, so clData lines up with vipClassification.
        List<HomeCultureMenuTitleRes.SecondLevel> clData = new ArrayList<>(vipClassification.size());
        // Builds one tab model per category, copying cateid, sort and catename, and marks only the
        // entry at moreJuHeIndex as selected.
        for (int i = 0, size = vipClassification.size(); i < size; i++) {
            VipCourseListRes.VipRecommendItem recommendItem = vipClassification.get(i);
            if (recommendItem == null) {
                continue;
            }
            HomeCultureMenuTitleRes.SecondLevel data = new HomeCultureMenuTitleRes.SecondLevel();
            data.id = recommendItem.cateid;
            data.sort = recommendItem.sort;
            data.title = recommendItem.catename;
            if (i == moreJuHeIndex) {
                data.setSelected(true);
            }
            clData.add(data);
        }
        // Only the selected category gets a footer, and only if isListEnd is false; the loop stops
        // once that footer is added. Its click records the holder's adapter position at click
        // time, not the bound position, then posts that category's cateid, skip and psize.
        adapter.removeAllFooterView();
        for (int i = 0; i < clData.size(); i++) {
            final VipCourseListRes.VipRecommendItem vipRecommendItem = vipClassification.get(i);
            if (clData.get(i).isSelected && !vipRecommendItem.isListEnd()) {
                FrameLayout footerLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_culture_common_more_data, rcClassificationTab, false);
                footerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        loadMoreIndex = helper.getAdapterPosition();
                        RxBus.getDefault().post(new VipCourseGetMoreData(
                                vipRecommendItem.cateid,
                                vipRecommendItem.skip,
                                vipRecommendItem.psize));
                    }
                });
                adapter.addFooterView(footerLayout);
                break;
            }
        }

        // A new tab adapter is bound each time and replaces the previous one on the strip.
        HomeCultureSecondTabAdapter iClAdapter = new HomeCultureSecondTabAdapter();
        iClAdapter.bindToRecyclerView(cultureVipAggregationTab);
        iClAdapter.setNewData(clData);
        // On a tab click, the index goes to moreJuHeIndex, the first selected tab is cleared, the
        // clicked tab is selected and the strip is refreshed. Then that category's glist is loaded
        // and the footer is rebuilt with the same rule as above. vipClassification and clData are
        // the lists captured at this bind, so their indexes line up with position1.
        iClAdapter.setOnItemClickListener((adapter1, view, position1) -> {
            moreJuHeIndex = position1;
            for (int i = 0; i < adapter1.getData().size(); i++) {
                if (((HomeCultureMenuTitleRes.SecondLevel) adapter1.getData().get(i)).isSelected) {
                    ((HomeCultureMenuTitleRes.SecondLevel) adapter1.getData().get(i)).setSelected(false);
                    break;
                }
            }
            ((HomeCultureMenuTitleRes.SecondLevel) adapter1.getData().get(position1)).setSelected(true);
            adapter1.notifyDataSetChanged();
            adapter.setNewData(vipClassification.get(position1).glist);
            adapter.removeAllFooterView();
            for (int i = 0; i < clData.size(); i++) {
                final VipCourseListRes.VipRecommendItem vipRecommendItem = vipClassification.get(i);
                if (clData.get(i).isSelected && !vipRecommendItem.isListEnd()) {
                    FrameLayout footerLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_culture_common_more_data, rcClassificationTab, false);
                    footerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            loadMoreIndex = helper.getAdapterPosition();
                            RxBus.getDefault().post(new VipCourseGetMoreData(
                                    vipRecommendItem.cateid,
                                    vipRecommendItem.skip,
                                    vipRecommendItem.psize));
                        }
                    });
                    adapter.addFooterView(footerLayout);
                    break;
                }
            }
        });
    }

    //通栏
    void updateSinglePicBanner(BaseViewHolder help, HomeRecomendListPackage hrlp, int position) {
        // Shows the full-width picture of hrlp.vipRecommendItem on a white background, hiding the
        // row when there is none; hrlp itself must be non-null.
        if (hrlp.vipRecommendItem == null) {
            ViewUtils.setViewVisibility(help.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(help.itemView, View.VISIBLE);
        help.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        help.setImageResource(R.id.rivCultureSinglePicBanner, hrlp.vipRecommendItem.pic, R.drawable.book_cover_default);
    }

    //BigBanner
    void updateBigBanner(BaseViewHolder helper, HomeRecomendListPackage hrlp, int position) {
        // Binds the large VIP banner carousel, hidden when the package is null or has no banners.
        // Looping is on only when the list holds more than one entry, updateBannerRatio gets 1 and
        // 0.67, and images use FIT_XY. Banners are converted to HomeSlide before setData, and
        // leftRightLooper is called only after the data is set.
        if (hrlp == null || AppUtil.isEmptyColls(hrlp.vipBanners)) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);
        List<VipCourseListRes.VipBanner> vipBanners = hrlp.vipBanners;
        HomeAdBannerView bannerView = helper.getView(R.id.vpVipBannerContainer);
        bannerView.setLooper(vipBanners.size() > 1);
        bannerView.updateBannerRatio(1f, 0.67f);
        bannerView.setOnBannerClickListener(new HomeAdBannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(HomeSlide bean) {
                if (bean == null) {
                    return;
                }
                CyviTecProtocol.protocolGoActivity((Activity) helper.itemView.getContext(), bean.url,
                        3, "");
            }
        });
        helper.itemView.setBackgroundColor(Color.WHITE);
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerView.setData(vipBannerCastHomeSide(vipBanners), 0,
                UserInfoCache.getInstance().getUser().grade);
        bannerView.leftRightLooper();
    }

    /**
     * Copies the id, url, pic (into onpic) and title of each non-null banner into a new HomeSlide,
     * keeping their order. Null entries are skipped, so the result can be shorter than the input,
     * and an empty input gives an empty list.
     */
    private List<HomeSlide> vipBannerCastHomeSide(List<VipCourseListRes.VipBanner> vipBanners) {
        List<HomeSlide> homeSlides = new ArrayList<>();
        for (int i = 0; i < vipBanners.size(); i++) {
            VipCourseListRes.VipBanner banner = vipBanners.get(i);
            if (banner != null) {
                HomeSlide homeSlide = new HomeSlide();
                homeSlide.id = banner.id;
                homeSlide.url = banner.url;
                homeSlide.onpic = banner.pic;
                homeSlide.title = banner.title;
                homeSlides.add(homeSlide);
            }
        }
        return homeSlides;
    }

    /**
     * Feed position of the row whose "more" footer was last clicked, or -1 when none has been
     * clicked since the last clearAllSelectorIndex.
     */
    public int getLoadMoreIndex() {
        return loadMoreIndex;
    }

    /**
     * Index of the selected aggregation tab, kept across binds.
     */
    public int getJuHeIndex() {
        return moreJuHeIndex;
    }

    /**
     * Resets only loadMoreIndex to -1; the selected tab index is kept.
     */
    public void clearAllSelectorIndex() {
        loadMoreIndex = -1;
    }
}

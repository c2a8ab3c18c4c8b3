/*
 * Shows one card pack as a three-column grid of knowledge cards, under a header with title,
 * collection progress, avatar and share button, and a tab strip that picks which cards load. init
 * attaches the presenter and requests the pack info. onKlCardsBookInfoResult fills the header,
 * builds the tabs and loads tab "0". Each onLoadKlCardDatas replaces the grid, rebuilds the
 * owned-card list and drops the detail overlay so the next tap builds a fresh one. Tapping an
 * owned card opens KlCardsDetailsView over the window content at that card, tapping a missing card
 * offers a dialog toward the pack's target URL, and the back key closes an open overlay before
 * leaving.
 */
package com.cyvitec.tiku.question.ui.activity.klcard;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardTab;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardsBookInfo;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.customview.MatchPagerIndicator;
import com.cyvitec.tiku.question.customview.NoScorllNavigator;
import com.cyvitec.tiku.question.customview.StripeProgressBar;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionRyActivity;
import com.cyvitec.tiku.question.ui.adapter.KlCardsAdapter;
import com.cyvitec.tiku.question.ui.contract.KlCardsBookContract;
import com.cyvitec.tiku.question.ui.pop.KlCardGoToStudyDialog;
import com.cyvitec.tiku.question.ui.presenter.KlCardsBookPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/question/klcardsbook")
public class KlCardsBookActivity extends BaseQuestionRyActivity<KlCardsBookPresenter, KlCardsAdapter> implements KlCardsBookContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.pb_collect_progress)
    StripeProgressBar pbCollectProgress;
    @BindView(R.id.tv_collect_progress)
    TextView tvCollectProgress;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView animationView;

    /**
     * Filled from the gid extra by the injector class and left null if the extra is absent; sent
     * to the presenter together with groupid.
     */
    @Autowired(name = "gid", required = true)
    String gid;

    /**
     * Besides the request, it is sent as cardpackge_id in every analytics event on this screen.
     */
    @Autowired(name = "groupid", required = true)
    String groupid;

    /**
     * A new navigator is built on each pack info result, and tab clicks move its selection by hand
     * rather than through a pager.
     */
    NoScorllNavigator commonNavigator;

    /**
     * Set only in onKlCardsBookInfoResult; sharing, item clicks and shareSuccess read its fields,
     * so they rely on the pack info having arrived first.
     */
    KlCardsBookInfo mInfo;

    /**
     * Created on the first owned-card tap and reset to null on every data load, so the overlay
     * always pages over the current tab's owned cards.
     */
    KlCardsDetailsView mCardsDetailsView;

    /**
     * The owned cards in the current tab, in grid order. It is rebuilt on every data load and
     * handed to the detail overlay.
     */
    List<KlCardInfo> isPosCardList;

    /**
     * Lets the new-card animation run at most once per activity instance, on the first data load.
     */
    boolean showAnim = true;

    @Override
    protected int initContentView() {
        return R.layout.activity_knowledge_cards_book;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // Attached before any request below, so results have a view to come back to.
        presenter.attachView(this, this);
        initRecyclerView(R.id.rv_cards);
        mAdapter = new KlCardsAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        // Inflated with a null parent, so the root layout params from the XML are not applied; it
        // is added as the adapter's footer.
        View headview = LayoutInflater.from(mContext).inflate(R.layout.view_kl_cards_book_foot, null);
        mAdapter.addFooterView(headview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // Loads the cached user's picture, showing the default avatar drawable as placeholder.
        GlideUtils.loadAvatar(this, UserInfoCache.getInstance().getUser().onpic,R.drawable.avatar_default,ivAvatar);
        presenter.requestKlCardsBookInfo(gid, groupid);
    }

    @Override
    public void onKlCardsBookInfoResult(KlCardsBookInfo info) {
        mInfo = info;
        tvTitle.setText(mInfo.title);
        // Provisional visibility from url; the shareurl check further down sets the final value.
        tvShare.setVisibility(TextUtils.isEmpty(info.url) ? View.INVISIBLE : View.VISIBLE);
        tvCollectProgress.setText("收集进度 (" + info.possess + "/" + info.nums + ")");
        // Counts arrive as strings. Example: possess "3" and nums "8" give 3 * 100.0 / 8 = 37.5,
        // cast to 37. With nums 0 the bar is left as it was, avoiding a division by zero.
        int possess = AppUtil.string2Int(info.possess);
        int nums = AppUtil.string2Int(info.nums);
        if (nums > 0) {
            pbCollectProgress.setProgress((int) (possess * 100.0f / nums));
        }
        initTab(info.tlist);
        // Always loads the tab with id "0" after rebuilding the tabs, whatever ids tlist holds.
        presenter.loadKlCardDatas("0");

        // Decides the final share button state: an empty shareurl hides it with GONE even when url
        // is set, since shareurl is what the share click sends.
        if (TextUtils.isEmpty(mInfo.shareurl)) {
            tvShare.setVisibility(View.GONE);
        } else {
            tvShare.setVisibility(View.VISIBLE);
        }

        // Pack-open analytics event, keyed by groupid and the pack title.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("cardpackge_id", groupid);
        map.put("cardpackge_name", info.title);
        SensorsAPI.track("CardpackgeClick", map);
    }


    @Override
    public void onLoadKlCardDatas(List<KlCardInfo> datas) {
        // A null result is treated as an empty tab, which shows 0/0.
        if (datas == null)
            datas = new ArrayList<>();
        mAdapter.setNewData(datas);
        isPosCardList = new ArrayList<>();
        // Dropped so the next owned-card tap builds an overlay over the new isPosCardList.
        mCardsDetailsView = null;
        int length = 0;
        for (int i = 0; i < datas.size(); i++) {
            KlCardInfo klCardInfo = datas.get(i);
            // Counting stops at the first card not yet owned, so only owned cards before it are
            // counted and shown. Every owned card is added to the overlay list.
            // Example: owned, owned, missing, owned gives 2/4 and three overlay pages.
            if (klCardInfo.isGet()) {
                if (length == i)
                    length++;
                isPosCardList.add(klCardInfo);
            }
        }
        tvStatistics.setText(length + "/" + datas.size());

        // Runs on every load but does work only on the first.
        showNewCardAnim();
    }

    @Override
    public void shareSuccess(boolean isTopShare) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("cardpackge_id", groupid);
        map.put("cardpackge_name", mInfo.title);
        // isTopShare picks which of the two share-button labels is sent.
        map.put("button_type", isTopShare ? "朋友圈":"分享微信好友");
        SensorsAPI.track("CardpackgeShareClick", map);
    }

    private void initTab(List<KlCardTab> tabList) {
        commonNavigator = new NoScorllNavigator(this);
        commonNavigator.setRightPadding(DeviceUtil.dip2px(this, 1));
        commonNavigator.setLeftPadding(DeviceUtil.dip2px(this, 1));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab list yields no tabs; getTitleView is only asked for indexes below
                // this count.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int padding = DeviceUtil.dip2px(context, 14);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setTypeface(ResourcesCompat.getFont(KlCardsBookActivity.this, R.font.fzlty_standard));
                // index is captured per title view, so each click loads its own tab's cards.
                simplePagerTitleView.setText(tabList.get(index).name);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(KlCardsBookActivity.this, R.color.color_a86019));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        // Loads the tab's cards, then moves the indicator and title colors to this
                        // tab: a zero scroll offset snaps the indicator in place and
                        // onPageSelected marks the title as selected.
                        presenter.loadKlCardDatas(tabList.get(index).id);
                        commonNavigator.onPageScrolled(index, 0, 0);
                        commonNavigator.onPageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MatchPagerIndicator indicator = new MatchPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#C06019"));
                return indicator;
            }
        });
        tablayout.setNavigator(commonNavigator);
    }

    // 有新卡的时候显示动画
    private void showNewCardAnim() {
        // The flag is cleared before the empty check, so an empty new-card list on the first load
        // means no animation later either.
        if (showAnim) {
            showAnim = false;
            // For each new card, the first grid item with the same id is flagged isNewCard and
            // only that row is redrawn; cards not in the current tab are skipped.
            List<KlCardInfo> hasNewCardList = presenter.getNewCardList();
            if (AppUtil.isEmptyColls(hasNewCardList))
                return;
            for (KlCardInfo klCardInfo : hasNewCardList) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    KlCardInfo mKlCardInfo = mAdapter.getData().get(i);
                    if (TextUtils.equals(mKlCardInfo.id, klCardInfo.id)) {
                        mKlCardInfo.isNewCard = true;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            // Image folder and animation JSON both come from the app assets.
            animationView.setImageAssetsFolder("magic_images/images");
            animationView.setAnimation("magic_images/magic_images.json");
            // A repeat count of 0 plays the animation exactly once.
            animationView.setRepeatCount(0);
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Hides the view once it finishes, so it no longer covers the grid.
                    animationView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // Shows and starts the animation 500 ms after the first load.
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open card overlay; only when none is shown does it leave the
        // screen.
        if (mCardsDetailsView != null && mCardsDetailsView.isShow())
            mCardsDetailsView.removeView();
        else
            super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_share) {
            // Share content comes from the pack info's share fields, so this needs mInfo to be
            // set.
            SocialShareScene shareScene = new SocialShareScene(-1);
            shareScene.isShareCircle = true;
            shareScene.title = mInfo.title;
            shareScene.desc = mInfo.intro;
            shareScene.thumbnail = mInfo.shareonpic;
            shareScene.url = mInfo.shareurl;
            shareScene.shareMediaObject = 0;
            shareScene.shareWay = "34";
            ShareActivity.actionLaunch(mContext, shareScene);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the full grid list. The overlay page index is the card's place among
        // the owned cards.
        KlCardInfo klCardInfo = mAdapter.getData().get(position);
        // Owned cards open the detail overlay; missing ones open a dialog instead.
        if (klCardInfo.isGet()) {
            // The overlay is built once per data load, attached to the window content and given
            // the current owned list.
            if (mCardsDetailsView == null) {
                mCardsDetailsView = new KlCardsDetailsView(this);
                FrameLayout contentView = findViewById(android.R.id.content);
                mCardsDetailsView.setContentView(contentView);
                mCardsDetailsView.setKlCardsInfo(isPosCardList);
            }
            // showView does nothing while the overlay is already shown.
            mCardsDetailsView.showView(isPosCardList.indexOf(klCardInfo));

        } else {
            new KlCardGoToStudyDialog(this, new KlCardGoToStudyDialog.OnConfirmClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // Confirming opens the pack's targeturl through the app protocol handler.
                    CyviTecProtocol.protocolGoActivity(KlCardsBookActivity.this, mInfo.targeturl, 3, "");
                }
            }).show();
        }

        // The card-click analytics event is sent for owned and missing cards alike.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("cardpackge_id", groupid);
        map.put("cardpackge_name", mInfo.title);
        map.put("knowledgeCard_id", klCardInfo.id);
        map.put("knowledgeCard_name", klCardInfo.name);
        SensorsAPI.track("CardcontentClick", map);
    }

    @Override
    public String getFuncName() {
        // Fixed function name this screen reports through getFuncName.
        return "我的学习卡";
    }

}

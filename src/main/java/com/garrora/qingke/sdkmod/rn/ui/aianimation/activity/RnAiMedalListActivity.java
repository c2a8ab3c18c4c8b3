/*
 * Shows a full-screen grid of medals for one lesson in a packet, plus an overlay with details for
 * an owned medal. init attaches the presenter, hides the overlay and builds a four-column grid
 * with spacing and an adapter. It then asks the presenter for the list by packetid and lessonid,
 * and the presenter answers through onMedalListResult, which fills the adapter and the title.
 * Tapping an item either opens the overlay or follows the item's url. isShowDetail records whether
 * the overlay is open, so the back button and the back key close it before they leave the screen.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalList;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalListNode;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.adapter.RnAiMedalAdapter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiMedalListContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMedalListPresenter;

@Route(path = "/qkrn/medalList")
public class RnAiMedalListActivity extends BaseQkRyActivity<RnAiMedalListPresenter, RnAiMedalAdapter> implements
        RnAiMedalListContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled from intent extras by route injection before init reads them; marked required, but if
     * the extra is absent the field stays null and only a log entry is written.
     */
    @Autowired(name = "lessonid", desc = "课时id", required = true)
    String lessonid;
    @Autowired(name = "packetid", desc = "课包id", required = true)
    String packetid;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.groupMedalDetail)
    Group groupMedalDetail;
    @BindView(R2.id.imgMedal)
    ImageView imgMedal;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvDate)
    TextView tvDate;
    @BindView(R2.id.tvHaveTotal)
    TextView tvHaveTotal;

    /**
     * Created only once so that repeated calls to init do not stack extra spacing on the grid.
     */
    private GridItemDecoration gridItemDecoration;
    /**
     * True while the detail overlay is visible; onClick and onBackPressed read it to decide
     * between closing the overlay and leaving the screen.
     */
    private boolean isShowDetail;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_next_term_activity_medal_list;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, which is why this runs
        // in setViewBefore.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on every focus change, not once, so the hidden navigation bar and full-screen
        // state are restored whenever the focus changes.
        DeviceUtil.hideNavigationBarAndFull(getWindow());
    }

    @Override
    protected void init() {
        // The presenter must be attached before getMedalList at the end of init so the result has
        // a view to report to.
        presenter.attachView(this, this);

        groupMedalDetail.setVisibility(View.GONE);

        initRecyclerView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // A layout manager is set only if the layout has not supplied one already.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        }
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (gridItemDecoration == null) {
            // A 26dp column gap and a 20dp row gap; GridItemDecoration splits each one in half
            // onto the two sides of an item.
            gridItemDecoration = new GridItemDecoration(DeviceUtil.dip2px(this, 26), DeviceUtil.dip2px(this, 20));
            recyclerView.addItemDecoration(gridItemDecoration);
        }
        initAdapter();
        emptyQkLayout = new EmptyQkLayout(this, recyclerView, mAdapter);
        presenter.getMedalList(packetid, lessonid);
    }

    private void initAdapter() {
        mAdapter = new RnAiMedalAdapter(R.layout.qkrn_next_term_item_medal);
        mAdapter.setOnItemClickListener(this);
        if (recyclerView.getAdapter() == null) {
            mAdapter.bindToRecyclerView(recyclerView);
        }
    }

    @OnClick({R2.id.iv_back, R2.id.bgShadow})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (isShowDetail) {
                dismissMedalDetail();
            } else {
                finish();
            }
        } else if (id == R.id.bgShadow) {
            dismissMedalDetail();
        }
    }

    private void dismissMedalDetail() {
        if (groupMedalDetail != null) {
            groupMedalDetail.setVisibility(View.GONE);
        }
        isShowDetail = false;
    }

    @Override
    public void onBackPressed() {
        if (isShowDetail) {
            dismissMedalDetail();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is handled the same way as a medal with no data: the user sees a "not open
        // yet" toast.
        AiMedalListNode item = (AiMedalListNode) adapter.getItem(position);
        if (item == null) {
            showToastMsg(getString(R.string.qkrn_not_open_still));
            return;
        }
        // isown == 1 marks an owned medal; the overlay opens only when the medal data is also
        // present.
        if (item.isown == 1 && item.medal != null) {
            groupMedalDetail.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(this, item.medal.onpic, imgMedal, R.drawable.qkrn_icon_default_medal);
            tvName.setText(item.medal.title);
            // ctime is a string in seconds, scaled to milliseconds for formatting (for example
            // "120" becomes 120000); Long.parseLong throws if the string is null or not numeric.
            tvDate.setText(String.format(getString(R.string.qkrn_medal_detail_time), TimeUtil.getCalendarString(Long.parseLong(item.medal.ctime) * 1000)));
            tvHaveTotal.setText(String.format(getString(R.string.qkrn_medal_detail_owners), item.medal.owners));
            isShowDetail = true;
        } else {
            if (item.medal != null) {
                // An unowned medal with data follows the item's url through the study-center
                // protocol instead of opening the overlay.
                StudyCenterProtocol.protocolGoActivity(this, item.url, 0);
            } else {
                showToastMsg(getString(R.string.qkrn_not_open_still));
            }
        }

    }

    @Override
    public void onMedalListResult(AiMedalList aiMedalList) {
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(aiMedalList.medalList);
        if (tvTitle != null) {
            // INVISIBLE, unlike GONE, keeps the title's space, so the layout does not shift when
            // the title is empty.
            tvTitle.setVisibility(TextUtils.isEmpty(aiMedalList.title) ? View.INVISIBLE : View.VISIBLE);
            tvTitle.setText(aiMedalList.title);
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }

    public class GridItemDecoration extends RecyclerView.ItemDecoration {
        private int itemMargin;     //列间距
        private int lineMargin;     //行间距

        public GridItemDecoration( int itemMargin, int lineMargin) {
            this.itemMargin = itemMargin;
            this.lineMargin = lineMargin;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            //左右边间距
            outRect.left = itemMargin / 2;
            // Each side gets half the gap, so two neighbouring items together leave one full gap
            // between them, while outer edges get only half; with odd pixels, integer division
            // drops one (53px gives 26 per side, 52 between items).
            outRect.right = itemMargin / 2;
            //上下间距
            outRect.top = lineMargin / 2;
            outRect.bottom = lineMargin / 2;

        }
    }
}

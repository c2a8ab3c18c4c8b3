/*
 * Builds a gift panel inside a given parent view: a horizontal gift list, a quantity selector, the
 * user's credit count, a send button and a rank button, with send and rank taps handed to a
 * GiftListCallBack. setShowGift loads gifts and quantities from an AILiveConfigure and preselects
 * the first gift. Tapping a list item changes the selected id and image URL that the send button
 * reads. The quantity popup writes the chosen value into the count text, which is the count that
 * gets sent. The credit text follows UserInfoCache through an observer registered in the
 * constructor, so onDestroy must be called to unregister it.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.HorizontalSpaceItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveGiftConfigure;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveConfigure;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.LiveGiftListAdapter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.LiveHotWordsPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GiftListProcess implements BaseQuickAdapter.OnItemClickListener {
    private ViewGroup mMainView;
    private GiftListCallBack mGiftListCallBack;
    private RecyclerView mGiftRecycleView;
    private List<LiveGiftConfigure> mGiftList = new ArrayList<>();
    private LiveGiftListAdapter mGiftListAdapter;
    private LinearLayout mLLGiftCount;
    private TextView mTvFlower;
    private TextView mTvGiftCount;
    private List<String> mGiftCounts = new ArrayList<>();
    /**
     * -1 means no gift is selected, and the send button ignores taps while it holds. It changes
     * once setShowGift gets a non-empty gift list or an item is tapped.
     */
    private int mSelectGiftId = -1;
    private String mSeclectUrl = "";
    private LiveHotWordsPopWindow mCountPopWindow;
    private AILiveConfigure mAILiveConfigure;

    /**
     * A null parent makes the constructor return before registering the observer or inflating, so
     * every view field stays null.
     */
    public GiftListProcess(ViewGroup parent, GiftListCallBack giftListCallBack) {
        if (parent == null) {
            return;
        }
        mMainView = parent;
        mGiftListCallBack = giftListCallBack;
        // The same observer instance is passed with false in onDestroy, so it must be this field
        // and not a new object.
        UserInfoCache.getInstance().registerObservers(true, flowerObserver);
        initView();
    }

    /**
     * The gifts are copied into mGiftList, which is the list the adapter was built with, so list
     * positions from item taps index this list.
     */
    public void setShowGift(AILiveConfigure aiLiveGift) {
        if (aiLiveGift == null || aiLiveGift.giftconf == null) {
            return;
        }

        mAILiveConfigure = aiLiveGift;

        mGiftList.clear();
        mGiftList.addAll(aiLiveGift.giftconf);

        if (mGiftListAdapter != null) {
            mGiftListAdapter.setNewData(mGiftList);
        }


        // The first gift is preselected. For example, with gifts [id 7, id 9], the selected id
        // becomes 7. With an empty list, the previous selection and URL are left unchanged.
        if (mGiftList.size() != 0) {
            mSelectGiftId = mGiftList.get(0).id;
            mSeclectUrl = mGiftList.get(0).pic;
            if (mGiftListAdapter != null) {
                mGiftListAdapter.setSelectPosition(0);
            }
        }

        // The count text starts at the first configured quantity, or at "1" when none are
        // configured.
        mGiftCounts.clear();
        mGiftCounts.addAll(aiLiveGift.giftnums);

        if (mGiftCounts.size() != 0) {
            mTvGiftCount.setText(mGiftCounts.get(0));
        } else {
            mTvGiftCount.setText("1");
        }
        // The credits are shown right away so the panel does not wait for the next observer
        // notification.
        User user = UserInfoCache.getInstance().getUser();
        if (mTvFlower != null) {
            mTvFlower.setText(String.valueOf(user.credits));
        }
    }

    public void sendGift(String giftid, String giftNum, String url) {
        if (mGiftListCallBack != null) {
            mGiftListCallBack.sendGift(giftid, giftNum, url);
        }
    }

    public void clickRank() {
        if (mGiftListCallBack != null) {
            mGiftListCallBack.clickRank();
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mMainView.getContext());
        // attachToRoot is true, so the returned view is the parent itself and the lookups below
        // search the whole parent.
        View rootView = layoutInflater.inflate(R.layout.qkrn_ailive_giftlist_layout, mMainView, true);

        mGiftRecycleView = rootView.findViewById(R.id.recyclerView);
        mLLGiftCount = rootView.findViewById(R.id.ll_gift_count);
        mTvFlower = rootView.findViewById(R.id.tv_gift_flowers);
        mTvGiftCount = rootView.findViewById(R.id.tv_gift_count);

        mGiftListAdapter = new LiveGiftListAdapter(mGiftList);
        mGiftListAdapter.setOnItemClickListener(this);
        mGiftRecycleView.setLayoutManager(new LinearLayoutManager(mMainView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGiftRecycleView.addItemDecoration(new HorizontalSpaceItemDecoration(ScreenUtil.dip2px(mMainView.getContext(), 27.0f)));
        mGiftRecycleView.setAdapter(mGiftListAdapter);

        rootView.findViewById(R.id.tv_gift_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                clickRank();
            }
        });

        // The send button sends the selected id as text, the count exactly as shown (first
        // quantity, popup choice or "1"), and the selected gift's picture URL.
        rootView.findViewById(R.id.tv_gift_send).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (mSelectGiftId != -1) {
                    sendGift(String.valueOf(mSelectGiftId), mTvGiftCount.getText().toString(), mSeclectUrl);
                }
            }
        });

        rootView.findViewById(R.id.ll_gift_count).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                showGiftCount();
            }
        });
    }

    /**
     * Does nothing when no quantities are configured. Each call builds a new popup and replaces
     * mCountPopWindow. The arrow icon switches to its "under" form while the popup is open.
     */
    private void showGiftCount() {
        if (mGiftCounts.size() == 0) {
            return;
        }

        mCountPopWindow = LiveHotWordsPopWindow.createLandPopWindow(mMainView.getContext(), new LiveHotWordsPopWindow.OnHotWordClickListener() {
            @Override
            public void onHotWordClick(String hotWord) {
                mTvGiftCount.setText(hotWord);
            }
        });

        // Clearing the reference on dismiss keeps dissGiftCountOpoWindow from acting on a closed
        // popup. The default arrow icon is also restored here.
        mCountPopWindow.setOnDismissListener(() -> {
            if (mCountPopWindow != null) {
                mCountPopWindow = null;
            }
            Drawable drawableLiveHelper = mMainView.getContext().getResources().getDrawable(R.drawable.qkrn_ailive_ic_gift_count_arrow);
            drawableLiveHelper.setBounds(0, 0, drawableLiveHelper.getMinimumWidth(), drawableLiveHelper.getMinimumHeight());
            mTvGiftCount.setCompoundDrawables(null, null, drawableLiveHelper, null);
        });

        // The quantities shown come from the stored configuration that setShowGift also copied
        // into mGiftCounts.
        mCountPopWindow.setHotWords(mAILiveConfigure.giftnums);

        // Negative vertical offset places the popup above the count selector
        int xoff = -(DeviceUtil.dip2px(mMainView.getContext(), 20.0f) + mLLGiftCount.getHeight() + mCountPopWindow.getHeight());
        PopupWindowCompat.showAsDropDown(mCountPopWindow, mLLGiftCount, 0, xoff, Gravity.START);
        mCountPopWindow.showAsDropDown(mLLGiftCount);
        Drawable drawableLiveHelper = mMainView.getContext().getResources().getDrawable(R.drawable.qkrn_ailive_ic_gift_count_arrow_under);
        drawableLiveHelper.setBounds(0, 0, drawableLiveHelper.getMinimumWidth(), drawableLiveHelper.getMinimumHeight());
        mTvGiftCount.setCompoundDrawables(null, null, drawableLiveHelper, null);
    }

    /**
     * Dismissal goes through the listener above, which clears the reference and restores the
     * arrow.
     */
    public void dissGiftCountOpoWindow() {
        if (mCountPopWindow != null && mCountPopWindow.isShowing()) {
            mCountPopWindow.dismiss();
        }
    }

    /**
     * Position i indexes mGiftList directly. notifyDataSetChanged redraws every row so the old
     * highlight clears and the new one shows.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (mGiftListAdapter != null) {
            mGiftListAdapter.setSelectPosition(i);
            mGiftListAdapter.notifyDataSetChanged();
        }

        mSelectGiftId = mGiftList.get(i).id;
        mSeclectUrl = mGiftList.get(i).pic;
    }

    /**
     * Runs on any notification from UserInfoCache and re-reads the credits from the cached user
     * instead of using arg.
     */
    Observer flowerObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (mTvFlower != null) {
                mTvFlower.setText(String.valueOf(UserInfoCache.getInstance().getUser().credits));
            }
        }
    };

    /**
     * Must be paired with the constructor's registration, or the cache keeps a reference to this
     * object and its views.
     */
    public void onDestroy() {
        UserInfoCache.getInstance().registerObservers(false, flowerObserver);
    }

    /**
     * Implemented by the host screen, which performs the actual gift sending and opens the
     * ranking.
     */
    public interface GiftListCallBack {
        public void sendGift(String giftId, String giftNum, String giftImage);

        public void clickRank();
    }
}

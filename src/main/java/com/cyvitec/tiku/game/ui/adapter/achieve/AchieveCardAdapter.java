/*
 * Supplies ViewPager pages of AchieveSpiritView, one per AchievementEntity, and reuses page views.
 * destroyItem parks a removed view in a pool, and instantiateItem takes one back before creating a
 * new view. The page view itself is the key object handed to the pager, which isViewFromObject
 * depends on. destroy empties both the pool and the position map.
 */
package com.cyvitec.tiku.game.ui.adapter.achieve;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvitec.tiku.game.customview.AchieveSpiritView;
import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AchieveCardAdapter extends PagerAdapter {

    private Context mContext;
    private List<AchievementEntity> mList;
    /**
     * Maps position to the attached page view; filled in instantiateItem and emptied in
     * destroyItem and destroy.
     */
    private HashMap<Integer, View> mViews = new HashMap<>();
    /**
     * Detached page views waiting for reuse; only views this adapter returned from instantiateItem
     * enter it.
     */
    private List<View> mPageViewPool = new ArrayList<>();

    public AchieveCardAdapter(Context context, List<AchievementEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // Pooling before removal lets the next instantiateItem rebind this view instead of
        // building a new one.
        pushViewToPool(view);
        mViews.remove(position);
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, pullViewFromPool(), position);
        mViews.put(position, view);
        container.addView(view);
        Logger.i("test", "instantiateItem   ===》" + position);
        return view;
    }

    /**
     * 这里获取要展示的view
     * @param mConvertView
     * @param position
     * @return
     */
    protected View getView(ViewGroup container, View mConvertView, int position) {
        if (mConvertView == null) {
            // Pooled views are ones created here, which is why the cast below holds.
            mConvertView = new AchieveSpiritView(mContext);
        }
        // An out-of-range position returns the view without rebinding, so it keeps whatever data
        // it showed before.
        if (mList != null && position >= 0 && position < mList.size()) {
            AchievementEntity achievementEntity = mList.get(position);
            ((AchieveSpiritView) mConvertView).setData(achievementEntity);
        }

        return mConvertView;
    }

    private View pullViewFromPool() {
        View pageView = null;
        // Takes the first pooled view, if any; an empty pool yields null so getView builds a fresh
        // view.
        for (View temPageView : mPageViewPool) {
            pageView = temPageView;
            break;
        }
        if(pageView != null){
            mPageViewPool.remove(pageView);
        }
        return pageView;
    }

    private void pushViewToPool(View pageView) {
        // The contains check keeps one view from entering the pool twice and being handed to two
        // pages.
        if(!mPageViewPool.contains(pageView)){
            mPageViewPool.add(pageView);
        }
    }

    public void destroy() {
        if (mViews != null) {
            mViews.clear();
        }
        if (mPageViewPool != null) {
            mPageViewPool.clear();
        }
    }
}

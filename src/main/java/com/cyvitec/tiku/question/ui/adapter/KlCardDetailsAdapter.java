/*
 * Supplies ViewPager pages that each show one knowledge card's image, title and scrollable intro,
 * inflated fresh on every instantiateItem call. Live pages are tracked by position in a map
 * between instantiateItem and destroyItem. Each page's close button routes through the adapter's
 * single click handler to the caller's listener, and setNewData rebuilds all pages because no page
 * is ever reported as unchanged.
 */
package com.cyvitec.tiku.question.ui.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;
import com.cyvitec.tiku.question.R;

import java.util.HashMap;
import java.util.List;

public class KlCardDetailsAdapter extends PagerAdapter implements View.OnClickListener {
    private Context                mContext;
    private List<KlCardInfo>       mList;
    private OnCloseClickListener   mListener;
    /**
     * Pages currently attached to the container, keyed by position; an entry is added when a page
     * is created and dropped when it is destroyed.
     */
    private HashMap<Integer, View> mViews = new HashMap<>();

    public KlCardDetailsAdapter(Context context, List<KlCardInfo> list, OnCloseClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    /**
     * 设置新数据
     */
    public void setNewData(List<KlCardInfo> list) {
        // The given list is stored as-is, not copied; null is accepted and makes getCount return
        // 0.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the ViewPager discard and recreate every page after
        // notifyDataSetChanged, which is how setNewData takes effect.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(position);
        mViews.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mViews.remove(position);
        container.removeView((View) object);
    }

    protected View getView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_kl_card_details, null);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_intro = view.findViewById(R.id.tv_intro);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        // A null list or out-of-range position still yields an inflated page, just with no card
        // content, and its close button is still wired.
        if (mList != null && position >= 0 && position < mList.size()) {
            KlCardInfo item = mList.get(position);
            GlideUtils.loadImageView(mContext, item.onpic, iv_image);
            tv_title.setText(item.title);
            tv_intro.setText(item.content);
            tv_intro.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        iv_close.setOnClickListener(this);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The click is always tracked; with no listener it goes nowhere else.
        if (mListener != null) mListener.onCloseClick(v);
    }

    public interface OnCloseClickListener {
        void onCloseClick(View v);
    }
}

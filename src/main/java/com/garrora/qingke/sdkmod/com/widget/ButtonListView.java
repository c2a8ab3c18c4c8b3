/*
 * Shows a list of lesson buttons as icons in a RecyclerView and forwards taps on them, as
 * LessonButtonBean items, to one listener. onFinishInflate creates the RecyclerView's layout
 * manager and the inner adapter, so setData and setLand work only after the view has been inflated
 * from XML. setLand switches that same layout manager between vertical and horizontal. setData
 * replaces the adapter's items.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;

import java.util.List;

public class ButtonListView extends FrameLayout {

    ButtonListAdapter buttonListAdapter;

    RecyclerView rvButtonView;

    LinearLayoutManager layoutManager;

    private OnItemClickListener mOnItemClickListener;

    private boolean isLand;

    public interface OnItemClickListener {
        void onItemClick(LessonButtonBean item);
    }

    public ButtonListView(@NonNull Context context) {
        super(context);
    }

    public ButtonListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a RecyclerView with id rvButtonView inside this view.
        rvButtonView = findViewById(R.id.rvButtonView);
        // Starts vertical; setLand later changes this same manager's orientation instead of
        // creating a new one.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvButtonView.setLayoutManager(layoutManager);
        buttonListAdapter = new ButtonListAdapter();
        rvButtonView.setAdapter(buttonListAdapter);
        buttonListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps for which ClickUtil.isFastDoubleClick reports true are dropped before the item
            // is looked up.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            LessonButtonBean item = (LessonButtonBean) adapter.getItem(position);
            // With no listener set, taps are ignored.
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<LessonButtonBean> lessonButtonBeans) {
        // A null or empty list returns early, so the buttons already shown stay on screen and are
        // not cleared.
        if (lessonButtonBeans == null || lessonButtonBeans.isEmpty()) {
            return;
        }
        List<LessonButtonBean> oldData = buttonListAdapter.getData();
        // Empties the list the adapter currently holds before the new list is handed to
        // setNewData.
        if (!oldData.isEmpty()) {
            oldData.clear();
        }
        buttonListAdapter.setNewData(lessonButtonBeans);
    }

    class ButtonListAdapter extends BaseQuickAdapter<LessonButtonBean, BaseViewHolder> {

        public ButtonListAdapter() {
            super(R.layout.qkcom_button_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, LessonButtonBean item, int pos) {
            // The bean's icon goes through GlideUtils, with qkcom_icon_button_default passed as
            // the default drawable.
            ImageView imageView = helper.getView(R.id.iv_button_icon);
            GlideUtils.loadImageView(ButtonListView.this.getContext(), item.icon, imageView, R.drawable.qkcom_icon_button_default);
        }
    }

    /**
     * Needs onFinishInflate to have run, because layoutManager is created there; true lays the
     * buttons out horizontally and false vertically.
     */
    public void setLand(boolean land) {
        isLand = land;
        layoutManager.setOrientation(isLand ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
    }
}

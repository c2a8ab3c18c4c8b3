/*
 * Shows a bottom-anchored wheel picker over a list of strings and reports the chosen position. The
 * items and an optional preselected string come from the constructor. onCreate attaches an inner
 * adapter that draws mItems, moves the wheel to the preselected item and listens for wheel
 * changes. The three wheel callbacks share isScrolling, so the highlighted text is refreshed once
 * when a scroll ends, or at once for changes made while no scroll is running. OK passes the
 * wheel's current index, not the string, to the callback and closes the dialog; cancel only closes
 * it.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelChangedListener;
import com.cyvitec.tiku.core.customview.wheelview.OnWheelScrollListener;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.core.customview.wheelview.adapter.AbstractWheelTextAdapter1;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.new_classes.R;

import java.util.List;

/**
 * <br> ClassName:   SingleWheelDialog
 * <br> Description: 单一滚轮选择对话框
 */
public class SingleWheelDialog extends BaseDialog implements View.OnClickListener, OnWheelScrollListener, OnWheelChangedListener {

    private WheelView mWheelView;

    private Adapter mAdapter;

    /**
     * Null with the one-argument constructor, which gives an empty wheel. The change callbacks
     * index into it directly, so it must be non-null once the wheel can move.
     */
    private List<String> mItems;
    /**
     * Chooses which text is first drawn highlighted and, when found in mItems, the wheel's
     * initial index.
     */
    private String mSelectedItem;
    private OnSelectedCallback mOnSelectedCallback;

    /**
     * True between scroll start and scroll finish, so onChanged skips the per-step highlight
     * updates while the wheel is moving.
     */
    private boolean isScrolling;

    public SingleWheelDialog(Context context) {
        super(context, 0);
    }

    public SingleWheelDialog(Context context, List<String> items, String selectedItem, OnSelectedCallback callback) {
        super(context, 0);
        this.mItems = items;
        this.mSelectedItem = selectedItem;
        this.mOnSelectedCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clas_dialog_single_wheel);
        Window dialogWindow = getWindow();
        if (dialogWindow != null){
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        mWheelView = findViewById(R.id.wheelView);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.okBtn).setOnClickListener(this);

        mWheelView.setVisibleItems(5);
        mWheelView.addChangingListener(this);
        mWheelView.addScrollingListener(this);

        mAdapter = new Adapter(getContext());
        mWheelView.setViewAdapter(mAdapter);
        // Position of the preselected string: for items [A, B, C] and "C" it is 2, and the wheel
        // starts there. A missing string gives -1 and the first item gives 0, and both skip
        // setCurrentItem.
        int selectedIndex = mItems == null ? -1 : mItems.indexOf(mSelectedItem);
        if (selectedIndex > 0) {
            mWheelView.setCurrentItem(selectedIndex);
        }
    }

    public void setOnSelectedCallback(OnSelectedCallback onSelectedCallback) {
        this.mOnSelectedCallback = onSelectedCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int vid = v.getId();
        if (vid == R.id.cancelBtn) {
            dismiss();
        } else if (vid == R.id.okBtn) {
            if (mOnSelectedCallback != null) {
                // Reports an index into the list the caller supplied, which the caller maps back
                // to its own data.
                mOnSelectedCallback.onSelected(mWheelView.getCurrentItem());
            }
            dismiss();
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        isScrolling = true;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only changes that arrive while no scroll is under way update the highlight here. During
        // a scroll, onScrollingFinished does it once at the end.
        if (!isScrolling) {
            String item = mItems.get(wheel.getCurrentItem());
            mAdapter.setSelectedValue(item);
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        isScrolling = false;
        String item = mItems.get(wheel.getCurrentItem());
        mAdapter.setSelectedValue(item);
    }

    public interface OnSelectedCallback {
        void onSelected(int index);
    }

    /**
     * Reads the outer dialog's mItems and mSelectedItem, so it must be created after the
     * constructor has stored them, as onCreate does.
     */
    private class Adapter extends AbstractWheelTextAdapter1 {

        Adapter(Context context) {
            super(context
                    , R.layout.clas_item_wheel_dialog
                    , 0
                    , 0, 15, 15);
            setItemTextResource(R.id.wheelItemText);
            // Unselected rows use the first ARGB color and the highlighted row uses the second.
            setTextColor(0xffabb5bc);
            setSelectedColor(0xff434d53);

            // The initial highlight is the preselected string if there is one, even when it is not
            // in mItems, and otherwise the first item. With no items, nothing is highlighted.
            if (!TextUtils.isEmpty(mSelectedItem)) {
                setSelectedValue(mSelectedItem);
            } else if (mItems != null && !mItems.isEmpty()) {
                String first = mItems.get(0);
                setSelectedValue(first);
            }
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mItems.get(index);
        }

        @Override
        public int getItemsCount() {
            return mItems == null ? 0 : mItems.size();
        }
    }
}

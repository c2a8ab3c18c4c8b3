/*
 * A dropdown PopupWindow holding a RecyclerView grid of units with a caller-chosen column count.
 * setData copies the given items into the list the adapter shares. Each bound cell shows the unit
 * name and appears selected when its state is 1. Tapping a cell reports a newly chosen unit to the
 * registered OnGradeClickLister, then dismisses the popup. The grid scrolls to the first selected
 * item when the popup is constructed and when it is shown through the one-argument showAsDropDown.
 */
package com.garrora.qingke.sdkbase.wdt.switchunit.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectUnitPopup extends PopupWindow {

    private RecyclerView mListView;
    /**
     * Owned list, shared by reference with the adapter; setData refills it in place, so the
     * adapter sees every change.
     */
    private List<UnitInfo> mGradeList;

    private UnitAdapter mAdapter;
    private OnGradeClickLister mListener;

    /**
     * gridNumber is the GridLayoutManager span count; SwitchUnitGroup passes 1 for a single
     * column.
     */
    public SelectUnitPopup(Activity act, int width, int gridNumber) {
        super(act);

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.sdk_widget_popup_select_grade, null);
        mGradeList = new ArrayList<>();

        mListView = rootView.findViewById(R.id.mList);
        mListView.setLayoutManager(new GridLayoutManager(act, gridNumber));
        mAdapter = new UnitAdapter(act, mGradeList);
        mListView.setAdapter(mAdapter);
        // Runs while the list is still empty, so it scrolls to position 0.
        setSelection();

        setContentView(rootView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // A fully transparent background, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * Copies element references, not the UnitInfo objects, so state flags set elsewhere on the
     * same items show up here. When AppUtil.isEmptyColls reports the input empty, the popup is
     * left with no items.
     */
    public void setData(List<UnitInfo> list) {
        if (mGradeList == null) {
            return;
        }
        mGradeList.clear();
        if (!AppUtil.isEmptyColls(list)) {
            mGradeList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setSelection() {
        if (mListView == null) {
            return;
        }
        mListView.scrollToPosition(getSelectPosition());
    }

    /**
     * Returns the first index whose state is 1, skipping null entries, or 0 when there is none;
     * for example, states [0,0,1,1] give 2.
     */
    private int getSelectPosition() {
        if (AppUtil.isEmptyColls(mGradeList)) {
            return 0;
        }

        for (int i = 0; i < mGradeList.size(); i++) {
            UnitInfo info = mGradeList.get(i);
            if (info != null) {
                if (info.state == 1) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * After the window is shown, scrolls so that the selected unit is in view.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setSelection();
    }

    public void setOnGradeClickLister(OnGradeClickLister mListener) {
        this.mListener = mListener;
    }

    public interface OnGradeClickLister {
        void onGradeClick(int gradeIndex, UnitInfo gradeInfo);
    }

    /**
     * Reads the popup's own list, which it receives by reference in the constructor.
     */
    public class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<UnitInfo> mGradeList;

        public UnitAdapter(Context m, List<UnitInfo> gradeStrItems) {
            this.mContext = m;
            this.mGradeList = gradeStrItems;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sdk_widget_item_popup_seltect_grade, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Stretches each item to the full cell width, whatever width the item layout declares.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            return new GradeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            GradeViewHolder viewHolder = (GradeViewHolder) holder;
            TextView tvGrade = viewHolder.tvGrade;
            // position is captured at bind time and is the index passed to the listener on click.
            final UnitInfo gradeInfo = mGradeList.get(position);
            tvGrade.setText(gradeInfo.name);
            if (gradeInfo.state == 1) {
                tvGrade.setSelected(true);
            } else {
                tvGrade.setSelected(false);
            }
            tvGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reports the click to the Sensors Data analytics tracker before any handling.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Tapping the unit that is already selected only closes the popup; any other
                    // unit is reported first. Dismissing also fires the dismiss listener, which in
                    // SwitchUnitGroup rotates the arrow back.
                    if (gradeInfo.state != 1) {
                        if (mListener != null) {
                            mListener.onGradeClick(position, gradeInfo);
                        }
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGradeList == null ? 0 : mGradeList.size();
        }

        private class GradeViewHolder extends RecyclerView.ViewHolder {
            TextView tvGrade;

            private GradeViewHolder(@NonNull View itemView) {
                super(itemView);
                tvGrade = itemView.findViewById(R.id.tvGrade);
            }
        }

    }
}

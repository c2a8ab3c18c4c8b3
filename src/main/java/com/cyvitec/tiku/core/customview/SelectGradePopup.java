package com.cyvitec.tiku.core.customview;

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
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.yuwen.GradeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down grade picker laid out as a grid of `column` cells; the grade whose state is 1 is the
 * current one and is shown selected.
 */
public class SelectGradePopup extends PopupWindow {

    private RecyclerView mListView;

    private List<GradeInfo> mGradeList;

    private GradeAdapter mAdapter;

    private OnGradeClickLister mListener;


    public SelectGradePopup(Activity mContext, int width, int column) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_select_grade, null);
        mGradeList = new ArrayList<>();

        mListView = contentView.findViewById(R.id.mList);
        mListView.setLayoutManager(new GridLayoutManager(mContext, column));
        // The adapter holds this same list instance, so the clear and addAll in setData are what
        // it displays.
        mAdapter = new GradeAdapter(mContext, mGradeList);
        mListView.setAdapter(mAdapter);

        // The list is still empty here, so this always scrolls to 0; showAsDropDown scrolls again
        // once data is set.
        setSelection();

        setContentView(contentView);
        setWidth(width);
        setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background, here fully transparent, lets the focusable popup be dismissed by
        // an outside touch or back press.
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundDrawable(drawable);
    }


    /**
     * Replaces the grades in place; a null or empty list leaves the popup empty. Call before
     * showAsDropDown so the current grade can be scrolled to.
     */
    public void setData(List<GradeInfo> gradeList) {
        mGradeList.clear();
        if (!AppUtil.isEmptyColls(gradeList)) {
            mGradeList.addAll(gradeList);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 设置选中
     */
    private void setSelection() {
        if (mListView == null){
            return;
        }

        mListView.scrollToPosition(getSelectPosition());
    }

    /**
     * 获取选中的下标
     */
    private int getSelectPosition() {

        // Returns the index of the first grade with state 1, skipping null entries; with an empty
        // list or no match it falls back to 0.
        if (AppUtil.isEmptyColls(mGradeList)) {
            return 0;
        }

        for (int i = 0; i < mGradeList.size(); i++) {
            GradeInfo grade = mGradeList.get(i);
            if (grade == null) {
                continue;
            }

            if (grade.state == 1) {
                return i;
            }
        }
        return 0;

    }


    /**
     * 选择dropdown
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Runs after showing so the scroll uses the data set since construction.
        setSelection();
    }


    public void setOnGradeClickLister(OnGradeClickLister mListener) {
        this.mListener = mListener;
    }

    public interface OnGradeClickLister {
        void onGradeClick(int position, GradeInfo gradeInfo);
    }

    public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;

        private List<GradeInfo> mGradeList;

        public GradeAdapter(Context mContext, List<GradeInfo> mGradeList) {
            this.mContext = mContext;
            this.mGradeList = mGradeList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_popup_seltect_grade, parent, false);
            ViewGroup.LayoutParams lp = inflate.getLayoutParams();
            // Inflating with the parent gives non-null params; forcing the width to MATCH_PARENT
            // makes each item fill its grid column.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            inflate.setLayoutParams(lp);
            return new GradeViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            TextView tvGrade = ((GradeViewHolder) holder).tvGrade;
            // Unlike getSelectPosition, this reads fields without a null check, so list entries
            // must not be null.
            final GradeInfo gradeInfo = mGradeList.get(position);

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
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Tapping the grade that is already current fires no callback, but every tap
                    // still dismisses the popup.
                    if (gradeInfo.state != 1 && mListener != null) {
                        mListener.onGradeClick(position, gradeInfo);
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

/*
 * Shows a drop-down grid of grades in a focusable popup and reports which grade the user picks.
 * The popup owns one list that its inner adapter shares by reference, so setData replaces the
 * contents in place and notifies the adapter instead of handing over a new list. The grade whose
 * state is 1 is the current one: it is drawn selected, the grid scrolls to it each time the popup
 * is shown as a drop-down, and tapping it only closes the popup. Tapping any other grade passes
 * its position and GradeInfo to the listener and then closes the popup.
 */
package com.cyvitec.tiku.classes.customview;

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
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.yuwen.GradeInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassesSelectGradePopup extends PopupWindow{

    private RecyclerView mListView ;
    private GradeAdapter mAdapter ;
    private List<GradeInfo> mGradeList ;
    private OnGradeClickLister mListener ;

    /**
     * popupWidth becomes the popup width in pixels and column sets the number of grid columns,
     * while the height wraps the content.
     */
    public ClassesSelectGradePopup(Activity context, int popupWidth, int column) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.clas_popup_select_grade ,null);
        mGradeList = new ArrayList<>() ;
        mListView = view.findViewById(R.id.mList) ;
        mListView.setLayoutManager(new GridLayoutManager(context, column));
        // The adapter receives mGradeList itself rather than a copy, which is what lets setData
        // reach it.
        mAdapter = new GradeAdapter(context , mGradeList) ;
        mListView.setAdapter(mAdapter);

        // At construction the list is still empty, so this call only scrolls to position 0.
        setSelection() ;
        setContentView(view);
        setWidth(popupWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * The old contents are always cleared first, so a list that AppUtil reports as empty leaves
     * the popup with no grades.
     */
    public void setData(List<GradeInfo> list){
        mGradeList.clear();
        if (!AppUtil.isEmptyColls(list)){
            mGradeList.addAll(list) ;
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setSelection(){
        if (mListView == null) return;
        mListView.scrollToPosition(getSelectPosition());
    }

    // index of the currently selected grade (state == 1), or 0
    private int getSelectPosition(){
        if (AppUtil.isEmptyColls(mGradeList)) return 0;
        // Only the first grade with state 1 counts, so grades in states 0, 1, 1 give position 1.
        for (int i = 0; i < mGradeList.size(); i++) {
            GradeInfo gradeInfo = mGradeList.get(i) ;
            if (gradeInfo != null && gradeInfo.state == 1){
                return i ;
            }
        }
        return 0;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Scrolling again here uses whatever data was set after construction, which the
        // constructor's call could not see.
        super.showAsDropDown(anchor);

        setSelection();
    }

    public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context mContext ;
        private List<GradeInfo> mGradeList ;

        public GradeAdapter(Context context , List<GradeInfo> list){
            this.mContext = context ;
            this.mGradeList = list ;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_popup_seltect_grade,parent,false);
            // Inflating with the parent and attachToRoot false gives the view grid layout params,
            // which are then forced to MATCH_PARENT so each item fills the width of its column.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            return new GradeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                     @SuppressLint("RecyclerView") int position) {
            GradeViewHolder gradeViewHolder = (GradeViewHolder) holder ;
            TextView tvGrade = gradeViewHolder.tvGrade;
            GradeInfo gradeInfo = mGradeList.get(position);
            tvGrade.setText(gradeInfo.name);
            if (gradeInfo.state == 1){
                tvGrade.setSelected(true);
            }else {
                tvGrade.setSelected(false);
            }
            tvGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // A tap on the current grade skips the listener but still dismisses the popup.
                    if (gradeInfo.state != 1){
                        if (mListener != null){
                            // position is the adapter position captured at bind time. It matches
                            // the index in mGradeList because setData changes the list only
                            // together with a full refresh.
                            mListener.onGradeClick(position , gradeInfo);
                        }
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGradeList == null ? 0 :mGradeList.size();
        }

        private class GradeViewHolder extends RecyclerView.ViewHolder{
            TextView tvGrade ;

            private GradeViewHolder(View view) {
                super(view) ;
                tvGrade = view.findViewById(R.id.tvGrade) ;
            }
        }
    }

    public interface OnGradeClickLister{
        void onGradeClick(int position , GradeInfo gradeInfo) ;
    }

    public void setOnGradeClickLister(OnGradeClickLister l){
        this.mListener = l ;
    }
}

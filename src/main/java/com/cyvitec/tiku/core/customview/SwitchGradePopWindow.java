/*
 * Shows the grades in a vertical list inside a wrap-content popup. The selected grade is marked
 * with a check icon and, when enabled, each grade shows its purchase state. setData loads the list
 * and the selected id into the adapter before each showing. A tap on the selected grade only
 * closes the popup; a tap on another grade moves the check, reports that grade to the listener and
 * closes the popup.
 */
package com.cyvitec.tiku.core.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.HomeGoodItem;

import java.util.ArrayList;
import java.util.List;

public class SwitchGradePopWindow extends PopupWindow {

    private View mMenuView;
    private SwitchGradeAdapter mAdapter;
    private Context context;
    private SwitchGradeSelectedListener switchGradeSelectedListener;

    /**
     * Assigned in the constructor before Init(), because Init hands it to the adapter.
     */
    private boolean isShowBuy = true;

    public SwitchGradePopWindow(Activity context, SwitchGradeSelectedListener switchGradeSelectedListener, boolean isShowBuy) {
        super(context);
        this.context = context;
        this.switchGradeSelectedListener = switchGradeSelectedListener;
        this.isShowBuy = isShowBuy;
        Init();
    }

    /**
     * 初始化
     */
    private void Init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_switch_grade_list, null);

        RecyclerView recyclerView = mMenuView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL , false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SwitchGradeAdapter(isShowBuy);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodItem item = mAdapter.getItem(position);

                // A tap on the grade that is already selected closes the popup without notifying
                // anyone.
                if (TextUtils.equals(mAdapter.getCurrentSelectedId(), item.id)){
                    dismiss();
                    return;
                }

                // Selection changes only when a listener exists; otherwise a tap on another grade
                // just closes the popup. notifyDataSetChanged rebinds every row, so the old check
                // hides and the new one shows. The adapter is updated before the listener runs.
                if (switchGradeSelectedListener != null){
                    mAdapter.setCurrentSelectedId(item.id);
                    mAdapter.notifyDataSetChanged();
                    switchGradeSelectedListener.switchGrade(item);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(mAdapter);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key focus, so the back key dismisses it; the
        // background is fully transparent color 0.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
    }

    public void setData(String currentSelectedId , List<HomeGoodItem> goodItemList){
        // The id is always stored; a null or empty list leaves the previous rows in place.
        mAdapter.setCurrentSelectedId(currentSelectedId);
        if (goodItemList != null && goodItemList.size() > 0) {
            mAdapter.setNewData(goodItemList);
        }
    }


    /**
     * Binds each row: the title, a purchase label whose visibility follows isShowBuy, and a check
     * icon shown only on the row whose id equals currentSelectedId.
     */
    public static class SwitchGradeAdapter extends BaseQuickAdapter<HomeGoodItem ,BaseViewHolder> {

        private String currentSelectedId;

        private boolean isShowBuy = true;

        public SwitchGradeAdapter(boolean isShowBuy) {
            // Starts with an empty list, so there are no rows until setData supplies items.
            super(R.layout.pop_switch_grade_list_item , new ArrayList<>());
            this.isShowBuy = isShowBuy;
        }

        public void setCurrentSelectedId(String currentSelectedId) {
            this.currentSelectedId = currentSelectedId;
        }

        public String getCurrentSelectedId() {
            return currentSelectedId;
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeGoodItem item, int position) {
            helper.setText(R.id.tv_g_title , item.title);
            helper.setVisible(R.id.tv_g_buy , isShowBuy);
            // The purchased text is used when isbuy is positive, and the not-purchased text
            // otherwise.
            helper.setText(R.id.tv_g_buy , "(" + ((item.isbuy > 0 ) ? "已购买": "未购买") + ")");
            helper.setVisible(R.id.iv_yes ,TextUtils.equals(item.id , currentSelectedId));
        }
    }

    /**
     * Implemented by the hosting Activity, which receives the newly chosen grade.
     */
    public interface SwitchGradeSelectedListener {
        void switchGrade(HomeGoodItem item);
    }
}

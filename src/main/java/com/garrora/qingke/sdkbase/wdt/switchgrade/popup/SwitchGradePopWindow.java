/*
 * A focusable popup that lists grades in a vertical RecyclerView. Each row shows the title with a
 * purchase-state suffix and marks the currently selected id. Clicking a row reports it to the
 * listener, unless that row is already selected, and then dismisses the popup. setData must be
 * called before each show to refresh the selection and rows, since the adapter starts with an
 * empty list.
 */
package com.garrora.qingke.sdkbase.wdt.switchgrade.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkbase.wdt.switchgrade.entity.HomeGoodItem;

import java.util.ArrayList;
import java.util.List;

public class SwitchGradePopWindow extends PopupWindow {
    private View mMenuView;
    private Context context;
    private SwitchGradeSelectedListener switchGradeSelectedListener;
    private SwitchGradeAdapter mAdapter;
    private boolean isShowBuy = true;

    public SwitchGradePopWindow(Context context, SwitchGradeSelectedListener switchGradeSelectedListener,boolean isShowBuy) {
        super(context);
        this.context = context;
        this.switchGradeSelectedListener = switchGradeSelectedListener;
        this.isShowBuy = isShowBuy;
        Init();
    }

    private void Init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.sdk_widget_pop_switch_grade_list, null);

        RecyclerView recyclerView = mMenuView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SwitchGradeAdapter(isShowBuy);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodItem item = mAdapter.getItem(position);
                // Choosing the already selected grade only closes the popup, so the listener hears
                // only about real changes.
                if(TextUtils.equals(mAdapter.getCurrentSelectedId(),item.id)){
                    dismiss();
                    return;
                }
                // The listener may be null, and the popup is dismissed either way.
                if(switchGradeSelectedListener!=null){
                    switchGradeSelectedListener.switchGrade(item);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(mAdapter);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable with a background set lets a touch outside the popup dismiss it. The
        // transparent drawable leaves the layout's own look visible.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(String selectedId, List<HomeGoodItem> list) {
        mAdapter.setCurrentSelectedId(selectedId);
        // A null or empty list leaves the previous rows in place, while the selected id is always
        // updated.
        if (list!=null&& list.size()>0){
            mAdapter.setNewData(list);
        }

    }

    public static class SwitchGradeAdapter extends BaseQuickAdapter<HomeGoodItem, BaseViewHolder> {
        private String currentSelectedId;
        private boolean isShowBuy=true;

        public SwitchGradeAdapter(boolean isShow) {
            super(R.layout.sdk_widget_pop_switch_grade_list_item, new ArrayList<HomeGoodItem>());
            this.isShowBuy = isShow;
        }

        public void setCurrentSelectedId(String selectedId) {
            this.currentSelectedId = selectedId;
        }

        public String getCurrentSelectedId() {
            return currentSelectedId;
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeGoodItem item, int position) {
            // For example, the title "Grade 3" with isbuy 2 renders as "Grade 3(已购买)", and with
            // isbuy 0 it renders with 未购买 instead.
            StringBuilder sb = new StringBuilder();
            sb.append(item.title).append("(");
                sb.append(item.isbuy > 0 ?"已购买":"未购买").append(")");
            holder.setText(R.id.tv_g_title, sb.toString());
            // TextUtils.equals treats two nulls as equal, so an item with a null id is marked when
            // the selected id is also null.
            holder.setVisible(R.id.iv_yes,TextUtils.equals(item.id,currentSelectedId));
        }


    }
    /**
     * This is called with the chosen item only when it differs from the current selection, before
     * the popup closes.
     */
    public interface SwitchGradeSelectedListener {
        void switchGrade(HomeGoodItem item);
    }
}

/*
 * Shows a vertical list of target entries, each with a two-digit position number, a title and a
 * content text. onFinishInflate builds the RecyclerView with a linear layout manager, 15 dp
 * spacing between items, and the adapter. addData must therefore come after inflation. It replaces
 * the whole list each time.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.VerticalSpaceItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.target.TargetListContentBean;

import java.util.List;

public class StudyTargetListLayout extends FrameLayout {

    RecyclerView rvTargetList;
    TargetListAdapter targetListAdapter;

    public StudyTargetListLayout(@NonNull Context context) {
        super(context);
    }

    public StudyTargetListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rvTargetList = findViewById(R.id.rvTargetList);

        rvTargetList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The 15 dp gap is converted to pixels for the current screen density before it is given
        // to the decoration.
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration(DeviceUtil.dip2px(getContext(),15));
        rvTargetList.addItemDecoration(decoration);
        // The list is not treated as fixed-size, so changes to the item data can change the
        // RecyclerView's own size.
        rvTargetList.setHasFixedSize(false);

        targetListAdapter = new TargetListAdapter();
        rvTargetList.setAdapter(targetListAdapter);
    }

    public void addData(List<TargetListContentBean> list){
        // setNewData swaps in the given list as the adapter's entire data; earlier entries are
        // dropped, not appended to.
        targetListAdapter.setNewData(list);
    }

    class TargetListAdapter extends BaseQuickAdapter<TargetListContentBean, BaseViewHolder>{

        public TargetListAdapter() {
            super(R.layout.qkcom_item_study_target_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TargetListContentBean item, int position) {
            // Positions are zero-based, so one is added and single digits get a leading zero; for
            // example, position 0 shows "01", position 9 shows "10", and position 99 shows "100".
            String p = String.valueOf(position+1);
            if (position+1<10) {
                p = "0"+p;
            }
            helper.setText(R.id.tvPosition, p);
            helper.setText(R.id.tvTitle, item.title);
            helper.setText(R.id.tvContent, item.content);
        }

    }

}

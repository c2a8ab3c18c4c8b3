/*
 * Shows an array of strings as a full-screen popup, one row per string in a vertical RecyclerView
 * rendered by PopAdapter. Tapping a row reports its index to the listener and then dismisses the
 * popup. All setup runs in the constructor, so callers only need to show the window.
 */
package com.garrora.qingke.sdkmod.oth.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.DividerItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.oth.R;

import java.util.ArrayList;
import java.util.Arrays;

public class BottomPopWindow extends PopupWindow {
    private Context context;
    private PopAdapter mAdapter;
    private PopWindowItemListener popWindowItemListener;

    private View mMenuView;

    private String[] dataArr;

    /**
     * arr must not be null, because Init wraps it with Arrays.asList. The listener may be null, in
     * which case a tap only dismisses.
     */
    public BottomPopWindow(Activity context, String[] arr, PopWindowItemListener popWindowItemListener) {
        super(context);
        this.dataArr = arr;
        this.context = context;
        this.popWindowItemListener = popWindowItemListener;
        Init();
    }

    @SuppressLint("WrongConstant")
    private void Init() {
        //初始化底部窗口的布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Inflated with no parent, so the root's layout params are ignored; the popup size is set
        // explicitly below.
        mMenuView = inflater.inflate(R.layout.qkoth_pop_bottom_list, null);
        RecyclerView recyclerView = mMenuView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mAdapter = new PopAdapter();
        // Row positions match indices in dataArr, so a tap on the third row reports 2.
        mAdapter.setNewData(Arrays.asList(dataArr));
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (popWindowItemListener != null) {
                popWindowItemListener.itemClick(position);
            }
            // Dismissal follows every tap, after the callback, whether or not a listener was
            // given.
            dismiss();
        });
        recyclerView.setAdapter(mAdapter);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup receives key events, so the back key dismisses it instead of reaching
        // the activity.
        setFocusable(true);
        //设置背景
        ColorDrawable color= new ColorDrawable(0);
        setBackgroundDrawable(color);
    }



    public static class PopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PopAdapter() {
            super(R.layout.qkoth_pop_bottom_list_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            helper.setText(R.id.tvTitle, item);
        }
    }

    public interface PopWindowItemListener {

        void itemClick(int position);

    }
}

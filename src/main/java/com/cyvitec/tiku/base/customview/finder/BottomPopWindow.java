/*
 * Full-screen popup that lists a string array in a vertical RecyclerView and reports the tapped
 * row's index to a listener. The constructor stores the data and listener and then builds
 * everything in Init: it inflates the layout, wires a PopAdapter with a divider and a click
 * handler, and configures the window. Any item tap calls the listener if one is present and then
 * dismisses the popup.
 */
package com.cyvitec.tiku.base.customview.finder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class BottomPopWindow extends PopupWindow {
    private String[] dataArr;
    private PopWindowItemListener popWindowItemListener;

    private Context context;
    private View mMenuView;
    private PopAdapter mAdapter;

    /**
     * data must not be null, because Arrays.asList in Init throws on a null array; listener may be
     * null.
     */
    public BottomPopWindow(Activity context , String[] data , PopWindowItemListener listener) {
        super(context);
        this.dataArr = data;
        this.context = context;
        this.popWindowItemListener = listener;
        Init();
    }

    @SuppressLint("WrongConstant")
    private void Init() {
        //引入窗口配置文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.find_pop_bottom_list, null);

        RecyclerView recyclerView = mMenuView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        mAdapter = new PopAdapter();
        // Arrays.asList gives a fixed-size list backed by dataArr, so later changes to the
        // caller's array show up in the rows.
        mAdapter.setNewData(Arrays.asList(dataArr));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the adapter index, which matches the index in the original
                // array.
                if (popWindowItemListener != null)
                    popWindowItemListener.itemClick(position);
                // Dismissing after every tap, including when there is no listener, makes the popup
                // a one-shot chooser.
                dismiss();
            }
        });
        recyclerView.setAdapter(mAdapter);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);

        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }


    public interface PopWindowItemListener{
        void itemClick(int position);
    }




    /**
     * Binds each string to tvTitle in one row; the empty list passed in the constructor is
     * replaced by setNewData.
     */
    public static class PopAdapter extends BaseQuickAdapter<String ,  BaseViewHolder>{
        public PopAdapter() {
            super(R.layout.find_pop_bottom_list_item , new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder holder, String item, int position) {
            holder.setText(R.id.tvTitle , item);
        }
    }

}

/*
 * Pops up a full-width list of text options. A tap sends the chosen option, together with an index
 * the caller stored earlier, to a BoardConfirmListener and then closes the popup. The adapter
 * reads mSource directly, so setData swaps the list and refreshes the rows.
 * setBoardConfirmListener must be called before any option is tapped, because onItemClick calls
 * the listener directly.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class OptionChooseView extends PopupWindow implements AdapterView.OnItemClickListener {

    Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;

    private List<String> mSource = new ArrayList<>();

    private InnerListView mListView;
    private MyAdapter myAdapter;

    /**
     * Index supplied by the caller and passed back unchanged with the chosen option; it stays -1
     * until setIndex is called.
     */
    private int mIndex = -1;
    private int selected = -1;


    public void setBoardConfirmListener(BoardConfirmListener boardConfirmListener) {
        this.boardConfirmListener = boardConfirmListener;
    }

    private BoardConfirmListener boardConfirmListener;

    public OptionChooseView(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        mInflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        mContentView = mInflater.inflate(R.layout.qklax_option_choose_view, null);
        // 设置弹出窗体的宽和高
        setContentView(mContentView);
        // Fills the parent's width, and the height follows the list content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        setTouchable(true);
        // ACTION_OUTSIDE events are consumed here; every other touch continues to the popup's
        // normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }

        });
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.qklax_view_anim);

        setFocusable(true);

        initContentView(mContentView);

        initListener();

    }

    private void initContentView(View view) {
        mListView = (InnerListView) view.findViewById(R.id.mList);
        myAdapter = new MyAdapter();
        mListView.setAdapter(myAdapter);

    }

    private void initListener() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * refresh.
     */
    public void setData(List<String> list) {
        mSource = list;
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 适配器
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSource.size();
        }

        @Override
        public Object getItem(int i) {
            return mSource.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled through the ViewHolder tag, so inflation and findViewById run only
            // when a row view is first created.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(mContext,
                        R.layout.qklax_item_option_choose, null);
                viewHolder.tvItemContent = (TextView) view
                        .findViewById(R.id.tvItemContent);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            String content = mSource.get(i);
            viewHolder.tvItemContent.setText(content);

            return view;
        }

    }

    class ViewHolder {
        TextView tvItemContent;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        // Sends the option text, not its position, along with mIndex, and the popup closes after
        // every tap.
        String option = mSource.get(i);
        boardConfirmListener.confirmOptionData(mIndex, option);
        dismiss();
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Stored for onItemClick, which returns it as the first argument of confirmOptionData.
     */
    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }
}

/*
 * A popup that lists hot words vertically with dividers; tapping one hands the word to a listener
 * and closes the popup. setHotWords copies the words in and resizes the popup height in steps by
 * word count, while the width stays fixed at 127dp. The popup can only be built through the static
 * factory, which wraps the private constructor.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.HotWordsAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveHotWordsPopWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private View contentView;
    private RecyclerView rvHotWords;
    private HotWordsAdapter adapter;
    private List<String> list = new ArrayList<>();
    private Context context;
    private OnHotWordClickListener listener;

    public static LiveHotWordsPopWindow createLandPopWindow(Context context, OnHotWordClickListener listener) {

        return new LiveHotWordsPopWindow(context, listener);
    }

    private LiveHotWordsPopWindow(Context cont, OnHotWordClickListener listener) {
        super(cont);
        context = cont;
        this.listener = listener;
        Init();
    }

    private void Init() {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.qkrn_ailive_hotworld_pop_layout, null);
        rvHotWords = contentView.findViewById(R.id.rvHotWords);
        rvHotWords.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.qkrn_ailive_bg_hotwords_divider));
        rvHotWords.addItemDecoration(itemDecoration);
        adapter = new HotWordsAdapter(list);
        rvHotWords.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        setContentView(contentView);
        // Only the width is fixed here. The height keeps PopupWindow's default until setHotWords
        // runs.
        setWidth(DeviceUtil.dip2px(context, 127));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setHotWords(List<String> list)
    {
        // A null list is ignored and the previous words stay. An empty list clears the rows and
        // gives the smallest height.
        if (list == null)
            return;
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        reSetRecycleHigh(this.list.size());
    }

    /**
     * Steps the height by row count: 0 to 2 rows give 78dp, 3 rows give 109dp, 4 rows give 140dp,
     * and 5 or more stop at 172dp.
     */
    private void reSetRecycleHigh(int count)
    {
        if (count <= 2)
        {
            setHeight(DeviceUtil.dip2px(context, 78));
        }
        else if (count < 5)
        {
            if (count == 3)
                setHeight(DeviceUtil.dip2px(context, 109));
            else
                setHeight(DeviceUtil.dip2px(context, 140));
        }
        else
            setHeight(DeviceUtil.dip2px(context, 172));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the word up in this.list by position, so it relies on list having the same order
        // as the rows shown.
        String data = list.get(position);
        // Without a listener the click does nothing and the popup stays open.
        if (listener != null)
        {
            listener.onHotWordClick(data);
            dismiss();
        }
    }

    public interface OnHotWordClickListener
    {
        void onHotWordClick(String word);
    }
}

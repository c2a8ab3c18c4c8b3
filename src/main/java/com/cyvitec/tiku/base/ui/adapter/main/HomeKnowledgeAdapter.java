/*
 * Feeds a view switcher with HomeRecomSub items. makeView inflates an empty item view, and
 * bindView fills it with the item's title and a count line built from unums.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.switcher.IAdvertAdapter;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomSub;

import java.util.List;

public class HomeKnowledgeAdapter implements IAdvertAdapter<HomeRecomSub> {
    private Context mContext;
    private List<HomeRecomSub> mDatas;

    /**
     * Keeps the caller's list by reference, as setNewData also does.
     */
    public HomeKnowledgeAdapter(Context context, List<HomeRecomSub> datas) {

        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public HomeRecomSub getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View makeView() {
        return View.inflate(mContext, R.layout.item_knowledge_view, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, HomeRecomSub item) {
        TextView tvQuestion = view.findViewById(R.id.tv_question);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // An empty title clears the question text.
        if (!TextUtils.isEmpty(item.title)) {
            tvQuestion.setText(item.title);
        } else {
            tvQuestion.setText("");
        }
        // For unums 12, the text reads 难倒12人.
        tvContent.setText("难倒" + item.unums + "人");
    }

    /**
     * Only swaps the list reference. The adapter does not notify any view about the change.
     */
    public void setNewData(List<HomeRecomSub> homeRecomSubs) {
        mDatas = homeRecomSubs;
    }
}

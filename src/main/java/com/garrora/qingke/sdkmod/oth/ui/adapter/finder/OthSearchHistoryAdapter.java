/*
 * Section adapter for search history. Header rows show item.header, and content rows show a book
 * cover, title, description and page number. The SupportBook for a row is parsed from JSON the
 * first time the row is bound, and the result is kept on the item.
 */
package com.garrora.qingke.sdkmod.oth.ui.adapter.finder;

import android.widget.ImageView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseSectionQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.entity.SearchLessRec;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;

import java.util.ArrayList;

public class OthSearchHistoryAdapter extends BaseSectionQuickAdapter<SearchLessRec, BaseViewHolder> {

    public OthSearchHistoryAdapter() {
        super(R.layout.qkoth_search_less_rec_item, R.layout.qkoth_search_less_rec_item_header, new ArrayList<>());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SearchLessRec item) {
        helper.setText(R.id.tvHeaderDate, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchLessRec item, int position) {
        // Parses gsonContent only when no SupportBook is cached yet, and stores the result on the
        // item, so rebinding a recycled row skips the parse.
        if (item.supportBook == null && item.t != null) {
            item.supportBook = GsonUtil.GsonToBean(item.t.gsonContent, SupportBook.class);
        }

        ImageView imageView = helper.getView(R.id.ivCover);
        // The default cover drawable is passed in as the placeholder for the loaded image.
        GlideUtils.loadImageView(mContext, item.supportBook.pic, imageView, R.drawable.qknco_book_cover_default);
        helper.setText(R.id.tvTitle, item.supportBook.btitle);
        helper.setText(R.id.tvDesc, item.supportBook.title);
        // The page number is wrapped in "第…页", so page 12 shows as 第12页.
        helper.setText(R.id.tvPageSize, "第" + item.supportBook.page + "页");
    }
}

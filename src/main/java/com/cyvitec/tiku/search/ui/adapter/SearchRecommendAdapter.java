/*
 * Adapter for recommended classes: each SearchClassResult cell gets its title, intro and a VIP tag
 * when isVipFree is 1. It also gets a square image sized for two columns, which is loaded from
 * imgUrl with a default cover as placeholder.
 */
package com.cyvitec.tiku.search.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.entity.search.SearchClassResult;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<SearchClassResult, BaseViewHolder> {

    public SearchRecommendAdapter(int layoutResId, List<SearchClassResult> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchClassResult item, int position) {
        helper.setText(R.id.search_class_name, item.title);
        helper.setText(R.id.search_class_desc, item.intro);
        helper.setVisible(R.id.search_vip_tag, item.isVipFree == 1);
        // Sizing happens before the image load, so the loaded image goes into a view of the final
        // size.
        setImageViewSize(helper.itemView.getContext(), helper.getView(R.id.search_class_img), position);
        GlideUtils.loadImageView(helper.itemView.getContext(),
                item.imgUrl, helper.getView(R.id.search_class_img), R.drawable.book_cover_default);
    }

    /**
     * 两列布局：屏幕宽度减去三倍间距后均分，图片宽高相等
     */
    private void setImageViewSize(Context context, ImageView view, int position) {
        // The position is only logged and does not affect the size.
        Logger.d("wng", "position : " + position);
        float margin = context.getResources().getDimension(R.dimen.item_search_recommend_margin);
        float width = ScreenUtil.getScreenWidth(context);
        // For a 1080-pixel screen and a 30-pixel margin, (1080 - 90) / 2 gives 495, and the cast
        // truncates any fraction.
        int imgW = (int) ((width - margin * 3) / 2);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = imgW;
        params.height = imgW;
        view.setLayoutParams(params);

    }
}

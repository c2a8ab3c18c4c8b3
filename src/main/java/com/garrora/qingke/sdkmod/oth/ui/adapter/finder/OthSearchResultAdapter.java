/*
 * Section adapter for search results. Header rows show the section name, and each content row is
 * drawn by one of three layouts chosen by item type. All types set a title and a learner count.
 * Types 1 and 2 load a cover image. Type 3 also sets its action label, builds tag chips from a
 * comma-separated code list, and fills up to three description lines split from the intro.
 */
package com.garrora.qingke.sdkmod.oth.ui.adapter.finder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseSectionMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultItem;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultPackItem;

import java.util.ArrayList;

public class OthSearchResultAdapter extends BaseSectionMultiItemQuickAdapter<SearchResultPackItem, BaseViewHolder> {

    public OthSearchResultAdapter() {
        super(R.layout.qkoth_activity_search_result_item_section, new ArrayList<SearchResultPackItem>());
        // Item types 1, 2 and 3 map to the prepared, review and practice row layouts; the section
        // layout is used for header rows.
        addItemType(1, R.layout.qkoth_activity_search_result_prepared_item);
        addItemType(2, R.layout.qkoth_activity_search_result_review_item);
        addItemType(3, R.layout.qkoth_activity_search_result_practice_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultPackItem item, int position) {
        // Content rows carry a SearchResultItem in item.t, and the cast relies on that.
        SearchResultItem result = (SearchResultItem) item.t;
        helper.setText(R.id.tvTitle, result.name);
        // unums is shown followed by "人正在学习" (people studying), so 37 becomes 37人正在学习.
        helper.setText(R.id.tvStudyNum, result.unums + "人正在学习");

        switch (helper.getItemViewType()) {
            case 1: {
                RoundedImageView imageView = helper.getView(R.id.ivCover);
                GlideUtils.loadImageView(mContext, result.pic, imageView, R.drawable.qknco_book_cover_default);
                break;
            }
            case 2: {
                RoundedImageView imageView = helper.getView(R.id.ivCover);
                GlideUtils.loadImageView(mContext, result.pic, imageView, R.drawable.qknco_book_cover_default);
                break;
            }
            case 3: {

                // The button reads 再练一遍 (practice again) only when unlock is nonzero and packetid
                // is not "1"; otherwise it reads 去练习 (go practise).
                if (result.unlock != 0 && !TextUtils.equals(result.packetid, "1")) {
                    helper.setText(R.id.tvGoToStudy, "再练一遍");
                } else {
                    helper.setText(R.id.tvGoToStudy, "去练习");
                }
                // Registers tvGoToStudy as a child click target, so the adapter's child-click
                // listener gets taps on it.
                helper.addOnClickListener(R.id.tvGoToStudy);

                setTagLabel(helper.getView(R.id.llLabelContent), result.tag);
                setManyDes(helper, result.packetid, result.intro);
                helper.setText(R.id.tvStudyNum, result.unums + "人正在学习");
                break;
            }
        }

    }

    private void setManyDes(BaseViewHolder holder, String packid, String intro) {
        if (!TextUtils.isEmpty(intro)) {
            // Example: for intro "a\nb\nc\nd" with packid "3", the lines shown are b, c and d;
            // with any other packid they are a, b and c. For intro "a" alone, the lines are a,
            // then blank, then blank.
            String[] desArray = intro.split("\n");
            // packet "3" skips the first line of the intro
            int startIndex = TextUtils.equals(packid, "3") ? 1 : 0;
            setDesTxt(desArray, startIndex, (TextView) holder.getView(R.id.tvDescOne));
            int secondIndex = startIndex + 1;
            setDesTxt(desArray, secondIndex, (TextView) holder.getView(R.id.tvDescTwo));
            setDesTxt(desArray, secondIndex + 1, (TextView) holder.getView(R.id.tvDescThree));
        } else {
            holder.setText(R.id.tvDescOne, "");
            holder.setText(R.id.tvDescTwo, "");
            holder.setText(R.id.tvDescThree, "");
        }
    }

    /**
     * Any index past the end of the array, or a null array, clears the text. This keeps a recycled
     * row from showing an older item's line.
     */
    private void setDesTxt(String[] desArray, int index, TextView textView) {
        if (desArray != null && desArray.length > index) {
            textView.setText(desArray[index]);

        } else {
            textView.setText("");
        }
    }

    private void setTagLabel(LinearLayout llLabelContent, String tagStr) {
        // A null or empty tag string hides the whole label row.
        if (TextUtils.isEmpty(tagStr)) {
            llLabelContent.setVisibility(View.GONE);
        } else {
            int space = DeviceUtil.dip2px(mContext, 5);
            // Old chips are removed first because rows are recycled and would otherwise pile up
            // labels.
            llLabelContent.removeAllViews();
            llLabelContent.setVisibility(View.VISIBLE);
            String[] tags = tagStr.split(",");
            for (String temp : tags) {
                // Only the first added chip gets a zero margin; later ones get 5 dp. Unknown codes
                // add nothing, so "x,1,2" gives 易错 at 0 dp and 选择 at 5 dp.
                int labelMarginLeft = llLabelContent.getChildCount() == 0 ? 0 : 5;
                // Codes 1–9 each map to a fixed label and color shape; any other code is skipped.
                if (TextUtils.equals("1", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_yellow_shape_round, labelMarginLeft, space, "易错"));
                } else if (TextUtils.equals("2", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_blue_shape_round, labelMarginLeft, space, "选择"));
                } else if (TextUtils.equals("3", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_red_shape_round, labelMarginLeft, space, "填空"));
                } else if (TextUtils.equals("4", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_yellow_shape_round, labelMarginLeft, space, "课内同步"));
                } else if (TextUtils.equals("5", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_blue_shape_round, labelMarginLeft, space, "针对训练"));
                } else if (TextUtils.equals("6", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_yellow_shape_round, labelMarginLeft, space, "配套教程"));
                } else if (TextUtils.equals("7", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_blue_shape_round, labelMarginLeft, space, "拓展练习"));
                } else if (TextUtils.equals("8", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_yellow_shape_round, labelMarginLeft, space, "配套练习"));
                } else if (TextUtils.equals("9", temp)) {
                    llLabelContent.addView(createTagLabel(R.drawable.qkoth_blue_shape_round, labelMarginLeft, space, "原声视频"));
                }
            }
        }
    }

    private TextView createTagLabel(int shape, int margin, int space, String txt) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams itemSearchLabelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(mContext, 15));
        // The margin argument is in dp and converted here, whereas space is already in pixels and
        // is used directly as horizontal padding.
        itemSearchLabelParams.setMargins(DeviceUtil.dip2px(mContext, margin), 0, 0, 0);
        textView.setLayoutParams(itemSearchLabelParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(txt);
        textView.setBackgroundResource(shape);
        textView.setPadding(space, 0, space, 0);
        return textView;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SearchResultPackItem item) {
        // Header rows show only the section name.
        helper.setText(R.id.tvSectionName, item.header);
    }
}

/*
 * Shows a VIP course list in which each item carries a numeric type that picks both its layout and
 * the controller method that fills it. The constructor registers type-to-layout pairs, and convert
 * sends each bound row to the matching HomeCultureAdapterController method. The controller also
 * keeps the state for paging: the index of the row that asked for more data and the index of the
 * chosen aggregation tab. updateVipMoreData relies on the controller having stored those indexes
 * before the response arrives.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;
import android.graphics.Color;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseListRes;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseLoadMoreRes;

import java.util.ArrayList;
import java.util.List;

public class VipCourseListAdapter extends BaseMultiItemQuickAdapter<HomeRecomendListPackage, BaseViewHolder> {

    /**
     * Fills each row type and tracks which row and tab a load-more request belongs to, so
     * updateVipMoreData can find where to append.
     */
    private final HomeCultureAdapterController controller;

    public VipCourseListAdapter(Context context) {
        super(new ArrayList<>());
        // Types 1 and 2 are given the same big-picture layout, and convert handles them in one
        // case.
        addItemType(2,
                R.layout.item_home_culture_big_pic);
        addItemType(1,
                R.layout.item_home_culture_big_pic);
        addItemType(3,
                R.layout.item_home_culture_video);
        addItemType(8,
                R.layout.item_culture_vip_aggregation);
        addItemType(105,
                R.layout.item_home_vip_course_user);
        addItemType(102,
                R.layout.item_culture_common_more_data);
        addItemType(106,
                R.layout.item_vip_ad_banner);
        addItemType(11,
                R.layout.item_vip_littie_banner);
        addItemType(7,
                R.layout.item_home_culture_common_child_list);
        addItemType(6,
                R.layout.common_culture_crouse_item);
        addItemType(5,
                R.layout.item_culture_common_one);
        addItemType(104,
                R.layout.item_culture_vip_common_title);
        addItemType(12,R.layout.item_home_culture_corner_radius_pic);
        // Built after the item types are registered, and given the Context that the constructor
        // otherwise does not keep.
        controller = new HomeCultureAdapterController(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomendListPackage item,final int position) {

        // A null package leaves the recycled view showing whatever it was last bound to.
        if(item == null) return;

        switch (helper.getItemViewType()){

            case 3:
                controller.updateTextAndPicUi(helper,item,position);
                break;
            case 1:
            case 2:
                // Big-picture rows get only their mBigPicEntry, not the whole package.
                controller.updateBigPicUi(helper,item.mBigPicEntry,position);
                break;
            case 104:
                controller.updateCommonTitleUI(helper,item,position);
                break;
            case 5:
                controller.updateCommonRowOneUi(helper,item,position);
                break;
            case 6:
                controller.updateTwoPerRowUi(helper,item,position);
                break;
            case 7:
                controller.updateBigChinese(helper,item.bigChineseItemEntry,position);
                break;
            case 8:
                controller.updateVipAggregationTab(helper,item,position);
                break;
            case 105:
                controller.updateVipUserItem(helper,item,position);
                break;
            case 106:
                controller.updateBigBanner(helper,item,position);
                break;
            case 11:
                controller.updateSinglePicBanner(helper,item,position);
                break;
            case 12:
                controller.updateCornerPicBanner(helper,item,position);
                break;
            case 102:
                // Type 102 rows get no data binding; only the background is set, because recycled
                // views may carry another colour.
                helper.itemView.setBackgroundColor(Color.WHITE);
                break;
            // Any type not registered above is left unbound.
            default:
                break;
        }

    }


    /**
     * Appends a page of goods to the row the controller recorded and copies that page's psize,
     * skip and is_end onto it. Nothing is appended when the index is out of range.
     */
    public void updateVipMoreData(VipCourseLoadMoreRes res){
        List<HomeRecomendListPackage>  data  =  getData();
        int index = controller.getLoadMoreIndex();
        if(!AppUtil.isIllegalIndex(data,index)) {
            HomeRecomendListPackage homePackage = data.get(index);
            if(homePackage == null) return;
            // Type 8 rows hold one list per aggregation tab, so the page goes to the tab at
            // getJuHeIndex; type 6 rows hold a single group.
            if(homePackage.type == 8){
               VipCourseListRes.VipRecommendItem recommendItem = homePackage.vipAggregateList.get(controller.getJuHeIndex());
               recommendItem.psize = res.psize;
               recommendItem.skip  =  res.skip;
               recommendItem.glist.addAll(res.goodsList);
               recommendItem.is_end = res.is_end;
            }else if(homePackage.type == 6){
                homePackage.twoPerRowGroup.psize = res.psize;
                homePackage.twoPerRowGroup.skip = res.skip;
                homePackage.twoPerRowGroup.glist.addAll(res.goodsList);
                homePackage.twoPerRowGroup.is_end = res.is_end;
            }
            // A full refresh is used because the changed row's goods list has grown.
            notifyDataSetChanged();
        }
        // This runs when the index is out of range too, but the early return above skips it when
        // the stored row is null.
        controller.clearAllSelectorIndex();
    }
}

/*
 * Shows the free courses of the week in a two-column grid. Each card is sized to half the usable
 * screen width. A tap opens the course's protocol URL and sends a tracking event. A second event
 * is sent when the last card is attached to the window, which marks that the list was scrolled to
 * its end.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.adapter.BaseAdapter;
import com.cyvitec.tiku.core.adapter.BaseViewHolder;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCourseSub;
import com.cyvitec.tiku.lib.util.ClickUtil;

import java.util.List;
import java.util.TreeMap;

public class WeekFreeAdapter extends BaseAdapter<HomeCourseSub> {

    /**
     * Used to open the protocol page on click; if it is null, clicks do nothing.
     */
    private Activity activity ;
    public WeekFreeAdapter(Context context, List<HomeCourseSub> mData,Activity activity) {
        super(context, R.layout.item_week_free_course, mData);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseSub item, int position) {
        RoundedImageView imageButton =helper.getView(R.id.rivBGImage);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageButton.getLayoutParams();
        // The width is half of the screen less 40dp and 15dp of spacing. For example, on a 1080px
        // screen at 3x density: (1080 − 120 − 45) / 2 = 457 after integer division.
        layoutParams.width = (DeviceUtil.getScreenW(mContext) - DeviceUtil.dip2px(mContext, 40) - DeviceUtil.dip2px(mContext, 15))/2;
        // The height is kept at a 5:8 ratio to the width, so a 457px width gives (int)285.6 = 285.
        layoutParams.height = (int) (layoutParams.width * (5/8f));
        imageButton.setLayoutParams(layoutParams);
        helper.setImageUrl(R.id.rivBGImage,item.onpic);
        helper.setText(R.id.tv_title,item.name);
        helper.setText(R.id.tv_desc,item.views+"人观看");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity != null && item!= null && !TextUtils.isEmpty(item.protocolurl)){
                    // The double-click guard only blocks the navigation. The tracking event below
                    // is still sent on every tap that passes the outer checks.
                    if(!ClickUtil.isFastDoubleClick()) {
                        CyviTecProtocol.protocolGoActivity(activity, item.protocolurl, 3, "首页限免");
                    }

                    TreeMap<String,String> params =  new TreeMap<>();
                    params.put("goods_id",item.gid);
                    params.put("course_id",item.tid);
                    params.put("course_name",item.name);

                    SensorsAPI.track("homepageTuijianFreeClick",params);

                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(mData != null && mData.size()>0 ){
            // Only the last position triggers the event. Each time that card is re-attached, for
            // example after scrolling away and back, it is sent again.
            if(holder.getLayoutPosition() == mData.size() -1){
                TreeMap<String,String> params =  new TreeMap<>();
                params.put("down_type","0");
                SensorsAPI.track("HomePageDown",params);
            }

        }

    }
}

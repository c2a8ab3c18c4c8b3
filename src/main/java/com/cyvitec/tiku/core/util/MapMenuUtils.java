/*
 * Fetches the task cards for a knowledge point and shows each one as a square icon in a given
 * LinearLayout, passing taps on to a listener. getMapMenuCards starts the request bound to the
 * view's lifecycle. On a non-empty result, addMenuBtn replaces the icons it added before. Each
 * icon carries its MapMenuCard in the R.id.tag_map_menu tag. That tag marks old icons for removal
 * and gives onClick the card to pass on.
 */
package com.cyvitec.tiku.core.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.MapMenuCard;
import com.cyvitec.tiku.lib.entity.MapMenuTaskCards;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MapMenuUtils implements View.OnClickListener {
    private BaseQkView qkView;
    private Activity activity;
    private StudyServiceApi studyServiceApi;
    private OnMenuCardClickListener listener;

    public MapMenuUtils(BaseQkView qkView, Activity activity, StudyServiceApi studyServiceApi, OnMenuCardClickListener listener) {
        this.qkView = qkView;
        this.activity = activity;
        this.studyServiceApi = studyServiceApi;
        this.listener = listener;
    }

    public void getMapMenuCards(String knowId, LinearLayout linearLayoutMapMenuContent) {
        // If the API or the view is missing, the method returns quietly and sends no request.
        if (studyServiceApi==null||qkView==null){
            return;
        }
        studyServiceApi.getTaskCards(knowId)
                .compose(qkView.getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MapMenuTaskCards>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        Logger.e(ex.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<MapMenuTaskCards> result) {
                        // A missing or empty list leaves the layout untouched, so earlier icons
                        // stay visible.
                        if (result.res != null && result.res.list != null && result.res.list.size() > 0) {
                            if (linearLayoutMapMenuContent != null) {
                                addMenuBtn(result.res.list, linearLayoutMapMenuContent);
                            }
                        }
                    }
                });
    }

    private void addMenuBtn(List<MapMenuCard> mapMenuCardList, LinearLayout linearLayoutMapMenuContent) {
        if (activity==null){
            return;
        }
        List<View> views = new ArrayList<View>();
        // Tagged children are collected first and removed afterwards, because removing while
        // walking by index would shift the children and skip some. Untagged children of the layout
        // are kept.
        for (int i = 0; i < linearLayoutMapMenuContent.getChildCount(); i++) {
            View childAt = linearLayoutMapMenuContent.getChildAt(i);
            if (childAt.getTag(R.id.tag_map_menu) != null) {
                views.add(childAt);
            }
        }
        for (View view : views) {
            linearLayoutMapMenuContent.removeView(view);
        }
        // Icons are 52dp square with an 8dp bottom margin, converted to pixels for the device's
        // density.
        int dp = DeviceUtil.dip2px(activity, 52);
        int margin = DeviceUtil.dip2px(activity, 8);
        // A single LayoutParams instance is shared by every icon added in this pass.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp, dp);
        layoutParams.setMargins(0, 0, 0, margin);
        for (MapMenuCard mapMenuCard : mapMenuCardList) {
            ImageView iv = new ImageView(activity);
            // Color 0 gives the icon a transparent background.
            iv.setBackgroundColor(0);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loadImageView(activity, mapMenuCard.icon, iv);
            iv.setTag(R.id.tag_map_menu, mapMenuCard);
            iv.setOnClickListener(this);
            linearLayoutMapMenuContent.addView(iv, layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without the tag give null here and are ignored.
        MapMenuCard mapMenuCard = (MapMenuCard) v.getTag(R.id.tag_map_menu);
        if (mapMenuCard != null && activity != null && listener != null) {
            listener.onMenuCardClick(v, mapMenuCard);
        }
    }

    public interface OnMenuCardClickListener {
        void onMenuCardClick(View v, MapMenuCard mapMenuCard);
    }
}

/*
 * Shows a unit reward box whose look and click behaviour depend on rewardInfo.state. State 0 shows
 * a static normal image, state 1 a looping Lottie animation and state 2 a static open image.
 * setData chooses the visuals and stores the item as the view tag, and the click handler reads
 * that tag back, so a click does nothing until setData has run with non-null reward info. A click
 * passes a debounce, a network check and the tag and reward checks, then logs an analytics event.
 * After that it shows a toast for state 0 or asks the listener for the gift, with a flag that
 * separates state 1 from state 2. Detaching from the window stops the animation.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.sor.event.MapPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapRewardInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.IMapItemView;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.MapContentListener;

public class MapUnitBoxItem extends LinearLayout implements IMapItemView<SynYwListItem> {

    private ImageView           ivUnitBox;
    private LottieAnimationView lottieUnitBox;

    private MapContentListener mapContentListener;

    public MapUnitBoxItem(Context context) {
        super(context);
    }

    public MapUnitBoxItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapUnitBoxItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ivUnitBox = findViewById(R.id.iv_math_sync_unit_box);
        lottieUnitBox = findViewById(R.id.lottie_unixBox);
        setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            // When the network is offline a toast is shown and nothing else happens, including the
            // analytics event.
            if (!NetworkUtils.isNetConnected(getContext())) {
                MessageToast.showToast("请连接网络");
                return;
            }

            final SynYwListItem itemData = (SynYwListItem) v.getTag();
            // The item comes from the tag written at the end of setData; it is missing if setData
            // never reached that line.
            if (itemData == null) {
                return;
            }

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            location[0] = location[0] + v.getWidth() / 2;
            location[1] = location[1] + v.getHeight() / 2;
            final MapRewardInfo rewardInfo = itemData.rewardInfo;
            if (rewardInfo == null) {
                return;
            }

            if (null != mapContentListener) {
                // The lesson click event is logged for every state, including the locked state 0,
                // but only when a listener is attached; the last argument is always an empty
                // string.
                MapPageEvent.mapLessonClick(mapContentListener.getSensor(), itemData.lessonId, itemData.unitid, itemData.unitSort, "");
            }

            //state ==0 未完成 ；2==已开；1==可开但未开；
            if (rewardInfo.state == 0) {
                // Puts the unit title into the box message string resource, so the toast names the
                // unit whose box is still locked.
                MessageToast.showToast(String.format(getContext().getString(R.string.qkcom_map_unit_box_msg), itemData.title));
            } else if (1 == rewardInfo.state) {
                if (null != mapContentListener) {
                    // State 1 passes true and state 2 passes false with the same packet and unit
                    // ids. Any other state value does nothing after the analytics event.
                    mapContentListener.getUnitBoxGift(itemData.packetid, itemData.unitid, true);
                }
            } else if (2 == rewardInfo.state) {
                if (null != mapContentListener) {
                    mapContentListener.getUnitBoxGift(itemData.packetid, itemData.unitid, false);
                }
            }
        });
    }

    public void setMapContentListener(MapContentListener mapContentListener) {
        this.mapContentListener = mapContentListener;
    }

    @Override public void setData(SynYwListItem item) {
        MapRewardInfo rewardInfo         = item.rewardInfo;
        // Without reward info the method returns before setTag, so the view keeps its previous
        // visuals and tag.
        if (rewardInfo == null) {
            return;
        }

        // States 0 and 2 show the static image and hide the Lottie view. State 1 does the reverse.
        if (rewardInfo.state == 0) {
            ivUnitBox.setVisibility(VISIBLE);
            lottieUnitBox.setVisibility(GONE);
            GlideUtils.loadImageView(getContext(), "", ivUnitBox, R.drawable.qkcom_icon_unit_box_normal);
        } else if (1 == rewardInfo.state) {
            ivUnitBox.setVisibility(GONE);
            lottieUnitBox.setVisibility(VISIBLE);
            // The loop runs until onDetachedFromWindow cancels it.
            lottieUnitBox.setRepeatCount(LottieDrawable.INFINITE);
            lottieUnitBox.playAnimation();
        } else if (2 == rewardInfo.state) {
            ivUnitBox.setVisibility(VISIBLE);
            lottieUnitBox.setVisibility(GONE);
            GlideUtils.loadImageView(getContext(), "", ivUnitBox, R.drawable.qkcom_icon_unit_box_open);
        }
        // The tag is set even for a state outside 0 to 2, and those states leave the visuals
        // unchanged.
        setTag(item);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lottieUnitBox != null) {
            // Stops the infinite loop started for state 1 and drops its listeners once the view
            // leaves the window.
            lottieUnitBox.cancelAnimation();
            lottieUnitBox.removeAllAnimatorListeners();
        }
    }
}

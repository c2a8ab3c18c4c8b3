/*
 * Concrete map unit node built on the base item. It binds the extra views and resets the
 * horizontal progress bar after inflation. initView lays out the node from the item's flags: the
 * current-study animation, partial progress, online or not-yet-online look, lock, try-listen
 * bubble, study-plan badge and top label. A click passes the whole item to the listener's
 * itemClickCallback. Detaching cancels the current-study animation.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkbase.wdt.progress.RoundedHProgressBar;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;

public class MapUnitItem extends MapBaseItem {

    private View                llAIInteract;
    private View                vOnline;
    private TextView            tvLivingStartTime;
    private LottieAnimationView lottieCurrentStudy;
    private FrameLayout             flProgressLayout;
    private RoundedHProgressBar     roundHorProgressBar;

    private TextView tvTopcontent;
    public MapUnitItem(Context context) {
        super(context);
    }

    public MapUnitItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapUnitItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        lottieCurrentStudy = findViewById(R.id.lottieCurrentStudy);
        flProgressLayout = findViewById(R.id.flProgressLayout);
        roundHorProgressBar = findViewById(R.id.roundHorProgressBar);
        // Starts the bar at zero; initView sets the real value only when the unit is partly done.
        roundHorProgressBar.setProgress(0);

        llAIInteract = findViewById(R.id.llAIInteract);
        vOnline = findViewById(R.id.llLivingNoStart);
        tvTopcontent = findViewById(R.id.tv_top_content);
        tvLivingStartTime = findViewById(R.id.tvLivingStartTime);
    }

    @Override protected void unitItemClick() {
        // With no listener attached, a click is tracked and debounced by the base class but has no
        // further effect.
        if (mapContentListener != null) {
            mapContentListener.itemClickCallback(item);
        }
    }


    @Override protected void initView() {
        if (item.isStudyThis) {
            lottieCurrentStudy.setVisibility(View.VISIBLE);
            lottieCurrentStudy.playAnimation();
            // The item is kept under the qkcom_study_this key only while it is the current unit,
            // and the key is cleared otherwise, so a view reused for another item does not keep
            // the old marker.
            setTag(R.id.qkcom_study_this, item);
        }else {
            lottieCurrentStudy.setVisibility(View.INVISIBLE);
            lottieCurrentStudy.pauseAnimation();
            setTag(R.id.qkcom_study_this, null);
        }

        // Shown only for partial progress. For example, progress 40 and not finished shows the bar
        // at 40, while progress 0 or a finished unit hides the whole layout.
        if (item.progress > 0 && !item.isFinish) {
            flProgressLayout.setVisibility(View.VISIBLE);
            roundHorProgressBar.setProgress(item.progress);
        }else {
            flProgressLayout.setVisibility(View.GONE);
        }

        // The not-yet-online panel is the inverse of isOnline.
        vOnline.setVisibility(item.isOnline ? View.GONE : View.VISIBLE);

        if (item.isOnline) {
            //上线了
            if (item.isFinish) {
                ivStudyComplete.setVisibility(View.VISIBLE);
            } else {
                ivStudyComplete.setVisibility(View.INVISIBLE);
            }

            ivMapLock.setVisibility(hasPower(item) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loadImageView(getContext(), item.icon, ivCenterPoint, R.drawable.qkcom_map_node_loading);

            // Checks run in priority order: isPower hides the try-listen area. isFree shows only
            // the try-listen icon. istips and audition both equal to 1 show the animated study
            // bubble instead. Anything else hides the area.
            if (item.isPower) {
                ivTryListen.setVisibility(INVISIBLE);
            } else if (item.isFree) {
                ivTryListen.setVisibility(VISIBLE);
                llStudy.setVisibility(GONE);
                imgTryListen.setVisibility(VISIBLE);
            } else if (item.istips == 1 && item.audition == 1) {
                ivTryListen.setVisibility(VISIBLE);
                llStudy.setVisibility(VISIBLE);
                llStudy.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
                // Each call gets a fresh animation set, so every setData replays the pop-in.
                llStudy.startAnimation(getBoubleAnim());
                imgTryListen.setVisibility(GONE);
                // A null learntips shows empty text rather than the previous item's tip.
                tvPrecentStudy.setText(item.learntips == null ? "" : item.learntips);
                if (hasPower(item)) {
                    tvGoLearn.setText("去学习");
                } else {
                    tvGoLearn.setText("去试听");
                }
            } else {
                ivTryListen.setVisibility(INVISIBLE);
            }
        } else {
            //未上线
            ivMapLock.setVisibility(hasPower(item) ? View.INVISIBLE : View.VISIBLE);
            ivStudyComplete.setVisibility(INVISIBLE);
            ivTryListen.setVisibility(INVISIBLE);

            vOnline.setBackgroundResource(R.drawable.qkcom_math_bg_map_un_open);
            tvLivingStartTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvLivingStartTime.setText("暂未上线");
            // The icon is loaded only when present; otherwise ivCenterPoint keeps whatever it
            // showed before. GlideUtils gets both the loading and the non-online drawables.
            if (!TextUtils.isEmpty(item.icon)) {
                GlideUtils.loadImageViewLoding(getContext(), item.icon, ivCenterPoint, R.drawable.qkcom_map_node_loading, R.drawable.qkcom_map_node_non_online);
            }
        }

        // The study-plan badge depends only on isLearnPlan, whatever the online state.
        ivStudyPlan.setVisibility(item.isLearnPlan ? View.VISIBLE : View.GONE);
        setTopContent();
    }

    private void setTopContent() {
        // The label appears only when topcontent exists and its text is non-empty; otherwise the
        // whole label row is hidden.
        if (item.topcontent != null && !TextUtils.isEmpty(item.topcontent.text)) {
            llAIInteract.setVisibility(VISIBLE);
            tvTopcontent.setText(item.topcontent.text);
            Drawable mDrawable = tvTopcontent.getBackground();
            if (TextUtils.isEmpty(item.topcontent.color)) {
                // An empty color is replaced by the default and written back into the item, so
                // later calls see that value. A non-empty string that Color.parseColor cannot read
                // throws IllegalArgumentException.
                item.topcontent.color = "#8268EC";
            }
            // Applies the color to the label's existing background drawable through a SRC-mode
            // color filter, then sets that drawable back as the background.
            mDrawable.setColorFilter(Color.parseColor(item.topcontent.color), PorterDuff.Mode.SRC);
            tvTopcontent.setBackground(mDrawable);
        } else {
            llAIInteract.setVisibility(GONE);
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //取消动画
        if (lottieCurrentStudy != null) {
            // Stops the current-study animation and drops its listeners when the view leaves the
            // window.
            lottieCurrentStudy.cancelAnimation();
            lottieCurrentStudy.removeAllAnimatorListeners();
        }
    }
}

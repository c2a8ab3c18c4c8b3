/*
 * Abstract base for map node views: when the layout finishes inflating it binds the shared child
 * views, sets the description text size, zeroes the center progress and installs a click handler.
 * The handler records the click for analytics, drops rapid repeats, then hands off to the
 * subclass's unitItemClick. setData stores the item as both the view tag and the item field, then
 * calls the subclass's initView before writing the title. Subclasses read item in both hooks, so
 * setData must run before the view is clicked.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.imageview.RoundRectFProgressImageView;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.IMapItemView;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.MapContentListener;

public abstract class MapBaseItem extends FrameLayout implements IMapItemView<SynYwListItem> {
    protected ImageView    ivStudyComplete;
    protected ImageView    ivStudyPlan;
    protected ImageView    ivMapLock;

    protected TextView tvDesc;

    protected RoundRectFProgressImageView ivCenterPoint;

    protected MapContentListener mapContentListener;

    protected SynYwListItem item;


    protected ConstraintLayout ivTryListen;
    protected LinearLayout  llStudy;
    protected TextView tvPrecentStudy;
    protected TextView tvGoLearn;
    protected ImageView imgTryListen;

    public MapBaseItem(@NonNull Context context) {
        super(context);
    }

    public MapBaseItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapBaseItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivCenterPoint = findViewById(R.id.ivCenterPoint);
        tvDesc = findViewById(R.id.tvDesc);
        // Sets the description size in code to 14sp, overriding whatever size the layout gives it.
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ivStudyPlan = findViewById(R.id.ivStudyPlan);
        ivStudyComplete = findViewById(R.id.ivStudyComplete);
        ivMapLock = findViewById(R.id.ivMapLock);

        ivTryListen = findViewById(R.id.ivTryListen);
        llStudy = findViewById(R.id.ll_study);
        tvPrecentStudy = findViewById(R.id.tv_precent_study);
        tvGoLearn = findViewById(R.id.tv_go_learn);
        imgTryListen = findViewById(R.id.img_tryListen);

        // Starts every node at zero progress until a subclass loads its own state.
        ivCenterPoint.setProgress(0);
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // A second click within the ClickUtil threshold is dropped after being tracked, so
                // unitItemClick runs once per burst.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                unitItemClick();
            }
        });
    }

    public void setMapContentListener(MapContentListener mapContentListener) {
        this.mapContentListener = mapContentListener;
    }

    abstract protected void unitItemClick();

    @Override
    public void setData(SynYwListItem item) {
        // The item is kept both as the view tag and in the field; initView runs before the title
        // is set and reads the field.
        setTag(item);
        this.item = item;
        initView();
        tvDesc.setText(this.item.title);
    }

    /**
     * 单元是否有权限
     */
    protected boolean hasPower(SynYwListItem item) {
        // Access is granted if either flag is set, e.g. isPower false and isFree true gives true;
        // only both false locks the unit.
        return item.isPower || item.isFree;
    }

    abstract protected void initView();

    /**
     * Returns a new fade-and-grow set on each call: alpha 0 to 1 and scale 0 to 1, anchored at the
     * view's horizontal center and bottom edge (0.5, 1.0 relative to self). Both parts share one
     * interpolator and run for 500 ms, and the transform is not kept after the animation ends.
     */
    protected AnimationSet getBoubleAnim() {
        AlphaAnimation rightInAlpha = new AlphaAnimation(0, 1);
        ScaleAnimation rightInScale = new ScaleAnimation(0, 1, 0 , 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        AnimationSet rightInSet = new AnimationSet(true);
        rightInSet.addAnimation(rightInAlpha);
        rightInSet.addAnimation(rightInScale);
        rightInSet.setDuration(500);
        rightInSet.setFillAfter(false);
        return rightInSet;
    }
}

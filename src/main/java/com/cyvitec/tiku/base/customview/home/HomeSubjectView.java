/*
 * Renders a home subject card from a HomeMenu: an icon chosen by the menu's cid, the edition text
 * and a live-status child. Click handling is switched on only after setData receives a non-null
 * menu. A tap then passes the analytics call and the fast double-click filter, and reports the
 * menu and the icon's on-screen centre to the registered listener.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeMenu;
import com.cyvitec.tiku.lib.util.ClickUtil;

public class HomeSubjectView extends RelativeLayout implements View.OnClickListener {

    private TextView tvSubject;
    private ImageView ivSubject;
    private HomeLiveStatusView vliveStatus;
    private HomeMenu mMenu;
    private onSubjectClickListener mListener;
    private Context mContext;

    public HomeSubjectView(Context context) {
        this(context, null);
    }

    public HomeSubjectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_subject, this);

        tvSubject = findViewById(R.id.tvSubject);
        ivSubject = findViewById(R.id.ivSubject);
        vliveStatus = findViewById(R.id.vliveStatus);
    }

    public void setData(HomeMenu menu) {
        mMenu = menu;

        // A null menu is still stored, clearing the previous one, but the old image and text stay
        // on screen and no click listener is added.
        if (mMenu == null) return;

        setSubjectImg(mMenu.cid);

        setLiveStatus(mMenu.live);

        tvSubject.setText(mMenu.edition);

        setOnClickListener(this);
    }

    /**
     * A switch on a String throws NullPointerException when cid is null. Any cid other than "1",
     * "2" or "3" gets the default culture image.
     */
    private void setSubjectImg(String cid) {
        switch (cid) {
            default:
                GlideUtils.loadImageRes(mContext,R.drawable.home_subject_culture,ivSubject);
                break;
            case "1":
                GlideUtils.loadImageRes(mContext,R.drawable.home_subject_chinese,ivSubject);
                break;
            case "2":
                GlideUtils.loadImageRes(mContext,R.drawable.home_subject_math,ivSubject);
                break;
            case "3":
                GlideUtils.loadImageRes(mContext,R.drawable.home_subject_eng,ivSubject);
                break;
        }
    }

    /**
     * Status 1 starts the child's animation and any other value stops it; in both branches the
     * child ends up GONE.
     */
    private void setLiveStatus(int status) {
        if (status == 1) {
            vliveStatus.showView();

            vliveStatus.setVisibility(GONE);
        } else {
            vliveStatus.hideView();

            vliveStatus.setVisibility(GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (ClickUtil.isFastDoubleClick()) return;

        // Ignores taps that arrive after setData(null) has cleared the menu.
        if (mMenu == null) return;
        if (mListener != null){
            // centre of the subject icon on screen
            int[] location = new int[2];
            ivSubject.getLocationOnScreen(location);
            // Example: an icon at screen position (100, 200) that is 80 by 60 px gives (140, 230).
            location[0]+= ivSubject.getWidth()/2;
            location[1]+= ivSubject.getHeight()/2;
            mListener.onSubjectItemClick(mMenu,location);
        }
    }

    public interface onSubjectClickListener{
        void onSubjectItemClick(HomeMenu menu,int[] locations);
    }

    public void setOnSubjectClickListener(onSubjectClickListener listener){
        mListener = listener;
    }
}

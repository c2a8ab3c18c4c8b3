/*
 * Shows a non-cancelable new-user coupon popup with a title, content, expiry text and price,
 * styled with custom fonts. Every public constructor funnels into the four-argument one, which
 * stores the orientation flag and then builds the views. setData fills the texts. onClick routes
 * the enter, close and cancel images to analytics events, to the optional OnViewClickListener and
 * to dismiss. show reports a popup analytics event each time the dialog appears.
 */
package com.garrora.qingke.sdkmod.com.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.cyvitec.sdk.and.appcom.ShareFontUtil;

public class MapNewUserRedPacketDialog extends BaseDialog implements View.OnClickListener {

    TextView tvLeftTitle;
    TextView tvLeftContent;
    TextView tvLeftDesc;
    TextView tvRightPrice;
    ImageView imgClose;
    ImageView imgRtClose;
    ImageView imgLater;
    ImageView imgEnter;
    TextView tvSymbol;

    private OnViewClickListener mListener;
    boolean landscape = false;

    public MapNewUserRedPacketDialog(@NonNull Context context) {
        this(context,0);
    }

    public MapNewUserRedPacketDialog(@NonNull Context context, boolean isLandscape){
        this(context,0,isLandscape);
    }

    public MapNewUserRedPacketDialog(@NonNull Context context, int theme) {
        // Leads to the portrait variant, because landscape is passed as false.
        this(context,0,false);
    }

    public MapNewUserRedPacketDialog(@NonNull Context context, int theme,boolean isLandscape) {
        super(context, R.style.dialog_half_transparent_style);
        // Assigned before initView because initView reads it to choose which close image to use.
        landscape = isLandscape;
        setCancelable(false);
        setContentView(R.layout.qkcom_dialog_try_listen_reward);
        initView();
    }

    private void initView(){
        tvLeftTitle = findViewById(R.id.tv_left_title);
        tvLeftContent = findViewById(R.id.tv_left_content);
        tvLeftDesc = findViewById(R.id.tv_left_desc);
        tvRightPrice = findViewById(R.id.tv_right_price);
        tvSymbol = findViewById(R.id.tv_symbol);
        // These fonts are read from the app's assets folder, so the files must be packaged there.
        // The Bebas face styles the currency symbol and the price; the other faces style the
        // left-side texts.
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),"fonts/BebasNeueBold.otf");
        tvSymbol.setTypeface(typeFace);
        tvRightPrice.setTypeface(typeFace);

        Typeface typeFaceLeft1 = Typeface.createFromAsset(getContext().getAssets(),"fonts/FZLANTY_ZHONGCUJW--GB1-0.ttf");
        tvLeftTitle.setTypeface(typeFaceLeft1);
        Typeface typeLeft = ShareFontUtil.getFzltyStandard(getContext());
        tvLeftContent.setTypeface(typeLeft);
        tvLeftDesc.setTypeface(typeLeft);

        imgClose = findViewById(R.id.img_close);
        imgRtClose = findViewById(R.id.img_rt_close);
        imgLater = findViewById(R.id.img_cancel);
        imgEnter = findViewById(R.id.img_enter);
        imgLater.setOnClickListener(this);
        imgEnter.setOnClickListener(this);
        // Only the close image for the current orientation is made visible and given a click
        // listener; the other keeps the layout's own visibility and stays unwired.
        if (landscape){
            imgRtClose.setVisibility(View.VISIBLE);
            imgRtClose.setOnClickListener(this);
        }else {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setOnClickListener(this);
        }
    }

    /**
     * 填充视图信息
     */
    public void setData(String title,String content,String day,String rightPrice){
        // Builds the expiry sentence around day, for example day "7" gives "优惠券将在7天后过期", meaning
        // the coupon expires in 7 days. A null title, content or price is shown as empty text.
        String strDay = "优惠券将在" + day + "天后过期";
        tvLeftTitle.setText(title == null ? "" : title);
        tvLeftContent.setText(content == null ? "" : content);
        tvLeftDesc.setText(strDay == null ? "" : strDay);
        tvRightPrice.setText(rightPrice == null ? "" : rightPrice);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        // Enter and close notify the listener before dismissing, and enter also records a use-now
        // event. Cancel dismisses first, then records the quit event and calls onExitClick.
        if (viewId == R.id.img_enter){  // 立刻领取
            NodePageEvent.useNowClickEvent();
            if (mListener != null){
                mListener.onConfirmClick();
            }
            dismiss();
        }else if (viewId == R.id.img_close || viewId == R.id.img_rt_close){
            if (mListener != null){
                mListener.onCloseClick();
            }
            dismiss();
        }else if (viewId == R.id.img_cancel){
            dismiss();
            NodePageEvent.quitClickEvent();
            if (mListener != null){
                mListener.onExitClick();
            }
        }
    }

    @Override
    public void show() {
        // The event is sent after super.show, so it fires on every show call on this instance.
        super.show();
        NodePageEvent.couponPopupClickEvent();
    }

    public void setOnConfirmClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public interface OnViewClickListener {
        void onCloseClick();
        void onConfirmClick();
        void onExitClick();
    }
}

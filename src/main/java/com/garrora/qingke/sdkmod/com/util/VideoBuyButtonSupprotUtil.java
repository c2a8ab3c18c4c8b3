/*
 * Manages the floating purchase card on the video screen. It inflates the card, fills in price,
 * textbook and coupon text from a NewRedPacket, and adds the card to a caller-chosen FrameLayout
 * or to the activity content frame, or removes it again. The card counts as present when
 * fl_buy_view is found in the activity, so repeated adds are ignored. Inside the card, a Boolean
 * tag on fl_top_layout records whether the top panel is expanded. The close, bag and buy handlers
 * read and flip that tag together with the scale animations. Separate helpers animate the bottom
 * margin of ll_buy_view and decide whether to show the card and which coupon amount applies.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;

import java.text.DecimalFormat;

/**
 * 视频页面 购买按钮支持类
 */

public class VideoBuyButtonSupprotUtil {


    /**
     * Adds or removes the card inside the view with id ll_buy_view_controller. If that view is
     * missing or is not a FrameLayout, the call returns without changing anything.
     */
    public static void addBuyView(boolean add, Activity context, int ll_buy_view_controller, NewRedPacket newRedPacket, OnClickListener btnClick){
        View viewOrder = context.findViewById(R.id.fl_buy_view);

        View layout_bottom = context.findViewById(ll_buy_view_controller);
        if(layout_bottom != null &&  layout_bottom instanceof FrameLayout){

        }else{
            return;
        }

        FrameLayout layout_bottom1 = context.findViewById(ll_buy_view_controller);

        if(add){
            if(viewOrder != null){
                return;
            }
            viewOrder = getBuyView(context, btnClick);

            setInflateViewContent(viewOrder, newRedPacket);
            int childCount = layout_bottom1.getChildCount();
            // Inserting at index 1 puts the card directly above the first child in drawing order
            // but beneath any later children. For example, children [video, controls] become
            // [video, card, controls]. An empty container just gets the card as its only child.
            if(childCount >= 1){
                layout_bottom1.addView(viewOrder, 1);
            }else{
                layout_bottom1.addView(viewOrder);
            }
        }else{
            if(viewOrder != null){
                layout_bottom1.removeView(viewOrder);
            }
        }
    }

    /**
     * Inflates the card and wires its three buttons. The tag on flTopLayout starts as true,
     * meaning the top panel is expanded. Each handler ignores taps that
     * ClickUtil.isFastDoubleClick(1000) reports as a fast double click.
     */
    private static View getBuyView(Activity mActivity, OnClickListener onClickListener){
        View viewOrder = View.inflate(mActivity, R.layout.qknat_video_buy_view, null);

        FrameLayout flTopLayout = viewOrder.findViewById(R.id.fl_top_layout);
        flTopLayout.setTag(true);
        viewOrder.findViewById(R.id.tv_btn_buy).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                // The buy tap counts only while the panel is expanded. A view animation with
                // fill-after leaves the collapsed panel's touch area in place, so the tag, not the
                // view's appearance, decides whether the tap acts.
                Boolean tag = (Boolean) flTopLayout.getTag();
                if(!ClickUtil.isFastDoubleClick(1000) && tag){
                    // The purchase click event is recorded before the caller's listener runs, and
                    // it is recorded even when the listener is null.
                    NodePageEvent.purchaseLinkClickEvent();
                    if(onClickListener != null){
                        onClickListener.onClick(v);
                    }
                }

            }
        });

        viewOrder.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                Boolean tag = (Boolean) flTopLayout.getTag();
                if(!ClickUtil.isFastDoubleClick(1000) && tag){
                    VideoBuyButtonSupprotUtil.scaleAnimOut(flTopLayout);
                    flTopLayout.setTag(false);
                }
            }
        });

        viewOrder.findViewById(R.id.img_bag).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                // The bag button toggles the panel. A collapsed panel expands with scaleAnimIn, an
                // expanded one collapses with scaleAnimOut, and the tag is updated to match.
                if(!ClickUtil.isFastDoubleClick(1000) ){

                    boolean topLayoutState = (boolean)flTopLayout.getTag();
                    if(!topLayoutState){
                        VideoBuyButtonSupprotUtil.scaleAnimIn(flTopLayout);
                        flTopLayout.setTag(true);
                    }else{
                        VideoBuyButtonSupprotUtil.scaleAnimOut(flTopLayout);
                        flTopLayout.setTag(false);
                    }

                }

            }
        });

        return viewOrder;
    }

    /**
     * Convenience overload with no packet and no listener. The card keeps the layout's default
     * texts, and its buy button only records the click event.
     */
    public static void addBuyView(boolean add, Activity context){
        addBuyView(add, context, null, null);
    }

    /**
     * Same add and remove logic as above, but the card is appended to android.R.id.content, the
     * activity's content frame, so it is drawn above all existing content there.
     */
    public static void addBuyView(boolean add, Activity context, NewRedPacket newRedPacket, OnClickListener btnClick){
        View viewOrder = context.findViewById(R.id.fl_buy_view);
        FrameLayout layout_bottom = (FrameLayout) context.findViewById(android.R.id.content);

        if(add){
            if(viewOrder != null){
                return;
            }
            viewOrder = getBuyView(context, btnClick);

            setInflateViewContent(viewOrder, newRedPacket);

            layout_bottom.addView(viewOrder);
        }else{
            if(viewOrder != null){
                layout_bottom.removeView(viewOrder);
            }
        }
    }

    /**
     * Extracts display strings from the packet. A null packet leaves the inflated defaults
     * untouched, and a missing goodsinfo, packetinfo or coupon leaves its strings empty.
     */
    private static void setInflateViewContent(View view, NewRedPacket newRedPacket) {

        if (newRedPacket == null)
            return;

        String price = "";
        String rprice = "";
        if (newRedPacket.goodsinfo != null) {
            rprice = newRedPacket.goodsinfo.mprice;
            price = newRedPacket.goodsinfo.price;
        }


        String course_version = "";//教材版本
        String course_name = "";//教材
        if (newRedPacket.packetinfo != null) {
            // Edition and book are joined with a middle dot, so edition "A" and book "B" give
            // "A·B". An empty book leaves just the edition.
            course_version = newRedPacket.packetinfo.edition + (TextUtils.isEmpty(newRedPacket.packetinfo.book) ? "" : "·" + newRedPacket.packetinfo.book);
            course_name = newRedPacket.packetinfo.title;
        }

        String coupons_info = "";
        if (newRedPacket.coupon != null) {
            if (newRedPacket.coupon.info != null) {
                // A coupon counts only when its state is non-zero and its cutprice is positive.
                // The amount becomes text by being appended to the empty string.
                if (newRedPacket.coupon.info.state != 0 && newRedPacket.coupon.info.cutprice > 0) {
                    coupons_info += newRedPacket.coupon.info.cutprice;
                }
            }
        }

        setInflateViewContent(view, course_version, course_name, price, rprice, coupons_info);
    }

    /**
     * 设置数据
     *
     * @param course_version 教材版本
     * @param course_name    教材名称
     * @param price          课程购买价格
     * @param rprice         课程原价
     * @param coupons_info   优惠券抵扣信息 立即购买再减**元
     */
    @SuppressLint("SetTextI18n")
    private static void setInflateViewContent(View view,String course_version, String course_name, String price, String rprice, String coupons_info) {

        // Each field is written only when non-empty, so anything missing keeps what the layout
        // defines. Prices and the coupon amount pass through getCutDouble first, which turns zero,
        // negative or non-numeric values into empty strings.
        if (!TextUtils.isEmpty(course_version))
            ((TextView) view.findViewById(R.id.tv_course_version)).setText(course_version);

        if (!TextUtils.isEmpty(course_name))
            ((TextView) view.findViewById(R.id.tv_course_name)).setText(course_name);

        price = getCutDouble(price);
        if (!TextUtils.isEmpty(price))
            ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + price);

        rprice = getCutDouble(rprice);
        if (!TextUtils.isEmpty(rprice)) {
            TextView tv_rprice = view.findViewById(R.id.tv_rprice);
            // The original price is drawn struck through, next to the selling price.
            tv_rprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_rprice.setText("¥" + rprice);
        }

        coupons_info = getCutDouble(coupons_info);
        if(!TextUtils.isEmpty(coupons_info)){
            TextView tv_coupons_info = view.findViewById(R.id.tv_coupons_info);
            // The coupon line is made visible only here, so without a coupon it keeps its
            // layout-defined visibility.
            tv_coupons_info.setVisibility(View.VISIBLE);
            tv_coupons_info.setText("立即购买再减" + coupons_info + "元");
        }

    }


    /**
     * Normalises a money string for display. Unparseable, zero or negative input gives "". Other
     * values are formatted without grouping and without trailing zeros, so "29.90" becomes "29.9"
     * and "30.00" becomes "30".
     */
    private static String getCutDouble(String money_){
        DecimalFormat df = new DecimalFormat("###################.###########");
        if(!TextUtils.isEmpty(money_)){
            double v = 0;
            try{
                v = Double.parseDouble(money_);
            }catch (Exception e){
            }
            if(v > 0){
                return df.format(v);
            }
            return "";
        }
        return "";
    }


    /**
     * Animates the bottom margin of ll_buy_view from startValue to endValue, both in dp. Nothing
     * happens when the activity is null or finishing, or when the view is absent.
     */
    public static void onCoverVisibleState(boolean show, Activity activity, int startValue, int endValue){
        if(activity == null || activity.isFinishing()){
            return;
        }

        final LinearLayout layout_control_buyview = activity.findViewById(R.id.ll_buy_view);
        if(layout_control_buyview == null){
            return;
        }
        setBuyMargin(layout_control_buyview, startValue, endValue);
    }


    private static void setBuyMargin(LinearLayout layout_control_buyview, int startValue, int endValue) {



        // The view's parent must be a FrameLayout, because its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout_control_buyview.getLayoutParams();
        int bottomMargin = layoutParams.bottomMargin;
        // only animate when the view currently sits at the start margin
        if(bottomMargin != ScreenUtil.dip2px(layout_control_buyview.getContext(), startValue)){
            Logger.i("BuyMargin", "bottomMargin=" + layoutParams.bottomMargin + ", value=" + ScreenUtil.dip2px(layout_control_buyview.getContext(), startValue));
            return;
        }

        // The guard above makes each call a one-shot. With start 0 and end 50, the margin goes
        // from 0 px to 50 dp over 100 ms at a linear rate. A second (0, 50) call is then logged
        // and skipped until a (50, 0) call brings the margin back.
        ValueAnimator va = ValueAnimator.ofInt(startValue, endValue);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBuyMargin(animation, layout_control_buyview);
            }
        });
        va.setDuration(100).setInterpolator(new LinearInterpolator());
        va.start();
    }


    /**
     * Each frame converts the animated dp value to pixels and reassigns the layout params, so the
     * parent lays out the view again.
     */
    private static void setBuyMargin(ValueAnimator animator, LinearLayout layout_control_buyview) {
        Integer value = (Integer) animator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout_control_buyview.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.dip2px(layout_control_buyview.getContext(), value);
        layout_control_buyview.setLayoutParams(layoutParams);
    }








    /**
     * The card is to be shown only when the packet's ispower is 0. A null packet means no card.
     */
    public static boolean getShowBuyView(NewRedPacket b){
        if(b == null){
            return false;
        }
        return b.ispower == 0;
    }

    /**
     * Coupon amount to advertise: 0 when the packet, coupon or coupon info is missing or its state
     * is 0. Otherwise it returns cutprice as is, without the positive check that
     * setInflateViewContent applies.
     */
    public static double getShowBuyMoney(NewRedPacket b){
        if(b == null || b.coupon == null || b.coupon.info == null){
            return 0;
        }
        int state = b.coupon.info.state;
        if(state == 0){
            return 0;
        }

        return b.coupon.info.cutprice;
    }




    /**
     * id = R.id.fl_buy_view
     * @param show
     * @param activity
     */
    public static void setBuyViewVisviable(int show, Activity activity){
        // show is passed straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE.
        // Without a card, nothing happens.
        View viewOrder = activity.findViewById(R.id.fl_buy_view);
        if(viewOrder != null){
            viewOrder.setVisibility(show);
        }
    }



    /**
     * Grows the view from zero to full size over 200 ms, around a pivot at 10% of its width on its
     * bottom edge. Fill-after keeps the final frame.
     */
    private static void scaleAnimIn(View view){
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Mirror of scaleAnimIn. Because fill-after holds scale 0, the view stays unseen but keeps its
     * layout space and touch area until scaleAnimIn runs.
     */
    private static void scaleAnimOut(final View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }




}

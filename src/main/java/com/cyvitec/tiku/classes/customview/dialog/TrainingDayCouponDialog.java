/*
 * Shows a coupon reward for a first clock-in, filling its views from a CouponEntity while it is
 * being constructed. The layout is inflated in the constructor, so views exist before any listener
 * is added. The price field uses a money format or a discount format depending on the coupon type.
 * Close and go clicks are supplied afterwards through the add methods.
 */
package com.cyvitec.tiku.classes.customview.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.classes.R;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.CouponEntity;

import java.text.DecimalFormat;

public class TrainingDayCouponDialog  extends BaseDialog {

    private CouponEntity coupon;
    public Context mContext;
    private ImageView ivClasCouponClose;
    /**
     * Title, description, coupon name, expiry, intro, price and the go button of the coupon
     * layout.
     */
    private TextView mDaycTitle,mDaycDesc,mDaycName,mDaycTime,mDaycType,mDaycPrice,mDaycGo;

    //定义监听事件
    private View.OnClickListener CloseListener,GoListener;

    public TrainingDayCouponDialog(@NonNull Context context, CouponEntity  couponEntity) {
        super(context, R.style.dialog_half_transparent_style);
        // Back-key cancel is off by default, though the factory may change it afterwards with
        // setCancelable.
        setCancelable(false);////设置屏幕外点击无效
        this.coupon =couponEntity;
        this.mContext = context;
        // The layout is inflated here and not in onCreate, so findViewById in initView works at
        // once and the add methods can attach listeners immediately.
        setContentView(R.layout.clas_view_day_clock_coupon);
        initView(context);
    }

    private void initView(final Context context) {
        mDaycTitle =  findViewById(R.id.tvClasDayClockTitle);
        mDaycDesc =  findViewById(R.id.tvClasDayClockName);
        mDaycName =  findViewById(R.id.tvClasCouponTitle);
        mDaycTime =  findViewById(R.id.tvClasCouponDate);
        mDaycType =  findViewById(R.id.tvClasCouponIntro);
        mDaycPrice =  findViewById(R.id.tvClasCouponPrice);
        mDaycGo =  findViewById(R.id.tvClasCouponGo);
        ivClasCouponClose = findViewById(R.id.ivClasCouponClose);

        //添加监听事件
        mDaycGo.setOnClickListener(GoListener);
        ivClasCouponClose.setOnClickListener(CloseListener);

        // A null coupon leaves the layout's default text but keeps the click bindings above.
        if(coupon == null){
            return;
        }


        mDaycTitle.setText("恭喜您完成首次打卡");
        mDaycDesc.setText(UiUtil.getShowText("送您一张","训练班专属","优惠券","#ff9c00"));
        mDaycName.setText(coupon.title);
        mDaycTime.setText("有限期："+coupon.eday);
        mDaycType.setText(coupon.intro);

        UiUtil.setFonntsBebasNeue(mContext,mDaycPrice);
        // Type "1" shows a fixed amount off: a 12sp "￥" followed by cut_price passed through
        // QUtils.getIntegerString. Any other type, null included, is shown as a discount.
        if(TextUtils.equals(coupon.type,"1")){
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ssb1 = new SpannableString("￥");
            // The span covers index 0 to 1, which is the single currency character, so only it is
            // shrunk.
            ssb1.setSpan(new AbsoluteSizeSpan(DeviceUtil.sp2px(12)),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ssb1);
            ssb.append(QUtils.getIntegerString(String.valueOf(coupon.cut_price)));
            mDaycPrice.setText(ssb);
        }else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ssb1 = new SpannableString("折");
            ssb1.setSpan(new AbsoluteSizeSpan(DeviceUtil.sp2px(12)),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The discount is scaled by 10 and formatted with one decimal. For example, a discount
            // of 0.8 becomes "8.0" before getIntegerString, and a 12sp "折" is then appended.
            ssb.append(QUtils.getIntegerString(new DecimalFormat("##0.0").format(10*coupon.discount)));
            ssb.append(ssb1);
            mDaycPrice.setText(ssb);
        }

    }

    /**
     *return到外部可以用的监听
     */
    public void addCloseListener( View.OnClickListener clickListener){
        this.CloseListener = clickListener;
        if(ivClasCouponClose!=null){
            ivClasCouponClose.setOnClickListener(CloseListener);
        }
    }

    /**
     * Binds the go button (tvClasCouponGo) despite the "share" name.
     */
    public void addShareListener( View.OnClickListener clickListener){
        this.GoListener = clickListener;
        if(mDaycGo!=null){
            mDaycGo.setOnClickListener(GoListener);
        }
    }

}

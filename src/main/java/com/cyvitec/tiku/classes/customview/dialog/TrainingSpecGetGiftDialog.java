/*
 * Presents a special gift with a cover image, a title, a price line and a tip line, all filled
 * from a TrainingCampSpecGift during construction. The price and tip lines are split around a
 * highlight string and rebuilt with a highlight color; if the split gives one part, the raw text
 * is shown instead. Close and go listeners are attached afterwards through the add methods.
 */
package com.cyvitec.tiku.classes.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampSpecGift;

/**
 * 获取专属礼包
 */
public class TrainingSpecGetGiftDialog extends BaseDialog {
    private TrainingCampSpecGift specGift;
    private Context mContext;
    private ImageView ivClose;
    private TextView tvTitle,tvGoTip,tvGoAction;

    private RoundedImageView ivBookCover;
    private TextView tvPrice;
    //定义监听事件
    private View.OnClickListener CloseListener,GoListener;

    public TrainingSpecGetGiftDialog(Context context, TrainingCampSpecGift gift) {
        super(context, R.style.dialog_half_transparent_style);
        // Back-key cancel is on by default, but the factory may override it.
        setCancelable(true);
        this.specGift =gift;
        this.mContext = context;
        setContentView(R.layout.clas_dialog_training_get_spec_gift);
        initView(context);
    }

    private void initView(final Context context) {
        tvPrice =  findViewById(R.id.tvPrice);
        tvTitle =  findViewById(R.id.tvTitle);
        tvGoTip =  findViewById(R.id.tvGoTip);
        tvGoAction =  findViewById(R.id.tvGoAction);
        ivClose = findViewById(R.id.ivClose);
        ivBookCover = findViewById(R.id.ivBookCover);

        // A null gift leaves every view at its layout default.
        if(specGift == null){
            return;
        }


        GlideUtils.loadImageView(mContext,specGift.onpic,ivBookCover, R.drawable.book_cover_default);
        tvTitle.setText(specGift.title);
        // Only the first two parts are used. When hintro is absent from intro, the split is
        // expected to give one part, and the plain intro text is shown.
        String[] price = AppUtil.SplitString(specGift.hintro,specGift.intro);
        if(price.length>1){
            tvPrice.setText(UiUtil.getShowText(price[0],specGift.hintro,price[1],"#1DB4FF"));
        }else{
            tvPrice.setText(specGift.intro);
        }

        // The tip line follows the same rule with hdesc and desc.
        String[] desc = AppUtil.SplitString(specGift.hdesc,specGift.desc);
        if(desc.length>1){
            tvGoTip.setText(UiUtil.getShowText(desc[0],specGift.hdesc,desc[1],"#1DB4FF"));
        }else{
            tvGoTip.setText(specGift.desc);
        }

    }

    /**
     *return到外部可以用的监听
     */
    public void addCloseListener( View.OnClickListener clickListener){
        // ivClose exists from construction onward, so the listener attaches immediately.
        this.CloseListener = clickListener;
        if(ivClose !=null){
            ivClose.setOnClickListener(CloseListener);
        }
    }

    /**
     * This binds to tvGoAction.
     */
    public void addGoListener( View.OnClickListener clickListener){
        this.GoListener = clickListener;
        if(tvGoAction !=null){
            tvGoAction.setOnClickListener(GoListener);
        }
    }

}

/*
 * Shows a countdown for a training camp together with the free book offered with it. The book data
 * and camp info arrive as serializable arguments through newInstance. bundleData unpacks them, and
 * init fills the cover, timer, titles and intro. The countdown runs inside TrainingTimerView and
 * is cancelled in onDestroyView when the view is discarded.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.customview.classes.TrainingTimerView;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampSpecGift;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoRes;

/**
 * 训练营上课倒计时
 */
public class ClassTrainingTimerFragment extends BaseQkFragment {

    @BindView(R2.id.ivBookCover)
    ImageView ivBookCover;
    @BindView(R2.id.timerView)
    TrainingTimerView timerView;

    @BindView(R2.id.tvTitleRemind)
    TextView tvTitleRemind;

    @BindView(R2.id.tvTitleFree)
    TextView tvTitleFree;

    @BindView(R2.id.tvIntro)
    TextView tvIntro;

    @BindView(R2.id.clTrainBook)
    ConstraintLayout clTrainBook;

    private TrainingClassInfoRes mRes;

    private TrainingCampSpecGift specGift;

    private String cid;

    /**
     * All three values are stored in the arguments Bundle, so they must be Serializable and they
     * survive re-creation of the fragment.
     */
    public static ClassTrainingTimerFragment newInstance(TrainingCampSpecGift specGift,String cid,TrainingClassInfoRes mRes){
        Bundle bundle = new Bundle();
        bundle.putSerializable("specGift", specGift);
        bundle.putSerializable("mRes", mRes);
        bundle.putString("cid", cid);
        ClassTrainingTimerFragment fragment = new ClassTrainingTimerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_training_timer;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // cid defaults to an empty string when the key is absent. The casts assume the stored
        // objects have the expected types.
        if(getArguments()!=null){
            cid = getArguments().getString("cid","");
            specGift = (TrainingCampSpecGift) getArguments().getSerializable("specGift");
            mRes = (TrainingClassInfoRes) getArguments().getSerializable("mRes");
        }
    }

    @Override
    protected void init() {

        // The background is set before the null check, so it appears even when the book data is
        // missing.
        setTopBg();

        if(mRes==null||specGift==null)return;

        GlideUtils.loadAvatar(mContext, specGift.onpic,R.drawable.book_cover_default,ivBookCover);


        // Compares the class info's own cid, not the argument cid. A value of "3" gets the purple
        // text and number colors, and other values use the timer's default look. Long.parseLong
        // throws NumberFormatException if times is not a decimal number.
        if(TextUtils.equals(mRes.cid,"3")){
            timerView.setDate(Long.parseLong(mRes.times), R.color.color_795AFF, R.drawable.bg_timer_number_purple);
        }
        else
            timerView.setDate(Long.parseLong(mRes.times));

        // When SplitString yields at least two pieces, the first two pieces and days are combined
        // by UiUtil.getShowText with the color #F8E71C, and any further pieces are dropped.
        // Otherwise stitle is shown unchanged.
        String[] titles = AppUtil.SplitString(specGift.days, specGift.stitle);
        if (titles.length > 1) {
            tvTitleRemind.setText(UiUtil.getShowText(titles[0], specGift.days, titles[1], "#F8E71C"));
        } else {
            tvTitleRemind.setText(specGift.stitle);
        }

        tvTitleFree.setText("免费领《"+specGift.title+"》");
        tvIntro.setText(specGift.intro);
    }

    /**
     * init uses no presenter, so nothing is injected.
     */
    @Override
    public void initInjector() {

    }

    /**
     * Cancels the countdown before calling super, while timerView is still bound. The null check
     * covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        if(timerView!=null){
            timerView.cancelCountDown();
        }
        super.onDestroyView();
    }

    /**
     * Maps the argument cid to a background color: "2" and "3" each get their own color, while
     * "2001" and every other value share color_0184FF.
     */
    private void setTopBg(){
        if(clTrainBook==null)return;
        switch (cid){
            case "2":
                clTrainBook.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1DB4FE));
                break;
            case "3":
                clTrainBook.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7B52FF));
                break;
            case "2001":
                clTrainBook.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
                break;
                default:
                    clTrainBook.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
                    break;
        }
    }
}

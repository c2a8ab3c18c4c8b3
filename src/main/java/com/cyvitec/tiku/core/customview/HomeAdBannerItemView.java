/*
 * Defines one banner page that inflates its layout while it is constructed and fills it from a
 * HomeSlide in setDate. If the slide carries a training camp with an id, the camp cover, an action
 * text with an optional struck-through original price, the title, the intro and an optional grade
 * label are shown. Otherwise only the slide's own picture is loaded, and all four text views are
 * hidden.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;

public class HomeAdBannerItemView extends ConstraintLayout {

    private Context mContext;

    private ImageView ivAd;
    private TextView tvAction;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvGrade;

    public HomeAdBannerItemView(Context context) {
        this(context, null);
    }

    public HomeAdBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so init runs exactly once whichever one the layout system
     * calls.
     */
    public HomeAdBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.view_home_sync_banner_item, this);
        ivAd = findViewById(R.id.ivAd);
        tvAction = findViewById(R.id.tvAction);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvGrade = findViewById(R.id.tvGrade);
    }

    /**
     * Dereferences slide directly, so it must be non-null. An empty name hides the grade label,
     * and any other value is shown through QUtils.getGradeName.
     */
    public void setDate(HomeSlide slide,String name) {
        TrainingItem trainingItem = slide.camps;
        if (trainingItem != null && !TextUtils.isEmpty(trainingItem.id)) {
            GlideUtils.loadImageView(mContext, trainingItem.idxpic, ivAd, R.drawable.book_cover_default);
            tvAction.setVisibility(VISIBLE);
            tvTitle.setVisibility(VISIBLE);
            tvDesc.setVisibility(VISIBLE);

            SpannableString spannableString;
            String text = mContext.getResources().getString(R.string.traing_card_enter_text_free_receive);
            // Without an original price, the action text is the resource string alone with no
            // spans.
            if (TextUtils.isEmpty(trainingItem.mprice)) {
                spannableString = new SpannableString(text);
            } else {
                // Example: a 4-character resource text with mprice "99" gives text + "  原价" + "¥"
                // + "99", 11 characters. The 10dp size span then covers indices 4 to 11, and the
                // strikethrough covers 8 to 11.
                CharSequence priceText = TextUtils.concat(text,
                        "  原价"
                        ,"\u00a5",trainingItem.mprice);
                spannableString = new SpannableString(priceText.toString());
                spannableString.setSpan(new AbsoluteSizeSpan(10, true),mContext.getResources().getString(R.string.traing_card_enter_text_free_receive).length(),priceText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The strikethrough starts at the first yen sign, so it covers the sign and the
                // price digits.
                spannableString.setSpan(new StrikethroughSpan(), priceText.toString().indexOf("\u00a5"),priceText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvAction.setText(spannableString);
            tvTitle.setText(trainingItem.title);
            tvDesc.setText(trainingItem.intro);

            if  (TextUtils.isEmpty(name)) {
                tvGrade.setVisibility(GONE);
            } else {
                tvGrade.setText(QUtils.getGradeName(name));
                tvGrade.setVisibility(VISIBLE);
            }

        } else {
            // Falls back to the slide's own picture when there is no camp or the camp id is empty,
            // and hides every text view.
            GlideUtils.loadImageView(mContext, slide.onpic, ivAd, R.drawable.book_cover_default);
            tvAction.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
            tvDesc.setVisibility(GONE);
            tvGrade.setVisibility(GONE);
        }
    }

}

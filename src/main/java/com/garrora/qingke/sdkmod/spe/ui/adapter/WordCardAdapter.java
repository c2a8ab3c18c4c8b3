/*
 * Binds word cards in a TouchCardView and turns a card over between its picture face and its
 * word-and-translation face. convert always draws the front: the word title, plus either the
 * picture when one exists or the translation rows when it does not. flipping then rotates the card
 * view and, at the halfway point, swaps which of those views are visible. resetItem runs convert
 * again to put a card back on its front. A single animator is shared by every card, so only the
 * most recently started flip gets update callbacks.
 */
package com.garrora.qingke.sdkmod.spe.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.spe.R;
import com.garrora.qingke.sdkmod.spe.entity.WordCardData;
import com.garrora.qingke.sdkmod.spe.ui.widget.TouchCardView;

import java.util.ArrayList;
import java.util.List;

public class WordCardAdapter extends TouchCardView.CardAdapter<WordCardData> {

    /**
     * Created lazily by setupAnim and reused for every flip.
     */
    private ValueAnimator mFlippingAnim;

    private PlayerListener playerListener;

    public WordCardAdapter() {
        super(R.layout.qkspe_item_card_word, null);
    }

    @Override
    protected void convert(TouchCardView.CardHolder helper, WordCardData item) {
        TextView tvWord = helper.getView(R.id.tv_word);
        tvWord.setText(item.name);

        ImageView ivPlay = helper.getView(R.id.ivPlay);
        ivPlay.setOnClickListener(v -> {
            if (playerListener != null) {
                playerListener.onPlayAudioClick(item.audiopath);
            }
        });
        // The front face shows the word title and hides the play button; the flip reverses this on
        // cards that have a picture.
        tvWord.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);

        View wordGroup = helper.getView(R.id.word_group);
        ImageView ivCover = helper.getView(R.id.iv_cover);

        if (!TextUtils.isEmpty(item.picpath)) {
            GlideUtils.loadImageView(mContext, item.picpath, ivCover, R.drawable.qkspe_bg_book_default);
            ivCover.setVisibility(View.VISIBLE);
            wordGroup.setVisibility(View.GONE);
        } else {
            wordGroup.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
        }

        LinearLayout llWord = (LinearLayout) wordGroup;
        // Rows are removed first because the holder may already hold rows from an earlier bind or
        // from resetItem.
        llWord.removeAllViews();
        if (item.translate == null) {
            // With no translations the card keeps an empty group and no click handler for it is
            // set.
            return;
        }

        for (int i = 0; i < item.translate.size(); i++) {
            WordCardData.TranslateBean translateBean = item.translate.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.qkspe_view_word_card_translate, llWord, false);
            TextView tv_engText = view.findViewById(R.id.engText);
            TextView tv_translate = view.findViewById(R.id.tv_translate);
            tv_engText.setText(item.name);
            // The English word is shown only on the first row, so several translations read as one
            // word with several meanings.
            if (i == 0) {
                tv_engText.setVisibility(View.VISIBLE);
            } else {
                tv_engText.setVisibility(View.GONE);
            }
            tv_translate.setText(generateTranslate(translateBean));
            llWord.addView(view);
        }

        TouchCardView.CardState viewCardState = helper.getViewCardState();
        View contentView = helper.getContentView();
        // Forwards taps on the translation group to the item click listener inherited from
        // CardAdapter, passing the card's state and group position.
        llWord.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(this, contentView, viewCardState.getState(),
                        viewCardState.getGroupPosition());
            }
        });
    }


    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setList(List<WordCardData> list) {
        if (list != null && list.size() > 0) {
            // A non-empty list is copied into a new ArrayList, so later changes to the caller's
            // list do not reach the adapter. A null or empty list is passed through as it is.
            super.setList(new ArrayList<>(list));
        } else {
            super.setList(list);
        }
    }

    /**
     * Joins the meanings with ";" and drops the final separator, so ["a","b"] becomes "a;b". Null
     * or empty meanings give an empty string.
     */
    private String generateTranslate(WordCardData.TranslateBean translateBean) {
        StringBuilder sb = new StringBuilder();
        List<String> means = translateBean.means;
        if (means == null || means.isEmpty()) {
            return sb.toString();
        }
        for (String s : means) {
            sb.append(s);
            sb.append(";");
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }


    public void flipping(View v, int position) {
        setupAnim();

        TextView tvWord = v.findViewById(R.id.tv_word);
        ImageView ivPlay = v.findViewById(R.id.ivPlay);
        View ivCover = v.findViewById(R.id.iv_cover);
        View wordGroup = v.findViewById(R.id.word_group);
        final WordCardData itemData = getItemData(position);
        // Listeners from an earlier flip are cleared so that they cannot keep rotating a different
        // card.
        mFlippingAnim.removeAllUpdateListeners();
        mFlippingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Makes the face swap happen once per flip, even though many frames have a value of 90
            // or more.
            boolean isRevert = false;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                v.setRotationY(makeValue(value));
                // The swap only happens on cards with a picture. Without one the card rotates and
                // ends showing the same face.
                if (itemData != null && value >= 90 && !isRevert) {
                    isRevert = true;
                    if (!TextUtils.isEmpty(itemData.picpath)) {
                        if (ivCover.getVisibility() == View.VISIBLE) {
                            ivCover.setVisibility(View.GONE);
                            tvWord.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.VISIBLE);
                            wordGroup.setVisibility(View.VISIBLE);
                        } else {
                            tvWord.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.GONE);
                            ivCover.setVisibility(View.VISIBLE);
                            wordGroup.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Turns the 0–180 range into 0→90 and then -90→0, so the card never rests edge-on or
            // mirrored. For example, 120 becomes a rotationY of -60.
            private float makeValue(float value) {
                if (value < 90) {
                    return value;
                } else {
                    return value - 180;
                }
            }

        });
        mFlippingAnim.start();
    }

    public boolean isFlippingAnimRunning() {
        return mFlippingAnim != null && mFlippingAnim.isRunning();
    }

    private void setupAnim() {
        if (mFlippingAnim == null) {
            // The animation runs from 0 to 180 over 500 ms, slowing at both ends.
            mFlippingAnim = ObjectAnimator.ofFloat(0f, 180f);
            mFlippingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mFlippingAnim.setDuration(500L);
        }
    }

    public interface PlayerListener {
        void onPlayAudioClick(String audioPath);
    }

    /**
     * 重置某个item，恢复到正面
     *
     * @param holder   cardView 卡片的holder
     * @param position item position
     */
    public void resetItem(TouchCardView.CardHolder holder, int position) {
        // Rebinding through convert restores the front-face visibility and rebuilds the
        // translation rows.
        convert(holder, getItemData(position));
    }
}

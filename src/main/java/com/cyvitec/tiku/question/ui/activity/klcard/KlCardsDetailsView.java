/*
 * Full-screen overlay that pages through owned cards with a ViewPager and previous and next
 * arrows. The owner calls setContentView and setKlCardsInfo before showView. showView adds the
 * overlay to that container at a given page and removeView takes it off, both guarded by isShow so
 * repeated calls do nothing. Arrow visibility follows the current page through changeSwitchBtn,
 * and the adapter's close callback removes the overlay.
 */
package com.cyvitec.tiku.question.ui.activity.klcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.ui.adapter.KlCardDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class KlCardsDetailsView extends FrameLayout implements View.OnClickListener, KlCardDetailsAdapter.OnCloseClickListener {

    private ViewPager viewPager;
    private KlCardDetailsAdapter mAdapter;
    private ImageView ivPrev;
    private ImageView ivNext;
    private FrameLayout flBackground;
    private FrameLayout flContent;
    /**
     * Must be set through setKlCardsInfo before showView or an arrow click, since both read its
     * size.
     */
    List<KlCardInfo> mCardInfoList;
    /**
     * True only while the overlay is attached to flContent.
     */
    private boolean isShow = false;

    public KlCardsDetailsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KlCardsDetailsView(@NonNull Context context) {
        // Chains to the three-argument constructor with no attributes and default style 0, so init
        // runs exactly once.
        this(context, null);
    }

    public KlCardsDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflated with this view as root, so the layout's children become this overlay's
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_kl_cards_details_show, this);
        ivPrev = (ImageView) findViewById(R.id.iv_prev);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        // Starts empty; cards arrive later through setKlCardsInfo.
        mAdapter = new KlCardDetailsAdapter(getContext(), new ArrayList<>(), this);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also update the arrows.
                changeSwitchBtn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivNext.setOnClickListener(this);
        ivPrev.setOnClickListener(this);
    }

    public void setKlCardsInfo(List<KlCardInfo> card) {
        mCardInfoList = card;
        // The same list is kept in mCardInfoList to bound the next arrow.
        mAdapter.setNewData(card);
    }

    public void setContentView(FrameLayout contentView) {
        flContent = contentView;
    }

    public boolean isShow() {
        return isShow;
    }

    // 切换按钮切换
    public void changeSwitchBtn(int position) {
        // Example with three cards: page 0 hides prev, page 2 hides next, page 1 shows both; a
        // single card hides both.
        if (position <= 0) {
            ivPrev.setVisibility(INVISIBLE);
        } else {
            ivPrev.setVisibility(VISIBLE);
        }
        if (position >= mCardInfoList.size() - 1) {
            ivNext.setVisibility(INVISIBLE);
        } else {
            ivNext.setVisibility(VISIBLE);
        }
    }

    public void showView(int position) {
        // Without a container or while already shown, the call is ignored.
        if (flContent != null && !isShow) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flContent.addView(this, param);
            isShow = true;
            // changeSwitchBtn is also called directly because setting the page already on screen
            // does not fire onPageSelected.
            viewPager.setCurrentItem(position);
            changeSwitchBtn(position);
        }
    }

    public void removeView() {
        if (flContent != null && isShow) {
            flContent.removeView(this);
            isShow = false;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.iv_prev) {
            // Steps one page back and updates prev at once; the page change listener then runs
            // changeSwitchBtn for both arrows.
            int prev = viewPager.getCurrentItem() - 1;
            viewPager.setCurrentItem(prev);
            if (prev <= 0) {
                ivPrev.setVisibility(INVISIBLE);
            } else {
                ivPrev.setVisibility(VISIBLE);
            }
        } else if (v.getId() == R.id.iv_next) {
            // Same pattern forward: next hides once the new page is the last card.
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next);
            if (next >= mCardInfoList.size() - 1) {
                ivNext.setVisibility(INVISIBLE);
            } else {
                ivNext.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onCloseClick(View close) {
        // The adapter's close button closes the overlay the same way the back key does.
        removeView();
    }
}

/*
 * Shows one page of a reading book: a Glide-loaded book image above a word-by-word subtitle, built
 * in a CustomTagGroup inside a ScrollView, plus a follow-play button that is hidden in "read"
 * mode. The constructor picks the layout from the orientation and wires the views. setText must
 * run before the language switches, which reuse the stored SectionInfo. Each time text is
 * rendered, a new ReadProgressLogic is built, and updateDuration and resetProgress then drive it.
 * When a word's text changes, the scroll view recentres on it, and destroy drops the views so
 * later calls return early.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.spe.R;
import com.garrora.qingke.sdkmod.spe.entity.SectionInfo;
import com.garrora.qingke.sdkmod.spe.entity.WordInfo;
import com.garrora.qingke.sdkmod.spe.ui.adapter.EngBookReadingAdapter;
import com.garrora.qingke.sdkmod.spe.ui.widget.tag.CustomTagGroup;
import com.garrora.qingke.sdkmod.spe.ui.widget.tag.ReadProgressLogic;

import java.util.List;

public class ReadFollowView extends LinearLayout {
    private final static String TAG = "ReadFollowView";
    //水平字幕
    public static final int HORIZONTAL = 0;
    //垂直字幕
    public static final int VERTICAL = 1;
    //全屏图
    public static final int FULLSCREEN_IMAGE = 2;
    //全屏字幕
    public static final int FULLSCREEN_TEXT = 3;
    //书本的图片
    private ImageView ivBookView;

    //单词容器
    private CustomTagGroup mWordsLayout = null;
    private ScrollView mScrollView;
    /**
     * Holds one of the constants above; only VERTICAL selects a different layout.
     */
    private int mOrientation;
    private final int mInteract;
    //阅读进度
    private ReadProgressLogic mReadProgressLogic = null;
    /**
     * setText sets this to true and the two change methods flip it; getReadText uses it to choose
     * which of the section's strings to return.
     */
    private boolean isShowEn;//true为英语，false为中文

    private SectionInfo mSectionInfo;
    private EngBookReadingAdapter.onPlayBookListener onPlayBookListener;
    private ImageView ivFollowPlay;
    /**
     * init compares this with "read": that value hides the follow-play button, and any other
     * value, including null, shows it.
     */
    private String mode;


    public ReadFollowView(@NonNull Context context, int orientation, int interact, String mode, EngBookReadingAdapter.onPlayBookListener onPlayBookListener) {
        super(context);
        mOrientation = orientation;
        this.mInteract = interact;
        this.onPlayBookListener = onPlayBookListener;
        this.mode=mode;
        init();
    }


    private void init() {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so
        // findViewById on view and on this search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ivBookView = view.findViewById(R.id.iv_book_book);
        ivFollowPlay = (ImageView) findViewById(R.id.ivFollowPlay);

        if("read".equals(mode)){
            ivFollowPlay.setVisibility(GONE);
        }else {
            ivFollowPlay.setVisibility(VISIBLE);
        }

        mScrollView = view.findViewById(R.id.scroll_view);
        mWordsLayout = (CustomTagGroup) view.findViewById(R.id.word_container);
        if (mWordsLayout != null) {
            mWordsLayout.setOnTextChangeListener(new CustomTagGroup.OnTextChangeListener() {
                @Override
                public void onTextChange(View view) {
                    if (mScrollView == null || mWordsLayout == null) {
                        return;
                    }
                    int scrollHeight = mScrollView.getHeight();//滑动区域高度
                    // When the whole subtitle fits in the visible area, there is nothing to
                    // scroll.
                    if (scrollHeight >= mWordsLayout.getHeight()) {//如果滑动区域高度大于字幕高度，不进行滚动
                        return;
                    }
                    int childTop = view.getTop();
                    int childBottom = view.getBottom();
                    int currentScroll = mScrollView.getScrollY();
                    // Centres the changed word. For example, top 300 and bottom 340 give a middle
                    // of 320; with scrollY 100 and height 200, y = 320 - 100 - 100 = 120, so the
                    // viewport moves to 220..420 and the word sits at its centre.
                    int top = (childBottom + childTop) / 2;
                    int y = top - currentScroll - scrollHeight / 2;
                    mScrollView.smoothScrollBy(0, y);
                }
            });
        }


        ivFollowPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Taps that ClickUtil judges too close to the previous one are logged and ignored,
                // so a quick double tap calls onPlay only once.
                if (ClickUtil.isFastDoubleClick()) {
                    Logger.d(TAG, "点击太快了");
                    return;
                }
                if (onPlayBookListener != null) {
                    onPlayBookListener.onPlay();
                }
            }
        });

    }

    /**
     * Any orientation other than VERTICAL, including FULLSCREEN_IMAGE and FULLSCREEN_TEXT, falls
     * back to the horizontal layout.
     */
    private int getLayoutId() {
        int layoutId = R.layout.qkspe_pager_item_book_reading_horizontal_layout;
        switch (mOrientation) {
            case HORIZONTAL:
                break;
            case VERTICAL:
                layoutId = R.layout.qkspe_pager_item_book_reading_vertical_layout;
                break;
        }
        return layoutId;
    }


    /**
     * A null section is ignored and leaves the current content and language unchanged; a new
     * section always starts on its English text.
     */
    public void setText(SectionInfo sectionInfo) {
        if (sectionInfo == null) {
            return;
        }
        this.mSectionInfo = sectionInfo;

//显示英文
        setReadingContent(mSectionInfo.text);
        isShowEn = true;
    }


    /**
     * Does nothing when no section is set or the Chinese text is already showing.
     */
    public void changeTextZH() {
        if (this.mSectionInfo == null) {
            return;
        }
        if (isShowEn) {
            isShowEn = false;
            String translateText = mSectionInfo.translateText;
            if (TextUtils.isEmpty(translateText)) {
                return;
            }
            setReadingContent(translateText);
        }
    }

    /**
     * Mirror of changeTextZH: returns early without a section or when English is already showing.
     */
    public void changeTextEn() {
        if (this.mSectionInfo == null) {
            return;
        }
        if (!isShowEn) {
            isShowEn = true;
            String text = mSectionInfo.text;
            if (TextUtils.isEmpty(text)) {
                return;
            }
            setReadingContent(text);
        }
    }

    /**
     * Rebuilds the subtitle from scratch: old tags and recorded line breaks are cleared, then each
     * space-separated word becomes one tag.
     */
    private void setReadingContent(String text) {
        if (mWordsLayout == null) {
            return;
        }

        mWordsLayout.removeAllViews();
        mWordsLayout.removeLineFeed();

        String s = text;

        // 换行符两侧补空格，使其作为单独的片段被分割出来
        if (s.contains("\n")) {
            // For example, "Hi\nthere" becomes "Hi \n there", which splits into "Hi", "\n" and
            // "there", so the break stands alone between two tags.
            s = s.replaceAll("\n", " \n ");
        }
        String[] words = s.split(" ");

        for (String word : words) {
            // Consecutive spaces make empty pieces from split; these are skipped so they add no
            // tags.
            if (TextUtils.isEmpty(word) || TextUtils.equals(word, " ")) {
                continue;
            }
            if (word.contains("\n")) {
                // The break is recorded at the current child count, which is the index of the next
                // tag to be appended.
                mWordsLayout.lineFeed(mWordsLayout.getChildCount());
                continue;
            }
            mWordsLayout.appendTag(word);
        }

        List<WordInfo> wordInfoList = mSectionInfo.words;
        // The progress logic is rebuilt from the section's word list and font size on every
        // render, replacing the old one; updateDuration and resetProgress act only on this latest
        // instance.
        mReadProgressLogic = new ReadProgressLogic(wordInfoList, mWordsLayout, mSectionInfo.fontSize);
        mReadProgressLogic.zoomToBig(false);

    }

    /**
     * True only when a section is set and its translation is non-null and non-empty.
     */
    public boolean hasTranslate() {
        return mSectionInfo != null && !TextUtils.isEmpty(mSectionInfo.translateText);
    }

    /**
     * Returns the string for the language currently flagged, or "" when no section is set.
     */
    public String getReadText() {
        if (isShowEn) {
            return mSectionInfo != null ? mSectionInfo.text : "";
        } else {
            return mSectionInfo != null ? mSectionInfo.translateText : "";
        }
    }

    public void updateDuration(long duration) {
        if (mReadProgressLogic != null) {
            mReadProgressLogic.notifyByDuration(duration);
        }
    }

    public void resetProgress() {
        if (mReadProgressLogic != null) {
            mReadProgressLogic.reset();
        }
    }
    /**
     * Gives the window position of the scroll view's left edge at its vertical middle: a view at
     * (40, 600) with height 300 yields {40, 750}. Returns null after destroy.
     */
    @Nullable
    public int[] getTextCenterLeftLocation() {
        if (mScrollView == null) {
            return null;
        }
        int[] point = new int[2];
        mScrollView.getLocationInWindow(point);
        int height = mScrollView.getHeight();
        point[1] += height / 2;
        return point;
    }


    public void setImage(Uri imageURi) {
        if(ivBookView==null){
            return;
        }

        Context context = ivBookView.getContext();
        RequestOptions ro = new RequestOptions();
        // fitCenter scales the whole image to fit inside the ImageView, and dontAnimate skips
        // Glide's transition when it appears.
        ro.fitCenter();
        ro.dontAnimate();
        Glide.with(context).load(imageURi).apply(ro).into(ivBookView);

    }


    /**
     * Afterwards, the text listener and setReadingContent return early because their views are
     * null. The progress logic is released and cleared, so updateDuration and resetProgress do
     * nothing.
     */
    public void destroy() {
        mWordsLayout = null;
        mScrollView = null;
        if (mReadProgressLogic != null) {
            mReadProgressLogic.destroy();
            mReadProgressLogic = null;
        }
    }


}

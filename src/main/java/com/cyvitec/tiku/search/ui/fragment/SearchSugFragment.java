/*
 * Shows the search-suggestion page: a row of the user's past queries and a row of hot words, both
 * as tag flows filled by the presenter after init calls loadHisAndHotSug. A tap on any tag is
 * passed to a listener set by the host through setSugSearchListener, along with the word and its
 * source, 1 for history and 2 for hot words. An empty history hides its section and moves the hot
 * section up by clearing its top margin. Among the hot words, the first three get a rank prefix
 * and their own colours, and only the first shows the icon.
 */
package com.cyvitec.tiku.search.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.customview.flowlayout.FlowLayout;
import com.cyvitec.tiku.core.customview.flowlayout.TagAdapter;
import com.cyvitec.tiku.core.customview.flowlayout.TagFlowLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.search.SearchHotWord;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.search.injector.DaggerSearchFragmentComponent;
import com.cyvitec.tiku.search.ui.contract.SearchSugContract;
import com.cyvitec.tiku.search.ui.presenter.SearchSugPresenter;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 搜索记录
 */
public class SearchSugFragment extends BaseQkFragment<SearchSugPresenter> implements SearchSugContract.View {
    /**
     * These four views are filled by SearchSugFragment_ViewBinding from the layout, so they must
     * keep matching the ids in fragment_search_sug.
     */
    @BindView(R.id.search_his_title)
    TextView mHisTitle;
    @BindView(R.id.search_his_tags)
    TagFlowLayout mHisTags;
    @BindView(R.id.search_hot_title)
    TextView mHotTitle;
    @BindView(R.id.search_hot_tags)
    TagFlowLayout mHotTags;
    
    /**
     * Receives the tapped word and its source code (1 history, 2 hot). It may stay null, in which
     * case taps do nothing.
     */
    private Function2<String, Integer, Void> mSearchFromSugListener;
    
    public static SearchSugFragment newInstance(Bundle bundle){
        SearchSugFragment fragment = new SearchSugFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void initInjector() {
        // Skips injection when the fragment has no host activity, because the component is built
        // from the application reached through that activity.
        if (getActivity() == null) {
            return;
        }
        DaggerSearchFragmentComponent.builder().applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);
    }
    
    @Override
    public int layoutId() {
        return R.layout.fragment_search_sug;
    }
    
            
    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        
    }
    
    @Override
    protected void init() {
        // The view is attached before loading so the presenter can call showHisWords and
        // showHotWords.
        presenter.attachView(this, this);
        presenter.loadHisAndHotSug();
        mHisTags.setOnTagClickListener(this :: onTagClick);
        mHotTags.setOnTagClickListener(this :: onTagClick);
    }
    
    /**
     * Both tag flows share this handler; the parent tells which adapter to read. History items are
     * plain strings, while hot items are SearchHotWord and only their word is forwarded. Returns
     * false in both cases.
     */
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (parent == mHisTags) {
            notifySearchFromSug((String) mHisTags.getAdapter().getItem(position), 1);
        } else if (parent == mHotTags) {
            notifySearchFromSug(((SearchHotWord) mHotTags.getAdapter().getItem(position)).word, 2);
        }
        return false;
    }
    
    public void setSugSearchListener(Function2<String, Integer, Void> listener) {
        this.mSearchFromSugListener = listener;
    }
    
    @Override
    public void showHisWords(List<String> datas) {
        // With no history, both history views are removed and the hot title's top margin becomes 0
        // dp, so the hot section moves to the top instead of keeping the 40 dp gap.
        if (AppUtil.isEmptyColls(datas)) {
            mHisTitle.setVisibility(View.GONE);
            mHisTags.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) mHotTitle.getLayoutParams()).topMargin = DensityUtil.dp2px(0);
            return;
        }
        mHisTitle.setVisibility(View.VISIBLE);
        mHisTags.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) mHotTitle.getLayoutParams()).topMargin = DensityUtil.dp2px(40);
        // Each history tag is a single-line TextView built in code. Its text first passes through
        // StringUtils.filterLength with 8, and any overflow is ellipsized at the end.
        mHisTags.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String historyWord) {
                TextView textView = new TextView(parent.getContext());
                textView.setPadding(com.cyvitec.videoplayer.util.DensityUtil.dip2px(parent.getContext(), 8), com.cyvitec.videoplayer.util.DensityUtil.dip2px(parent.getContext(), 3), com.cyvitec.videoplayer.util.DensityUtil.dip2px(parent.getContext(), 8), com.cyvitec.videoplayer.util.DensityUtil.dip2px(parent.getContext(), 3));
                textView.setBackgroundResource(R.drawable.shape_tag_bg_f4f6f9);
                textView.setTextColor(getResources().getColor(R.color.color_abb5bc));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(StringUtils.filterLength(historyWord, 8));
                return textView;
            }
    
            
        });
    }
    
    @Override
    public void showHotWords(List<SearchHotWord> datas) {
        // Only the hot section is hidden here; the history section's layout is left as
        // showHisWords set it.
        if (AppUtil.isEmptyColls(datas)) {
            mHotTitle.setVisibility(View.GONE);
            mHotTags.setVisibility(View.GONE);
            return;
        }
        mHotTitle.setVisibility(View.VISIBLE);
        mHotTags.setVisibility(View.VISIBLE);
        mHotTags.setAdapter(new TagAdapter<SearchHotWord>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotWord hotWord) {
                // Hot tags use an inflated layout instead of a built view, because each one needs
                // both the icon and the word.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_sug_tag_view, parent, false);
                ImageView icon = v.findViewById(R.id.search_sug_hot_icon);
                TextView tagWord = v.findViewById(R.id.search_sug_tag_word);
                setupView(position, v, icon, tagWord, hotWord);
                return v;
            }
    
            private void setupView(int position, View v, ImageView icon, TextView tagWord, SearchHotWord hotWord) {
                String word = StringUtils.filterLength(hotWord.word, 8);
                // Positions 0 to 2 get the rank numbers 1 to 3 and their own colour pairs; only
                // position 0 shows the icon. Any later position shows the shortened word without a
                // number, in the same grey style as history tags. For example, the fourth hot word
                // appears as the bare word.
                if (position == 0) {
                    icon.setVisibility(View.VISIBLE);
                    tagWord.setText("1 " + word);
                    tagWord.setTextColor(getResources().getColor(R.color.color_e0bb22));
                    v.setBackgroundResource(R.drawable.shape_tag_bg_fff8da);
                } else if (position == 1) {
                    icon.setVisibility(View.GONE);
                    tagWord.setText("2 " + word);
                    tagWord.setTextColor(getResources().getColor(R.color.color_77afd2));
                    v.setBackgroundResource(R.drawable.shape_tag_bg_e6f5fe);
                } else if (position == 2) {
                    icon.setVisibility(View.GONE);
                    tagWord.setText("3 " + word);
                    tagWord.setTextColor(getResources().getColor(R.color.color_cf8a3d));
                    v.setBackgroundResource(R.drawable.shape_tag_bg_fff3ea);
                } else {
                    icon.setVisibility(View.GONE);
                    tagWord.setText(word);
                    tagWord.setTextColor(getResources().getColor(R.color.color_abb5bc));
                    v.setBackgroundResource(R.drawable.shape_tag_bg_f4f6f9);
                }
            }
        });
    }
    
    /**
     * 通知搜索
     * @param word
     * @param type
     */
    private void notifySearchFromSug(String word, int type) {
        // Taps are dropped when the host has not set a listener.
        if (mSearchFromSugListener != null) {
            mSearchFromSugListener.invoke(word, type);
        }
    }
}

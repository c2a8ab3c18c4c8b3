/*
 * Search screen reachable at route "/common/search": a SearchFragmentSwitcher swaps fragments in
 * one container, and an edit text drives which index it shows. Clearing the text switches to index
 * 1 and brings the keyboard back. Pressing the keyboard's search key, or picking a word through
 * the switcher's callback, goes through doSearch. doSearch switches to index 2 with a "query"
 * bundle, saves the query through the presenter and hides the keyboard. Clicks, typed searches and
 * picked words are also sent as analytics events.
 */
package com.cyvitec.tiku.search.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.util.keyboard.InputUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.statusbar.StatusBarUtil;
import com.cyvitec.tiku.search.ui.SearchFragmentSwitcher;
import com.cyvitec.tiku.search.ui.contract.SearchContract;
import com.cyvitec.tiku.search.ui.presenter.SearchPresenter;

import java.util.TreeMap;

@Route(path = "/common/search")
public class SearchActivity extends BaseSearchActivity<SearchPresenter> implements SearchContract.View, TextWatcher {

    @BindView(R.id.search_edit_text)
    EditText mEditText;
    @BindView(R.id.search_clear_text)
    ImageView mClearText;
    @BindView(R.id.search_cancel)
    TextView mClosePage;

    private SearchFragmentSwitcher mFragmentSwitcher;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the status bar setup is reapplied whenever the window
        // regains focus.
        StatusBarUtil.INSTANCE.initStatusBar(this, true);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initInjector() {
        // Depends on mActivityComponent, which BaseSearchActivity.onCreate builds.
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {

        // Stays null when there is no intent or it has no extras, and the switcher then receives
        // null.
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // The switcher reports chosen words back through invoke, passing the word and a source
        // code.
        mFragmentSwitcher = new SearchFragmentSwitcher(getSupportFragmentManager(),
                R.id.search_fragment_container, bundle, this::invoke);

        mClosePage.setOnClickListener(this::onClick);
        mClearText.setOnClickListener(this::onClick);
        mEditText.setOnEditorActionListener(this::onEditorAction);
        mEditText.addTextChangedListener(this);

        // Showing the keyboard is deferred by 300 ms rather than done at once during init.
        mEditText.postDelayed(() -> {
            InputUtil.showSoftInputFromWindow(mEditText);
        }, 300);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Also reached when the clear button or invoke calls setText. An empty result hides the
        // clear button, returns the switcher to index 1 and posts a request to show the keyboard
        // again.
        if (TextUtils.isEmpty(editable.toString())) {
            mClearText.setVisibility(View.INVISIBLE);
            mFragmentSwitcher.selectIndex(1);
            mEditText.post(() -> {
                InputUtil.showSoftInputFromWindow(mEditText);
            });
        } else {
            // The visibility is only changed when needed, so typing further characters makes no
            // repeated calls.
            if (mClearText.getVisibility() != View.VISIBLE) {
                mClearText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public String getFuncName() {
        return "SearchActivity";
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view == mClearText) {
            mEditText.setText("");
        } else if (view == mClosePage) {
            finish();
            InputUtil.hideSoftInput(getCurrentFocus());
        }
    }

    /**
     * Only IME_ACTION_SEARCH is consumed (returns true). Any other action returns false and is
     * left to the default handling. The analytics event is sent even when doSearch rejects an
     * empty word.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String searchWord = mEditText.getText().toString();
            doSearch(searchWord);
            sensorTrack("SearchPageTextInputBoxClick", "Search_Word", searchWord);
            return true;
        }

        return false;
    }

    /**
     * Callback from the switcher, returning Void so it fits a function-style interface. For
     * "math", setText fires afterTextChanged, the cursor moves to index 4 (end of text), and the
     * search runs. Sources 1 and 2 map to separate events; any other value sends none.
     */
    public Void invoke(String word, Integer from) {
        mEditText.setText(word);
        mEditText.setSelection(word.length());
        doSearch(word);
        // 1：历史搜索，2：热门搜索
        if (from == 1) {
            sensorTrack("SearchPageHistorySearchClick", "Search_Word", word);
        } else if (from == 2) {
            sensorTrack("SearchPagePopularSearchClick", "Search_Word", word);
        }

        return null;
    }

    /**
     * An empty word only shows a toast: the page is not switched and nothing is saved. Otherwise
     * index 2 is shown with the word under "query", the presenter stores it and focus is dropped
     * before the keyboard is hidden.
     */
    private void doSearch(String word) {
        if (TextUtils.isEmpty(word)) {
            showToastMsg("还没有输入课程名称哦");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("query", word);
        mFragmentSwitcher.selectIndex(2, bundle);
        presenter.saveQuery(word);
        mEditText.clearFocus();
        mEditText.post(() -> {
            InputUtil.hideSoftInput(mEditText);
        });
    }

    private void sensorTrack(String action, String key, String value) {
        // Each event carries exactly one key/value pair.
        TreeMap<String, String> map = new TreeMap<>();
        map.put(key, value);
        SensorsAPI.track(action, map);
    }
}

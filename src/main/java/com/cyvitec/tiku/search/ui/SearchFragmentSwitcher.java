/*
 * Shows either the suggestion fragment or the result fragment in one container, and each switch
 * replaces every fragment the FragmentManager holds. The constructor picks the first page from the
 * select_index value in the extras, defaulting to suggestions, and later calls to selectIndex
 * switch pages with optional arguments. The suggestion fragment is handed the listener on every
 * switch, so searches started there can call back with a string and an integer.
 */
package com.cyvitec.tiku.search.ui;

import static com.cyvitec.tiku.search.SearchConstants.BUNDLE_KEY_INDEX;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvitec.tiku.search.ui.fragment.SearchResultFragment;
import com.cyvitec.tiku.search.ui.fragment.SearchSugFragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 在搜索页的sug和result两个fragment之间切换
 */
@SuppressWarnings("ConstantConditions")
public class SearchFragmentSwitcher {

    public static final int INDEX_SUGGEST = 1;
    public static final int INDEX_RESULT = 2;

    private FragmentManager mFragmentManager;
    private int mContainerId;
    private Function2<String, Integer, Void> mSearchFromSugListener;

    public SearchFragmentSwitcher(FragmentManager fragmentManager, int containerId, Bundle extras, Function2<String, Integer, Void> onSearchFromSugListener) {
        if (fragmentManager == null) {
            throw new NullPointerException("fragmentManager can not be null!");
        }
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
        mSearchFromSugListener = onSearchFromSugListener;

        // extras must not be null here. When the select_index key is missing, getInt returns
        // INDEX_SUGGEST, which is 1.
        selectIndex(extras.getInt(BUNDLE_KEY_INDEX, INDEX_SUGGEST)); //首次加载默认显示index为1的suggestFrag
    }

    public void selectIndex(int index) {
        selectIndex(index, null);
    }

    public void selectIndex(int index, Bundle extras) {
        // Every fragment the manager currently holds is removed, not only the one in mContainerId,
        // so after the commit only the newly added page remains from this manager.
        List<Fragment> fragments = mFragmentManager.getFragments(); //清空当前所有fragment
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            fragmentTransaction.remove(fragment);
        }
        Fragment addFragment = getFragmentByIndex(index, extras);
        fragmentTransaction.add(mContainerId, addFragment); //select存入单个fragment
        if (addFragment instanceof SearchSugFragment) {
            ((SearchSugFragment) addFragment).setSugSearchListener(mSearchFromSugListener);
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState go through instead
        // of throwing, but the change can be lost if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * INDEX_RESULT返回结果页，其余返回sug页
     */
    private Fragment getFragmentByIndex(int index, Bundle extras) {
        // Any index other than 2, such as 0 or 3, falls through to the suggestion page.
        if (index == INDEX_RESULT) {
            return SearchResultFragment.newInstance(extras);
        }
        return SearchSugFragment.newInstance(extras);
    }
}

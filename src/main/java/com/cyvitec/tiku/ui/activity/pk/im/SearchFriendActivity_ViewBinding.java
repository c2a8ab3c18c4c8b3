/*
 * Connects the friend-search screen's layout to its activity after the base binding has run. It
 * looks up the key input, the search button and the error text, and sends each button click
 * through a debounced listener to the activity's no-argument onClick. On unbind it clears those
 * three fields and detaches the button listener, so the button view is also kept in a field of its
 * own.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class SearchFriendActivity_ViewBinding<T extends SearchFriendActivity> extends BaseActivity_ViewBinding<T> {
    private View btnSearchView;


    public SearchFriendActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.etSearchKey, "field 'etSearchKey'", EditText.class);
        View btnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(btnSearch, R.id.btnSearch, "field 'btnSearch'", Button.class);
        btnSearchView = btnSearch;
        btnSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick();
            }
        });
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        // The cast target is read before super.unbind, so it is still available for clearing this
        // class's own fields afterwards.
        SearchFriendActivity target = (SearchFriendActivity) this.target;
        super.unbind();
        target.etSearchKey = null;
        target.btnSearch = null;
        target.tvErrorMsg = null;

        // The anonymous listener holds the final target, so removing it lets the view drop its
        // reference to the activity.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;

    }
}

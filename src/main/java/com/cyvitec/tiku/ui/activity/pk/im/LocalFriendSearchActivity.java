/*
 * Searches the user's contacts as they type and opens a chat from a tapped result. initUiAndData
 * wires the input field, the result list and a ContactDataAdapter built from SearchGroupStrategy
 * and a ContactDataProvider. Each text change runs adapter.query with the current text and shows
 * the list only while the field holds text. Tapping a result reads its item type to pick a
 * one-to-one chat or a team session. The button only closes the screen, and the text watcher added
 * during setup is removed in onDestroy.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.OnClick;

import com.cyvitec.neteaseim.contact.core.item.AbsContactItem;
import com.cyvitec.neteaseim.contact.core.item.ContactItem;
import com.cyvitec.neteaseim.contact.core.model.ContactDataAdapter;
import com.cyvitec.neteaseim.contact.core.model.ContactGroupStrategy;
import com.cyvitec.neteaseim.contact.core.provider.ContactDataProvider;
import com.cyvitec.neteaseim.contact.core.viewholder.LabelHolder;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.im.contact.viewholder.ContactHolder;
import com.cyvitec.tiku.im.session.SessionHelper;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.util.KeyboardUtils;

public class LocalFriendSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView searchResultList;
    private ContactDataAdapter adapter;
    private EditText searchKeyInput;
    private Button searchButton;

    /**
     * Needs no extras: nothing is read from the intent by this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LocalFriendSearchActivity.class));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_local_friend_search;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        searchResultList = (ListView) findViewById(R.id.searchResultList);
        searchKeyInput = (EditText) findViewById(R.id.etSearchKey);
        searchButton = (Button) findViewById(R.id.btnSearch);
        // The button gets the "取消" label here and nothing in this class changes it, which matches
        // onClick only finishing.
        searchButton.setText("取消");
        // Opens the soft keyboard on the search field so typing can start at once.
        KeyboardUtils.showKeyboard(this, searchKeyInput);
        searchKeyInput.addTextChangedListener(textWatcher);

        SearchGroupStrategy searchGroupStrategy = new SearchGroupStrategy();
        ContactDataProvider provider = new ContactDataProvider(1);
        adapter = new ContactDataAdapter(this, searchGroupStrategy, provider);
        // Rows of item type -1 are drawn with LabelHolder and rows of type 1 with ContactHolder.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, ContactHolder.class);

        searchResultList.setAdapter(adapter);
        searchResultList.setOnItemClickListener(this);
        // Both scroll callbacks are empty, so scrolling triggers nothing.
        searchResultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Pressing the button only finishes the activity; results come from the text watcher, not from
     * the button.
     */
    @OnClick(R.id.btnSearch)
    public void onClick() {
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher detaches itself while it runs and reattaches at the end, so a text
            // change made during the update can't re-enter afterTextChanged.
            searchKeyInput.removeTextChangedListener(this);
            // An empty field hides the list, but the query below still runs with the empty string
            // so the adapter always reflects the current field text.
            if (editable.length() == 0) {
                searchResultList.setVisibility(View.GONE);
            } else {
                searchResultList.setVisibility(View.VISIBLE);
            }
            adapter.query(editable.toString());
            searchKeyInput.addTextChangedListener(this);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the watcher added in initUiAndData, pairing the two calls.
        searchKeyInput.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items of type 1 open a P2P session and items of type 2 open a team session, each with the
        // contact id. All other types are ignored.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        switch (item.getItemType()) {
            case 1:
                // Passes a null message, so P2PMessageActivity receives only the contact id.
                P2PMessageActivity.startWithMessage(this, ((ContactItem) item).getContact().getContactId(), null);
                break;
            case 2:
                // 启动群聊界面
                SessionHelper.startTeamSession(this, ((ContactItem) item).getContact().getContactId());
                break;
            default:
                break;
        }
    }

    /**
     * Maps result items to named groups for the adapter; the constructor registers the keys "?",
     * "TEAM" and "FRIEND", each with a number and a display label.
     */
    private static class SearchGroupStrategy extends ContactGroupStrategy {

        SearchGroupStrategy() {
            add("?", 0, "");
            add("TEAM", 1, "群组");
            add("FRIEND", 2, "好友");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // The group key comes from the item type: 1 gives "FRIEND", 2 gives "TEAM", 4 gives
            // "MSG", and any other type leaves cat null.
            String cat = null;
            switch (item.getItemType()) {
                case 1:
                    cat = "FRIEND";
                    break;
                case 2:
                    cat = "TEAM";
                    break;
                case 4:
                    cat = "MSG";
                    break;
            }

            return cat;
        }
    }
}

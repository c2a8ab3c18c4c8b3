/*
 * Lets the user pick friends from a list that the presenter loads, and either hands the picked IDs
 * back to the calling screen or asks the presenter to send invitations. start() packs a seed ID
 * list, an "extension" map and a request code into the intent. initUiAndData reads them back,
 * building the adapter and asking for friends, but it finishes at once when the map is absent. The
 * request code and the map's "isMaster" entry together choose whether a tap selects directly or
 * goes through presenter.checkInvite, and whether Complete returns a result or calls
 * inviteFriends. The presenter reports back through the AddRMTeamView callbacks further down.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.ui.adapter.FriendSelectAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.AddRMTeamView;
import com.cyvitec.tiku.ui.presenter.AddRMTeamPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AddRMTeamActivity extends BaseTitleLoadRecyclerActivity
        implements View.OnClickListener, ItemClickListeners.OnItemClickListener, AddRMTeamView {

    @Inject
    AddRMTeamPresenter presenter;
    @BindView(R.id.activity_team_add_remove)
    LinearLayout activityTeamAddRemove;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.teamTitleContent)
    RelativeLayout teamTitleContent;

    /**
     * Owns the selection: getSelectedMap holds the picked IDs (key and value are both the ID), and
     * getExistingIds holds IDs that cannot be toggled.
     */
    FriendSelectAdapter adapter3;

    /**
     * Chooses behaviour: 102 takes the invite path, while 103 and 104 only return the chosen IDs
     * to the caller.
     */
    int requestCode;

    /**
     * Must be non-null once the screen is set up, because the click handlers read "isMaster",
     * "courseId" and "teamId" from it without checks.
     */
    HashMap<String, String> extension;

    /**
     * Size of the seed list. The invite cap in onItemClick counts against it.
     */
    int existingCount;

    /**
     * The intent is the first source. The saved Bundle is a fallback only where a value is still
     * missing afterwards. The seed list is kept only for request code 102; otherwise an empty list
     * is returned. The method also hides Complete until setFriendList shows it and styles the
     * title bar, so the bound views must already exist when it runs.
     */
    private List<String> readIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        List<String> mList = new ArrayList<String>();

        if (intent != null) {
            requestCode = intent.getIntExtra("requestCode", 0);
            if (requestCode == 0 && savedInstanceState != null) {
                requestCode = savedInstanceState.getInt("requestCode");
            }
            ArrayList<String> tempList = intent.getStringArrayListExtra("mList");
            if (requestCode == 102) {
                mList = tempList;
            }
            requestCode = intent.getIntExtra("requestCode", 0);
            extension = (HashMap<String, String>) intent.getSerializableExtra("extension");
        }
        if (extension == null && savedInstanceState != null) {
            extension = (HashMap<String, String>) savedInstanceState.getSerializable("extension");
        }
        if (requestCode == 0 && savedInstanceState != null) {
            requestCode = savedInstanceState.getInt("requestCode", 0);
        }

        btnComplete.setVisibility(View.GONE);

        teamTitleContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("选择好友");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));
        return mList;
    }

    /**
     * mContext must be an Activity because of the cast. The request code is sent both as an extra
     * and as the result code, so this screen and its caller see the same value.
     */
    public static void start(Context mContext, Map<String, String> map, ArrayList<String> list, int requestCode) {
        Intent intent = new Intent(mContext, AddRMTeamActivity.class);
        intent.putStringArrayListExtra("mList", list);
        intent.putExtra("extension", (Serializable) map);
        intent.putExtra("requestCode", requestCode);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }


    /**
     * Joins the selected keys with commas and then drops the trailing one. For example, keys "7"
     * and "9" give "7,9", and an empty selection gives "". The order follows the map's key
     * iteration.
     */
    private String selectedFriendIds() {
        StringBuilder builder = new StringBuilder();
        for (String str : adapter3.getSelectedMap().keySet()) {
            builder.append(str).append(",");
        }
        if (builder.length() > 0) {
            return builder.deleteCharAt(builder.length() - 1).toString();
        } else {
            return "";
        }
    }

    /**
     * Puts the selection count into the button label through a format string. For request codes
     * other than 102, 103 and 104 the label is left as it is.
     */
    private void updateCompleteButton() {
        Map<String, String> map = adapter3.getSelectedMap();
        if (requestCode == 102) {
            btnComplete.setText(String.format(getString(R.string.team_invite), map.size()));
        } else if (requestCode == 104 || requestCode == 103) {
            btnComplete.setText(String.format(getString(R.string.team_share), map.size()));
        }
    }

    @Override
    public void onInviteSucceeded() {
        Intent intent = new Intent();
        intent.putExtra("inviteIsSucc", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A tap on an already selected friend deselects it. A tap on a new friend selects it directly,
     * except under request 102 when the user is master; there nothing is added here, because
     * markFriendSelected is the method that adds the ID on that path.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder itemHolder, int position) {
        String str = (String) adapter3.getItem(position);
        List<String> list = adapter3.getExistingIds();
        // friends already in the list cannot be toggled
        if (list != null && list.contains(str)) {
            return;
        }
        Map<String, String> map = adapter3.getSelectedMap();
        if (map.containsKey(str)) {
            map.remove(str);
            updateCompleteButton();
            adapter3.notifyItemChanged(position);
        } else {
            if (requestCode == 102 && TextUtils.equals("1", extension.get("isMaster"))) {
                // Caps invites at 10 in total. For example, with existingCount 3 and 7 already
                // selected, 3 + 7 >= 10, so the toast reports 10 - 3 = 7.
                if (existingCount + map.size() >= 10) {
                    showToastMsg("最多邀请" + (10 - existingCount) + "人");
                } else {
                    presenter.checkInvite(extension.get("courseId"), str);
                }
            } else {
                map.put(str, str);
                updateCompleteButton();
                adapter3.notifyItemChanged(position);
            }
        }
    }

    /**
     * Also removes the ID from the existing-ID list, so a later tap can deselect it. The full
     * refresh is needed because the item's position is not known here.
     */
    @Override
    public void markFriendSelected(String friendId) {
        Map<String, String> map = adapter3.getSelectedMap();
        map.put(friendId, friendId);
        List<String> list = adapter3.getExistingIds();
        if (list != null) {
            list.remove(friendId);
        }
        adapter3.notifyDataSetChanged();
        updateCompleteButton();
    }

    /**
     * The first list that arrives reveals the Complete button, which readIntentExtras had hidden.
     */
    @Override
    public void setFriendList(List<String> mList) {
        if (btnComplete.getVisibility() == View.GONE) {
            btnComplete.setVisibility(View.VISIBLE);
        }
        adapter3.setData(mList);
    }

    /**
     * Drops each given ID from the selection. Under request 102 the same list is also passed to
     * the adapter's updateExistingIds.
     */
    @Override
    public void removeFriends(List<String> list) {
        Map<String, String> map = adapter3.getSelectedMap();
        Iterator<String> itemId = list.iterator();
        String onlyOne;
        while (itemId.hasNext()) {
            onlyOne = itemId.next();
            map.remove(onlyOne);
        }
        if (requestCode == 102) {
            adapter3.updateExistingIds(list);
        }
        adapter3.notifyDataSetChanged();
        updateCompleteButton();
    }

    @Override
    public void onDataLoaded() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_team_add_remove;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * The presenter is attached before anything calls it. readIntentExtras must run first, since
     * existingCount, the adapter's constructor arguments and the finish check all depend on what
     * it loads.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        List<String> list = readIntentExtras(savedInstanceState);
        existingCount = list.size();
        if (extension == null) {
            finish();
        } else {
            stateView = new EmptyStateView(mContext, activityTeamAddRemove, recyclerView);
            stateView.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.loadFriends();
                }
            });
            stateView.setEmptyText("你暂时还没有好友噢!");
            loadController = new RecyclerManagerBuilder();
            adapter3 = new FriendSelectAdapter(requestCode, extension.get("courseName"), mContext);
            adapter3.setExistingIds(list);
            pageHolder = loadController.create(adapter3, new LinearLayoutManager(mContext));
            pageHolder.addItemDecoration(new DividerItemDecoration(mContext, 1));
            pageHolder.setOnItemClickListener(this);
            pageHolder.setMode(RecyclerMode.NONE).into(recyclerView, mContext);
            updateCompleteButton();
            presenter.loadFriends();
        }
    }

    /**
     * An empty selection only shows a toast. When the user is master, request 102 sends the invite
     * through the presenter. Non-master 102, 103 and 104 put "friendIds" into the result and
     * finish. Any other request code does nothing.
     */
    @Override
    @OnClick({R.id.btnComplete, R.id.tvTitleBack})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnComplete) {
            if (adapter3.getSelectedMap().size() == 0) {
                showToastMsg("至少选择一个好友哦");
                return;
            }
            if (requestCode == 102) {
                if (TextUtils.equals("1", extension.get("isMaster"))) {
                    presenter.inviteFriends(extension.get("teamId"), selectedFriendIds());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("friendIds", selectedFriendIds());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else if (requestCode == 104 || requestCode == 103) {
                Intent intent = new Intent();
                intent.putExtra("friendIds", selectedFriendIds());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (id == R.id.tvTitleBack) {
            finish();
        }
    }

    /**
     * Pairs with attachView in initUiAndData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Saves the two values that readIntentExtras falls back to. The selection itself is not saved
     * here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("requestCode", requestCode);
        outState.putSerializable("extension", extension);
        super.onSaveInstanceState(outState);
    }
}

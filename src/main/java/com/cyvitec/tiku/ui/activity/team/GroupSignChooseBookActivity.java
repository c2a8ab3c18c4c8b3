/*
 * Lets a group member pick a book version and then the knowledge points to record for one session,
 * and hands that choice to GroupSignActivity. initUiAndData attaches SignPresenter, reads the
 * session id and caller type from the intent, sets up three adapters over this class's list
 * fields, then loads data with book id "0". The presenter answers through showSignData, which
 * refills the point list, version strip, unsigned-user grid, signed count and reminder button. The
 * lists are shared with their adapters by reference, so they are changed in place, never replaced.
 * Picking another version reloads through loadData, and a result with request code 4000 and result
 * code 40001 closes this screen.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.GuideDialog;
import com.cyvitec.tiku.customview.HorizontalListView;
import com.cyvitec.tiku.core.customview.InnerGridView;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.cyvitec.tiku.lib.entity.team.GroupPointEntity;
import com.cyvitec.tiku.lib.entity.team.SituationUser;
import com.cyvitec.tiku.lib.entity.team.TeamBook;
import com.cyvitec.tiku.ui.adapter.UnSignedUserAdapter;
import com.cyvitec.tiku.ui.adapter.team.BookVersionAdapter;
import com.cyvitec.tiku.ui.adapter.team.GroupPointAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.UserInfoDialogActivity;
import com.cyvitec.tiku.ui.view.GroupExpandView;
import com.cyvitec.tiku.ui.view.SignPointView;
import com.cyvitec.tiku.ui.presenter.SignPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 群内选择版本记笔记，后面要接着选知识点
 */

public class GroupSignChooseBookActivity extends BaseTitleLoadActivity implements
        GuideDialog.DismissListener, GroupExpandView, SignPointView {
    /**
     * Attached in initUiAndData before the first load and detached in onDestroy, so presenter
     * callbacks only reach this activity while it is alive.
     */
    @Inject
    SignPresenter presenter;
    /**
     * Holds the flag for the note-choose guide: loadData reads it and onDismiss sets it.
     */
    @Inject
    UserSession settings;

    /**
     * Filled from the "sessionId" extra and passed unchanged to every presenter call and to
     * GroupSignActivity.
     */
    protected String sessionId;
    private UnSignedUserAdapter unSignedUserAdapter;

    @BindView(R.id.expandList)
    ExpandableListView expandList;
    private GroupPointAdapter groupPointAdapter;

    @BindView(R.id.gridUnSignedUser)
    InnerGridView gridUnSignedUser;

    @BindView(R.id.hlvBookVersion)
    HorizontalListView hlvBookVersion;
    private BookVersionAdapter bookVersionAdapter;

    @BindView(R.id.linBottomLayout)
    LinearLayout linBottomLayout;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.tvSignedNum)
    TextView tvSignedNum;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    // 数据源
    private List<SituationUser> unSignedUsers = new ArrayList<>();
    /**
     * Shared by reference with groupPointAdapter, so showGroupPoints clears and refills this list
     * rather than assigning a new one.
     */
    private List<GroupPoint> groupPoints = new ArrayList<>();
    /**
     * Shared with bookVersionAdapter and filled only while it is still empty, which is on the
     * first response that carries books.
     */
    private List<TeamBook> bookVersions = new ArrayList<>();
    // 从哪里来
    protected int fromType = 10002;
    // 当前选择的books id
    private String bookId = "";

    /**
     * 选择好了知识点数据，
     */
    private void startSign() {
        // This local shadows the groupPoints field and holds only what the adapter reports as
        // selected; with nothing selected the user gets a toast and stays here.
        List<GroupPoint> groupPoints = groupPointAdapter.getSelectedPoints();
        if (groupPoints.isEmpty()) {
            ToastUtil.show("还没有选择要记录的知识点呢～～");
        } else {
            // The last argument to GroupSignActivity.start is false when fromType is 10001 and
            // true for every other value, including the default 10002.
            if (fromType == 10001) {
                GroupSignActivity.start(mContext, groupPoints, sessionId, bookId, false);
            } else {
                GroupSignActivity.start(mContext, groupPoints, sessionId, bookId, true);
            }
        }
    }


    /**
     * The extra keys "sessionId" and "from" must match the ones readArguments reads back.
     */
    public static void start(Context context, String sessionId, int from) {
        Intent intent = new Intent(context, GroupSignChooseBookActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Only the intent is read. savedInstanceState is not used, so without an intent sessionId
     * stays null and fromType keeps 10002.
     */
    private void readArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("sessionId");
            fromType = intent.getIntExtra("from", 10002);
        }
    }

    /**
     * 设置是否显示提醒
     */
    private void updateRemindVisibility(String uid) {
        // The reminder button shows only when the payload's uid equals the logged-in user's uid.
        // INVISIBLE rather than GONE keeps its space in the layout.
        if (TextUtils.equals(UserManager.getInstance().getUser().uid, uid)) {
            tvRemind.setVisibility(View.VISIBLE);
        } else {
            tvRemind.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The guide check runs on every load, so until the guide is dismissed once it can appear again
     * each time a version is switched.
     */
    private void loadData(String sessionId, String bookId) {
        presenter.loadSignData(sessionId, bookId);
        if (!settings.isNoteChooseGuideShown()) {
            showGuide();
        }
    }

    private void showUnSignedUsers(List<SituationUser> users) {
        unSignedUsers.clear();
        unSignedUsers.addAll(users);
        // Splits the screen width, less 5dp of margin on each side, into ten columns. For example,
        // on a 1080px screen where 5dp is 15px this gives (1080 - 30) / 10 = 105px per column.
        int itemWidth = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 5.0F) * 2) / 10;
        gridUnSignedUser.setNumColumns(10);
        gridUnSignedUser.setColumnWidth(itemWidth);
        unSignedUserAdapter.notifyDataSetChanged();
    }

    /**
     * The dismiss callback is this activity's onDismiss, which stores that the guide has been
     * shown.
     */
    private void showGuide() {
        new GuideDialog.GuideDialogBuilder(this)
                .setLayoutId(R.layout.view_note_choose_guide)
                .setGuideViewId(R.id.imgGuide)
                .setKey("NoteChoose")
                .setCancelable(true)
                .setOnDismissListener(this)
                .build().show();
    }

    private void showBookVersions(final List<TeamBook> datas) {
        // Only the first response fills the strip and sets bookId to the first book's id. Later
        // responses, such as those after a version switch, leave the strip and the current
        // selection as they are.
        if (bookVersions.size() <= 0) {
            bookId = datas.get(0).id;
            bookVersions.addAll(datas);
            // The strip and its click handling appear only when there are at least two versions.
            // With one version it stays hidden and bookId stays on that one.
            if (bookVersions.size() >= 2) {
                hlvBookVersion.setVisibility(View.VISIBLE);
                bookVersionAdapter.notifyDataSetChanged();
                hlvBookVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        bookVersionAdapter.setSelectedPosition(position);
                        bookVersionAdapter.notifyDataSetChanged();
                        // The highlight always moves to the tapped item, but data reloads only
                        // when the tapped book differs from bookId, so tapping the current version
                        // again costs no request.
                        if (!TextUtils.equals(bookId, bookVersionAdapter.getBook(position).id)) {
                            bookId = bookVersionAdapter.getBook(position).id;
                            loadData(sessionId, bookVersionAdapter.getBook(position).id);
                        }

                    }
                });
            } else {
                hlvBookVersion.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        initUserGrid();
        initExpandList();
        initBookList();
    }

    private void showSignedNum(int num) {
        tvSignedNum.setText("今日" + String.valueOf(num) + "人已记录");
    }

    private void showGroupPoints(List<GroupPoint> data) {
        groupPoints.clear();
        for (int i = 0; i < data.size(); i++) {
            groupPoints.add(data.get(i));
        }
        // Each refill sets the adapter's current group back to the first group.
        groupPointAdapter.setCurrentGroup(0);
        groupPointAdapter.notifyDataSetChanged();
    }

    private void initUserGrid() {
        unSignedUserAdapter = new UnSignedUserAdapter(mContext, unSignedUsers);
        gridUnSignedUser.setAdapter(unSignedUserAdapter);
        setUserClickListener();
    }

    private void initBookList() {
        bookVersionAdapter = new BookVersionAdapter(mContext, bookVersions);
        hlvBookVersion.setAdapter(bookVersionAdapter);
    }

    private void setUserClickListener() {
        gridUnSignedUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an unsigned member opens that user's info dialog with a sign-in reminder
                // label.
                SituationUser user = unSignedUserAdapter.getUser(position);
                UserInfoDialogActivity.start(mContext, user.uid, "签到提醒");
            }
        });
    }

    private void initExpandList() {
        groupPointAdapter = new GroupPointAdapter(mContext, groupPoints, this);
        expandList.setAdapter(groupPointAdapter);
    }

    @Override
    public void expandGroup(final int position) {
        expandList.expandGroup(position);
    }

    @Override
    public void showSignData(GroupPointEntity data) {
        // When list is null the whole payload is ignored, so books, users, count and reminder keep
        // whatever the previous response showed.
        if (data.list != null) {
            showGroupPoints(data.list);
            showBookVersions(data.books);
            showUnSignedUsers(data.user);
            showSignedNum(data.nums);
            updateRemindVisibility(data.uid);
        }

    }

    @Override
    public void collapseGroup(final int position) {
        expandList.collapseGroup(position);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_group_sign_book;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        readArguments(savedInstanceState);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("知识点记录");

        initViews();
        // The first request uses "0" as the book id, while the bookId field stays "" until
        // showBookVersions copies the first book's id into it.
        loadData(sessionId, "0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4000 with result code 40001 is handled here. When fromType is 10001,
        // TeamMessageActivity is opened for the same session before this screen finishes.
        if (requestCode == 4000
                && 40001 == resultCode) {
            if (fromType == 10001) {
                TeamMessageActivity.startForResult(mContext,
                        sessionId, 0, "", "");
            }
            finish();
        }
    }

    @OnClick({R.id.tvTitleBack, R.id.linBottomLayout, R.id.tvRemind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.linBottomLayout:
                startSign();
                break;
            case R.id.tvRemind:
                // Asks the presenter to remind the members who have not recorded yet in this
                // session.
                presenter.remindUnsignedUsers(sessionId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops late presenter results from updating views that
        // are being torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        // Saving the flag here means the guide shows until the user dismisses it once.
        settings.setNoteChooseGuideShown(true);
    }
}

/*
 * Lets the user type search text, look up users for a gid and send a matching user an invite.
 * actionLaunch starts it with the gid as an intent extra, and bundleData reads that extra before
 * init sets up a list with refresh and load-more both off. Tapping search passes non-empty text to
 * the presenter, a non-empty result replaces the rows, and a successful invite marks that row as
 * invited. A clear icon appears once text is typed and empties the field when tapped.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.TeamInviteClassmateAdapter;
import com.cyvitec.tiku.classes.ui.contract.TeamSearchClassmateContract;
import com.cyvitec.tiku.classes.ui.presenter.TeamSearchClassMatePresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesSearchUserRes;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesUserItem;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;

public class TeamSearchClassmateActivity extends BaseQkRyActivity<TeamSearchClassMatePresenter, TeamInviteClassmateAdapter>
        implements TeamSearchClassmateContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.tv_team_title)
    TextView tvTitle;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.tv_search_classmate)
    TextView tvSearch;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;

    /**
     * Taken from the launching intent's "gid" extra and sent with every search and invite.
     */
    private String gid;
    /**
     * The latest non-empty search result, the list passed to the adapter; invite clicks and
     * OnSendSuccess index into it by row position.
     */
    private List<TeamClassesUserItem> list;

    public static void actionLaunch(Context mContext, String gid) {
        Intent intent = new Intent(mContext, TeamSearchClassmateActivity.class);
        intent.putExtra("gid", gid);
        mContext.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_team_search_classmate;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Reads only the intent, so the bundle argument has no effect and gid comes from the
        // intent on recreation too.
        if (getIntent() != null) {
            gid = getIntent().getStringExtra("gid");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        presenter.attachView(this, this);
        initSmartRefresh(R.id.smartRefreshLayout);
        initRecyclerView(R.id.recyclerView);
        // One search shows one result set, so neither pull-to-refresh nor load-more is offered.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new TeamInviteClassmateAdapter();
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        tvTitle.setText(getFuncName());
        addInputListener();
    }

    private void addInputListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count > 0 means characters were inserted, so the clear icon shows; deleting text
                // does not hide it, only tapping the clear icon does.
                if (count > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R2.id.tv_search_classmate, R2.id.iv_team_back, R2.id.iv_clear})
    public void onViewClick(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_search_classmate) {
            doSearch();
        } else if (vId == R.id.iv_team_back) {
            finish();
        } else if (vId == R.id.iv_clear) {
            // Acts only while the icon is visible; setText("") fires onTextChanged with count 0,
            // which does not show the icon again before it is hidden.
            if (etSearch != null && ivClear.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void doSearch() {
        String input = etSearch.getText().toString();
        // Empty input shows a toast and sends no request.
        if (TextUtils.isEmpty(input)) {
            showToastMsg("请输入学号");
            return;
        }
        presenter.searchClassmateList(gid, input);
    }


    @Override
    public void OnSearchClassmatetSuccess(TeamClassesSearchUserRes res) {
        // An empty result leaves the previous rows and list in place and only shows a toast.
        if (!AppUtil.isEmptyColls(res.list)) {
            list = res.list;
            mAdapter.setNewData(list);
        } else {
            showToastMsg("没有找到该用户");
        }
    }

    @Override
    public void OnSearchClassmateFail() {

    }


    @Override
    public String getFuncName() {
        return "邀请同学";
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_invite) {

            // The row position indexes list, which was given to the adapter by setNewData; the
            // presenter hands the position back to OnSendSuccess.
            presenter.sendInvite(list.get(position).uid, gid, position);
        }

    }

    @Override
    public void OnSendSuccess(int position) {
        Logger.d("pos===" + position);
        // Changes the item held in list, then redraws only that row.
        list.get(position).isinvite = 1;
        mAdapter.notifyItemChanged(position);
    }


    @Override
    public void OnSendFail() {

    }
}

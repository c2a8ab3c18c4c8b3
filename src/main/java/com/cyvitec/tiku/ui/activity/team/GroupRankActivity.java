/*
 * Shows a group ranking list for a category and exam, taken from the "cid" and "eid" extras. The
 * presenter is attached before the request in initUiAndData and detached in onDestroy. It answers
 * through onRankLoaded or onLoadFailed. Both ids are saved in onSaveInstanceState and restored as
 * a fallback in readArguments.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.GroupRank;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.adapter.GroupRankAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.GroupRankView;
import com.cyvitec.tiku.ui.presenter.GroupRankPresenter;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 小组排行
 */

public class GroupRankActivity extends BaseTitleLoadActivity implements GroupRankView {

    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.listRank)
    ListView listRank;
    @BindView(R.id.linEmptyView)
    LinearLayout linEmptyView;

    @Inject
    GroupRankPresenter rankPresenter;

    /**
     * Request keys read from the "cid" and "eid" extras.
     */
    private String categoryId, examId;

    private GroupRankAdapter rankAdapter;
    /**
     * Backing list handed to rankAdapter; results are appended here.
     */
    private List<TeamInfo> rankItems = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_group_rank;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Intent extras take priority. The saved bundle only fills an id that is still null or empty
     * after reading the intent.
     */
    private void readArguments(Bundle savedInstanceState){
        Intent intent = getIntent();
        if(intent != null){
            categoryId = intent.getStringExtra("cid");
            examId = intent.getStringExtra("eid");
        }

        if(TextUtils.isEmpty(categoryId) && savedInstanceState != null){
            categoryId = savedInstanceState.getString("cid");
        }

        if(TextUtils.isEmpty(examId) && savedInstanceState != null){
            examId = savedInstanceState.getString("eid");
        }
    }

    @OnClick(R.id.tvTitleBack)
    public void onClick() {
        finish();
    }

    private void initList(){
        rankAdapter = new GroupRankAdapter(mContext, rankItems);
        listRank.setAdapter(rankAdapter);

        initItemClick();
    }

    private void initItemClick(){
        listRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void loadRank(){
        rankPresenter.getGroupRank(categoryId, examId);
    }

    @Override
    public void onLoadFailed() {
        // Error toast for a failed request ("failed to get data, please try again later").
        ToastUtil.show("获取数据失败，请稍后重试！");
    }

    @Override
    public void onRankLoaded(GroupRank rank) {
        // Results are appended without clearing, so a second successful load adds the same rows
        // again.
        if(!rank.list.isEmpty()){
            rankItems.addAll(rank.list);
            rankAdapter.notifyDataSetChanged();
        }else{
            // Empty result: a "no ranking data yet" toast, and the empty layout becomes the list's
            // empty view.
            ToastUtil.show("还没有排行数据");

            linEmptyView.setVisibility(View.VISIBLE);
            listRank.setEmptyView(linEmptyView);
        }
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attached before loadRank so the presenter can deliver the callbacks.
        rankPresenter.attachView(this);

        readArguments(savedInstanceState);

        // Gives the common title bar this screen's color and title.
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("小组排行");

        initList();
        loadRank();
    }

    @Override
    protected void onDestroy() {
        rankPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // eid is saved whenever it is non-null, even if empty, while cid is saved only when
        // non-empty.
        if(examId != null) {
            outState.putString("eid", examId);
        }

        if(!TextUtils.isEmpty(categoryId)) {
            outState.putString("cid", categoryId);
        }

        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}

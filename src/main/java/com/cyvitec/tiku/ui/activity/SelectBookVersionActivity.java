/*
 * Shows the textbook editions of one course in a list, lets the user pick one, and saves that
 * choice through the injected presenter. The course id arrives as the "cid" intent extra and is
 * written back under the same key when state is saved. Setup attaches the presenter, reads the id,
 * builds the adapter and then requests the editions. The presenter answers through showEditions
 * and openSubjectChannel. The title's right button records the chosen edition name and then
 * triggers the save.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.Edition;
import com.cyvitec.tiku.ui.adapter.BookVersionAdapter;
import com.cyvitec.tiku.ui.view.SelectBookVersionView;
import com.cyvitec.tiku.ui.presenter.SelectBookVersionPresenter;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectBookVersionActivity extends BaseTitleLoadActivity implements SelectBookVersionView {


    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.listBookVersion)
    ListView listBookVersion;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;

    @Inject
    SelectBookVersionPresenter presenter;


    /**
     * Passed to the presenter for both loading and saving and handed on to SubjectChannelActivity;
     * it stays null if neither the intent nor the saved bundle supplies it.
     */
    private String courseId;   //当前学科id

    //该学科的教材版本列表
    List<Edition> editions = new ArrayList<>();
    BookVersionAdapter adapter;


    public static void launch(Context context, String courseId) {
        Intent i = new Intent(context, SelectBookVersionActivity.class);
        i.putExtra("cid", courseId);
        context.startActivity(i);
    }

    /**
     * 接受数据
     */
    private void readArguments(Bundle savedInstanceState) {
        // 取得上一个页面的值
        Intent i = getIntent();
        if (i != null) {
            courseId = i.getStringExtra("cid");
        }

        // 恢复已经保存好的数据
        if (TextUtils.isEmpty(courseId) && savedInstanceState != null) {
            courseId = savedInstanceState.getString("cid");
        }
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {

        adapter = new BookVersionAdapter(editions,mContext);
        listBookVersion.setAdapter(adapter);
        setupItemClickListener();
    }

    /**
     * item点击监听
     */
    private void setupItemClickListener() {

        listBookVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only marks the row in the adapter; nothing is saved until the right title
                // button is pressed.
                adapter.setSelectedPosition(position);
            }
        });
    }


    @Override
    public int initContentView() {
        return R.layout.activity_select_book_version;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attached first so the presenter has a view to call back for the load started below.
        presenter.attachView(this);
        readArguments(savedInstanceState);

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("选择教材版本");
        tvTitleRight.setText("保存");
        tvTitleRight.setTextColor(getResources().getColor(R.color.white));

        // Must run before loadEditions, because the showEditions callback calls
        // adapter.notifyDataSetChanged.
        setupAdapter();
        loadEditions();
    }

    @OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                // Tracking is skipped when no row is selected; saveEdition then shows the toast
                // for that case.
                Edition edition = adapter.getSelectedEdition();
                if (edition != null) {
                    EventTracker.trackEditionSelected(mContext, edition.name);

                }
                saveEdition();
                break;
        }
    }


    /**
     * 保存版本
     */
    private void saveEdition() {
        Edition edition = adapter.getSelectedEdition();

        // With no row tapped the user is asked to choose and no request is sent.
        if (edition == null) {
            ToastUtil.show("还没有选择教材呢");
            return;
        }else{
            presenter.saveEdition(courseId, edition.id);
        }


    }

    /**
     * 加载当前学科的教材版本
     */
    private void loadEditions() {
        presenter.loadEditions(courseId);
    }

    @Override
    public void openSubjectChannel() {
        // The adapter's selection is read at callback time, so the row marked at that moment is
        // handed over.
        SubjectChannelActivity.launch(mContext, courseId, adapter.getSelectedEdition());
        finish();
    }

    @Override
    public void showEditions(List<Edition> editionList) {
        // The same list object is cleared and refilled rather than the field being reassigned,
        // then the adapter is told to redraw.
        editions.clear();
        editions.addAll(editionList);
        adapter.notifyDataSetChanged();

    }
    @Override
    protected void onDestroy() {
        // Paired with attachView in initUiAndData.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An empty id is not stored, matching readArguments, which treats an empty id as missing.
        if (!TextUtils.isEmpty(courseId)) {
            outState.putString("cid", courseId);
        }
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}

/*
 * Shows a course's recommended groups in a grid and opens a group's page when one is tapped.
 * initUiAndData attaches the presenter, reads the course id from the intent with saved state as a
 * fallback, binds the grid adapter to the shared groups list and requests groups. The presenter
 * answers with showGroups, which refills that list in place, or with showError, which swaps the
 * grid for the no-data layout. onSaveInstanceState writes the course id back, so a recreated
 * activity requests the same course.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.RecommendGroup;
import com.cyvitec.tiku.ui.adapter.RecommendGroupAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.RecommendGroupView;
import com.cyvitec.tiku.ui.presenter.RecommendGroupPresenter;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreGroupActivity extends BaseTitleLoadActivity implements RecommendGroupView {

  public static final String TAG = MoreGroupActivity.class.getSimpleName();
  @BindView(R.id.gridGroup) GridView gridGroup;
  @BindView(R.id.linNoData) LinearLayout linNoData;
  @BindView(R.id.tvTitleBack) TextView tvTitleBack;
  @BindView(R.id.tvTitleTitle) TextView tvTitleTitle;
  @Inject RecommendGroupPresenter presenter;
  private RecommendGroupAdapter gridAdapter;
  /**
   * The same instance is held by gridAdapter, so it is refilled rather than replaced.
   */
  private List<RecommendGroup> groups = new ArrayList<>();
  private String courseId;

  private void initGrid() {
    gridAdapter = new RecommendGroupAdapter(mContext, groups);
    gridGroup.setAdapter(gridAdapter);
    gridGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position is resolved through the adapter, so it indexes the same list the
        // grid shows.
        RecommendGroup group = gridAdapter.getGroup(i);
        LearnGroupActivity.start(mContext, group.id);
      }
    });
  }

  /**
   * 跳转到新页面
   *
   * @param context 跳转的上下文
   * @param cid 课程ID
   */
  public static void start(Context context, String cid) {
    Intent intent = new Intent(context, MoreGroupActivity.class);
    intent.putExtra("cid", cid);
    context.startActivity(intent);
  }

  /**
   * 读取参数
   *
   * @param savedInstanceState 被杀时的临时数据
   */
  private void readExtras(Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (null != intent) {
      courseId = intent.getStringExtra("cid");
    }
    // Saved state is used only when the intent gave no course id or an empty one.
    if (TextUtils.isEmpty(courseId) && null != savedInstanceState) {
      courseId = savedInstanceState.getString("cid");
    }
  }

  @Override
  public int initContentView() {
    return R.layout.activity_more_group;
  }

  @Override
  public void initInjector() {
    mActivityComponent.inject(this);
  }

  @Override
  protected void initUiAndData(Bundle savedInstanceState) {
    // The presenter is attached and the course id read before loadGroups sends the request that
    // carries that id.
    presenter.attachView(this);
    readExtras(savedInstanceState);
    rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
    tvTitleTitle.setText("更多");
    initGrid();
    loadGroups();
  }

  @OnClick(R.id.tvTitleBack) public void onClick() {
    finish();
  }

  /**
   * A toast appears only for a non-empty message, but the grid is always hidden and the no-data
   * layout shown.
   */
  @Override public void showError(String msg) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtil.show(msg);
    }
    gridGroup.setVisibility(View.GONE);
    linNoData.setVisibility(View.VISIBLE);
  }

  @Override public void showGroups(List<RecommendGroup> groups) {
    // The contents are cleared and replaced in place because gridAdapter keeps a reference to this
    // list object.
    this.groups.clear();
    this.groups.addAll(groups);
    gridAdapter.notifyDataSetChanged();
  }

  private void loadGroups() {
    presenter.loadGroups(courseId);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  /**
   * 保存临时数据
   *
   * @param outState 数据
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only a non-empty course id is saved; readExtras treats an absent value and an empty one the
    // same way.
    if (!TextUtils.isEmpty(courseId)) {
      outState.putString("cid", courseId);
    }
    outState.setClassLoader(getClass().getClassLoader());
    super.onSaveInstanceState(outState);
  }
}

/*
 * Shows the end-of-live result page for one node id and offers a way to watch the lesson's
 * playback. On start it attaches itself to the presenter and asks for that node's playback data.
 * The presenter then calls back with success, which fills the title section, or with an error,
 * which closes the page. nodeId comes from an intent extra through ARouter injection and is used
 * both for the data request and for the playback route. Clicks go through one debounced handler
 * that either opens playback and closes the page or simply closes it.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.live.NatLiveResultContract;
import com.garrora.qingke.sdkmod.nat.entity.LiveBackInfo;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.live.NatLiveResultPresenter;

/**
 * @description: 直播结果页
 */
@Route(path = "/qknat/liveresultpage")
public class NatLiveResultActivity extends BaseQkActivity<NatLiveResultPresenter> implements NatLiveResultContract.View {

  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.llTitle)
  LinearLayout llTitle;
  @BindView(R.id.tvTag)
  TextView tvTag;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvPlanName)
  TextView tvPlanName;
  @BindView(R.id.tvEndHint)
  TextView tvEndHint;
  @BindView(R.id.relBackBtn)
  ConstraintLayout relBackBtn;
  @BindView(R.id.btnPlayBack)
  Button btnPlayBack;
  @BindView(R.id.btnReport)
  Button btnReport;
  @BindView(R.id.tvPlayTitle)
  TextView tvPlayTitle;
  @BindView(R.id.spaceCenter)
  Space spaceCenter;
  @BindView(R.id.spaceRight)
  Space spaceRight;


  //========================================= 动态数据 =======================================

  @Autowired(name = "nodeId")
  public String nodeId;

  // ======================================= 生命周期 ========================================
  @Override
  protected int initContentView() {
    // Every id bound by the view binding must exist in this layout, or binding fails when the page
    // opens.
    return R.layout.qknat_live_result_layout;
  }

  @Override
  public void initInjector() {
    DaggerQuestionActivityComponent.builder()
            .activityModule(new ActivityModule(this))
            .build()
            .inject(this);
  }

  @Override
  protected void init() {
    // The view is attached before the data request so the presenter can deliver
    // onGetNodeInfoSuccess or onGetNodeInfoError back to this page.
    presenter.attachView(this, this);
    // nodeId is passed on without a check, so it is null when the launching intent had no "nodeId"
    // extra.
    presenter.getLiveBackPlayData(nodeId);
  }

  // ======================================= 点击事件 ========================================
  @OnClick({R.id.ivBack, R.id.btnPlayBack, R.id.btnReport})
  public void onViewClicked(View view) {
    int id = view.getId();
    // The fast-click check runs before any branch, so a click it rejects is dropped completely,
    // including a back press.
    if (ClickUtil.isFastDoubleClick(500)) {
      return;
    }

    // Playback opens the pure video route with the same node id and a fixed code, then finishes
    // this page so it does not stay behind the video.
    if (id == R.id.btnPlayBack) {
      //开始视频回放
      ARouter.getInstance().build("/qkcom/purevideo")
              .withString("nodeId", nodeId)
              .withString("code", "ND4084003")
              .navigation(mContext);
      finish();
    } else if (id == R.id.btnReport) {
      // 报告按钮无操作
    } else if (id == R.id.ivBack) {
      finish();
    }
  }

  // ======================================= 业务逻辑 ========================================

  /**
   * 控制视图显示或者隐藏
   */
  private void setVisibilityView(boolean visible) {
    // One flag drives all three sections together, and hiding uses GONE, so hidden sections take
    // no space in the layout.
    llTitle.setVisibility(visible?View.VISIBLE:View.GONE);
    tvEndHint.setVisibility(visible?View.VISIBLE:View.GONE);
    relBackBtn.setVisibility(visible?View.VISIBLE:View.GONE);
  }

  /**
   * 显示直播结果数据
   */
  private void setLiveResultInfo(LiveBackInfo liveBackInfo) {
    // A null result changes nothing on screen and leaves every view as the layout declared it.
    if (liveBackInfo != null) {
      setVisibilityView(true);
      //显示课程名称数据
      if (!TextUtils.isEmpty(liveBackInfo.cidtitle)) {
        tvTag.setText(liveBackInfo.cidtitle);
      } else {
        tvTag.setVisibility(View.GONE);
      }
      tvTitle.setText("本讲简介");
      //显示标题
      if (!TextUtils.isEmpty(liveBackInfo.title)) {
        tvPlanName.setText((liveBackInfo.title));
      } else {
        tvPlanName.setVisibility(View.GONE);
      }
      // On every successful load the spacers and the report button are hidden, which leaves
      // playback as the only action button.
      spaceCenter.setVisibility(View.GONE);
      spaceRight.setVisibility(View.GONE);
      btnReport.setVisibility(View.GONE);
    }
  }

  /**
   * 获取NodeId 信息成功
   */
  @Override
  public void onGetNodeInfoSuccess(LiveBackInfo liveBackInfo) {
    setLiveResultInfo(liveBackInfo);
  }

  @Override
  public void onGetNodeInfoError() {
    // A failed load closes the page instead of leaving it with an empty result.
    finish();
  }

  @Override
  public String getFuncName() {
    return "直播结果页";
  }

}

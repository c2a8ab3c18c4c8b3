/*
 * Shows the island map for one course packet: a lesson list, a set of function buttons and an
 * optional bottom bar. init requests course info from the presenter. On success, the activity
 * stores the course, fills the list and only then requests the buttons and the bottom bar, whose
 * results return through getMapButtonSuccess and getMapBottomBar. Buttons with cluster "5" or "46"
 * are removed from the list and shown on dedicated views, and the rest go to the expandable row.
 * Tapping a lesson passes through network, online, URL and permission checks before it opens the
 * lesson, the study-target page or the unlock dialog.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkComActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.exend.ExpandableLinearLayout;
import com.garrora.qingke.sdkbase.wdt.recycler.RecyclerViewListener;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.MapPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.adapter.MapIsLandListAdapter;
import com.garrora.qingke.sdkmod.com.ui.contract.ComRnMapContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapAiLiveInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapBottomInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapButtonItemBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapStudyBean;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;
import com.garrora.qingke.sdkmod.com.ui.fragment.com.ComCoinNotEnoFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.detail.MapOpenFragment;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComRnMapPresenter;
import com.garrora.qingke.sdkmod.com.widget.MapButtonList;

import java.util.Iterator;
import java.util.List;

/**
 * 这个页面是地图的模块详细信息
 */
@Route(path = "/qkcom/rnmap")
public class ComRnMapActivity extends BaseQkComActivity<ComRnMapPresenter> implements
    ComRnMapContract.View,
    MapOpenFragment.MapBottomCallBack, BaseQuickAdapter
    .OnItemClickListener {

  //包id
  @Autowired(name = "packetId", desc = "课程包的id", required = true)
  public String packetId;

  @BindView(R2.id.recyclerView)
  RecyclerViewListener recyclerView;


  @BindView(R2.id.ellLayout)
  MapButtonList ellLayout;

  @BindView(R2.id.iv_sale)
  ImageView ivSale;

  @BindView(R2.id.flMapBottom)
  FrameLayout containLayout;

  @BindView(R2.id.bt_training)
  LottieAnimationView lvTraining;

  @BindView(R2.id.llStatusContent)
  LinearLayout llStatusContent;

  private MapIsLandListAdapter mAdapter;
  /**
   * Holds the same list passed to getMapButtonSuccess, after the special clusters were removed
   * from it.
   */
  List<MapButtonItemBean> buttonItemList;
  //底部内容
  private MapBottomInfo mapBottomInfo;
  /**
   * Set in getMapCourseInfoSuccess; every click handler below reads its courseInfo for event
   * reporting.
   */
  MapStudyBean mapStudyBean;

  /**
   * 获取布局资源
   */
  @Override
  protected int initContentView() {
    return R.layout.qkcom_fragment_map_island;
  }

  @Override
  public String getFuncName() {
    return null;
  }


  @Override
  public void initInjector() {
    DaggerMapActivityComponent.builder().activityModule(new ActivityModule(this)).build()
        .inject(this);
  }

  @Override
  protected void init() {
    // The view must be attached before the first presenter request, because results are delivered
    // back to it.
    presenter.attachView(this, this);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    mAdapter = new MapIsLandListAdapter();
    mAdapter.setOnItemClickListener(this);
    recyclerView.setAdapter(mAdapter);
    recyclerView.setHideOrVisableView(containLayout);
    statusLayout = new StatusLayout(mContext, llStatusContent);
    // Retry repeats the same initial request with the same packetId and flag.
    statusLayout.setOnRetryLisenter(() -> {
      presenter.getMapCourseInfo(packetId, true);
    });
    presenter.getMapCourseInfo(packetId, true);
  }

  @Override
  public void getMapButtonSuccess(List<MapButtonItemBean> buttonItemList) {
    // Everything is reset first, so repeated calls do not stack views; the two special buttons
    // stay hidden unless a matching cluster appears, and an empty or null list leaves them all
    // hidden.
    ellLayout.removeAllViews();
    ellLayout.reset();
    ivSale.setVisibility(View.GONE);
    lvTraining.setVisibility(View.GONE);
    if (AppUtil.isEmptyColls(buttonItemList)) {
      return;
    }
    // An explicit iterator is used so matched items can be removed while looping; removing inside
    // a for-each loop would throw ConcurrentModificationException. Example: clusters
    // ["5","1","46"] show the Lottie button and the sale icon, and leave only "1" for ellLayout.
    for (Iterator<MapButtonItemBean> iterator = buttonItemList.iterator(); iterator.hasNext(); ) {
      MapButtonItemBean bean = iterator.next();
      if (TextUtils.equals(bean.cluster, "5")) {
        lvTraining.setVisibility(View.VISIBLE);
        lvTraining.playAnimation();
        // Each matching item replaces the previous listener, so if two items share cluster "5",
        // the last one wins.
        lvTraining.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            MapPageEvent.mapRightFunClick(mapStudyBean.courseInfo,bean.title);
            StudyCenterProtocol.protocolGoActivity(mContext,bean.url,0);
          }
        });
        iterator.remove();
      } else if (TextUtils.equals(bean.cluster, "46")) {
        ivSale.setVisibility(View.VISIBLE);
        ivSale.setImageResource(R.drawable.qkcom_icon_sale_renew);
        ivSale.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            MapPageEvent.mapRightFunClick(mapStudyBean.courseInfo,bean.title);
            StudyCenterProtocol.protocolGoActivity(mContext,bean.url,0);
          }
        });
        iterator.remove();
      }
    }
    this.buttonItemList = buttonItemList;
    // Positions here index the already-filtered list, so they match what ellLayout was given.
    ellLayout.setData(buttonItemList, new ExpandableLinearLayout.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (!AppUtil.isIllegalIndex(buttonItemList, position)) {
          MapPageEvent.mapRightFunClick(mapStudyBean.courseInfo, buttonItemList.get(position).title);
          String url = buttonItemList.get(position).url;
          // An empty URL shows the item's errortext, or the default text when that is empty too,
          // instead of navigating.
          if (TextUtils.isEmpty(url)) {
            String errortext = buttonItemList.get(position).errortext;
            MessageToast
                .showToast(TextUtils.isEmpty(errortext) ? "暂无功能" : errortext);
          } else {
            StudyCenterProtocol.protocolGoActivity(mContext, url, 0);
          }
        }
      }
    });

  }

  @Override
  public void getMapCourseInfoSuccess(MapStudyBean mapStudyBean, List<SynYwListItem> list) {
    // Stored before the follow-up requests, so the button and bottom-bar handlers find it set;
    // those requests are only sent after course info succeeds.
    this.mapStudyBean = mapStudyBean;
    mAdapter.setNewData(list);
    if (tvTitleTitle != null) tvTitleTitle.setText(mapStudyBean.courseInfo.title);
    presenter.getMapCourseButton(packetId);
    presenter.getMapBottomInfo(packetId);
  }

  @Override
  public void getMapBottomBar(MapBottomInfo mapBottomInfo) {
    this.mapBottomInfo = mapBottomInfo;
    // The bar is shown if at least one of title or detail is present. A null info, or one with
    // both null, hides the container and removes the fragment.
    if (mapBottomInfo != null && (mapBottomInfo.title != null || mapBottomInfo.detail != null)) {
      containLayout.setVisibility(View.VISIBLE);
      MapOpenFragment.addFragmentToActivity(ComRnMapActivity.this, R.id.flMapBottom);
    } else {
      containLayout.setVisibility(View.GONE);
      MapOpenFragment.removeFragmentFromActivty(ComRnMapActivity.this);
    }
  }

  @Override
  public MapBottomInfo getMapBottomInfo() {
    return mapBottomInfo;
  }

  @Override
  public void bottomButtonClick() {
    MapPageEvent.mapRightFunClick(mapStudyBean.courseInfo,mapBottomInfo.button);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    //防重复点击
    if (ClickUtil.isFastDoubleClick()) return;
    //网络是否可用
    if (!NetworkUtils.isNetConnected(mContext)) {
      MessageToast.showToast("请连接网络");
      return;
    }
    // Checks run in order: debounce, network, missing item, not online (toast shows onlinedate),
    // empty URL. Only then is the click reported and access decided.
    SynYwListItem bean = (SynYwListItem) adapter.getItem(position);
    if (bean == null) {
      MessageToast.showToast("无数据");
      return;
    }
    if (!bean.isOnline) {
      MessageToast.showToast(bean.onlinedate);
      return;
    }
    if (TextUtils.isEmpty(bean.url)) {
      MessageToast.showToast("课程制作中，敬请期待");
    } else {
      MapPageEvent.mapLessonClick(mapStudyBean.courseInfo, bean.lessonId, bean.unitid, bean.unitSort, bean.sort);
      if (hasPower(bean)) {
        //若已拥有权限，直接进入课程学习
        goStudyTarget(bean);
      } else {
        //未拥有权限
        if (bean.isscorelock > 0 && bean.userscores >= bean.lockscores) {    //使用星星解锁
          //直播状态小于5时不可直接解锁
          MapAiLiveInfo aiLiveInfo = bean.aiLiveState;
          if (aiLiveInfo != null && aiLiveInfo.liveStatus < 5) {
            powerShareOrBuyUnlDialog(bean);
          } else {
            goStudyTarget(bean);
          }
        } else {
          powerShareOrBuyUnlDialog(bean);
        }
      }
    }
  }


  private boolean hasPower(SynYwListItem bean) {
    // Either flag grants access without unlocking.
    return (bean.isPower || bean.isFree);
  }

  /**
   * 展示购买，领取的dialog
   */
  public void powerShareOrBuyUnlDialog(SynYwListItem item) {
    // The dialog goes into the root content container; its listener removes it whatever course
    // type it reports.
    ComCoinNotEnoFragment.addFragmentToActivity(this, R.id.content,
        item.packetid, item.lessonId, false).setCoinNotEnoListener(corseType -> {
      ComCoinNotEnoFragment.removeFragmentToActivity(ComRnMapActivity.this);
    });
  }

  //跳转到指定class
  private void goStudyTarget(SynYwListItem bean) {
    Logger.i("----------------" + bean.url);
    // hasPower is false here only on the star-unlock path, so only star-unlocked target lessons
    // use the study-target route; owned lessons always open the URL directly.
    if (bean.isTarget && !hasPower(bean)) {
      ARouter.getInstance().build("/qkcom/studytarget").withString("url", bean.url)
          .withString("lessonId", bean.lessonId).navigation(mContext);
    } else {
      StudyCenterProtocol.protocolGoActivity(mContext, bean.url, 0);
    }
  }

  @OnClick({R2.id.tvTitleBack})
  public void onViewClicked(View view) {
    //防重复点击
    if (ClickUtil.isFastDoubleClick()) return;
    // The id check keeps other views from finishing the activity if they are bound to this
    // handler.
    if (view.getId() == R.id.tvTitleBack) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // The animation is stopped and its listeners dropped before the base teardown; the field is
    // checked because it may already be null.
    if (lvTraining != null) {
      lvTraining.clearAnimation();
      lvTraining.removeAllAnimatorListeners();
    }
    super.onDestroy();
  }
}

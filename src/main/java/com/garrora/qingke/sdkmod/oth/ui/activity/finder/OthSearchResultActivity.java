/*
 * Shows the result of a photo search of a textbook page and drives the unlock flow for its
 * courses. Intent extras, or the saved state, supply filePath, bookPageId and searchResult; init
 * wires up the list and the empty layout, then asks the presenter for results. The presenter
 * answers through onSearchResult, onCourseNoLine or onCourseNotFind, which choose between a
 * header, list and footer view and an empty view. Tapping a locked course fetches its info and
 * shows a coin dialog. A successful unlock leads to the start-time dialog, whose startWatchVideo
 * opens the clicked item's href.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.rxbus.EvTakePicResult;
import com.garrora.qingke.sdkmod.com.ui.fragment.com.ComCoinNotEnoFragment;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.customview.dialog.BottomPopWindow;
import com.garrora.qingke.sdkmod.oth.customview.dialog.SearchResultCoinDialog;
import com.garrora.qingke.sdkmod.oth.customview.dialog.StartVideoTimeDialogFragment;
import com.garrora.qingke.sdkmod.oth.entity.FinderCourse;
import com.garrora.qingke.sdkmod.oth.entity.SearchResult;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultItem;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultPackItem;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;
import com.garrora.qingke.sdkmod.oth.injector.DaggerOtherActivityComponet;
import com.garrora.qingke.sdkmod.oth.ui.adapter.finder.OthFinderSupportBookAdapter;
import com.garrora.qingke.sdkmod.oth.ui.adapter.finder.OthSearchResultAdapter;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSearchResultContract;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchResultPresenter;
import com.garrora.qingke.sdkmod.oth.utils.rxbus.EvTakeCameraSuc;

import java.io.File;
import java.util.List;

/**
 * 拍照搜索结果页面
 */
@Route(path = "/qkoth/searchresult")
public class OthSearchResultActivity extends BaseQkRyActivity<OthSearchResultPresenter, OthSearchResultAdapter>
    implements OthSearchResultContract.View, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, StartVideoTimeDialogFragment.VideoTimeListener {

  /**
   * Non-empty only when the page opens with a photo; that case adds the retake text in the title
   * bar and lets it close the page.
   */
  @Autowired(name = "filePath")
  String filePath;//拍照所得文件

  /**
   * Overwritten with supportBook.id once a header is built, then used for feedback, course-info
   * and repeated search requests.
   */
  @Autowired(name = "bookPageId")
  String bookPageId;

  /**
   * Its jump link drives the all-course button and the empty-view button; it is replaced by each
   * successful presenter callback.
   */
  @Autowired(name = "result")
  SearchResult searchResult;

  @BindView(R.id.tvGoToAllCourse)
  RoundTextView tvGoToAllCourse;

  /**
   * Set by onCourseInfo even when the course lacks info or unlock data, so onUnlockFail reads the
   * packet and lesson of the last info request.
   */
  private FinderCourse finderCourse;//要解锁的课程包信息

  private SupportBook supportBook;

  /**
   * Kept after a click so startWatchVideo can open its href once the time dialog reports back.
   */
  private SearchResultPackItem clickItem;//点击的item

  /**
   * Created on the first footer click and reused for later clicks.
   */
  private BottomPopWindow popWindow;
  /**
   * Created once and added again on each showTimeDialog call; dismissed in onDestroy.
   */
  StartVideoTimeDialogFragment dialogFragment;//提示开播时间弹框

  @Override protected int initContentView() {
    return R.layout.qkoth_activity_search_result;
  }

  @Override public void initInjector() {
    DaggerOtherActivityComponet.builder().activityModule(new ActivityModule(this)).build().inject(this);
  }

  /**
   * Reads the extras first and falls back to the saved bundle only for values still empty or null,
   * so a recreated activity keeps its page and result. For example, an intent without "result"
   * takes searchResult from the bundle key of the same name.
   */
  @Override protected void bundleData(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (null != intent) {
      filePath = intent.getStringExtra("filePath");
      bookPageId = intent.getStringExtra("bookPageId");
      searchResult = (SearchResult) intent.getSerializableExtra("result");
    }

    if (null != savedInstanceState) {
      if (TextUtils.isEmpty(filePath)) {
        filePath = savedInstanceState.getString("filePath");
      }
      if (TextUtils.isEmpty(bookPageId)) {
        bookPageId = savedInstanceState.getString("bookPageId");
      }
      if (null == searchResult) {
        searchResult = (SearchResult) savedInstanceState.getSerializable("result");
      }
    }
  }

  /**
   * Writes the three values under the same keys that bundleData reads back.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("filePath", filePath);
    outState.putString("bookPageId", bookPageId);
    outState.putSerializable("result", searchResult);
  }

  /**
   * presenter.attachView must run before any presenter call below, and the adapter must exist
   * before initEmptyLayout uses it.
   */
  @SuppressLint("WrongConstant") @Override protected void init() {
    setOnBack();
    setCenterText("搜索结果");
    if (!TextUtils.isEmpty(filePath)) {
      setTitleRightText("重新拍照");
    }
    setTitleRightColor(R.color.color_828d93);

    presenter.attachView(this, this);

    initRecyclerView(R.id.recyclerView);
    initSmartRefresh(R.id.smartRefreshLayout);
    // The base call turns off both refresh directions, then pull-to-refresh alone is enabled again
    // while load-more stays off.
    setDisableBothRefresh();
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    smartRefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setEnableLoadmore(false);
    mAdapter = new OthSearchResultAdapter();
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemChildClickListener(this);
    recyclerView.setAdapter(mAdapter);

    initEmptyLayout();

    //   拍照所得文件
    if (!TextUtils.isEmpty(filePath)) {
      // With a photo path, the presenter receives the passed-in searchResult; otherwise it is
      // asked to search with filePath and bookPageId.
      presenter.localCameraResult(searchResult);
    } else {
      presenter.takeCameraSearch(filePath, bookPageId);
    }
  }

  /**
   * Success with courses: shows the all-course button, logs the event and clears the temp
   * directory. It then adds the header and footer before handing the items to the adapter. The
   * guards in addHeaderView and addFooterView stop a repeated call from stacking views.
   */
  @Override public void onSearchResult(SupportBook supportBook, List<SearchResultPackItem> resultList,
      SearchResult searchResult) {
    setBottomBtnVisible(true);
    presenter.PhotoSearchClick("搜索成功_有上架课程");
    deleteFile();
    this.supportBook = supportBook;
    this.searchResult = searchResult;
    addHeaderView();
    addFooterView();
    mAdapter.setNewData(resultList);
  }

  /**
   * The page was recognised but has no course online: hides the bottom button and shows the header
   * above a 300dp empty view. The empty view's button is shown only when searchResult has a
   * non-empty jump.
   */
  @Override public void onCourseNoLine(SupportBook supportBook, SearchResult searchResult) {
    setBottomBtnVisible(false);
    presenter.PhotoSearchClick("搜索成功_课程未上架");
    deleteFile();
    this.supportBook = supportBook;
    this.searchResult = searchResult;
    addHeaderView();
    // Keeps the header and footer visible while the adapter shows its empty view.
    mAdapter.setHeaderFooterEmpty(true, true);

    emptyQkLayout.setEmptyLayoutId(R.layout.qkwdt_common_view_empty_full_btn_desc);
    emptyQkLayout.setEmptyTipTxt("该页对应课程还未上线");
    emptyQkLayout.setEmptyAndContentHeight(DeviceUtil.dip2px(mContext, 300));
    super.showEmptyView();

    RoundTextView tvEmptyGotoPage = emptyQkLayout.getEmptyView().findViewById(R.id.tvEmptyGotoPage);
    if (null != tvEmptyGotoPage) {
      tvEmptyGotoPage.setVisibility(
          null == this.searchResult || TextUtils.isEmpty(this.searchResult.jump) ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Recognition failed: shows an empty view. When the list has entries, that view also gets a
   * two-column grid of recognisable books with its own section header and footer.
   */
  @Override public void onCourseNotFind(List<SupportBook> list) { //上架教材列表
    presenter.PhotoSearchClick("搜索失败");
    setBottomBtnVisible(false);
    emptyQkLayout.setEmptyLayoutId(R.layout.qkoth_common_view_empty_full_btn);
    super.showEmptyView();

    // When AppUtil.isEmptyColls reports the list empty or null, the empty view stays without the
    // book grid.
    if (AppUtil.isEmptyColls(list)) {
      return;
    }

    RecyclerView rcvBook = emptyQkLayout.getEmptyView().findViewById(R.id.rcvBook);
    rcvBook.setLayoutManager(new GridLayoutManager(mContext, 2));
    OthFinderSupportBookAdapter othFinderSupportBookAdapter = new OthFinderSupportBookAdapter();
    rcvBook.setAdapter(othFinderSupportBookAdapter);
    othFinderSupportBookAdapter.setNewData(list);
    View headView = LayoutInflater.from(mContext).inflate(R.layout.qkoth_activity_search_result_item_section, rcvBook, false);
    TextView tvSectionName = headView.findViewById(R.id.tvSectionName);
    tvSectionName.setText("可识别教材");
    othFinderSupportBookAdapter.addHeaderView(headView);

    View footerView = LayoutInflater.from(mContext).inflate(R.layout.qkoth_adapter_support_list_item_footer, rcvBook, false);
    othFinderSupportBookAdapter.addFooterView(footerView);
  }

  /**
   * The course is stored before the check so a later unlock failure can use it. position is passed
   * on as the dialog's actionDate argument and reaches courseUnlock.
   */
  @Override public void onCourseInfo(FinderCourse finderCourse, String tid, String packetid, String position) {
    this.finderCourse = finderCourse;
    if (null == finderCourse || null == finderCourse.info || null == finderCourse.unlock) {
      return;
    }

    showUnlockDialog(finderCourse, tid, packetid, position);
  }

  @Override public void onCourseInfoFail() {

  }

  /**
   * Posts EvTakePicResult on RxBus, then shows the start-time dialog.
   */
  @Override public void onUnlockSuccess(FinderCourse finderCourse, String actionDate) {
    RxBus.getDefault().post(new EvTakePicResult());
    showTimeDialog();
  }

  /**
   * Shows the not-enough-coins fragment in fl_dialog for the stored course's packet and lesson;
   * its listener hides the container and removes the fragment again. Returns silently when no
   * course info was stored.
   */
  @Override public void onUnlockFail() {

    if (null == finderCourse || null == finderCourse.info) {
      return;
    }

    findViewById(R.id.fl_dialog).setVisibility(View.VISIBLE);

    ComCoinNotEnoFragment fragment = ComCoinNotEnoFragment.addFragmentToActivity(this, R.id.fl_dialog, finderCourse.info.packetid,
        finderCourse.info.lessonid, false);
    fragment.setCoinNotEnoListener(new ComCoinNotEnoFragment.CoinNotEnoListener() {
      @Override public void coinNotEnoCompListener(int flag) {
        findViewById(R.id.fl_dialog).setVisibility(View.GONE);
        ComCoinNotEnoFragment.removeFragmentToActivity(OthSearchResultActivity.this);
      }
    });
  }

  @Override public void onRefreshData() {
    Logger.i("--------------------");
    presenter.takeCameraSearch(filePath, bookPageId);
  }

  /**
   * Adds at most one header, built from supportBook. It records supportBook.id as bookPageId so
   * later requests use the recognised page.
   */
  private void addHeaderView() {
    if (null == supportBook || mAdapter.getHeaderLayoutCount() >= 1) {
      return;
    }
    bookPageId = supportBook.id;

    View headerView = LayoutInflater.from(mContext).inflate(R.layout.qkoth_activity_search_result_header, recyclerView, false);
    TextView tvTitle = headerView.findViewById(R.id.tvTitle);
    TextView tvDesc = headerView.findViewById(R.id.tvDesc);
    TextView tvSpeakNum = headerView.findViewById(R.id.tvSpeakNum);

    tvTitle.setText(supportBook.btitle);
    tvDesc.setText("单元: " + supportBook.title);
    tvSpeakNum.setText("讲次: " + supportBook.jctitle);
    mAdapter.addHeaderView(headerView);
  }

  /**
   * Adds at most one footer. Clicking it opens a bottom menu where only position 0 acts, sending
   * feedback for the current bookPageId.
   */
  private void addFooterView() {
    if (mAdapter.getFooterLayoutCount() >= 1) {
      return;
    }

    View footerView = LayoutInflater.from(mContext).inflate(R.layout.qkoth_activity_search_result_footer, recyclerView, false);
    footerView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null == popWindow) {
          popWindow = new BottomPopWindow(OthSearchResultActivity.this, new String[] { "拍照识别不准确", "取消" },
              new BottomPopWindow.PopWindowItemListener() {
                @Override public void itemClick(int position) {
                  // Ignores the tap when ClickUtil reports a fast double click.
                  if (ClickUtil.isFastDoubleClick()) {
                    return;
                  }
                  if (position == 0) {
                    presenter.feedBackProblem(bookPageId);
                  }
                }
              });
        }
        popWindow.showAtLocation((View) findViewById(R.id.llSearchResMain), Gravity.BOTTOM, 0, 0);
      }
    });
    mAdapter.addFooterView(footerView);
  }

  @OnClick({ R.id.tvTitleRight, R.id.tvGoToAllCourse })
  public void onClickView(View view) {
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.tvTitleRight:
        // Closes the page only when a photo path is present; finish also posts EvTakeCameraSuc.
        if (!TextUtils.isEmpty(filePath)) {
          finish();
        }
        break;
      case R.id.tvGoToAllCourse:
        if (null == searchResult) {
          return;
        }
        // Opens the result's jump link through StudyCenterProtocol with request code 0.
        goMap2Learn(searchResult.jump);
        break;
    }
  }

  /**
   * Only item types 1 and 2 react. An unlocked item with packetid "1" or "1001" opens its href
   * with ispicsearch=1 directly; other unlocked items show the start-time dialog first. A locked
   * item requests course info, which leads to the unlock dialog. For example, unlock 1 with
   * packetid "2001" runs showTimeDialog, and startWatchVideo later opens the same href.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    clickItem = mAdapter.getItem(position);
    // Section headers and items without data are skipped.
    if (null == clickItem || null == clickItem.t || clickItem.isHeader) {
      return;
    }

    Logger.i("----------" + clickItem.getItemType() + " " + (null == searchResult ? null : searchResult.jump));

    if (clickItem.getItemType() == 1
        || clickItem.getItemType() == 2) {
      if (clickItem.t.unlock ==1) {
        if (TextUtils.equals(clickItem.t.packetid, "1")
            || TextUtils.equals(clickItem.t.packetid, "1001")) {
          StudyCenterProtocol.protocolGoActivity(this,
              clickItem.t.href + "&ispicsearch=1", 0);
        } else {
          showTimeDialog();
        }

      } else {
        presenter.getCourseInfo(clickItem.t.lessonid, bookPageId, clickItem.t.id);
      }
    }
  }

  /**
   * Child clicks act only for type 3 items, opening that item's own href. Nothing happens while
   * searchResult is null.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    clickItem = mAdapter.getItem(position);
    if (null == clickItem || null == clickItem.t || clickItem.isHeader) {
      return;
    }

    Logger.i("----------" + clickItem.getItemType() + " " + (null == searchResult ? null : searchResult.jump));

    if (clickItem.getItemType() == 3) {
      if (null == searchResult) {
        return;
      }
      goMap2Learn(clickItem.t.href);
    }
  }

  /**
   * 初始化空布局
   */
  private void initEmptyLayout() {
    // Built with recyclerView and mAdapter, so it must run after both are set.
    emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
    emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
          return;
        }
        // The error button retries the same camera search.
        presenter.takeCameraSearch(filePath, bookPageId);
      }
    });
    emptyQkLayout.setEmptyButtonClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
          return;
        }
        // supportBook is set only by onSearchResult and onCourseNoLine, so null means neither ran
        // and the button closes the page.
        if (null == supportBook) {
          finish();
          return;
        }
        if (null == searchResult) {
          return;
        }
        goMap2Learn(searchResult.jump);
      }
    });
    emptyQkLayout.setLoadingLayoutId(R.layout.qkwdt_common_view_lottie_loading);
  }

  /**
   * Each call to finish posts EvTakeCameraSuc on RxBus before the activity closes.
   */
  @Override public void finish() {
    RxBus.getDefault().post(new EvTakeCameraSuc());
    super.finish();
  }

  @Override public String getFuncName() {
    return null;
  }

  /**
   * Shows a cancelable coin dialog whose title and coin count are the unlock price nscore.
   * Confirming asks the presenter to unlock with the given ids.
   */
  private void showUnlockDialog(FinderCourse finderCourse, String tid, String pid, String actionDate) {
    SearchResultCoinDialog searchResultCoinDialog = new SearchResultCoinDialog(this);
    searchResultCoinDialog.addOkListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        searchResultCoinDialog.dismiss();
        // The dialog is dismissed before the double-click check, so a rejected fast tap still
        // closes it without unlocking.
        if (ClickUtil.isFastDoubleClick()) {
          return;
        }
        presenter.courseUnlock(finderCourse, tid, pid, actionDate);
      }
    });
    searchResultCoinDialog.addCancelListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        searchResultCoinDialog.dismiss();
      }
    });
    searchResultCoinDialog.setCancelable(true);
    searchResultCoinDialog.setCoinNum(String.valueOf(finderCourse.unlock.nscore));
    searchResultCoinDialog.setTitle(String.valueOf(finderCourse.unlock.nscore));
    searchResultCoinDialog.setShowClose(true);
    searchResultCoinDialog.show();
  }

  /**
   * Skips the dialog when AppUtil.isScrennShou is true or the screen is off. Otherwise it adds the
   * single dialogFragment under the tag "dialog", with 3 passed to getInstance on first creation.
   */
  private void showTimeDialog() {
    if (AppUtil.isScrennShou(mContext)) {
      return;
    }
    if (!AppUtil.isScreenOn(mContext)) {
      return;
    }

    final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    if (null == dialogFragment) {
      dialogFragment = StartVideoTimeDialogFragment.getInstance(getString(R.string.qkoth_home_start_video_time_tip), 3);
    }
    ft.add(dialogFragment, "dialog");
    dialogFragment.setVideoTimeListener(this);
    // commitAllowingStateLoss lets the dialog be added even after the state was saved, instead of
    // throwing.
    ft.commitAllowingStateLoss();
  }

  /**
   * Called back by the time dialog. It does nothing while the activity is paused; otherwise it
   * opens the last clicked item's href with ispicsearch=1, or shows a toast when no item is
   * stored.
   */
  @Override public void startWatchVideo() {
    if (paused) {
      return;
    }
    if (null != clickItem && null != clickItem.t) {
      StudyCenterProtocol.protocolGoActivity(this,
          clickItem.t.href + "&ispicsearch=1", 0);
    } else {
      showToastMsg("没有播放的视频url");
    }
  }

  private void goMap2Learn(String jump) {
    StudyCenterProtocol.protocolGoActivity(this, jump, 0);
  }

  @Override protected void onDestroy() {
    if (null != dialogFragment) {
      // Dismisses the time dialog without requiring saved state, before the activity is torn down.
      dialogFragment.dismissAllowingStateLoss();
    }
    super.onDestroy();
  }

  private void setBottomBtnVisible(boolean visible) {
    // Shows or hides the bottom all-course button; only the two successful-search callbacks switch
    // it.
    tvGoToAllCourse.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * 删除临时文件
   */
  private void deleteFile() {
    // After the storage permission is granted, deletes the whole temp directory returned by
    // StorageUtil, not a single photo file. permisstionDenied returns true.
    PermissionUtil.checkSdcardPermission(true, this, new PermissionListener() {
      @Override public void permisstionGrant() {
        String path = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP);
        FileUtil.delete(new File(path));
      }

      @Override public boolean permisstionDenied() {
        return true;
      }
    }, null, null);
  }
}

/*
 * Shows a group's study points for one course, filtered by grade and book. On start it reads the
 * group, course, note type and initial grade, builds the expandable-list adapter and the selector
 * popup, then asks the presenter for the grade and book data. The presenter answers through
 * showSituation, which groups books by grade, picks the starting grade and book, and requests
 * points. showPoints then refills the shared groupPoints list that the expandable adapter reads.
 * Choosing another grade or book in the popup changes gradeId or bookId and reloads the points
 * with the filter flag set. The presenter is attached before any request and detached in
 * onDestroy.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.GuideDialog;
import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.cyvitec.tiku.lib.entity.team.SituationBook;
import com.cyvitec.tiku.lib.entity.team.SituationData;
import com.cyvitec.tiku.lib.entity.team.SituationGrade;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.adapter.NoteGroupAdapter;
import com.cyvitec.tiku.ui.adapter.PointGroupAdapter;
import com.cyvitec.tiku.ui.adapter.SituationBookAdapter;
import com.cyvitec.tiku.ui.adapter.SituationGradeAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.GroupExpandView;
import com.cyvitec.tiku.ui.view.NoteJumpView;
import com.cyvitec.tiku.ui.view.SituationView;
import com.cyvitec.tiku.ui.presenter.SituationPresenter;
import com.cyvitec.tiku.util.AnimationHelper;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LearningSituationActivity extends BaseTitleLoadActivity
    implements GuideDialog.DismissListener, SituationView, GroupExpandView, NoteJumpView {

  /**
   * Which of the two lists the one shared selector popup is currently showing.
   */
  enum ShowType {
    GRADE,
    BOOK
  }

  private static final String TAG = LearningSituationActivity.class.getSimpleName();

  @BindView(R.id.expandList) ExpandableListView expandList;
  @BindView(R.id.imgBook) ImageView imgBook;
  @BindView(R.id.imgGrade) ImageView imgGrade;
  @BindView(R.id.linBook) LinearLayout linBook;
  @BindView(R.id.linEmptyLayout) LinearLayout linEmptyLayout;
  @BindView(R.id.linGrade) LinearLayout linGrade;
  @BindView(R.id.linTopLayout) LinearLayout linTopLayout;
  @BindView(R.id.rlCommonTitle) RelativeLayout rlCommonTitle;
  @BindView(R.id.root) LinearLayout root;
  @BindView(R.id.tvBook) TextView tvBook;
  @BindView(R.id.tvGrade) TextView tvGrade;
  @BindView(R.id.tvTitleBack) TextView tvTitleBack;
  @BindView(R.id.tvTitleTitle) TextView tvTitleTitle;
  @BindView(R.id.viewDivider) View viewDivider;
  @Inject SituationPresenter presenter;
  @Inject UserSession userConfig;
  /**
   * The same list instance is handed to the expandable adapter and is cleared and refilled in
   * place, so notifyDataSetChanged is enough to refresh the view.
   */
  private List<GroupPoint> groupPoints = new ArrayList<>();
  private BaseExpandableListAdapter expandAdapter;
  private List<SituationGrade> grades;
  private List<SituationBook> books;
  /**
   * Book lists keyed by grade id, filled in setupSelection; every grade gets an entry, which can
   * be an empty list.
   */
  private Map<String, List<SituationBook>> bookMap = new HashMap<>();
  private String gradeId;
  private String bookId;
  private String groupId;
  private String courseId;
  /**
   * Whenever an intent exists, readExtras overwrites this with the intent's type extra, which is
   * null if that extra was not set.
   */
  private String noteType = "note_type";
  private String initialGrade;
  private View popupView = null;
  private ListView selectorList;
  private PopupWindow popupWindow = null;
  private RotateAnimation arrowShowAnim = null;
  private RotateAnimation arrowHideAnim = null;
  /**
   * The item-click and dismiss listeners read this to decide whether to act on grades or books and
   * which arrow to turn back.
   */
  private ShowType showType = ShowType.GRADE;
  private SituationGradeAdapter gradeAdapter;
  private SituationBookAdapter bookAdapter;

  /**
   * Uses the same extra keys that readExtras and onSaveInstanceState read and write.
   */
  public static void start(Context context, String gid, String cid, String grade, String type) {
    Intent intent = new Intent(context, LearningSituationActivity.class);
    intent.putExtra("gid", gid);
    intent.putExtra("cid", cid);
    intent.putExtra("grade", grade);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  /**
   * 读取参数
   *
   * @param savedInstanceState 被杀时的临时数据
   */
  private void readExtras(Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (intent != null) {
      groupId = intent.getStringExtra("gid");
      courseId = intent.getStringExtra("cid");
      noteType = intent.getStringExtra("type");
      initialGrade = intent.getStringExtra("grade");
    }
    // Intent values win; saved state only fills a value that the intent left null or empty.
    if (TextUtils.isEmpty(courseId) && null != savedInstanceState) {
      courseId = savedInstanceState.getString("cid");
    }
    if (TextUtils.isEmpty(groupId) && null != savedInstanceState) {
      groupId = savedInstanceState.getString("gid");
    }
    if (TextUtils.isEmpty(noteType) && null != savedInstanceState) {
      noteType = savedInstanceState.getString("type");
    }
    if (TextUtils.isEmpty(initialGrade) && null != savedInstanceState) {
      initialGrade = savedInstanceState.getString("grade");
    }
  }

  @Override public int initContentView() {
    return R.layout.activity_learning_situation;
  }

  @Override public void initInjector() {
    mActivityComponent.inject(this);
  }

  /**
   * Order matters: the presenter is attached before loadGroupPoints sends a request, and
   * readExtras runs before the title and initExpandList read noteType.
   */
  @Override protected void initUiAndData(Bundle saveInstanceState) {
    presenter.attachView(this);
    readExtras(saveInstanceState);
    rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
    // Only the exact "note_type" value gets the first title; any other value, including null, gets
    // the second.
    if (TextUtils.equals("note_type", noteType)) {
      tvTitleTitle.setText("学习情况");
    } else {
      tvTitleTitle.setText("学习记录");
    }
    initExpandList();
    initPopup();
    loadGroupPoints();
  }

  @OnClick({ R.id.tvTitleBack, R.id.linBook, R.id.linGrade }) public void onClick(View view) {
    if (view == tvTitleBack) {
      finish();
    } else if (view == linBook) {
      showBookSelector();
    } else if (view == linGrade) {
      showGradeSelector();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 4000 with result 40001 is handled, by reloading filtered points; every
    // other result is ignored.
    switch (requestCode) {
      case 4000:
        if (40001 == resultCode) {
          loadSituation(true);
        }
        break;
    }
  }

  /**
   * A new adapter is built on each opening, so the current gradeId or bookId is marked as
   * selected; the book list holds only the current grade's books.
   */
  private void showSelector(ShowType type) {
    showType = type;
    if (ShowType.GRADE == type) {
      gradeAdapter = new SituationGradeAdapter(mContext, grades, gradeId);
      selectorList.setAdapter(gradeAdapter);
      imgGrade.clearAnimation();
      imgGrade.startAnimation(arrowShowAnim);
    } else {
      bookAdapter = new SituationBookAdapter(mContext, bookMap.get(gradeId), bookId);
      selectorList.setAdapter(bookAdapter);
      imgBook.clearAnimation();
      imgBook.startAnimation(arrowShowAnim);
    }

    // Below API 24 the popup drops down under the divider. From API 24 it is placed at an absolute
    // y equal to the divider's top in the window plus its height; for example, a top of 300 px and
    // a height of 2 px gives y 302.
    if (android.os.Build.VERSION.SDK_INT < 24) {
      popupWindow.showAsDropDown(viewDivider, 0, 0);
    } else {
      int[] location = new int[2];
      viewDivider.getLocationInWindow(location);
      popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
          location[1] + viewDivider.getHeight());
      popupWindow.update();
    }
  }

  /**
   * isFilter goes straight to the presenter: it is false for the first load after showSituation
   * and true after a grade or book change or the 4000 result. The guide dialog is offered on every
   * load until its dismissal stores the shown flag.
   */
  private void loadSituation(boolean isFilter) {
    presenter.loadPoints(groupId, bookId, isFilter);
    if (!userConfig.hasShownNoteGuide()) {
      showGuide();
    }
  }

  /**
   * The popup opens only when there is a choice; with a single book the arrow is hidden by
   * selectBook and a tap does nothing.
   */
  private void showBookSelector() {
    if (bookMap.get(gradeId).size() > 1) {
      showSelector(ShowType.BOOK);
    }
  }

  /**
   * With a non-empty id, the label and gradeId change only if a matching grade exists; otherwise
   * they stay as they were. An empty id falls back to the first grade. The arrow is hidden when
   * there is exactly one grade, matching the more-than-one check in showGradeSelector.
   */
  private void selectGrade(String gradeId) {
    if (!TextUtils.isEmpty(gradeId)) {
      for (int i = 0; i < grades.size(); i++) {
        if (TextUtils.equals(gradeId, grades.get(i).id)) {
          tvGrade.setText(grades.get(i).name);
          this.gradeId = grades.get(i).id;
          break;
        }
      }
    } else {
      tvGrade.setText(grades.get(0).name);
      this.gradeId = grades.get(0).id;
    }
    if (grades.size() == 1) {
      imgGrade.setVisibility(View.GONE);
    } else {
      imgGrade.setVisibility(View.VISIBLE);
    }
  }

  private void showGradeSelector() {
    if (grades.size() > 1) {
      showSelector(ShowType.GRADE);
    }
  }

  /**
   * Same pattern over the current grade's books. An empty id selects the first book and loads
   * points itself, and an empty book list clears bookId. A matched id does not load, so callers
   * that pass an id, such as the item click, call loadSituation afterwards.
   */
  private void selectBook(String bookId) {
    if (!TextUtils.isEmpty(bookId)) {
      for (int i = 0; i < bookMap.get(gradeId).size(); i++) {
        if (TextUtils.equals(bookId, bookMap.get(gradeId).get(i).id)) {
          tvBook.setText(bookMap.get(gradeId).get(i).ename);
          this.bookId = bookMap.get(gradeId).get(i).id;
          break;
        }
      }
    } else if (bookMap.get(gradeId).isEmpty()) {
      tvBook.setText("");
      this.bookId = null;
    } else {
      tvBook.setText(bookMap.get(gradeId).get(0).ename);
      this.bookId = bookMap.get(gradeId).get(0).id;
      loadSituation(true);
    }
    if (bookMap.get(gradeId).size() == 1) {
      imgBook.setVisibility(View.GONE);
    } else {
      imgBook.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 显示学情
   *
   * @param points 要显示的学情
   */
  private void showGroupPoints(List<GroupPoint> points) {
    // Only a non-empty result replaces groupPoints; null or empty leaves the previous points on
    // screen and just shows a toast.
    if (null != points && points.size() > 0) {
      groupPoints.clear();
      for (int i = 0; i < points.size(); i++) {
        groupPoints.add(points.get(i));
      }
      expandAdapter.notifyDataSetChanged();
    } else {
      ToastUtil.show("这本书下暂时没有数据");
    }
  }

  /**
   * 弹窗初始化
   */
  private void initPopup() {
    popupView =
        LayoutInflater.from(mContext).inflate(R.layout.view_situation_selected, null, false);
    selectorList = (ListView) popupView.findViewById(R.id.lvSelected);
    // Below API 24 the popup takes the full height; from API 24 its height is the screen height
    // minus 115 dp converted to pixels.
    if (android.os.Build.VERSION.SDK_INT < 24) {
      popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT, true);
    } else {
      popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
          DisplayUtil.getScreenHeight(mContext) - DisplayUtil.dp2px(mContext, 115.0F), true);
    }
    // The transparent background and outside-touchable setting let touches outside the popup
    // dismiss it.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
    initAnimations();
    // On any dismissal, the arrow of whichever list showType says was open is rotated back.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        if (showType == ShowType.GRADE) {
          imgGrade.clearAnimation();
          imgGrade.startAnimation(arrowHideAnim);
        } else {
          imgBook.clearAnimation();
          imgBook.startAnimation(arrowHideAnim);
        }
      }
    });
    // A touch on the popup's root view, outside what the list itself consumes, closes the popup.
    popupView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        dismissPopup();
        return true;
      }
    });
    // Picking the already-selected item does nothing, and the popup stays open. A new grade resets
    // the book through selectBook(""), which loads that grade's first book. A new book is selected
    // and then loaded with the filter flag.
    selectorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (showType == ShowType.GRADE) {
          SituationGrade selectedGrade = gradeAdapter.getGrade(i);
          if (!TextUtils.equals(selectedGrade.id, gradeId)) {
            gradeId = selectedGrade.id;
            gradeAdapter.setSelectedId(selectedGrade.id);
            dismissPopup();
            selectGrade(gradeId);
            selectBook("");
          }
        } else {
          SituationBook selectedBook = bookAdapter.getBook(i);
          if (!TextUtils.equals(selectedBook.id, bookId)) {
            bookId = selectedBook.id;
            bookAdapter.setSelectedId(selectedBook.id);
            dismissPopup();
            selectBook(bookId);
            loadSituation(true);
          }
        }
      }
    });
  }

  /**
   * 初始化筛选的动画
   */
  private void initAnimations() {
    // Both arrows share these two animations; the same -90 rotation is built with the boolean flag
    // flipped for showing and hiding.
    arrowShowAnim = AnimationHelper.createRotateAnimation(false, -90);
    arrowHideAnim = AnimationHelper.createRotateAnimation(true, -90);
  }

  private void dismissPopup() {
    if (null != popupWindow && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  /**
   * 初始化列表
   */
  private void initExpandList() {
    // The activity is passed twice, matching the group-expand and note-jump view interfaces it
    // implements, so the adapter's callbacks come back to expandGroup, collapseGroup,
    // openLearningNote and openGroupSign.
    if (TextUtils.equals(noteType, "note_type")) {
      expandAdapter = new NoteGroupAdapter(mContext, groupPoints, noteType, this, this);
    } else {
      expandAdapter = new PointGroupAdapter(mContext, groupPoints, noteType, this, this);
    }
    expandList.setAdapter(expandAdapter);
  }

  /**
   * 设置一些选择
   */
  private void setupSelection() {
    // Needs both grades and books to be non-empty; otherwise it logs and finishes the activity.
    // Books are matched to grades by book.grade; for example, grades g1, g2 and books b1(g1),
    // b2(g1) give {g1:[b1,b2], g2:[]}.
    if (null != grades && grades.size() > 0) {
      if (null != books && books.size() > 0) {
        for (int i = 0; i < grades.size(); i++) {
          SituationGrade situationGrade = grades.get(i);
          List<SituationBook> situationBooks = new ArrayList<>();
          for (int j = 0; j < books.size(); j++) {
            SituationBook situationBook = books.get(j);
            if (TextUtils.equals(situationGrade.id, situationBook.grade)) {
              situationBooks.add(situationBook);
            }
          }
          bookMap.put(situationGrade.id, situationBooks);
        }
        // The starting grade is initialGrade when it matches a grade id, and otherwise the first
        // grade.
        gradeId = grades.get(0).id;
        if (!TextUtils.isEmpty(initialGrade)) {
          for (int i = 0; i < grades.size(); i++) {
            if (TextUtils.equals(initialGrade, grades.get(i).id)) {
              gradeId = grades.get(i).id;
              break;
            }
          }
        }
        // The starting book is the first book of that grade in list order; if the grade has no
        // books, bookId keeps its earlier value.
        for (int i = 0; i < books.size(); i++) {
          if (TextUtils.equals(gradeId, books.get(i).grade)) {
            bookId = books.get(i).id;
            break;
          }
        }

        selectGrade(gradeId);
        selectBook(bookId);
      } else {
        LogUtil.log(TAG, "教材数据为空");
        finish();
      }
    } else {
      LogUtil.log(TAG, "年级数据为空");
      finish();
    }
  }

  /**
   * 页面跳转
   */
  @Override public void openLearningNote(String gid) {
    LearningNoteActivity.start(mContext, gid);
  }

  /**
   * 加载学情数据
   */
  private void loadGroupPoints() {
    presenter.loadSituationData(groupId, courseId);
  }

  /**
   * 显示选择引导
   */
  private void showGuide() {
    new GuideDialog.GuideDialogBuilder(this).setLayoutId(R.layout.view_situation_guide)
        .setGuideViewId(R.id.imgGuide)
        .setKey("NoteChoose")
        .setCancelable(true)
        .setOnDismissListener(this)
        .build()
        .show();
  }

  @Override protected void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  /**
   * Handles the presenter's first response: it replaces both lists, rebuilds the selection, then
   * loads unfiltered points.
   */
  @Override public void showSituation(SituationData data) {
    this.books = data.books;
    this.grades = data.grade;
    setupSelection();
    loadSituation(false);
  }

  /**
   * Hides the filter bar, the list and the divider, and shows only the empty layout.
   */
  @Override public void showEmpty() {
    linTopLayout.setVisibility(View.GONE);
    expandList.setVisibility(View.GONE);
    viewDivider.setVisibility(View.GONE);
    linEmptyLayout.setVisibility(View.VISIBLE);
  }

  @Override public void showPoints(List<GroupPoint> points) {
    // An empty result shows an error toast and leaves the earlier points displayed.
    if (points.isEmpty()) {
      ToastUtil.show("获取数据出错");
    } else {
      showGroupPoints(points);
    }
  }

  @Override public void expandGroup(int position) {
    expandList.expandGroup(position);
  }

  @Override public void collapseGroup(int position) {
    expandList.collapseGroup(position);
  }

  /**
   * 跳转到 GroupSignActivity
   *
   * @param points 要传递的数据
   */
  @Override public void openGroupSign(List<GroupPoint> points) {
    // Passes the current groupId and bookId, so the target page gets the active book filter.
    GroupSignActivity.start(mContext, points, groupId, bookId, true);
  }

  /**
   * Called when the guide dialog closes; after this, loadSituation stops showing the guide.
   */
  @Override public void onDismiss() {
    userConfig.setNoteGuideShown(true);
  }

  /**
   * 保存临时数据
   *
   * @param outState 数据
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only non-empty values are saved, which matches the empty checks readExtras uses before it
    // falls back to saved state.
    if (!TextUtils.isEmpty(groupId)) {
      outState.putString("gid", groupId);
    }
    if (!TextUtils.isEmpty(courseId)) {
      outState.putString("cid", courseId);
    }
    if (!TextUtils.isEmpty(noteType)) {
      outState.putString("type", noteType);
    }
    if (!TextUtils.isEmpty(initialGrade)) {
      outState.putString("grade", initialGrade);
    }
    outState.setClassLoader(getClass().getClassLoader());
    super.onSaveInstanceState(outState);
  }
}

/*
 * Drives the teacher's home screen. init colors the status bar, attaches this view to the
 * presenter, asks the presenter to check for a dissolved class and logs a page-load event. The
 * presenter answers through showGreet and onHasClassDelete. Each tap handler drops a repeat tap
 * that ClickUtil judges too fast, records an analytics event and opens another screen. The
 * analysis and create-task handlers open class creation instead whenever
 * presenter.isNeedCreateClass() is true.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.StatusBarUtil;
import com.cyvitec.tiku.core.util.router.RouterNavigation;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.R2;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.WorkbenchContract;
import com.cyvitec.tiku.new_classes.ui.dialog.StudentTipDialog;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.WorkbenchPresenter;

import javax.inject.Inject;

@Route(path = "/class/teacher/workbench")
public class WorkbenchActivity extends BaseClassesComActivity<WorkbenchPresenter> implements
    WorkbenchContract.View {

  @BindView(R2.id.topBgImage)
  ImageView topImageView;
  @BindView(R2.id.greetText)
  TextView greetText;
  /**
   * Supplies the customer-service target used by onViewClick; it stays null until the members
   * injector has run.
   */
  @Inject
  SettingPrefHelper prefHelper;

  @Override
  protected int initContentView() {
    return R.layout.clas_activity_workbench;
  }

  @Override
  public void initInjector() {
    // Fills this activity's @Inject fields, including prefHelper, from the activity component.
    mActivityComponent.inject(this);
  }


  public static void start(Context context) {
    Intent intent = new Intent(context, WorkbenchActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void init() {
    StatusBarUtil.setColor(this,0xFF279DFF);
    // Attaches before the check below, because the check reports back through this view.
    presenter.attachView(this,this);
    checkOutClassIsDel();

    SensorsAPI.track("TeacherHomepageLoading");
  }

  private void checkOutClassIsDel(){
    presenter.checkoutIsClassDel();
  }

  @Override
  public String getFuncName() {
    return null;
  }


  @Override
  public void showGreet(String greet) {
    greetText.setText(greet);
  }

  @Override
  public void onHasClassDelete(String className) {
    StudentTipDialog tipDialog = new StudentTipDialog(mContext);
    tipDialog.setTitle("温馨提示");
    // The class name is placed between the brackets; a null name would appear as the text "null".
    tipDialog.setDesc("你所在的【"+className+"】，已解散");
    tipDialog.show();
  }

  @OnClick({R2.id.ivCustomerService})
  public void onViewClick(View view){
    int id = view.getId();
    // Only ivCustomerService is bound to this handler, so taps from any other id do nothing.
    if(id == R.id.ivCustomerService){
      CyviTecProtocol.protocolGoActivity(this,prefHelper.getUserCenterCustomer(),3,"");
    }
  }

  private static final int REQUEST_CODE_MODIFY=0x225;
  public void onSettingClick(View view){
    // Returns early on a too-fast repeat tap so the target screen is not opened twice; every
    // handler below starts with the same guard.
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    SensorsAPI.track("TeacherInformationClick");
    // Starts settings for a result under REQUEST_CODE_MODIFY and passes the presenter's current
    // teacher info.
    SettingActivity.start(this,presenter.getTeacherInfo(),REQUEST_CODE_MODIFY);
  }

  public void onClassListClick(View view) {
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    SensorsAPI.track("ClassListClick");
    ARouter.getInstance()
        .build("/class/teacher/class/list")
        .navigation(this);

  }

  public void onAnalyzeClick(View view){
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    SensorsAPI.track("ClassAnalysisClick");
    // When isNeedCreateClass is true the teacher goes to class creation instead of analysis;
    // onCreateTaskClick makes the same branch.
    if(presenter.isNeedCreateClass()){
      ClassNewActivity.start(this);
    }else{
      AnalyzeActivity.start(this);
    }
  }

  public void onMyPublishClick(View view) {
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    SensorsAPI.track("MyReleaseClick");
    RouterNavigation.goTeacherPublishTasksList("","");
  }

  public void onClassDynamicClick(View view) {
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    SensorsAPI.track("ClassDynamicsClick");
    ARouter.getInstance()
        .build("/class/dynamic/teacher")
        .navigation(this);
  }

  public void onCreateTaskClick(View view){
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    SensorsAPI.track("ReleaseTaskClick");
    if(presenter.isNeedCreateClass()){
      ClassNewActivity.start(this);
    }else{
      ARouter.getInstance()
              .build("/class/teacher/create/task")
              .navigation();
    }
  }

  public void onBackClick(View view) {
    if (ClickUtil.isFastDoubleClick()) {
      return;
    }
    // Closes the workbench with no further checks.
    finish();
  }



}

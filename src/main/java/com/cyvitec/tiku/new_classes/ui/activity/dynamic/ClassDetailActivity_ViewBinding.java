/*
 * Attaches every @BindView field of ClassDetailActivity to its view in a given root, and detaches
 * them all again on unbind. The constructor looks up each id once and assigns it straight to the
 * activity's package-private fields, which is why this class lives in the same package. unbind
 * nulls the same fields and can run only once per binding.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.new_classes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind. Null afterwards marks the binding as cleared.
   */
  private ClassDetailActivity target;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, with the quoted field name in the message. A
    // layout missing any of these ids fails here rather than later with a null field.
    target.rootView = Utils.findRequiredView(source, R.id.clas_root_view, "field 'rootView'");
    target.titleRoot = Utils.findRequiredView(source, R.id.clas_title_root, "field 'titleRoot'");
    // The AsType variant also casts. A view of another class under this id fails at bind time
    // instead of at first use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clas_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.clas_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.clas_back, "field 'btnBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.clas_title, "field 'title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.clas_tablayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.clas_viewPager, "field 'viewPager'", ViewPager.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.clas_class_name, "field 'className'", TextView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.clas_class_member_count, "field 'memberCount'", TextView.class);
    target.btnManagerClass = Utils.findRequiredViewAsType(source, R.id.clas_class_manage_class, "field 'btnManagerClass'", TextView.class);
    target.btnScoreAnalysis = Utils.findRequiredViewAsType(source, R.id.clas_class_score_analysis, "field 'btnScoreAnalysis'", TextView.class);
    target.btnScoreAnalysis1 = Utils.findRequiredViewAsType(source, R.id.clas_class_score_analysis1, "field 'btnScoreAnalysis1'", TextView.class);
    // The dividers and the blur background are kept as plain View, so only their presence is
    // checked.
    target.verticalDivider = Utils.findRequiredView(source, R.id.clas_class_card_vertical_divider, "field 'verticalDivider'");
    target.horizontalDivider = Utils.findRequiredView(source, R.id.clas_class_card_horizontal_divider, "field 'horizontalDivider'");
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.clas_floating_action_menu, "field 'floatingActionMenu'", FloatingActionsMenu.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.clas_floating_action_publish, "field 'btnPublish'", FloatingActionButton.class);
    target.blurBg = Utils.findRequiredView(source, R.id.clas_blur_bg, "field 'blurBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeat call hits the guard above
    // even though this method went through.
    this.target = null;

    // The nulled fields are exactly the ones assigned in the constructor, which releases every
    // view reference the activity held.
    target.rootView = null;
    target.titleRoot = null;
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.btnBack = null;
    target.title = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.className = null;
    target.memberCount = null;
    target.btnManagerClass = null;
    target.btnScoreAnalysis = null;
    target.btnScoreAnalysis1 = null;
    target.verticalDivider = null;
    target.horizontalDivider = null;
    target.floatingActionMenu = null;
    target.btnPublish = null;
    target.blurBg = null;
  }
}

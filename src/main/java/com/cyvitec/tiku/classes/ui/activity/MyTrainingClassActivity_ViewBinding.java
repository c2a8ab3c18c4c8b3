/*
 * Looks up MyTrainingClassActivity's views under a root view, stores them in the activity's
 * fields, and routes clicks on seven of them to the activity's single onClick method. The
 * one-argument constructor passes the window's decor view to the two-argument one, which does all
 * the lookups. unbind reverses this: it nulls the activity's view fields and detaches the seven
 * click listeners. It works once per binding, and a second call throws IllegalStateException.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;

public class MyTrainingClassActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MyTrainingClassActivity target;

  /**
   * Each view field holds one of the seven clickable views so unbind can remove the listener that
   * was attached to it.
   */
  private View view2131428462;

  private View view2131428464;

  private View view2131428466;

  private View view2131428463;

  private View view2131428465;

  private View view2131428467;

  private View view2131428425;

  @UiThread
  public MyTrainingClassActivity_ViewBinding(MyTrainingClassActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrainingClassActivity_ViewBinding(final MyTrainingClassActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails instead of returning null when the id is absent or the view has
    // another type; the quoted text names the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_training_title, "field 'tvTitle'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_training_grade, "field 'tvGrade'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagger, "field 'viewPager'", NoScrollViewPager.class);
    // One lookup serves both the field and the click listener; castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_classes_news, "field 'tvClassesNews' and method 'onClick'");
    target.tvClassesNews = Utils.castView(view, R.id.tv_classes_news, "field 'tvClassesNews'", TextView.class);
    view2131428462 = view;
    // A debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the activity must tell the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_plan, "field 'tvClassesPlan' and method 'onClick'");
    target.tvClassesPlan = Utils.castView(view, R.id.tv_classes_plan, "field 'tvClassesPlan'", TextView.class);
    view2131428464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_rank, "field 'tvClassesRank' and method 'onClick'");
    target.tvClassesRank = Utils.castView(view, R.id.tv_classes_rank, "field 'tvClassesRank'", TextView.class);
    view2131428466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_news_bottom, "field 'tvClassesNewsBottom' and method 'onClick'");
    // The bottom entries are cast to ImageView, so the layout must declare ImageViews at these
    // ids.
    target.tvClassesNewsBottom = Utils.castView(view, R.id.tv_classes_news_bottom, "field 'tvClassesNewsBottom'", ImageView.class);
    view2131428463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_plan_bottom, "field 'tvClassesPlanBottom' and method 'onClick'");
    target.tvClassesPlanBottom = Utils.castView(view, R.id.tv_classes_plan_bottom, "field 'tvClassesPlanBottom'", ImageView.class);
    view2131428465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_rank_bottom, "field 'tvClassesRankBottom' and method 'onClick'");
    target.tvClassesRankBottom = Utils.castView(view, R.id.tv_classes_rank_bottom, "field 'tvClassesRankBottom'", ImageView.class);
    view2131428467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    view2131428425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llTop and llTab get no listener, so no view field keeps them for unbinding.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainingClassActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGrade = null;
    target.viewPager = null;
    target.tvClassesNews = null;
    target.tvClassesPlan = null;
    target.tvClassesRank = null;
    target.tvClassesNewsBottom = null;
    target.tvClassesPlanBottom = null;
    target.tvClassesRankBottom = null;
    target.tvTitleBack = null;
    target.llTop = null;
    target.llTab = null;

    // Each anonymous listener holds the activity, so removing it keeps the view from holding onto
    // the activity after unbinding.
    view2131428462.setOnClickListener(null);
    view2131428462 = null;
    view2131428464.setOnClickListener(null);
    view2131428464 = null;
    view2131428466.setOnClickListener(null);
    view2131428466 = null;
    view2131428463.setOnClickListener(null);
    view2131428463 = null;
    view2131428465.setOnClickListener(null);
    view2131428465 = null;
    view2131428467.setOnClickListener(null);
    view2131428467 = null;
    view2131428425.setOnClickListener(null);
    view2131428425 = null;
  }
}

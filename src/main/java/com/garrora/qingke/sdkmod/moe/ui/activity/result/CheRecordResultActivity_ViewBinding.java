/*
 * Binds the result screen's views to the activity's fields by id. It routes clicks on the like
 * area, the share button and the retry area to the activity's single onClick. The one-argument
 * constructor searches the window's decor view, while the other searches any root it is given.
 * unbind clears each field and listener set here and may run only once per binding.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.course.PlayVideoOrAudioContent;

public class CheRecordResultActivity_ViewBinding implements Unbinder {
  private CheRecordResultActivity target;

  private View llPraiseContentView;

  private View tvShareView;

  private View flRetryView;

  @UiThread
  public CheRecordResultActivity_ViewBinding(CheRecordResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheRecordResultActivity_ViewBinding(final CheRecordResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the root lacks the id or the view has a different type, so a layout
    // mismatch fails at binding time rather than on first use.
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civAvatar, "field 'civAvatar'", CircleImageView.class);
    target.ivSencodBg = Utils.findRequiredViewAsType(source, R.id.ivSencodBg, "field 'ivSencodBg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    target.tvRecorderDesc = Utils.findRequiredViewAsType(source, R.id.tvRecorderDesc, "field 'tvRecorderDesc'", TextView.class);
    target.playVideoOrAudioContent = Utils.findRequiredViewAsType(source, R.id.playVideoOrAudioContent, "field 'playVideoOrAudioContent'", PlayVideoOrAudioContent.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvPraiseNum, "field 'tvPraiseNum'", TextView.class);
    // The like area is both a field and a click target, so its view is looked up once, cast for
    // the field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.llPraiseContent, "field 'llPraiseContent' and method 'onClick'");
    target.llPraiseContent = Utils.castView(view, R.id.llPraiseContent, "field 'llPraiseContent'", LinearLayout.class);
    llPraiseContentView = view;
    // butterknife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not send two like requests or open the retry screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPriseStatus = Utils.findRequiredViewAsType(source, R.id.ivPriseStatus, "field 'ivPriseStatus'", ImageView.class);
    // Share and retry have no fields on the activity; only their views are kept here, so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flRetry, "method 'onClick'");
    flRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheRecordResultActivity target = this.target;
    // Calling unbind a second time fails, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTitle = null;
    target.civAvatar = null;
    target.ivSencodBg = null;
    target.tvUserName = null;
    target.tvRecordTime = null;
    target.tvRecorderDesc = null;
    target.playVideoOrAudioContent = null;
    target.tvPraiseNum = null;
    target.llPraiseContent = null;
    target.ivPriseStatus = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through target.
    llPraiseContentView.setOnClickListener(null);
    llPraiseContentView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    flRetryView.setOnClickListener(null);
    flRetryView = null;
  }
}

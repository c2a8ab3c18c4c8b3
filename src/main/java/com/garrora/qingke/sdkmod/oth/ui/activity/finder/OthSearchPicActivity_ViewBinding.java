/*
 * Wires the search-by-picture screen's views to fields on the activity and sends six clickable
 * views to the activity's single onViewClicked handler. The constructor finds and casts each view
 * by id. It also keeps a reference to every view that has a click listener, so unbind can later
 * null the activity's fields and detach those listeners. The activity's layout must already be in
 * place when the binding is built, and unbind may run only once.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.customview.camera.com.google.android.cameraview.CameraView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding owns it and calls unbind when
 * the views are no longer needed.
 */
public class OthSearchPicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OthSearchPicActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same holds for the
   * other five View fields.
   */
  private View ivSwitchFlashView;

  private View tvTakeHelpView;

  private View ivSelectPicView;

  private View ivClosePageView;

  private View ivCameraTakeView;

  private View tvSearchHistoryVerticalView;

  @UiThread
  public OthSearchPicActivity_ViewBinding(OthSearchPicActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set before this runs, or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthSearchPicActivity_ViewBinding(final OthSearchPicActivity target, View source) {
    this.target = target;

    // The description string is only used in the exception message when the id is missing or the
    // view is not a CameraView.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivSwitchFlash, "field 'ivSwitchFlash' and method 'onViewClicked'");
    target.ivSwitchFlash = Utils.castView(view, R.id.ivSwitchFlash, "field 'ivSwitchFlash'", ImageView.class);
    ivSwitchFlashView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so double taps do not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same handler with the clicked view, so the activity must tell
        // the buttons apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTakeHelp, "field 'tvTakeHelp' and method 'onViewClicked'");
    target.tvTakeHelp = Utils.castView(view, R.id.tvTakeHelp, "field 'tvTakeHelp'", RoundTextView.class);
    tvTakeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectPic, "field 'ivSelectPic' and method 'onViewClicked'");
    target.ivSelectPic = Utils.castView(view, R.id.ivSelectPic, "field 'ivSelectPic'", ImageView.class);
    ivSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClosePage, "field 'ivClosePage' and method 'onViewClicked'");
    target.ivClosePage = Utils.castView(view, R.id.ivClosePage, "field 'ivClosePage'", ImageView.class);
    ivClosePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLandTip = Utils.findRequiredViewAsType(source, R.id.tvLandTip, "field 'tvLandTip'", TextView.class);
    target.tvVerticalTip = Utils.findRequiredViewAsType(source, R.id.tvVerticalTip, "field 'tvVerticalTip'", TextView.class);
    target.llLandTipContent = Utils.findRequiredViewAsType(source, R.id.llLandTipContent, "field 'llLandTipContent'", LinearLayout.class);
    target.rlScanningVertical = Utils.findRequiredViewAsType(source, R.id.rl_scanning_vertical, "field 'rlScanningVertical'", RelativeLayout.class);
    target.ivScanningVertical = Utils.findRequiredViewAsType(source, R.id.iv_scan_vertical, "field 'ivScanningVertical'", ImageView.class);
    target.tvScanVerticalTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_vertical, "field 'tvScanVerticalTip'", TextView.class);
    target.rlScanningLands = Utils.findRequiredViewAsType(source, R.id.rl_scanning_lands, "field 'rlScanningLands'", RelativeLayout.class);
    target.ivScanningLands = Utils.findRequiredViewAsType(source, R.id.iv_scan_lands, "field 'ivScanningLands'", ImageView.class);
    target.tvScanLandsTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_lands, "field 'tvScanLandsTip'", TextView.class);
    target.ivCameraResult = Utils.findRequiredViewAsType(source, R.id.iv_camera_result, "field 'ivCameraResult'", ImageView.class);
    // Bound for its click only; the activity gets no field for this view, so the View is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.ivCameraTake, "method 'onViewClicked'");
    ivCameraTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like the capture button above, this view gets a click listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_search_history_vertical, "method 'onViewClicked'");
    tvSearchHistoryVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OthSearchPicActivity target = this.target;
    // A second call fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the fields are nulled, so any later unbind call takes the exception
    // path above.
    this.target = null;

    target.cameraView = null;
    target.ivSwitchFlash = null;
    target.tvTakeHelp = null;
    target.ivSelectPic = null;
    target.ivClosePage = null;
    target.tvLandTip = null;
    target.tvVerticalTip = null;
    target.llLandTipContent = null;
    target.rlScanningVertical = null;
    target.ivScanningVertical = null;
    target.tvScanVerticalTip = null;
    target.rlScanningLands = null;
    target.ivScanningLands = null;
    target.tvScanLandsTip = null;
    target.ivCameraResult = null;

    // Detaching listeners releases the anonymous listeners, which hold the activity as target; the
    // views themselves are still alive at this point.
    ivSwitchFlashView.setOnClickListener(null);
    ivSwitchFlashView = null;
    tvTakeHelpView.setOnClickListener(null);
    tvTakeHelpView = null;
    ivSelectPicView.setOnClickListener(null);
    ivSelectPicView = null;
    ivClosePageView.setOnClickListener(null);
    ivClosePageView = null;
    ivCameraTakeView.setOnClickListener(null);
    ivCameraTakeView = null;
    tvSearchHistoryVerticalView.setOnClickListener(null);
    tvSearchHistoryVerticalView = null;
  }
}

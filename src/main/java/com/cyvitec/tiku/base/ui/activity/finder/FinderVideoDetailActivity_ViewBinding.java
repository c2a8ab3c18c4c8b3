/*
 * Binds FinderVideoDetailActivity's player, cover, state, share, recommendation, completion, error
 * and background view fields from a source view, and routes taps on five views to the activity's
 * single onClick. Three of those clickable views (video state, single share, error view) also fill
 * fields; the coin and share views are only click targets. The decor-view constructor binds
 * against the whole window. unbind nulls every field, removes each listener and refuses a second
 * call.
 */
package com.cyvitec.tiku.base.ui.activity.finder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.videoplayer.qkplayer.special.QkSpecialVideoPlayer;

/**
 *视频详情
 */
public class FinderVideoDetailActivity_ViewBinding implements Unbinder {
  private FinderVideoDetailActivity target;

  private View ivVideoStateView;

  private View tvShareSingleView;

  private View llErrorLayoutView;

  private View tvCoinView;

  private View tvShareView;

  @UiThread
  public FinderVideoDetailActivity_ViewBinding(FinderVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinderVideoDetailActivity_ViewBinding(final FinderVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if R.id.video_player is absent
    // or is not a QkSpecialVideoPlayer, so the layout and the field types must stay in step.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QkSpecialVideoPlayer.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_state, "field 'ivVideoState' and method 'onClick'");
    target.ivVideoState = Utils.castView(view, R.id.iv_video_state, "field 'ivVideoState'", ImageView.class);
    ivVideoStateView = view;
    // With the debounced listener, a tap that arrives right after another is ignored. Every tap
    // goes to the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_single, "field 'tvShareSingle' and method 'onClick'");
    target.tvShareSingle = Utils.castView(view, R.id.tv_share_single, "field 'tvShareSingle'", TextView.class);
    tvShareSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecomLayout = Utils.findRequiredViewAsType(source, R.id.ll_recom_layout, "field 'llRecomLayout'", LinearLayout.class);
    target.tvVideoComp = Utils.findRequiredViewAsType(source, R.id.tv_video_comp, "field 'tvVideoComp'", TextView.class);
    // The whole error view is clickable; the view is held as llErrorLayoutView, while the field is
    // llErrorView.
    view = Utils.findRequiredView(source, R.id.ll_error_view, "field 'llErrorView' and method 'onClick'");
    target.llErrorView = Utils.castView(view, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    llErrorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.ivBgAll = Utils.findRequiredViewAsType(source, R.id.iv_bg_all, "field 'ivBgAll'", ImageView.class);
    // The coin and share buttons bind no field; their views are kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_coin, "method 'onClick'");
    tvCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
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
    FinderVideoDetailActivity target = this.target;
    // Nulling target first makes any later unbind throw rather than reach views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivVideoCover = null;
    target.ivVideoState = null;
    target.tvShareSingle = null;
    target.llRecomLayout = null;
    target.tvVideoComp = null;
    target.llErrorView = null;
    target.ivTopBg = null;
    target.ivBgAll = null;

    // Removes the listener from each held click view and releases it, matching the five listeners
    // set in the constructor.
    ivVideoStateView.setOnClickListener(null);
    ivVideoStateView = null;
    tvShareSingleView.setOnClickListener(null);
    tvShareSingleView = null;
    llErrorLayoutView.setOnClickListener(null);
    llErrorLayoutView = null;
    tvCoinView.setOnClickListener(null);
    tvCoinView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}

/*
 * Binds the views of a VIP payment screen's layout to fields of a PayOnlineVipActivity and sends
 * taps on seven of those views to that activity's OnViewClick method. The constructor looks up
 * each view by id, stores it on the target, and keeps its own reference to every view that gets a
 * click listener. unbind() reverses this: it drops the target, nulls each bound field on it and
 * detaches every listener. Construction must come after the activity's layout is in place, and
 * unbind may run only once.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.CircleImageView;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.widget.MyScrollView;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.customview.PayMemberDaysView;

public class PayOnlineVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private PayOnlineVipActivity target;

  /**
   * The seven view fields hold each view that gets a click listener, so unbind can detach it; for
   * llPayVip, tvVipAgreement and ivTitleBackGray this class holds the only reference, since the
   * target has no field for them.
   */
  private View view7f0b0082;

  private View view7f0b0105;

  private View view7f0b00ff;

  private View view7f0b01d7;

  private View view7f0b03c9;

  private View view7f0b0176;

  private View view7f0b0177;

  @UiThread
  public PayOnlineVipActivity_ViewBinding(PayOnlineVipActivity target) {
    // Binds against the window's decor view, so every id below must be found somewhere in the
    // activity's content; call it only after the layout is set, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOnlineVipActivity_ViewBinding(final PayOnlineVipActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener as well as, or instead of, a typed field.
    View view;
    // Each required lookup throws IllegalStateException when the id is absent from the source view
    // or the view is of the wrong class; the quoted string names the field in that message.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tvUserNick, "field 'tvUserNick'", TextView.class);
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.ivVipTag, "field 'ivVipTag'", ImageView.class);
    target.payMemberView = Utils.findRequiredViewAsType(source, R.id.payMemberView, "field 'payMemberView'", PayMemberDaysView.class);
    target.llVipGift = Utils.findRequiredViewAsType(source, R.id.llVipGift, "field 'llVipGift'", LinearLayout.class);
    target.tvAddressSee = Utils.findRequiredViewAsType(source, R.id.tvAddressSee, "field 'tvAddressSee'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tvAddressTag, "field 'tvAddressTag'", TextView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tvAddressDesc, "field 'tvAddressDesc'", TextView.class);
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.ivAddressArrow, "field 'ivAddressArrow'", ImageView.class);
    // Looked up as a plain View first, because the same object is then cast for the field, kept in
    // view7f0b0082 and given the listener; if the cast fails, no listener is attached.
    view = Utils.findRequiredView(source, R.id.clAddressContent, "field 'clAddressContent' and method 'OnViewClick'");
    target.clAddressContent = Utils.castView(view, R.id.clAddressContent, "field 'clAddressContent'", ConstraintLayout.class);
    view7f0b0082 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread's next pass after
    // an accepted click, so a fast double tap calls OnViewClick only once; the anonymous listener
    // captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rlNoAddress, "field 'rlNoAddress'", RelativeLayout.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tvAddressLabel, "field 'tvAddressLabel'", TextView.class);
    target.tvAddressPlease = Utils.findRequiredViewAsType(source, R.id.tvAddressPlease, "field 'tvAddressPlease'", TextView.class);
    target.rlHasAddress = Utils.findRequiredViewAsType(source, R.id.rlHasAddress, "field 'rlHasAddress'", RelativeLayout.class);
    // The radio buttons get no listener here; only their surrounding frames, flWechatPay and
    // flAliPay, send taps to OnViewClick.
    target.rbWechatPay = Utils.findRequiredViewAsType(source, R.id.rbWechatPay, "field 'rbWechatPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.flWechatPay, "field 'flWechatPay' and method 'OnViewClick'");
    target.flWechatPay = Utils.castView(view, R.id.flWechatPay, "field 'flWechatPay'", FrameLayout.class);
    view7f0b0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rbAliPay, "field 'rbAliPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.flAliPay, "field 'flAliPay' and method 'OnViewClick'");
    target.flAliPay = Utils.castView(view, R.id.flAliPay, "field 'flAliPay'", FrameLayout.class);
    view7f0b00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.tvOriPrice = Utils.findRequiredViewAsType(source, R.id.tvOriPrice, "field 'tvOriPrice'", TextView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tvReduceMoney, "field 'tvReduceMoney'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    target.cbIsAgree = Utils.findRequiredViewAsType(source, R.id.cbIsAgree, "field 'cbIsAgree'", CheckBox.class);
    target.rcvRightView = Utils.findRequiredViewAsType(source, R.id.rcvRightView, "field 'rcvRightView'", RecyclerView.class);
    target.llRightLayout = Utils.findRequiredViewAsType(source, R.id.llRightLayout, "field 'llRightLayout'", LinearLayout.class);
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
    target.slContent = Utils.findRequiredViewAsType(source, R.id.slContent, "field 'slContent'", MyScrollView.class);
    target.llPayBottom = Utils.findRequiredViewAsType(source, R.id.llPayBottom, "field 'llPayBottom'", LinearLayout.class);
    target.tvVipGiftLine = Utils.findRequiredViewAsType(source, R.id.tvVipGiftLine, "field 'tvVipGiftLine'", TextView.class);
    target.tvVipText = Utils.findRequiredViewAsType(source, R.id.tvVipText, "field 'tvVipText'", TextView.class);
    // ivTitleBack shares OnViewClick with every other clickable view, so the activity must tell
    // them apart by the View it is passed.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'OnViewClick'");
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", ImageView.class);
    view7f0b0176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rlTitleLayout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.tvReduceLine = Utils.findRequiredViewAsType(source, R.id.tvReduceLine, "field 'tvReduceLine'", TextView.class);
    // These three views are bound only for their click handling; the quoted text says just
    // "method" because no field on the target receives them.
    view = Utils.findRequiredView(source, R.id.llPayVip, "method 'OnViewClick'");
    view7f0b01d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVipAgreement, "method 'OnViewClick'");
    view7f0b03c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBackGray, "method 'OnViewClick'");
    view7f0b0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  /**
   * Must run at most once, on the UI thread, before the activity drops these views; a subclass
   * that overrides it has to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayOnlineVipActivity target = this.target;
    // A second call fails here rather than hitting a NullPointerException partway through
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a call that fails below still leaves this binding marked
    // as used.
    this.target = null;

    // After these assignments the activity holds none of its bound views, and any later use of
    // these fields in the activity gets null.
    target.ivUserAvatar = null;
    target.tvUserNick = null;
    target.ivVipTag = null;
    target.payMemberView = null;
    target.llVipGift = null;
    target.tvAddressSee = null;
    target.tvAddressPhone = null;
    target.tvAddressTag = null;
    target.tvAddressDesc = null;
    target.ivAddressArrow = null;
    target.clAddressContent = null;
    target.rlNoAddress = null;
    target.tvAddressLabel = null;
    target.tvAddressPlease = null;
    target.rlHasAddress = null;
    target.rbWechatPay = null;
    target.flWechatPay = null;
    target.rbAliPay = null;
    target.flAliPay = null;
    target.tvOriPrice = null;
    target.tvReduceMoney = null;
    target.tvPayPrice = null;
    target.cbIsAgree = null;
    target.rcvRightView = null;
    target.llRightLayout = null;
    target.llStatusContent = null;
    target.slContent = null;
    target.llPayBottom = null;
    target.tvVipGiftLine = null;
    target.tvVipText = null;
    target.ivTitleBack = null;
    target.rlTitleLayout = null;
    target.tvReduceLine = null;

    // Each listener still references the target through its captured variable, so removing it
    // breaks the link from the view hierarchy back to the activity; the view is then released by
    // this class as well.
    view7f0b0082.setOnClickListener(null);
    view7f0b0082 = null;
    view7f0b0105.setOnClickListener(null);
    view7f0b0105 = null;
    view7f0b00ff.setOnClickListener(null);
    view7f0b00ff = null;
    view7f0b0176.setOnClickListener(null);
    view7f0b0176 = null;
    view7f0b01d7.setOnClickListener(null);
    view7f0b01d7 = null;
    view7f0b03c9.setOnClickListener(null);
    view7f0b03c9 = null;
    // Once this last listener is cleared, nothing in this class refers to either the activity or
    // its views.
    view7f0b0177.setOnClickListener(null);
    view7f0b0177 = null;
  }
}

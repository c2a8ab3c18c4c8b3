/*
 * Wires MeQrCodeActivity to its layout: finds the avatar, the nickname and school text views and
 * the QR image and stores them in the activity, and sends back title clicks to the activity's
 * no-argument onClick. unbind clears the fields and the listener.
 */
package com.cyvitec.tiku.ui.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class MeQrCodeActivity_ViewBinding<T extends MeQrCodeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach its click listener.
   */
  private View backButton;

  public MeQrCodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required lookups, so a missing or wrongly typed view fails at bind time instead of later in
    // initUiAndData.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvSchoolNameGrade = Utils.findRequiredViewAsType(source, R.id.tvSchoolNameGrade, "field 'tvSchoolNameGrade'", TextView.class);
    target.ivMeQrCode = Utils.findRequiredViewAsType(source, R.id.ivMeQrCode, "field 'ivMeQrCode'", ImageView.class);
    backButton = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped, because the target method takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.ivHeader = null;
    target.tvNickname = null;
    target.tvSchoolNameGrade = null;
    target.ivMeQrCode = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}

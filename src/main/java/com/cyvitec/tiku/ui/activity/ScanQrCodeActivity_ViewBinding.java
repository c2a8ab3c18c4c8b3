/*
 * Binds the scan screen's two indicator views to the activity's fields and routes taps on the
 * title back button to its no-argument onClick. unbind clears the fields and the listener.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class ScanQrCodeActivity_ViewBinding<T extends ScanQrCodeActivity> extends BaseActivity_ViewBinding<T>
{
  private View viewTitleBack;

  public ScanQrCodeActivity_ViewBinding(final T target, View source)
  {
    super(target, source);

    target.ivLightStatu = Utils.findRequiredViewAsType(source, R.id.ivLightStatu, "field 'ivLightStatu'", ImageView.class);
    target.tvLightStatu = Utils.findRequiredViewAsType(source, R.id.tvLightStatu, "field 'tvLightStatu'", TextView.class);
    View view;
    // The back button has no field, so it is only looked up in order to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    viewTitleBack = view;
    // A debouncing listener guards against quick repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind()
  {
    // The target is kept so the indicator fields can be nulled after the base unbind.
    T target = this.target;
    super.unbind();

    target.ivLightStatu = null;
    target.tvLightStatu = null;

    // Clearing the listener stops the back button from calling into the activity after unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}

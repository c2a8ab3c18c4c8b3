/*
 * Binds AddFriendActivity's views. The constructor looks up two fields by id and puts debounced
 * click listeners on four views, each of which forwards to the activity's single onClick. unbind
 * undoes this. The required lookups throw if an id is missing from the inflated layout, so every
 * id here must exist in activity_add_friend. The four private View fields are kept only so unbind
 * can detach their listeners.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> extends BaseActivity_ViewBinding<T> {
  private View searchPersonView;

  private View addFriendView;

  private View scanFriendView;

  private View backView;

  public AddFriendActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvMyXno = Utils.findRequiredViewAsType(source, R.id.tvMyXno, "field 'tvMyXno'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    searchPersonView = Utils.findRequiredView(source, R.id.etSearchPerson, "method 'onClick'");
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap does not open two screens.
    searchPersonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    addFriendView = Utils.findRequiredView(source, R.id.llAddFriend, "method 'onClick'");
    addFriendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    scanFriendView = Utils.findRequiredView(source, R.id.llAddScanFriend, "method 'onClick'");
    scanFriendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    backView = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind() because the base unbind clears this.target.
    T target = this.target;
    super.unbind();

    target.tvMyXno = null;
    target.rlCommonTitle = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which hold target. The fields are then nulled.
    searchPersonView.setOnClickListener(null);
    searchPersonView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    scanFriendView.setOnClickListener(null);
    scanFriendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds SearchSchoolActivity's name field, search button and content container from the layout,
 * beyond what the base binding does. Button taps go to onClick along with the tapped view. unbind
 * clears those fields and the button's listener.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class SearchSchoolActivity_ViewBinding<T extends SearchSchoolActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View viewCancelSearch;

  /**
   * Every lookup is required and fails with an error naming the field when the view is absent.
   * Only the search button gets a listener here; the add-school button is wired by the activity
   * itself.
   */
  public SearchSchoolActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCancelSearch, "field 'btnCancelSearch' and method 'onClick'");
    target.btnCancelSearch = Utils.castView(view, R.id.btnCancelSearch, "field 'btnCancelSearch'", Button.class);
    viewCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearchSchoolContent = Utils.findRequiredViewAsType(source, R.id.llSearchSchoolContent, "field 'llSearchSchoolContent'", LinearLayout.class);
  }

  /**
   * target is captured before super.unbind, then the three fields and the button listener are
   * cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etSchoolName = null;
    target.btnCancelSearch = null;
    target.llSearchSchoolContent = null;

    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;
  }
}

/*
 * Binds the four child views of a PkContentView by id from the source view when constructed, and
 * clears those fields on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, and uses the quoted field description in its message. unbind clears target, so a
 * second call throws IllegalStateException.
 */
package com.cyvitec.tiku.ui.activity.pk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class PkContentView_ViewBinding<T extends PkContentView> implements Unbinder {
  protected T target;

  public PkContentView_ViewBinding(T target, View source) {
    this.target = target;

    target.pkFindView = Utils.findRequiredViewAsType(source, R.id.pkFindView, "field 'pkFindView'", PkFindView.class);
    target.pkMatchView = Utils.findRequiredViewAsType(source, R.id.pkMatchView, "field 'pkMatchView'", PkMatchView.class);
    target.pkQuestionView = Utils.findRequiredViewAsType(source, R.id.pkQuestionView, "field 'pkQuestionView'", PkQuestionView.class);
    target.pkResultView = Utils.findRequiredViewAsType(source, R.id.pkResultView, "field 'pkResultView'", PkResultView.class);
  }

  /**
   * Nulls each bound field and then the target reference. The target check at the top makes
   * repeated calls fail.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pkFindView = null;
    target.pkMatchView = null;
    target.pkQuestionView = null;
    target.pkResultView = null;

    this.target = null;
  }
}

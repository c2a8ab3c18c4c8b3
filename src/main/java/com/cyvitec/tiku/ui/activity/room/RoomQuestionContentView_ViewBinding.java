/*
 * Connects nine view fields of a RoomQuestionContentView to child views found inside a given
 * source view, and releases them again. The constructor looks up each view by its resource id and
 * casts it to the field's declared type. unbind then nulls every field and drops the target, so it
 * can succeed only once per binding object.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;

public class RoomQuestionContentView_ViewBinding<T extends RoomQuestionContentView> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. If an id is missing from the source hierarchy, or the view there has
   * a different type, Butter Knife throws, and the description string names the field that failed.
   */
  public RoomQuestionContentView_ViewBinding(T target, View source) {
    this.target = target;

    target.llLineOne = Utils.findRequiredViewAsType(source, R.id.llLineOne, "field 'llLineOne'", LinearLayout.class);
    target.llLineSecond = Utils.findRequiredViewAsType(source, R.id.llLineSecond, "field 'llLineSecond'", LinearLayout.class);
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", TextView.class);
    target.tvTagScore = Utils.findRequiredViewAsType(source, R.id.tvTagScore, "field 'tvTagScore'", TextView.class);
    target.rlTagView = Utils.findRequiredViewAsType(source, R.id.rlTagView, "field 'rlTagView'", RelativeLayout.class);
    target.tvTiGan = Utils.findRequiredViewAsType(source, R.id.tvTiGan, "field 'tvTiGan'", CustomTextView.class);
    target.linOptions = Utils.findRequiredViewAsType(source, R.id.linOptions, "field 'linOptions'", LinearLayout.class);
    target.scrollQuestion = Utils.findRequiredViewAsType(source, R.id.scrollQuestion, "field 'scrollQuestion'", ScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLineOne = null;
    target.llLineSecond = null;
    target.tvTagTitle = null;
    target.tvTagScore = null;
    target.rlTagView = null;
    target.tvTiGan = null;
    target.linOptions = null;
    target.scrollQuestion = null;
    target.tvTime = null;

    // Dropping the target here is what makes the check above fire on any later call.
    this.target = null;
  }
}

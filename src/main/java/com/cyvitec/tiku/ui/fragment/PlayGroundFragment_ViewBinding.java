/*
 * Binds linContent of PlayGroundFragment after the base binding runs, and unbind nulls it after
 * the base unbind. The header widgets are looked up in code, not bound here.
 */
package com.cyvitec.tiku.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class PlayGroundFragment_ViewBinding<T extends PlayGroundFragment> extends BaseTitleLoadRecyclerFragment_ViewBinding<T> {
    public PlayGroundFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.linContent = null;

    }
}

/*
 * Renders one subscript cell of the LaTeX input keyboard as two tappable parts, a base (P) and a
 * subscript (S), each shown in its own LaTexTextView inside its own container. setInterface and
 * setData are the entry points: setData stores the shared LatexEntity, fills both views and then
 * applies the focus state, placing a blinking LatexCursor in whichever part entity.isXiabiaoPFocus
 * selects. Taps write that flag on the entity and report back through LatexInterface rather than
 * redrawing, so the cursor only moves when setData is called again. getLatexCode turns the entity
 * into a "${P_{S}}$" string.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.base.LatexInterface;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTexTextView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

/**
 * 下标
 */
public class LatexCellSub extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private View view;
    private LinearLayout linPContent, linSubContent;
    private LaTexTextView latexView, latexViewSub;
    private LatexInterface latexInterface;
    private LatexEntity entity;
    /**
     * At most one of these cursors is attached at a time: creating one hides the other, and hiding
     * sets the field back to null, so the next show builds a fresh instance.
     */
    private LatexCursor pCursor, sCursor;

    public LatexCellSub(Context context) {
        this(context, null);
    }

    public LatexCellSub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexCellSub(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent and then added, so the layout's root becomes the single child
        // of this LinearLayout.
        view = mInflater.inflate(R.layout.qklax_view_latex_cell_sub, null);
        linPContent = (LinearLayout) view.findViewById(R.id.linPContent);
        linSubContent = (LinearLayout) view.findViewById(R.id.linSubContent);
        latexView = (LaTexTextView) view.findViewById(R.id.latexView);
        latexViewSub = (LaTexTextView) view.findViewById(R.id.latexViewSub);
        addView(view);
        setOnClickListener();
    }

    private void setOnClickListener() {
        linPContent.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (entity != null) {
                    // A tap on an unfocused cell only reports entity.Value, so the listener can
                    // move focus to this cell; the P/S flag is left untouched.
                    if (!entity.focus) {
                        if (latexInterface != null) {
                            latexInterface.notifyCursor(entity.Value);
                        }
                        return;
                    }
                    // In a focused cell the tap picks the base part; the flag is stored on the
                    // shared entity and handed back via notifyItemCursor, and this view does not
                    // call updateFocus itself.
                    entity.isXiabiaoPFocus = true;
                    if (latexInterface != null) {
                        latexInterface.notifyItemCursor(entity);
                    }
                }
            }
        });
        linSubContent.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (entity != null) {
                    if (!entity.focus) {
                        if (latexInterface != null) {
                            latexInterface.notifyCursor(entity.Value);
                        }
                        return;
                    }
                    // Same path as the base part, but clearing the flag selects the subscript
                    // part.
                    entity.isXiabiaoPFocus = false;
                    if (latexInterface != null) {
                        latexInterface.notifyItemCursor(entity);
                    }
                }
            }
        });
    }

    public void setInterface(LatexInterface latexInterface) {
        this.latexInterface = latexInterface;
    }

    /**
     * entity must be non-null, since its fields are read at once; getLatexCode also relies on a
     * prior setData. Both views get the raw values first, and updateFocus may then replace empty
     * ones with a placeholder.
     */
    public void setData(LatexEntity entity) {
        this.entity = entity;
        latexView.setText(entity.xiaobiaoPValue);
        latexViewSub.setText(entity.xiaobiaoSValue);
        updateFocus();
    }

    private void updateFocus() {
        // Focused: the cursor goes to the part chosen by isXiabiaoPFocus and the other part shows
        // □ when empty, while the cursor's own part keeps its possibly empty text. Example: focus
        // on P with P "x" and S empty shows "x" with the cursor and "□" in the subscript view.
        if (entity.focus) {
            if (entity.isXiabiaoPFocus) {
                createPCursor();
                if (TextUtils.isEmpty(entity.xiaobiaoSValue)) {
                    latexViewSub.setText("□");
                } else {
                    latexViewSub.setText(entity.xiaobiaoSValue);
                }
            } else {
                createSCursor();
                if (TextUtils.isEmpty(entity.xiaobiaoPValue)) {
                    latexView.setText("□");
                }else{
                    latexView.setText(entity.xiaobiaoPValue);
                }
            }
        } else {
            // Unfocused: both cursors are removed and each empty part gets "${\\square}$" through
            // setLinketext instead of the plain □ used in the focused branch.
            hidePCursor();
            hideSCursor();
            if (TextUtils.isEmpty(entity.xiaobiaoPValue)) {
                latexView.setLinketext("${\\square}$");
            } else {
                latexView.setText(entity.xiaobiaoPValue);
            }

            if (TextUtils.isEmpty(entity.xiaobiaoSValue)) {
                latexViewSub.setLinketext("${\\square}$");
            } else {
                latexViewSub.setText(entity.xiaobiaoSValue);
            }
        }
    }

    private void createPCursor() {
        if (pCursor == null) {
            pCursor = new LatexCursor(mContext);
        }
        // Skips addView while the cursor is still attached, since Android refuses to add a view
        // that already has a parent.
        if (pCursor.getParent() == null) {
            linPContent.addView(pCursor);
        }
        pCursor.showCursor();
        hideSCursor();
    }

    private void createSCursor() {
        if (sCursor == null) {
            sCursor = new LatexCursor(mContext);
        }
        // Shrinks the subscript cursor to 10dp tall; this runs on every show, before the cursor is
        // attached.
        sCursor.setSmall();
        if (sCursor.getParent() == null) {
            linSubContent.addView(sCursor);
        }
        sCursor.showCursor();
        hidePCursor();
    }

    private void hidePCursor() {
        if (pCursor != null) {
            pCursor.hideCursor();
            // Removing the cursor detaches it, which also cancels its blink timer through
            // onDetachedFromWindow.
            linPContent.removeView(pCursor);
            pCursor = null;
        }
    }

    private void hideSCursor() {
        if (sCursor != null) {
            sCursor.hideCursor();
            linSubContent.removeView(sCursor);
            sCursor = null;
        }
    }

    /**
     * Empty parts are written as □ so both slots stay in the formula, and "_" makes S a subscript.
     * Example: P "a" and S "1" give "${a_{1}}$"; P empty and S "n" give "${□_{n}}$".
     */
    public String getLatexCode() {
        StringBuilder builderString = new StringBuilder("");
        builderString.append("${");
        builderString.append(TextUtils.isEmpty(entity.xiaobiaoPValue) ? "□" : entity.xiaobiaoPValue);
        builderString.append("_");
        builderString.append("{");
        builderString.append(TextUtils.isEmpty(entity.xiaobiaoSValue) ? "□" : entity.xiaobiaoSValue);
        builderString.append("}");
        builderString.append("}$");
        return builderString.toString();
    }
}

/*
 * Renders an editable two-part \frac expression. The two LaTeX views, M and Z, each sit in their
 * own container, and each container can host a LatexCursor. setData stores a LatexEntity and
 * redraws. The entity's focus and isFenshuMFocus flags decide which part holds the cursor. The
 * other part shows its value, or □ when that value is empty. A tap on an unfocused cell hands
 * focus to the cell through notifyCursor. A tap on a focused cell switches the active part on the
 * entity and reports it through notifyItemCursor. getLatexCode emits Z as the first \frac argument
 * and M as the second.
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
 * Use : 分数
 */
public class LatexCellFenshu extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private View view;
    /**
     * At most one of MCursor and ZCursor is attached at a time. The create methods attach one and
     * hide the other; the hide methods detach and null it.
     */
    private LatexCursor MCursor;
    private LatexCursor ZCursor;
    /**
     * Shared with the caller. The click handlers write isFenshuMFocus directly on this object.
     */
    private LatexEntity entity;
    private LaTexTextView latexViewM;
    private LaTexTextView latexViewZ;
    private LinearLayout linMContent;
    private LinearLayout linZContent;
    private LatexInterface latexInterface;

    public LatexCellFenshu(Context context) {
        this(context, null);
    }

    public LatexCellFenshu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexCellFenshu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.qklax_view_latex_cell_fenshu, null);
        linMContent = view.findViewById(R.id.linMContent);
        linZContent = view.findViewById(R.id.linZContent);
        latexViewM = view.findViewById(R.id.latexViewM);
        latexViewZ = view.findViewById(R.id.latexViewZ);
        addView(view);
        setOnClickListener();
    }

    private void setOnClickListener() {
        linMContent.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Taps that arrive before setData are ignored.
                if (entity != null) {
                    // While the cell is not focused, a tap only asks the listener to move focus to
                    // this cell. Which part was tapped is not recorded.
                    if (!entity.focus) {
                        if (latexInterface != null) {
                            latexInterface.notifyCursor(entity.Value);
                        }
                    } else {
                        // Marks the M part as active and passes the same entity object, with the
                        // flag already updated, to notifyItemCursor.
                        entity.isFenshuMFocus = true;
                        if (latexInterface != null) {
                            latexInterface.notifyItemCursor(entity);
                        }
                    }
                }
            }
        });

        linZContent.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (entity != null) {
                    if (!entity.focus) {
                        if (latexInterface != null) {
                            latexInterface.notifyCursor(entity.Value);
                        }
                    } else {
                        // Same path as the M container, but it clears the flag so the Z part
                        // becomes active.
                        entity.isFenshuMFocus = false;
                        if (latexInterface != null) {
                            latexInterface.notifyItemCursor(entity);
                        }
                    }
                }
            }
        });
    }

    public void setInterface(LatexInterface latexInterface) {
        this.latexInterface = latexInterface;
    }

    /**
     * Requires a non-null entity. The raw values are drawn first, and updateFocus may then replace
     * empty ones with □.
     */
    public void setData(LatexEntity entity) {
        this.entity = entity;
        latexViewM.setText(entity.fenshuMValue);
        latexViewZ.setText(entity.fenshuZValue);
        updateFocus();
    }

    private void updateFocus() {
        // When focused, the cursor goes into the part selected by isFenshuMFocus. The other part
        // is redrawn with setText, showing its value or □.
        if (entity.focus) {
            if (entity.isFenshuMFocus) {
                createMCursor();
                if (TextUtils.isEmpty(entity.fenshuZValue)) {
                    latexViewZ.setText("□");
                } else {
                    latexViewZ.setText(entity.fenshuZValue);
                }
            } else {
                createZCursor();
                if (TextUtils.isEmpty(entity.fenshuMValue)) {
                    latexViewM.setText("□");
                } else {
                    latexViewM.setText(entity.fenshuMValue);
                }
            }
        } else {
            // When unfocused, both cursors are removed. Empty parts get □ through setLinketext,
            // and filled parts get their value through setText.
            hideMCursor();
            hideZCursor();
            if (TextUtils.isEmpty(entity.fenshuZValue)) {
                latexViewZ.setLinketext("□");
            } else {
                latexViewZ.setText(entity.fenshuZValue);
            }
            if (TextUtils.isEmpty(entity.fenshuMValue)) {
                latexViewM.setLinketext("□");
            } else {
                latexViewM.setText(entity.fenshuMValue);
            }
        }
    }

    private void createMCursor() {
        if (MCursor == null) {
            MCursor = new LatexCursor(mContext);
        }
        // A view that already has a parent cannot be added again; addView throws
        // IllegalStateException. The check therefore makes repeated setData calls harmless.
        if (MCursor.getParent() == null) {
            linMContent.addView(MCursor);
        }
        MCursor.showCursor();
        // Removing the Z cursor after showing M keeps a single cursor in the cell.
        hideZCursor();
    }

    private void createZCursor() {
        if (ZCursor == null) {
            ZCursor = new LatexCursor(mContext);
        }
        // The Z cursor is switched to its small form before it is shown; the M cursor keeps its
        // default form.
        ZCursor.setSmall();
        if (ZCursor.getParent() == null) {
            linZContent.addView(ZCursor);
        }
        ZCursor.showCursor();
        hideMCursor();
    }

    private void hideMCursor() {
        if (MCursor != null) {
            MCursor.hideCursor();
            linMContent.removeView(MCursor);
            // Dropping the reference means the next focus builds a fresh cursor.
            MCursor = null;
        }
    }

    private void hideZCursor() {
        if (ZCursor != null) {
            ZCursor.hideCursor();
            linZContent.removeView(ZCursor);
            ZCursor = null;
        }
    }

    /**
     * Requires setData to have run first. Empty parts become □. Example: Z = "1" and M = ""
     * produce ${\frac{1}{□}}$.
     */
    public String getLatexCode() {
        StringBuilder builder = new StringBuilder("");
        builder.append("${\\frac");
        builder.append("{");
        builder.append(TextUtils.isEmpty(entity.fenshuZValue) ? "□" : entity.fenshuZValue);
        builder.append("}");
        builder.append("{");
        builder.append(TextUtils.isEmpty(entity.fenshuMValue) ? "□" : entity.fenshuMValue);
        builder.append("}");
        builder.append("}$");
        return builder.toString();
    }

}

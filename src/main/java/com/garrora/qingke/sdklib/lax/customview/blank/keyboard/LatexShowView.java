/*
 * Shows a horizontally scrolling row of formula entries built from a list of LatexEntity, with one
 * cell view per entry, and edits that list in response to keyboard calls. Three fields hold the
 * shared state: mSource holds the entries, mIndex is the focused entry, and pHasFocus says whether
 * a trailing cursor after all entries holds focus instead. addData, delete, move and the cell
 * callbacks notifyCursor and notifyItemCursor each change that state and then call invalidateView.
 * invalidateView rebuilds every cell from mSource and adds or drops the trailing cursor. The
 * listener hears after each rebuild whether entries exist, and it receives the whole list on
 * confirm.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCellFenshu;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCellGenhao;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCellLatex;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCellSquare;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCellSub;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCellText;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCellZhishu;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.LatexCursor;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.base.LatexInterface;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.util.BlankUtil;
import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Latex输出显示控件
 */

public class LatexShowView extends HorizontalScrollView implements LatexInterface {

    private static final String TAG = "LatexShowView";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Entries in display order. Several BlankUtil calls return the list to use from then on, so
     * those paths reassign this field from their results.
     */
    private List<LatexEntity> mSource = new ArrayList<>();
    /**
     * Directions accepted by move; any other value is ignored.
     */
    public static final int LEFT = 0, RIGHT = 1;
    private LinearLayout linContent;
    /**
     * Position in mSource of the focused entry, -1 before anything is added; it only selects an
     * entry while pHasFocus is false.
     */
    private int mIndex = -1;
    /**
     * True while the trailing cursor after the last entry has focus; it starts true so an empty
     * view shows that cursor.
     */
    private boolean pHasFocus = true; // 针对于光标头部的处理
    /**
     * Created on demand by dealPCursor while pHasFocus is true and set back to null when it turns
     * false, so at most one cursor view exists.
     */
    private LatexCursor pCursor; // 光标的头部的处理

    /**
     * May be null; every use is guarded.
     */
    private ShowViewListener listener;

    public void setListener(ShowViewListener listener) {
        this.listener = listener;
    }

    public LatexShowView(Context context) {
        this(context, null);
    }

    public LatexShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance.
     */
    public LatexShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent and added as this scroll view's child; linContent inside it
        // holds the cells and the cursor.
        View showView = mInflater.inflate(R.layout.qklax_show, null);
        linContent = showView.findViewById(R.id.linContent);
        addView(showView);
        // Shows the trailing cursor straight away, since pHasFocus starts true.
        dealPCursor();

        // Tapping the row's empty area hands focus back to the trailing cursor: -1 goes to
        // updateFocus, mIndex points at the last entry, and the row is rebuilt.
        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                BlankUtil.updateFocus(mSource, -1);
                mIndex = mSource.size() - 1;
                pHasFocus = true;
                invalidateView();
            }
        });
    }

    /**
     * 添加输入内容
     */
    public void addData(LatexEntity entity) {

        // An empty list takes the final else branch, where the entity is appended and focused;
        // otherwise the outcome depends on where focus sits.
        if (mSource.size() > 0) {
            // Trailing cursor focused: append at the end and move focus onto the new entry.
            if (pHasFocus) {
                mSource.add(entity);
                mIndex = mSource.size() - 1;
                pHasFocus = false;
                mSource = BlankUtil.updateFocus(mSource, mIndex);
            } else {
                // Keys 104 and 102 always become new entries. They are added at the end when the
                // last entry is focused; otherwise they are passed to BlankUtil.insert with mIndex
                // and focus advances one step, so with three entries and focus on 0, mIndex
                // becomes 1.
                if (entity.Key == 104 || entity.Key == 102) {
                    if (mIndex == (mSource.size() - 1)) {
                        mSource = BlankUtil.add(mSource, entity);
                        mIndex = mSource.size() - 1;
                    } else {
                        mSource = BlankUtil.insert(mSource, entity, mIndex);
                        mIndex++;
                    }
                    pHasFocus = false;
                    mSource = BlankUtil.updateFocus(mSource, mIndex);
                } else {
                    // Keys 100, 101, 103 and 106 to 122 are added through BlankUtil.add as their
                    // own entry, and focus jumps to the last position even if an earlier entry was
                    // focused.
                    if (entity.Key == 100 || entity.Key == 101 || entity.Key == 103 || entity.Key == 106
                            || entity.Key == 107 || entity.Key == 108 || entity.Key == 109 || entity.Key == 110
                            || entity.Key == 111 || entity.Key == 112 || entity.Key == 113 || entity.Key == 114
                            || entity.Key == 115 || entity.Key == 116 || entity.Key == 117 || entity.Key == 118
                            || entity.Key == 119 || entity.Key == 120 || entity.Key == 121 || entity.Key == 122) {
                        mSource = BlankUtil.add(mSource, entity);
                        mIndex = mSource.size() - 1;
                        pHasFocus = false;
                        mSource = BlankUtil.updateFocus(mSource, mIndex);
                    } else {
                        // Any other key is merged into the focused entry. For a 104 entry it
                        // extends genhaoValue; for a 102 entry it extends the part picked by
                        // isFenshuMFocus; for a plain entry it extends Value. A focused entry with
                        // one of the keys listed above gets a separate new entry instead.
                        LatexEntity e1 = mSource.get(mIndex);
                        if (e1.Key == 104) {
                            e1.genhaoValue += entity.Value;
                        } else if (e1.Key == 102 && e1.isFenshuMFocus) {
                            e1.fenshuMValue += entity.Value;
                        } else if (e1.Key == 102 && !e1.isFenshuMFocus) {
                            e1.fenshuZValue += entity.Value;
                        } else if (e1.Key == 100 || e1.Key == 101 || e1.Key == 103 || e1.Key == 106
                                || e1.Key == 107 || e1.Key == 108 || e1.Key == 109 || e1.Key == 110
                                || e1.Key == 111 || e1.Key == 112 || e1.Key == 113 || e1.Key == 114
                                || e1.Key == 115 || e1.Key == 116 || e1.Key == 117 || e1.Key == 118
                                || e1.Key == 119 || e1.Key == 120 || e1.Key == 121 || e1.Key == 122) {
                            mSource = BlankUtil.add(mSource, entity);
                            mIndex = mSource.size() - 1;
                            pHasFocus = false;
                            mSource = BlankUtil.updateFocus(mSource, mIndex);
                        } else {
                            Logger.d(TAG, "entity.Value :" + entity.Value);
                            Logger.d(TAG, "e.Value :" + e1.Value);
                            // Example: a focused Value of "12" plus an incoming "3" gives "123",
                            // shown in one cell.
                            e1.Value = e1.Value + entity.Value;
                        }
                    }

                }
            }
        } else {
            // First entry: it is appended and focused, so the rebuild removes the trailing cursor.
            mSource.add(entity);
            mIndex = mSource.size() - 1;
            pHasFocus = false;
            mSource = BlankUtil.updateFocus(mSource, mIndex);
        }
        // Every branch ends in a full rebuild.
        invalidateView();

    }

    /**
     * 清空
     */
    public void removeAll() {
        // invalidateView then sees an empty list, sets pHasFocus back to true and shows the
        // trailing cursor again.
        mSource = new ArrayList<>();
        invalidateView();
    }

    /**
     * 界面刷新
     */
    private void invalidateView() {
        // Rebuilds from scratch: all cell views are removed and recreated, so any cell state not
        // stored in its LatexEntity is lost on each rebuild.
        if (mSource.size() > 0) {
            if (listener != null) {
                listener.updateState(true);
            }
            linContent.removeAllViews();
            for (int i = 0; i < mSource.size(); i++) {
                dealType(mSource.get(i));
            }
            // Added after the cells, so the cursor sits at the right end of the row.
            dealPCursor();
        } else {
            if (listener != null) {
                listener.updateState(false);
            }
            linContent.removeAllViews();
            // An empty list always gives focus back to the trailing cursor.
            pHasFocus = true;
            dealPCursor();
        }
    }

    /**
     * 处理光标
     */
    private void dealPCursor() {
        // invalidateView clears linContent before calling this, so an existing pCursor is re-added
        // rather than duplicated.
        if (pHasFocus) {
            if (pCursor == null)
                pCursor = new LatexCursor(mContext);
            linContent.addView(pCursor);
            pCursor.showCursor();
        } else {
            // Once focus leaves the cursor, the cursor is hidden, detached and released, and a
            // fresh one is built the next time it is needed.
            if (pCursor != null) {
                pCursor.hideCursor();
                linContent.removeView(pCursor);
                pCursor = null;
            }
        }
    }

    /**
     * 分类型处理
     */
    private void dealType(LatexEntity entity) {
        // Keys 100, 101, 103 and 106 to 122 all use LatexCellLatex; 123, 124 and 125 each have
        // their own cell, and any key not listed falls back to LatexCellText.
        switch (entity.Key) {
            case 100:
            case 101:
            case 103:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
                dealLatexText(entity);
                break;
            case 104:
                dealGenhao(entity);
                break;
            case 102:
                dealFenshu(entity);
                break;
            case 123:
                dealZhishu(entity); // 公式格式处理
                break;
            case 124:
                dealSquare(entity); // 公式格式处理
                break;
            case 125:
                dealSub(entity); // 公式格式处理
                break;
            default:
                dealText(entity); // 普通字符
                break;
        }
    }

    /**
     * 公式格式处理
     */
    private void dealLatexText(LatexEntity entity) {
        // Each cell is given this view as its LatexInterface, the interface whose notifyCursor and
        // notifyItemCursor this class implements.
        LatexCellLatex cellLatex = new LatexCellLatex(mContext);
        cellLatex.setData(entity);
        cellLatex.setInterface(this);
        linContent.addView(cellLatex);
    }

    /**
     * 其他字符
     */
    private void dealText(LatexEntity entity) {
        LatexCellText cellText = new LatexCellText(mContext);
        cellText.setData(entity);
        cellText.setInterface(this);
        linContent.addView(cellText);
    }

    /**
     * 下标
     */
    private void dealSub(LatexEntity entity) {
        LatexCellSub cellSub = new LatexCellSub(mContext);
        cellSub.setData(entity);
        cellSub.setInterface(this);
        linContent.addView(cellSub);
    }

    /**
     * 上标
     */
    private void dealSquare(LatexEntity entity) {
        LatexCellSquare cellSquare = new LatexCellSquare(mContext);
        cellSquare.setData(entity);
        cellSquare.setInterface(this);
        linContent.addView(cellSquare);
    }

    /**
     * 指数
     */
    private void dealZhishu(LatexEntity entity) {
        LatexCellZhishu cellZhishu = new LatexCellZhishu(mContext);
        cellZhishu.setData(entity);
        cellZhishu.setInterface(this);
        linContent.addView(cellZhishu);
    }

    /**
     * 分数
     */
    private void dealFenshu(LatexEntity entity) {
        LatexCellFenshu cellFenshu = new LatexCellFenshu(mContext);
        cellFenshu.setData(entity);
        cellFenshu.setInterface(this);
        linContent.addView(cellFenshu);
    }

    /**
     * 根号
     */
    private void dealGenhao(LatexEntity entity) {
        LatexCellGenhao cellGenhao = new LatexCellGenhao(mContext);
        cellGenhao.setData(entity);
        cellGenhao.setInterface(this);
        linContent.addView(cellGenhao);
    }

    /**
     * 删除操作
     */
    public void delete() {
        // Nothing to delete in an empty list.
        if (mSource.size() <= 0) {
            return;
        }
        // With the trailing cursor focused, the first delete only moves focus onto the last entry
        // and removes nothing; the next delete works on that entry.
        if (pHasFocus) {
            mIndex = mSource.size() - 1;
            BlankUtil.updateFocus(mSource, mIndex);
            pHasFocus = false;
        } else {
            LatexEntity entity = mSource.get(mIndex);
            // A key 104 entry loses one character of genhaoValue per call and is removed only when
            // genhaoValue is already empty.
            if (entity.Key == 104) {
                if (entity.genhaoValue.length() > 0) {
                    entity.genhaoValue = entity.genhaoValue.substring(0, entity.genhaoValue.length() - 1);
                } else {
                    mSource = BlankUtil.delete(mSource, entity, mIndex);
                    // After a removal, focus steps to the previous entry.
                    deleteCursor();
                    BlankUtil.updateFocus(mSource, mIndex);
                }
            } else if (entity.Key == 102) {
                // Key 102 entries, and the keys listed below, are removed whole in a single call.
                mSource = BlankUtil.delete(mSource, entity, mIndex);
                deleteCursor();
                BlankUtil.updateFocus(mSource, mIndex);
            } else {
                if (entity.Key == 100 || entity.Key == 101 || entity.Key == 103 || entity.Key == 106
                        || entity.Key == 107 || entity.Key == 108 || entity.Key == 109 || entity.Key == 110
                        || entity.Key == 111 || entity.Key == 112 || entity.Key == 113 || entity.Key == 114
                        || entity.Key == 115 || entity.Key == 116 || entity.Key == 117 || entity.Key == 118
                        || entity.Key == 119 || entity.Key == 120 || entity.Key == 121 || entity.Key == 122) {
                    mSource = BlankUtil.delete(mSource, entity, mIndex);
                    deleteCursor();
                    BlankUtil.updateFocus(mSource, mIndex);
                } else {
                    // Plain entries lose their last character and are removed once Value becomes
                    // empty: "12" becomes "1" and stays, then "1" becomes "" and the entry goes.
                    if (entity.Value.length() > 0) {
                        entity.Value = entity.Value.substring(0, entity.Value.length() - 1);
                    }
                    if (entity.Value.length() == 0) {
                        mSource = BlankUtil.delete(mSource, entity, mIndex);
                        deleteCursor();
                        BlankUtil.updateFocus(mSource, mIndex);
                    }
                }
            }
        }
        invalidateView();
    }

    /**
     * Moves focus one entry left, held at 0: mIndex 2 becomes 1, while 0 stays 0.
     */
    private void deleteCursor() {
        if ((mIndex - 1) < 0) {
            mIndex = 0;
        } else {
            mIndex--;
        }
    }

    /**
     * 确认操作
     */
    public void confirm() {
        // An empty list is never sent to the listener.
        if (mSource.size() > 0) {
            if (listener != null) {
                listener.confirm(mSource);
            }
        }
    }

    /**
     * 左右移动
     */
    public void move(int direction) {
        if (direction == LEFT) {
            moveLeft();
        } else if (direction == RIGHT) {
            moveRight();
        }
    }

    /**
     * 左移动
     */
    private void moveLeft() {
        if (mSource.size() <= 0) {
            return;
        }
        // From the trailing cursor, left focuses the last entry; otherwise focus steps left and
        // stops at index 0, and the row is rebuilt either way.
        if (pHasFocus) {
            mIndex = mSource.size() - 1;
            pHasFocus = false;
            BlankUtil.updateFocus(mSource, mIndex);
        } else {

            if ((mIndex - 1) >= 0) {
                mIndex--;
                BlankUtil.updateFocus(mSource, mIndex);
            }
        }
        invalidateView();
    }

    /**
     * 右移动
     */
    private void moveRight() {
        if (mSource.size() <= 0) {
            return;
        }
        // Focus is already past the last entry, so nothing changes and no rebuild happens.
        if (pHasFocus) {
            return;
        }
        // Right from the last entry returns to the trailing cursor. With three entries: from 0
        // focus goes to 1, from 1 to 2, and from 2 to the trailing cursor.
        if ((mIndex + 1) == mSource.size()) {
            pHasFocus = true;
            mSource = BlankUtil.updateFocus(mSource, -1);
        } else if ((mIndex + 1) < mSource.size()) {
            mIndex++;
            BlankUtil.updateFocus(mSource, mIndex);
        }
        invalidateView();
    }


    //=========================================================内部操作===================================================

    /**
     * 设置显示
     *
     * @param value
     */
    @Override
    public void notifyCursor(String value) {
        if (mSource.size() <= 0) {
            return;
        }
        // Focuses the first entry whose Value equals the given text. A later entry with the same
        // Value cannot be reached this way, and when nothing matches, state is left unchanged.
        for (int i = 0; i < mSource.size(); i++) {
            LatexEntity entity = mSource.get(i);
            if (TextUtils.equals(value, entity.Value)) {
                mIndex = i;
                pHasFocus = false;
                BlankUtil.updateFocus(mSource, mIndex);
                invalidateView();
                break;
            }
        }
    }

    /**
     * 设置显示
     *
     * @param value
     */
    @Override
    public void notifyItemCursor(LatexEntity value) {
        if (mSource.size() <= 0) {
            return;
        }
        for (int i = 0; i < mSource.size(); i++) {
            LatexEntity latexEntity = mSource.get(i);
            // Entries equal on Value and both xiaobiao fields count as matches. Each match, not
            // just the first, takes one focus flag chosen by the incoming Key: 117, 113 or 112;
            // any other key copies nothing.
            if (TextUtils.equals(value.Value, latexEntity.Value)
                    && TextUtils.equals(value.xiaobiaoPValue, latexEntity.xiaobiaoPValue)
                    && TextUtils.equals(value.xiaobiaoSValue, latexEntity.xiaobiaoSValue)) {
                if (value.Key == 117) {
                    latexEntity.isXiabiaoPFocus = value.isXiabiaoPFocus;
                } else if (value.Key == 113) {
                    latexEntity.isZshishuPFocus = value.isZshishuPFocus;
                } else if (value.Key == 112) {
                    latexEntity.isFenshuMFocus = value.isFenshuMFocus;
                }
            }
            invalidateView();

        }
    }

    /**
     * updateState(true) is sent after a rebuild that leaves entries in mSource, and false after
     * one that leaves it empty.
     */
    public interface ShowViewListener {

        void confirm(List<LatexEntity> list);

        void updateState(boolean state);
    }
}

/*
 * Bottom popup for typing a formula answer: tapping a key in the scrolling grid appends a
 * LatexEntity to the embedded LatexShowView, and the hide, delete, left, right and confirm
 * controls act on that show view or on the popup. The popup registers itself as the show view's
 * listener, so confirmations arrive at confirm. confirm forwards the entities, together with the
 * blank index from setIndex, to the BoardConfirmListener. The left list of four key groups and the
 * grid's scroll position are kept in step through fixed row offsets. clickScrollToIndex suppresses
 * highlight changes while a tapped group is being scrolled to.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.InnerGridView;
import com.garrora.qingke.sdklib.lax.customview.blank.conn.BoardKey;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.adapter.KeyAdapter;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.adapter.LeftBtnAdapter;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.widget.MyScrollView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LatexKeyBoardView extends PopupWindow implements LatexShowView.ShowViewListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private ImageView left;
    private ImageView right;
    private LinearLayout linHide;
    private LinearLayout linDel;
    private Button confirm;
    private InnerGridView keyGrid;
    private MyScrollView keyScroll;
    private ListView leftBtnList;
    private LeftBtnAdapter leftBtnAdapter;
    private KeyAdapter mKeyAdapter;
    /**
     * Group highlighted in the left list, kept in step with the scroll position.
     */
    private int leftBtnIndex = 0;
    /**
     * Last non-empty entity list from setData or confirm; the caller's list itself is stored, not
     * a copy.
     */
    private List<LatexEntity> mSource = new ArrayList<>();
    private LatexShowView showView;
    private BoardConfirmListener boardConfirmListener;
    /**
     * Group tapped in the left list whose smooth scroll is still pending, or -1 when none is
     * pending.
     */
    private int clickScrollToIndex = -1;
    /**
     * Blank index reported to the confirm listener; it stays -1 until setIndex is called.
     */
    private int mIndex = -1;
    private int mMaxIndex = 0;
    /**
     * Height in dp of one key row; each group's offset is a multiple of it.
     */
    private final int ItemHightDip = 58;

    public LatexKeyBoardView(Context context) {
        this(context, null);
    }

    public LatexKeyBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatexKeyBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = (View) mInflater.inflate(R.layout.qklax_keyboard_view, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.qklax_view_anim);
        // A ColorDrawable with no color gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        // Because the popup is neither focusable nor outside-touchable, it does not take input
        // focus, and touches outside it go to the window beneath rather than closing it.
        setFocusable(false);
        setOutsideTouchable(false);
        setTouchable(true);
        // Both branches return false, so every touch continues to normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }
                return false;
            }
        });
        // Views must be bound before initListener, which needs showView.
        initContentView(mContentView);
        initListener();
    }

    /**
     * A non-empty list replaces the stored list and rebuilds the show view entry by entry. A null
     * or empty list only clears the show view and keeps the previously stored list.
     */
    public void setData(List<LatexEntity> mSource) {
        if (mSource != null && mSource.size() > 0) {
            this.mSource = mSource;
            if (showView != null) {
                showView.removeAll();
                for (int i = 0; i < mSource.size(); i++) {
                    showView.addData(mSource.get(i));
                }
            }
        } else {
            showView.removeAll();
        }
    }

    /**
     * Until this is called, confirm reports index -1.
     */
    public void setIndex(int index, int maxIndex) {
        mIndex = index;
        mMaxIndex = maxIndex;
    }

    private void initContentView(View mContentView) {
        keyGrid = (InnerGridView) mContentView.findViewById(R.id.keyGrid);
        leftBtnList = (ListView) mContentView.findViewById(R.id.leftBtnList);
        showView = (LatexShowView) mContentView.findViewById(R.id.showView);
        left = (ImageView) mContentView.findViewById(R.id.btnLeft);
        right = (ImageView) mContentView.findViewById(R.id.btnRight);
        confirm = (Button) mContentView.findViewById(R.id.btnConfirm);
        linHide = (LinearLayout) mContentView.findViewById(R.id.linHide);
        linDel = (LinearLayout) mContentView.findViewById(R.id.linDel);
        keyScroll = (MyScrollView) mContentView.findViewById(R.id.keyScroll);
        showKeyContains();
        showFuncContains();
        setFuncClickListener();
        setKeyScrollListener();
        setOnMoveListener();
    }

    private void showKeyContains() {
        mKeyAdapter = new KeyAdapter(mContext, BoardKey.getKeys());
        keyGrid.setAdapter(mKeyAdapter);
        setKeyOnItemClickListener();
    }

    private void setKeyOnItemClickListener() {
        keyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                if (showView != null) {
                    // Each tap builds a new entity from the key's text and the value BoardKey maps
                    // it to, then appends it to the show view.
                    LatexEntity model = new LatexEntity(mKeyAdapter.getItem(position), BoardKey.getKeyValue(mKeyAdapter.getItem(position)));
                    showView.addData(model);
                }
            }
        });
    }

    private void showFuncContains() {
        leftBtnAdapter = new LeftBtnAdapter(mContext, BoardKey.getFunc());
        leftBtnList.setAdapter(leftBtnAdapter);
        setFuncOnItemClickListener();
    }

    private void setFuncOnItemClickListener() {
        leftBtnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                // This is recorded even when the group is already highlighted. The scroll listener
                // then ignores positions in other groups until this group is reached.
                clickScrollToIndex = position;
                if (position != leftBtnIndex) {
                    // Key groups start after 0, 3, 10 and 19 rows of keys
                    int height = (position == 0 ? 0 : (position == 1 ? DensityUtil.dip2px(ItemHightDip) * 3 : (position == 2 ? DensityUtil.dip2px(ItemHightDip) * 10 : DensityUtil.dip2px(ItemHightDip) * 19)));
                    // Example: if dip2px(58) is 116 px, tapping group 2 scrolls to 1160 px and
                    // group 3 to 2204 px.
                    keyScroll.smoothScrollTo(0, height);
                }
            }
        });
    }

    private void setFuncClickListener() {
        linHide.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // This dismisses only the popup itself. LatexKeyBoardManager keeps the instance,
                // and its next showKeyBoard shows it again.
                dismiss();
            }
        });
        linDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (showView != null) {
                    showView.delete();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (showView != null) {
                    // Confirmation is handled by the show view, whose listener is this popup.
                    showView.confirm();
                }
            }
        });
    }

    private void setKeyScrollListener() {
        keyScroll.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(MyScrollView who, int l, int y, int oldl, int oldy) {
                // Scroll y is mapped to a group using the same 3, 10 and 19 row offsets as the
                // group taps, so both places must change together. For example, with 116 px rows,
                // y = 400 is at least 348 and below 1160, so it gives group 1.
                int currentLeftIndex = -1;
                if (y < DensityUtil.dip2px(ItemHightDip) * 3) {
                    currentLeftIndex = 0;
                } else if (y < DensityUtil.dip2px(ItemHightDip) * 10) {
                    currentLeftIndex = 1;
                } else if (y < DensityUtil.dip2px(ItemHightDip) * 19) {
                    currentLeftIndex = 2;
                } else {
                    currentLeftIndex = 3;
                }
                // While a tapped group's scroll is pending, positions in other groups are ignored
                // so the highlight does not step through each group passed. Reaching the target
                // group clears the flag.
                if (clickScrollToIndex >= 0) {
                    if (currentLeftIndex != clickScrollToIndex) {
                        return;
                    } else {
                        clickScrollToIndex = -1;
                    }
                }
                // The adapter is updated only when the group changes, not on every scroll event.
                if (leftBtnIndex != currentLeftIndex) {
                    leftBtnIndex = currentLeftIndex;
                    leftBtnAdapter.setSelected(currentLeftIndex);
                }
            }
        });
    }

    /**
     * The left and right buttons pass 0 and 1 respectively to showView.move.
     */
    private void setOnMoveListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (showView != null) {
                    showView.move(0);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (showView != null) {
                    showView.move(1);
                }
            }
        });
    }

    /**
     * Clickable state and background change together. When false, the confirm click listener no
     * longer fires, even though setOnClickListener had made the button clickable.
     */
    private void updateConfirmState(boolean isContain) {
        if (isContain) {
            confirm.setClickable(true);
            confirm.setBackground(mContext.getResources().getDrawable(R.drawable.qklax_bg_keyboard_confirm_s));
        } else {
            confirm.setClickable(false);
            confirm.setBackground(mContext.getResources().getDrawable(R.drawable.qklax_bg_keyboard_confirm_n));
        }
    }

    /**
     * Registers this popup as the show view's listener, which routes its confirm and updateState
     * calls here.
     */
    private void initListener() {
        if (showView != null) {
            showView.setListener(this);
        }
    }

    public void setBoardConfirmListener(BoardConfirmListener boardConfirmListener) {
        this.boardConfirmListener = boardConfirmListener;
    }

    @Override
    public void confirm(List<LatexEntity> mSource) {
        // A non-empty list is stored, logged as JSON and sent with mIndex, and the popup stays
        // open. For example, after setIndex(2, n), a two-entity list gives confirmBoardData(2,
        // list). A null or empty list dismisses the popup without notifying the listener.
        if (mSource != null && mSource.size() > 0) {
            this.mSource = mSource;
            Logger.d("LatexKeyBoard", "LatexKeyBoard data :" + GsonUtil.GsonString(this.mSource));
            int index = mIndex;
            if (boardConfirmListener != null) {
                boardConfirmListener.confirmBoardData(index, this.mSource);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void updateState(boolean isContain) {
        updateConfirmState(isContain);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

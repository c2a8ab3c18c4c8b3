package com.cyvitec.tiku.classes.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.classes.ui.adapter.TurntAdapter;
import com.cyvitec.tiku.lib.entity.classes.TurnEntity;

import java.util.List;

/**
 * 九宫格抽奖转盘：灯光沿外圈八个奖品顺时针跑动，转几圈后减速停在抽中的奖品上
 */
public class TurntableView extends RecyclerView {

    /**
     * Grid position of each ring step, clockwise from the middle-left cell. A ring index from
     * TurnTablePresenter.getTurnIndex is a position in this table.
     */
    private static final int[] RING_TO_GRID = {3, 0, 1, 2, 5, 8, 7, 6};

    /**
     * Full rounds run before the light slows down onto the prize.
     */
    private static final int ROUNDS = 4;
    private static final long DURATION = 4000;

    private final TurntAdapter mAdapter = new TurntAdapter();
    private ValueAnimator mAnimator;
    /**
     * Ring index where the light rests between draws.
     */
    private int mRingIndex = 0;

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(mAdapter);
    }

    /**
     * Fills the grid, nine cells in row order with the start button in the middle.
     */
    public void setData(List<TurnEntity> data) {
        mAdapter.setNewData(data);
    }

    public void setOnItemClickListener(TurntAdapter.OnItemClickListener listener) {
        mAdapter.setOnTurnListener(listener);
    }

    /**
     * Runs the light round the ring and stops it on the ring index. An index outside the ring
     * ends the draw at once, with no run.
     */
    public void startTurn(int ringIndex) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        if (ringIndex < 0 || ringIndex >= RING_TO_GRID.length || mAdapter.getData().size() < 9) {
            notifyTurnEnd();
            return;
        }
        final int start = mRingIndex;
        int steps = ROUNDS * RING_TO_GRID.length + (ringIndex - start + RING_TO_GRID.length) % RING_TO_GRID.length;
        mAnimator = ValueAnimator.ofInt(0, steps);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            int step = (int) animation.getAnimatedValue();
            mRingIndex = (start + step) % RING_TO_GRID.length;
            mAdapter.setLightPosition(RING_TO_GRID[mRingIndex]);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRingIndex = ringIndex;
                mAdapter.setLightPosition(RING_TO_GRID[ringIndex]);
                notifyTurnEnd();
            }
        });
        mAnimator.start();
    }

    private void notifyTurnEnd() {
        if (mAdapter.getOnTurnListener() != null) {
            mAdapter.getOnTurnListener().onTurnEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A run still going when the screen closes is dropped without reporting an end.
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}

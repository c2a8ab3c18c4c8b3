/*
 * Keeps one holder per adapter item in a SparseArray keyed by adapter position, each wrapping a
 * child inflated from the adapter's single layout. mCurrent is the front position, and every
 * layout pass derives each card's state as position minus mCurrent. A swipe is taken over in
 * onInterceptTouchEvent and finished in onTouchEvent. It ends either in next/pre, which animate
 * the front card off screen and then call changeCurrent, or in layoutCards, which snaps everything
 * back. An interceptor can veto a change before it happens, and listeners hear about it after the
 * new layout. mAnimRunning blocks swipes and slides while a slide is in flight.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards: the current card lies in front and the next ones peek out behind it, smaller.
 * Swiping the front card left shows the next card, swiping right the previous one; next() and
 * pre() do the same with an animation. A card's state is its place in the stack, 0 for the front.
 */
public class TouchCardView extends FrameLayout {

    /**
     * Cards with state 0, 1 and 2 are shown; every other card, including all earlier ones, is
     * INVISIBLE.
     */
    private static final int VISIBLE_CARDS = 3;
    /**
     * Each step back shrinks a card by 6%: state 1 is drawn at 0.94, state 2 at 0.88.
     */
    private static final float SCALE_STEP = 0.06f;
    private static final long ANIM_DURATION = 250;

    private CardAdapter<?> mAdapter;
    /**
     * Keyed by adapter position and rebuilt as a whole whenever the adapter or its list changes.
     */
    private final SparseArray<CardHolder> mHolders = new SparseArray<>();
    private final List<OnCardChangeListener> mCardChangeListeners = new ArrayList<>();
    private final List<OnCardScrolledListener> mCardScrolledListeners = new ArrayList<>();
    private ItemSelectedInterceptor mInterceptor;

    private int mCurrent = 0;
    /**
     * True from the start of a slide until its end callback; touches and further slides are
     * ignored meanwhile.
     */
    private boolean mAnimRunning;

    /**
     * X of the last down event, recorded by whichever touch handler saw it; drag distance is
     * measured from here.
     */
    private float mDownX;
    private boolean mDragging;
    private final int mTouchSlop;

    public TouchCardView(Context context) {
        this(context, null);
    }

    public TouchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(CardAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        mCurrent = 0;
        rebuild();
    }

    public void addCardChangeListener(OnCardChangeListener listener) {
        mCardChangeListeners.add(listener);
    }

    public void addCardScrolledListener(OnCardScrolledListener listener) {
        mCardScrolledListeners.add(listener);
    }

    public void setOnSelectInterceptor(ItemSelectedInterceptor interceptor) {
        this.mInterceptor = interceptor;
    }

    public boolean isAnimRunning() {
        return mAnimRunning;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public int getCurrentPos() {
        return mCurrent;
    }

    /**
     * Puts the card at the given adapter position in front at once.
     */
    public void setCurrent(int position) {
        // Out-of-range positions are ignored; the change is immediate, with no animation, and
        // still goes through the interceptor.
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        changeCurrent(position);
    }

    public void next() {
        // Direction -1 sends the front card off to the left; past the last card slideTo only lays
        // the cards out again.
        slideTo(mCurrent + 1, -1);
    }

    public void pre() {
        slideTo(mCurrent - 1, 1);
    }

    public CardHolder getCardHolderByAdapterPos(int position) {
        return mHolders.get(position);
    }

    /**
     * Builds a holder for every item and binds it.
     */
    void rebuild() {
        // Every child is dropped and inflated again, so anything set on the old card views is
        // lost.
        removeAllViews();
        mHolders.clear();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        // Items are added from last to first, so lower positions end up drawn above higher ones;
        // layoutCards then raises the front card.
        for (int i = count - 1; i >= 0; i--) {
            View view = LayoutInflater.from(getContext()).inflate(mAdapter.mLayoutResId, this, false);
            final CardHolder holder = new CardHolder(view, i);
            mHolders.put(i, holder);
            addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the card's state at click time, read from its CardState.
                    if (mAdapter.mItemClickListener != null) {
                        mAdapter.mItemClickListener.onItemClick(mAdapter, v, holder.getViewCardState().getState(),
                                holder.getViewCardState().getGroupPosition());
                    }
                }
            });
            mAdapter.bind(holder, i);
        }
        // A shrunk list keeps the front position in range: with 2 items and mCurrent 5 it becomes
        // 1, and with no items it becomes 0.
        if (mCurrent >= count) {
            mCurrent = Math.max(0, count - 1);
        }
        layoutCards();
        // After every rebuild the front card is announced as selected again, even when it did not
        // change.
        if (count > 0) {
            CardHolder holder = mHolders.get(mCurrent);
            for (OnCardChangeListener listener : mCardChangeListeners) {
                listener.onCardSelected(holder, 0, mCurrent);
            }
        }
    }

    /**
     * Places the cards: the current one in front, the next ones behind it, the rest hidden.
     */
    private void layoutCards() {
        for (int i = 0; i < mHolders.size(); i++) {
            int position = mHolders.keyAt(i);
            CardHolder holder = mHolders.valueAt(i);
            // Later cards get positive states and earlier ones negative: with mCurrent 2,
            // positions 1, 2 and 3 get states -1, 0 and 1.
            int state = position - mCurrent;
            holder.getViewCardState().state = state;
            View view = holder.getContentView();
            // Clears any drag offset or slide-out translation, so a vetoed or short swipe snaps
            // back.
            view.setTranslationX(0f);
            view.setRotationY(0f);
            if (state >= 0 && state < VISIBLE_CARDS) {
                float scale = 1f - SCALE_STEP * state;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // Each card behind the front sits 12dp lower than the one before it: state 2 is
                // 24dp down.
                view.setTranslationY(state * dp(12));
                view.setVisibility(VISIBLE);
                if (state == 0) {
                    // Only the front card is raised; the cards behind keep the drawing order from
                    // rebuild.
                    view.bringToFront();
                }
            } else {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    private void changeCurrent(int position) {
        if (position == mCurrent) {
            return;
        }
        CardHolder target = mHolders.get(position);
        // A veto lays the cards out again so a dragged front card returns to place; the state
        // passed is the target's offset from the current card, for example +1 for the next card.
        if (mInterceptor != null && mInterceptor.interceptor(target, position - mCurrent, position)) {
            layoutCards();
            return;
        }
        int old = mCurrent;
        CardHolder oldHolder = mHolders.get(old);
        mCurrent = position;
        layoutCards();
        // For each listener the order is: unselected for the old card with its new state, hidden
        // only when moving forward, then selected for the new card. Going from 2 to 3 reports
        // state -1 for card 2.
        for (OnCardChangeListener listener : mCardChangeListeners) {
            listener.onCardUnSelected(oldHolder, old - position, old);
            if (old < position) {
                listener.onCardHide(oldHolder, old - position, old);
            }
            listener.onCardSelected(target, 0, position);
        }
    }

    /**
     * Slides the front card out to the given side (-1 left, 1 right) and shows the card at position.
     */
    private void slideTo(final int position, int direction) {
        // A blocked or out-of-range slide still lays the cards out, which snaps back a front card
        // dragged past the first or last card.
        if (mAdapter == null || mAnimRunning || position < 0 || position >= mAdapter.getItemCount()) {
            layoutCards();
            return;
        }
        // The interceptor is asked before the animation starts, so a veto shows no motion.
        if (mInterceptor != null && mInterceptor.interceptor(mHolders.get(position), position - mCurrent, position)) {
            layoutCards();
            return;
        }
        View front = mHolders.get(mCurrent).getContentView();
        mAnimRunning = true;
        // Moves the front card one full view width off screen to the chosen side.
        front.animate().translationX(direction * getWidth()).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeAllListeners();
                        mAnimRunning = false;
                        // The interceptor already approved this move before the animation, so it
                        // is bypassed here rather than asked twice.
                        changeCurrentUnchecked(position);
                    }
                }).start();
    }

    private void changeCurrentUnchecked(int position) {
        // The interceptor is removed for this one call only and restored right after, so later
        // moves are checked again.
        ItemSelectedInterceptor interceptor = mInterceptor;
        mInterceptor = null;
        changeCurrent(position);
        mInterceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a horizontal move past the touch slop takes the gesture from the children,
                // so taps still reach the cards' click listeners.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop && !mAnimRunning) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no front card, or while a slide runs, touches are not consumed.
        CardHolder front = mHolders.get(mCurrent);
        if (front == null || mAnimRunning) {
            return false;
        }
        float dx = event.getX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                front.getContentView().setTranslationX(dx);
                for (OnCardScrolledListener listener : mCardScrolledListeners) {
                    // The fraction is negative when dragged left: a 270-pixel drag left on a
                    // 1080-pixel view reports -0.25.
                    listener.onCardScrolled(getWidth() == 0 ? 0f : dx / getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag longer than a quarter of the width commits, more than 270 pixels on a
                // 1080-pixel view: left means next, right means previous. Anything shorter snaps
                // back.
                if (mDragging && Math.abs(dx) > getWidth() / 4f) {
                    if (dx < 0) {
                        next();
                    } else {
                        pre();
                    }
                } else {
                    layoutCards();
                }
                mDragging = false;
                return true;
            default:
                return false;
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * A card's place in the stack and its adapter position.
     */
    public static class CardState {
        /**
         * Offset from the current card, rewritten by every layout pass: 0 is the front, negative
         * for cards already passed.
         */
        int state;
        final int groupPosition;

        CardState(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        public int getState() {
            return state;
        }

        public int getGroupPosition() {
            return groupPosition;
        }
    }

    /**
     * The views of one card.
     */
    public static class CardHolder {
        private final View mContentView;
        private final CardState mCardState;
        /**
         * Caches lookups by id, so repeated getView calls for a found view skip findViewById.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        CardHolder(View contentView, int position) {
            this.mContentView = contentView;
            this.mCardState = new CardState(position);
        }

        public View getContentView() {
            return mContentView;
        }

        public CardState getViewCardState() {
            return mCardState;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mContentView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }
    }

    /**
     * Supplies the cards: one layout, bound to one item each.
     */
    public abstract static class CardAdapter<T> {
        /**
         * Every card is inflated from this one layout in rebuild.
         */
        final int mLayoutResId;
        private List<T> mData;
        protected Context mContext;
        protected OnItemClickListener mItemClickListener;
        private TouchCardView mCardView;

        public CardAdapter(int layoutResId, List<T> data) {
            this.mLayoutResId = layoutResId;
            // A null list becomes an empty one, so getItemCount never sees null.
            this.mData = data == null ? new ArrayList<T>() : data;
        }

        protected abstract void convert(CardHolder holder, T item);

        /**
         * Called by setAdapter; until then, setList and notifyItemChanged change only the data.
         */
        void attach(TouchCardView cardView) {
            this.mCardView = cardView;
            this.mContext = cardView.getContext();
        }

        void bind(CardHolder holder, int position) {
            convert(holder, getItemData(position));
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        /**
         * Rebuilds all cards and announces the front one again; the front position is kept while
         * it is still in range.
         */
        public void setList(List<T> list) {
            this.mData = list == null ? new ArrayList<T>() : list;
            if (mCardView != null) {
                mCardView.rebuild();
            }
        }

        public List<T> getList() {
            return mData;
        }

        public int getItemCount() {
            return mData.size();
        }

        public T getItemData(int position) {
            return position >= 0 && position < mData.size() ? mData.get(position) : null;
        }

        /**
         * Binds the card at the position again.
         */
        public void notifyItemChanged(int position) {
            if (mCardView == null) {
                return;
            }
            // Rebinds only a holder built at the last rebuild; any other position is ignored.
            CardHolder holder = mCardView.getCardHolderByAdapterPos(position);
            if (holder != null) {
                bind(holder, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CardAdapter<?> adapter, View view, int state, int position);
    }

    public interface OnCardChangeListener {
        void onCardSelected(CardHolder holder, int state, int position);

        void onCardUnSelected(CardHolder holder, int state, int position);

        void onCardHide(CardHolder holder, int state, int position);
    }

    /**
     * Returns true to keep the current card instead of selecting the given one.
     */
    public interface ItemSelectedInterceptor {
        /**
         * The state is the target's offset from the current card, for example -1 when moving back
         * one.
         */
        boolean interceptor(CardHolder holder, int state, int position);
    }

    public interface OnCardScrolledListener {
        /**
         * How far the front card is dragged, as a fraction of the view's width.
         */
        void onCardScrolled(float scrollX);
    }
}

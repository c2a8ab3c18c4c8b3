/*
 * Shows a fading playback controller overlay with back and play/pause buttons, elapsed and total
 * time labels, and a seek bar. Player timer callbacks feed updateTimerUI while timerUpdateEnable
 * is set. Dragging the seek bar clears that flag and cancels the auto-hide, then a 300 ms
 * debounced runnable sends the chosen position through requestSeek. One main-looper handler
 * carries both the 5000 ms auto-hide message and the seek runnable, and both are dropped when the
 * cover leaves the window. Player events reset state for a new data source and swap the play/pause
 * icon by player state.
 */
package com.garrora.qingke.sdklib.exo.cover

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.garrora.qingke.sdklib.exo.R
import com.garrora.qingke.sdklib.exo.cover.customview.TickSeekBar
import com.garrora.qingke.sdklib.pbs.entity.DataSource
import com.garrora.qingke.sdklib.pbs.player.OnTimerUpdateListener
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener
import com.garrora.qingke.sdklib.pbs.utils.TimeUtil
import com.garrora.qingke.sdklib.pbs.event.BundlePool

/**
 * Acts as both a player timer listener and a touch gesture listener, but only single taps are
 * handled; the other gesture callbacks are empty.
 */
class CuteControllerCover(context: Context?) : BaseCover(context), OnTimerUpdateListener,
    OnTouchGestureListener {
    /**
     * Whether timer updates from the player may refresh the progress UI;
     * disabled while the user drags the seek bar.
     */
    internal var timerUpdateEnable = false
    /**
     * Cached TimeUtil format for the current duration; while it is empty, updateTimerUI must
     * compute it.
     */
    private var timeFormat = ""
    /**
     * Position last chosen on the seek bar for the debounced seek; -1 means none, so
     * seekEventRunnable sends nothing before the first drag.
     */
    internal var seekTarget = -1
    /**
     * The only message code delayHandler handles; receiving it hides the controller.
     */
    internal val MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101
    private lateinit var ivVideoBack: ImageView
    private lateinit var ivStartPause: ImageView
    private lateinit var tvProgress: TextView
    private lateinit var tvDuration: TextView
    private lateinit var seekBar: TickSeekBar
    /**
     * Latest buffer value from the timer, which updateTimerUI uses as a percentage of duration for
     * the secondary progress.
     */
    private var bufferPercentage = 0
    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, R.layout.qkexo_layout_cute_controller_cover, null)
    }

    /**
     * The views are looked up here, so the lateinit fields must not be read before the cover is
     * bound.
     */
    override fun onReceiverBind() {
        ivVideoBack = findViewById(R.id.ivVideoBack)
        ivStartPause = findViewById(R.id.ivStartPause)
        tvProgress = findViewById(R.id.tvProgress)
        tvDuration = findViewById(R.id.tvDuration)
        seekBar = findViewById(R.id.seekBar)
        ivVideoBack.setOnClickListener{onClick(it)}
        ivStartPause.setOnClickListener{onClick(it)}
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener)
    }

    /**
     * Drops both the pending auto-hide message and any queued seek runnable, so neither runs after
     * detach.
     */
    override fun onCoverDetachedToWindow() {
        delayHandler.removeCallbacksAndMessages(null)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99015 -> timerUpdateEnable = true
            -99014 -> {
                // Besides re-enabling timer updates, this schedules the 5000 ms auto-hide, but
                // only while the controller is shown.
                timerUpdateEnable = true
                if (view.visibility == View.VISIBLE) {
                    delayHandler.sendEmptyMessageDelayed(
                        MSG_CODE_DELAY_HIDDEN_CONTROLLER,
                        (5000 * 1).toLong()
                    )
                }
            }

            // a new data source was set
            -99001 -> {
                // Clearing timeFormat forces the next updateTimerUI to recompute it; with curr 0
                // that call only rewrites the labels and leaves the seek bar as it is.
                bufferPercentage = 0
                timeFormat = ""
                updateTimerUI(0, 0, false)
                val dataSource =
                    bundle?.getSerializable("serializable_data") as DataSource

                // save this dataSource.
                groupValue.putObject("data_source", dataSource)
            }

            // the player state changed
            -99031 -> {
                val state = bundle?.getInt("int_data")
                // States 4, 5 and 6 show the start icon and 3 shows the pause icon; any other
                // state, including a null bundle, leaves the icon unchanged.
                if (state == 4 ||
                    state == 5 ||
                    state == 6
                ) {
                    ivStartPause.setImageResource(R.drawable.qkexo_ic_cute_player_start)
                } else if (state == 3) {
                    ivStartPause.setImageResource(R.drawable.qkexo_ic_cute_player_pause)
                }
            }
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
    }

    private val seekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the labels here; passing isFromSeek true keeps
                // updateTimerUI from writing the seek bar back while it moves.
                if (fromUser) {
                    val duration = seekBar.max
                    updateTimerUI(progress, duration, true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Stops timer updates from pulling the thumb back during the drag; nothing in this
                // listener turns them on again, only the player events in onPlayerEvent do.
                timerUpdateEnable = false
                delayHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sendSeekEvent(seekBar.progress)
            }
        }

    /**
     * Runs with whatever seekTarget holds when it fires, passing it in a pooled Bundle under
     * int_data.
     */
    private val seekEventRunnable = Runnable {
        if (seekTarget >= 0) {
            val bundle = BundlePool.obtain()
            bundle.putInt("int_data", seekTarget)
            requestSeek(bundle)
        }
    }

    /**
     * Bound to the main looper, so the hide message drives the animators on the UI thread.
     */
    private val delayHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                setControllerVisible(false)
            }
        }
    }

    override fun onTimerUpdate(curr: Int, duration: Int, bufferPercentage: Int) {
        // While disabled, the buffer value is not stored either.
        if (!timerUpdateEnable) {
            return
        }
        this.bufferPercentage = bufferPercentage
        updateTimerUI(curr, duration, false)
    }

    override fun onDown(event: MotionEvent?) {}
    override fun onSingleTapUp(event: MotionEvent?) {
        // A controller that is INVISIBLE matches neither branch, so the tap does nothing.
        if (view.visibility == View.GONE) {
            setControllerVisible(true)
        } else if (view.visibility == View.VISIBLE) {
            setControllerVisible(false)
        }
    }

    override fun onDoubleTap(event: MotionEvent?) {}
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ) {
    }

    override fun onEndGesture() {}
    /**
     * A show restarts the 5000 ms auto-hide countdown and a hide cancels it; a call in the same
     * direction while that fade is already running returns early.
     */
    internal fun setControllerVisible(visible: Boolean) {
        if (visible) {
            if (alphaShow.isRunning) {
                return
            }
            // Cancelling the hide also fires its end listener, which sets the view GONE;
            // alphaShow's start listener then sets it VISIBLE again, so this order must stay.
            if (alphaHide.isRunning) {
                alphaHide.cancel()
            }
            alphaShow.start()
            delayHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
            delayHandler.sendEmptyMessageDelayed(
                MSG_CODE_DELAY_HIDDEN_CONTROLLER,
                (5000 * 1).toLong()
            )
        } else {
            if (alphaHide.isRunning) {
                return
            }
            if (alphaShow.isRunning) {
                alphaShow.cancel()
            }
            alphaHide.start()
            delayHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
        }
    }

    /**
     * Property initializers and init blocks run in source order, so each animator exists before
     * the init block that configures it.
     */
    private val alphaShow: ObjectAnimator =
        ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(300)

    init {
        alphaShow.interpolator = LinearInterpolator()
        alphaShow.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Visibility is set when the fade-in starts so the fading view is drawn; the
                // fade-out sets GONE only when it ends.
                view.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    private val alphaHide: ObjectAnimator =
        ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(300)

    init {
        alphaHide.interpolator = LinearInterpolator()
        alphaHide.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    /**
     * The parameter shadows the cover's view property, so these comparisons test the clicked
     * widget.
     */
    private fun onClick(view: View) {
        if (view == ivVideoBack) {
            notifyReceiverEvent(-100, null)
        } else if (view == ivStartPause) {
            // Without a state getter the state is null and the click does nothing, as with any
            // state other than 3, 4 or 6.
            val playerStateGetter = playerStateGetter
            val playerState = playerStateGetter?.state
            // 6: playback complete, 3: started, 4: paused
            if (playerState == 6) {
                requestReplay(null)
            } else if (playerState == 3) {
                requestPause(null)
            } else if (playerState == 4) {
                requestResume(null)
            }
        }
    }

    /**
     * Each call replaces the queued runnable, so drags that stop within 300 ms of each other send
     * only the last position.
     */
    internal fun sendSeekEvent(progress: Int) {
        seekTarget = progress
        delayHandler.removeCallbacks(seekEventRunnable)
        delayHandler.postDelayed(seekEventRunnable, 300)
    }

    /**
     * Recomputes timeFormat when it is empty or the duration differs from the seek bar max, then
     * writes both labels. The seek bar is written only for timer updates with 0 < curr <=
     * duration. For example, curr 30000, duration 120000 and bufferPercentage 50 give max 120000,
     * progress 30000 and secondary progress 60000.
     */
    internal fun updateTimerUI(curr: Int, duration: Int, isFromSeek: Boolean) {
        if (timeFormat.isNotEmpty()) {
            if (duration != seekBar.max) {
                timeFormat = TimeUtil.getFormat(duration.toLong())
            }
        } else {
            timeFormat = TimeUtil.getFormat(duration.toLong())
        }
        tvProgress.text = TimeUtil.getTime(timeFormat, curr)
        tvDuration.text = TimeUtil.getTime(timeFormat, duration)
        if (!isFromSeek && curr > 0 && duration >= curr) {
            seekBar.max = duration
            seekBar.progress = curr
            seekBar.secondaryProgress = bufferPercentage * duration / 100
        }
    }
}

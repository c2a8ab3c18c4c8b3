/*
 * Strokes are stored as Paths in a BoardData's list, and onDraw paints all of them with one paint.
 * A touch down adds a new Path at once, moves extend it, and up or cancel ends it and reports.
 * Undo moves the newest path onto a separate redo stack and redo moves it back. A new stroke,
 * setData, clear and delete all empty that stack. changed() repaints and, when a handler is set,
 * sends the button state.
 */
package com.cyvitec.tiku.customview.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvitec.tiku.entity.board.BoardData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scratch board: finger strokes, with undo, redo and delete-all. After every change the
 * handler gets message 4 with which of the three buttons may be used (canDelete, canRedo, canUndo).
 */
public class CanvasView extends View {
    /**
     * One paint for all strokes, so colour and width cannot differ between strokes.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BoardData data = new BoardData();
    /**
     * The redo stack, whose last element is the most recently undone stroke.
     */
    private final List<Path> undone = new ArrayList<>();
    /**
     * Null between strokes, so a move without a preceding down is ignored.
     */
    private Path current;
    private Handler handler;

    public CanvasView(Context context) {
        this(context, null);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public BoardData getData() {
        return data;
    }

    public void setData(BoardData data) {
        // The given board is used as is, so later strokes are added to the caller's object.
        this.data = data;
        undone.clear();
        changed();
    }

    /**
     * Starts an empty board for another question; the strokes already handed out stay with it.
     */
    public void clear() {
        // A new object rather than emptying the old one, so a BoardData handed out earlier by
        // getData keeps its strokes.
        data = new BoardData();
        undone.clear();
        changed();
    }

    public void delete() {
        // Unlike clear(), this keeps the same BoardData and empties its path list; with the redo
        // stack emptied too, nothing can be brought back.
        data.getPaths().clear();
        undone.clear();
        changed();
    }

    public void undo() {
        List<Path> paths = data.getPaths();
        if (!paths.isEmpty()) {
            // Does nothing on an empty board, and then no message is sent.
            undone.add(paths.remove(paths.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            data.getPaths().add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    private void changed() {
        invalidate();
        if (handler != null) {
            // canDelete and canUndo use the same test: both need at least one stroke.
            HashMap<String, Boolean> status = new HashMap<>();
            status.put("canDelete", !data.getPaths().isEmpty());
            status.put("canRedo", !undone.isEmpty());
            status.put("canUndo", !data.getPaths().isEmpty());
            // The message has what 4 and the map as obj.
            handler.obtainMessage(4, status).sendToTarget();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so a second finger's pointer events do not match these cases
        // and go to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                // Added on down so the stroke shows while it is drawn.
                data.getPaths().add(current);
                // A new stroke ends any chance to redo the strokes undone before it.
                undone.clear();
                // Only repaints; the status is sent on up, so the buttons keep their state during
                // the stroke.
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                changed();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn oldest first, so newer strokes paint over older ones.
        for (Path path : data.getPaths()) {
            canvas.drawPath(path, paint);
        }
    }
}

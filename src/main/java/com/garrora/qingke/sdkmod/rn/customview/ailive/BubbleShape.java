/*
 * Draws a speech bubble as an Android Shape. onResize rebuilds a single Path from a rounded
 * rectangle joined with a triangular arrow, and draw fills that path and, when a stroke is set,
 * outlines it. The path is empty until onResize runs, which ShapeDrawable triggers whenever its
 * bounds change.
 */
package com.garrora.qingke.sdkmod.rn.customview.ailive;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * 泡泡形状：圆角矩形，一边带三角箭头。箭头在 left/right/top/bottom 一边（为空按 left），
 * 居中或离该边起点 arrowUpDistance；箭头凸出 arrowWidth，底边长 arrowHeight。strokeWidth 大于 0 时描边
 */
public class BubbleShape extends Shape {

    private final int arrowWidth;
    private final int arrowHeight;
    private final boolean isArrowCenter;
    private final int strokeWidth;
    /**
     * Never null after construction; any value other than right, top or bottom takes the
     * left-arrow branches of both switches.
     */
    private final String arrowDirection;
    private final int arrowUpDistance;
    private final int connerRadius;
    private final int strokeColor;
    private final int fillColor;

    /**
     * path and rect are reused on every resize and reset each time.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public BubbleShape(int arrowWidth, int arrowHeight, boolean isArrowCenter, int strokeWidth,
                       String arrowDirection, int arrowUpDistance, int connerRadius,
                       int strokeColor, int fillColor) {
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        this.isArrowCenter = isArrowCenter;
        this.strokeWidth = strokeWidth;
        this.arrowDirection = arrowDirection == null ? "left" : arrowDirection;
        this.arrowUpDistance = arrowUpDistance;
        this.connerRadius = connerRadius;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }

    @Override
    protected void onResize(float width, float height) {
        // Half of a stroke lies outside the path, so insetting by half keeps the outline inside
        // the bounds; a stroke of 4 gives an inset of 2.
        float inset = strokeWidth / 2f;
        rect.set(inset, inset, width - inset, height - inset);
        // The body gives up arrowWidth on the arrow's side so the tip ends at the inset edge:
        // width 200, stroke 4, arrowWidth 10 and direction right put rect.right at 188 and the tip
        // at 198.
        switch (arrowDirection) {
            case "right":
                rect.right -= arrowWidth;
                break;
            case "top":
                rect.top += arrowWidth;
                break;
            case "bottom":
                rect.bottom -= arrowWidth;
                break;
            default:
                rect.left += arrowWidth;
                break;
        }
        path.reset();
        path.addRoundRect(rect, connerRadius, connerRadius, Path.Direction.CW);

        boolean vertical = "top".equals(arrowDirection) || "bottom".equals(arrowDirection);
        float sideLength = vertical ? rect.width() : rect.height();
        // Centred example: a side of 100 and arrowHeight 20 give start 40, so the base spans 40 to
        // 60 and the tip sits at 50; otherwise the base starts arrowUpDistance from the rect's top
        // or left edge.
        float start = isArrowCenter ? (sideLength - arrowHeight) / 2f : arrowUpDistance;
        Path arrow = new Path();
        switch (arrowDirection) {
            case "right":
                arrow.moveTo(rect.right, rect.top + start);
                arrow.lineTo(rect.right + arrowWidth, rect.top + start + arrowHeight / 2f);
                arrow.lineTo(rect.right, rect.top + start + arrowHeight);
                break;
            case "top":
                arrow.moveTo(rect.left + start, rect.top);
                arrow.lineTo(rect.left + start + arrowHeight / 2f, rect.top - arrowWidth);
                arrow.lineTo(rect.left + start + arrowHeight, rect.top);
                break;
            case "bottom":
                arrow.moveTo(rect.left + start, rect.bottom);
                arrow.lineTo(rect.left + start + arrowHeight / 2f, rect.bottom + arrowWidth);
                arrow.lineTo(rect.left + start + arrowHeight, rect.bottom);
                break;
            default:
                arrow.moveTo(rect.left, rect.top + start);
                arrow.lineTo(rect.left - arrowWidth, rect.top + start + arrowHeight / 2f);
                arrow.lineTo(rect.left, rect.top + start + arrowHeight);
                break;
        }
        arrow.close();
        // The union merges triangle and body into one outline, so the stroke draws no line across
        // the arrow's base.
        path.op(arrow, Path.Op.UNION);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The passed paint is changed in place and keeps the last style, width and color set here.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        // A stroke width of 0 or less means fill only.
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
    }
}

/*
 * Interpolates a position along one path segment. endPoint.mOperation picks the shape: cubic (3),
 * quadratic (2), straight line (1), or otherwise a jump straight to the end point. startPoint
 * gives the segment start, and endPoint holds the control points and the end. The result also
 * carries a heading from the segment start to the new point, which is used to rotate the moving
 * view.
 */
package com.cyvitec.tiku.game.customview.game.animpath;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {

    public PathPoint evaluate(float t, final PathPoint startPoint, PathPoint endPoint) {
        float x, y;
        if (endPoint.mOperation == 3) {
            // cubic Bezier
            float oneMinusT = 1 - t;
            x = oneMinusT * oneMinusT * oneMinusT * (startPoint.mX)
                    + 3 * oneMinusT * oneMinusT * t * (endPoint.mContorl0X)
                    + 3 * oneMinusT * t * t * (endPoint.mContorl1X)
                    + t * t * t * (endPoint.mX);

            y = oneMinusT * oneMinusT * oneMinusT * (startPoint.mY)
                    + 3 * oneMinusT * oneMinusT * t * (endPoint.mContorl0Y)
                    + 3 * oneMinusT * t * t * (endPoint.mContorl1Y)
                    + t * t * t * (endPoint.mY);
        } else if (endPoint.mOperation == 2) {
            // quadratic Bezier
            float oneMinusT = 1 - t;
            x = oneMinusT * oneMinusT * startPoint.mX
                    + 2 * oneMinusT * t * endPoint.mContorl0X
                    + t * t * endPoint.mX;
            y = oneMinusT * oneMinusT * startPoint.mY
                    + 2 * oneMinusT * t * endPoint.mContorl0Y
                    + t * t * endPoint.mY;
        } else if (endPoint.mOperation == 1) {
            // straight line
            x = startPoint.mX + t * (endPoint.mX - startPoint.mX);
            y = startPoint.mY + t * (endPoint.mY - startPoint.mY);
        } else {
            x = endPoint.mX;
            y = endPoint.mY;
        }
        // The heading is measured from the segment start, not from the previous frame.
        final int degrees = getRotationBetweenLines(startPoint.mX, startPoint.mY, x, y);
        return PathPoint.moveTo(x, y, degrees);
    }

    /**
     * Returns screen degrees: 0 is up (negative y) and values grow clockwise. For example, dx=1,
     * dy=-1 gives k2=-1 and tmpDegree=atan(1)=45, so rotate=90-45=45. A purely horizontal move, or
     * no move at all, matches no branch and returns 0.
     */
    public static int getRotationBetweenLines(float centerX, float centerY, float x, float y) {
        double rotate = 0.0d;
        double k1 = 0.0d;
        // When x equals centerX this is infinity or NaN, but only the vertical branches, which do
        // not read tmpDegree, handle that case.
        double k2 = (double) (y - centerY) / (x - centerX);
        double tmpDegree = Math.atan((Math.abs(k1 - k2)) / (1 + k1 * k2)) / Math.PI * 180;
        if (x > centerX && y < centerY) {  //第一象限
            rotate = 90 - tmpDegree;
        } else if (x > centerX && y > centerY) //第二象限
            rotate = 90 + tmpDegree;
        else if (x < centerX && y > centerY) { //第三象限
            rotate = 270 - tmpDegree;
        } else if (x < centerX && y < centerY) { //第四象限
            rotate = 270 + tmpDegree;
        } else if (x == centerX && y < centerY) {
            rotate = 0;
        } else if (x == centerX && y > centerY) {
            rotate = 180;
        }
        return (int) rotate;
    }

}

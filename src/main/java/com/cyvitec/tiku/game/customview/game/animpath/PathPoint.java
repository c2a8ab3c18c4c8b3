package com.cyvitec.tiku.game.customview.game.animpath;

/**
 * 路径上的一个点：终点坐标、贝塞尔控制点和到达该点的方式（1 直线，2 二阶，3 三阶，0 跳到）
 */
public class PathPoint {

    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int SECOND_CURVE = 2;
    public static final int THIRD_CURVE = 3;

    public float mX, mY;
    public float mContorl0X, mContorl0Y;
    public float mContorl1X, mContorl1Y;
    public int mOperation;
    /**
     * Heading in screen degrees, set on points that an evaluator computes.
     */
    public int angle;

    /**
     * A cubic segment given as first control point, second control point and end point.
     */
    public PathPoint(float contorl0X, float contorl0Y, float contorl1X, float contorl1Y, float x, float y) {
        this(THIRD_CURVE, x, y);
        mContorl0X = contorl0X;
        mContorl0Y = contorl0Y;
        mContorl1X = contorl1X;
        mContorl1Y = contorl1Y;
    }

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    /**
     * A point reached by a jump, with its heading.
     */
    public static PathPoint moveTo(float x, float y, int angle) {
        PathPoint point = new PathPoint(MOVE, x, y);
        point.angle = angle;
        return point;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint secondBesselCurveTo(float contorl0X, float contorl0Y, float x, float y) {
        PathPoint point = new PathPoint(SECOND_CURVE, x, y);
        point.mContorl0X = contorl0X;
        point.mContorl0Y = contorl0Y;
        return point;
    }

    public static PathPoint thirdBesselCurveTo(float contorl0X, float contorl0Y, float contorl1X, float contorl1Y, float x, float y) {
        return new PathPoint(contorl0X, contorl0Y, contorl1X, contorl1Y, x, y);
    }
}

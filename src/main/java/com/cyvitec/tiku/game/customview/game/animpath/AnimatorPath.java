/*
 * Collects animation path points in the order the methods are called. Each method appends one
 * PathPoint whose operation tells how the path reaches that point from the previous one: by a
 * jump, a line, or a quadratic or cubic curve.
 */
package com.cyvitec.tiku.game.customview.game.animpath;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 记录一条动画路径的点，交给 ObjectAnimator 与 PathEvaluator 逐段计算位置
 */
public class AnimatorPath {

    private final ArrayList<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        mPoints.add(PathPoint.lineTo(x, y));
    }

    public void secondBesselCurveTo(float contorl0X, float contorl0Y, float x, float y) {
        mPoints.add(PathPoint.secondBesselCurveTo(contorl0X, contorl0Y, x, y));
    }

    public void thirdBesselCurveTo(float contorl0X, float contorl0Y, float contorl1X, float contorl1Y, float x, float y) {
        mPoints.add(PathPoint.thirdBesselCurveTo(contorl0X, contorl0Y, contorl1X, contorl1Y, x, y));
    }

    /**
     * The points in the order they were added.
     */
    public Collection<PathPoint> getPoints() {
        // Returns the live list, not a copy, so points added later also appear in a collection
        // that was already handed out.
        return mPoints;
    }
}

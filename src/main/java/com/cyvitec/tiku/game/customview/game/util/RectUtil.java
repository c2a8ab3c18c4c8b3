/*
 * Tests whether any corner of oneRect lies inside judgeRect. Rect.contains counts the left and top
 * edges but not the right and bottom edges.
 */
package com.cyvitec.tiku.game.customview.game.util;

import android.graphics.Rect;

public class RectUtil {

    /**
     * An overlap where no corner of oneRect is inside judgeRect, for example oneRect fully
     * enclosing it, returns false.
     */
    public static boolean isRectIntersect(Rect judgeRect,Rect oneRect) {
        if (judgeRect.contains(oneRect.left, oneRect.top)
                || judgeRect.contains(oneRect.right, oneRect.top) ||
                judgeRect.contains(oneRect.left, oneRect.bottom) ||
                judgeRect.contains(oneRect.right, oneRect.bottom)) {
            return true;
        }
        return false;
    }

}

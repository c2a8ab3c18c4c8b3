package com.garrora.qingke.sdkbase.wdt.customview.recyclerview;

/**
 * Even spacing for a grid of spanCount columns: columnSpacing between columns, rowSpacing between
 * rows, and with includeEdge the same spacing around the outside as well. spanCount must match the
 * GridLayoutManager. The app's {@link com.cyvitec.tiku.core.customview.recyclerview.GridSpaceItemDecoration}
 * does the work; this one takes the column spacing first.
 */
public class GridSpaceItemDecoration extends com.cyvitec.tiku.core.customview.recyclerview.GridSpaceItemDecoration {

    public GridSpaceItemDecoration(int spanCount, int columnSpacing, int rowSpacing, boolean includeEdge) {
        super(spanCount, rowSpacing, columnSpacing, includeEdge);
    }
}

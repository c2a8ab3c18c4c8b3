/*
 * A GridSpaceItemDecoration with no edge spacing. The constructor takes column spacing before row
 * spacing and passes both to the parent in its row-first order.
 */
package com.cyvitec.tiku.core.customview.recyclerview;

/**
 * 国学内容网格：格子之间留列间距和行间距，四周不留
 */
public class GridCultureItemDecoration extends GridSpaceItemDecoration {

    public GridCultureItemDecoration(int spanCount, int columnSpacing, int rowSpacing) {
        super(spanCount, rowSpacing, columnSpacing, false);
    }
}

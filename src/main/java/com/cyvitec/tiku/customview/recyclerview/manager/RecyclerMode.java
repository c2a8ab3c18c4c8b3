package com.cyvitec.tiku.customview.recyclerview.manager;

/**
 * Which ends of a RefreshRecyclerView load: TOP pulls to refresh, BOTTOM loads more at the end.
 */
public enum RecyclerMode {
    NONE, TOP, BOTTOM, BOTH
}

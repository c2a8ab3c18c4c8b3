/*
 * Wrapper holding the list of map dialogs from one response.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.dialog;

import java.util.List;

public class MapDialogListBean {
    public List<MapDialogBean> list;
}

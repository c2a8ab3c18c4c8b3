package com.garrora.qingke.sdklib.pis.util;

/**
 * 权限说明等通用弹窗，与应用中的CreateDialogHelper相同
 */
public class CreateDialogHelper extends com.cyvitec.tiku.core.dialog.CreateDialogHelper {
}

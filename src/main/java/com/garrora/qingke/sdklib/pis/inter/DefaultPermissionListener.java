/*
 * Subclasses implement only permisstionGrant; denial returns false, leaving any tip to
 * PermissionUtil.
 */
package com.garrora.qingke.sdklib.pis.inter;

/**
 * 只需处理授权成功的权限回调，被拒绝时使用默认提示
 */
public abstract class DefaultPermissionListener implements PermissionListener {

    @Override
    public boolean permisstionDenied() {
        return false;
    }
}

/*
 * Results of a permission request: permisstionGrant when every permission is granted, otherwise
 * permisstionDenied, whose result decides the default tip.
 */
package com.garrora.qingke.sdklib.pis.inter;

/**
 * 权限申请结果
 */
public interface PermissionListener {

    /**
     * 所需权限都已授予
     */
    void permisstionGrant();

    /**
     * 有权限被拒绝
     *
     * @return true表示已自行处理，false时由PermissionUtil给出默认提示
     */
    default boolean permisstionDenied() {
        return false;
    }
}

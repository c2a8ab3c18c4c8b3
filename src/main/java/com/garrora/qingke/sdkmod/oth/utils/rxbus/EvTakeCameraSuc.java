/*
 * Has no fields, so receivers can act on its type alone.
 */
package com.garrora.qingke.sdkmod.oth.utils.rxbus;

/**
 * 拍照搜题结果页关闭，回到拍照页
 */
public class EvTakeCameraSuc {

    public EvTakeCameraSuc() {
    }
}

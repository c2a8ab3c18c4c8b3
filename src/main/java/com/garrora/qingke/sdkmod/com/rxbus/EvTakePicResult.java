package com.garrora.qingke.sdkmod.com.rxbus;

/**
 * 拍照生成图片
 */

public class EvTakePicResult {
}

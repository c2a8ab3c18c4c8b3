package com.garrora.qingke.sdkmod.rn.http.entity.rxbus;

/**
 * desc   : rndownload 强退监听
 */

public class EvRNDownloadExit {

}

package com.garrora.qingke.sdklib.som.util.string;

/**
 * MD5 digests as 32 lower-case hex characters: the study module's name for the app's
 * {@link com.cyvitec.tiku.lib.util.string.MD5}, which does the work (getStringMD5, getFileMD5).
 */
public class MD5 extends com.cyvitec.tiku.lib.util.string.MD5 {
}

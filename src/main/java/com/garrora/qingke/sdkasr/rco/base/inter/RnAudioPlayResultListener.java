/*
 * Single-method callback that passes a method name and an integer result code to its implementer.
 */
package com.garrora.qingke.sdkasr.rco.base.inter;

public interface RnAudioPlayResultListener {

    void nativeCallRnMethod(String methodName, int code);

}

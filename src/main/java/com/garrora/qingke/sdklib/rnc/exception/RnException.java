/*
 * Message-only exception; it extends Throwable directly, so catch (Exception) blocks miss it.
 */
package com.garrora.qingke.sdklib.rnc.exception;

public class RnException extends Throwable{
    public RnException(String e){
        super(e);
    }
}

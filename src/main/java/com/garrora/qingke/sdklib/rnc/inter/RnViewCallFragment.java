/*
 * Declares two callbacks: a parameterless refresh and a crash report carrying an Exception.
 */
package com.garrora.qingke.sdklib.rnc.inter;

public interface RnViewCallFragment {
   void refreshClick();
   void nativeRnCrash(Exception exception);
}

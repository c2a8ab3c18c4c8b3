/*
 * Carries one int progress value, stored as given with no range check.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvDownloadProgress {
       public int mPercenter;
    public EvDownloadProgress(int percenter) {
       mPercenter = percenter;
    }
}

package com.cyvitec.tiku.base.util.netdiagnose;

/**
 * Hears a network diagnosis on the main thread: each new part of the log as it comes, then the
 * whole log when the diagnosis ends.
 */
public interface LDNetDiagnoListener {

    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}

/*
 * Adds a second boolean data key to the shared event keys.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.interf;

import com.garrora.qingke.sdklib.pbs.event.EventKey;

public interface AILiveEventKey extends EventKey {
    String BOOL_DATA2 = "bool_data2";
}

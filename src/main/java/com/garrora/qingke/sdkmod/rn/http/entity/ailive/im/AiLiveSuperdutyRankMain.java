/*
 * Wraps the list of AiLiveSuperdutyRank rows.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import java.util.List;

public class AiLiveSuperdutyRankMain {
    public List<AiLiveSuperdutyRank> list;
}

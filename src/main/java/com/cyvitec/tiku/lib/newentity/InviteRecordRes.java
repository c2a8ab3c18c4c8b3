/*
 * Response wrapper that combines an InviteURes user list, an intro text and a Share object.
 */
package com.cyvitec.tiku.lib.newentity;

import com.cyvitec.tiku.lib.entity.Share;

public class InviteRecordRes {

    public InviteURes users;

    public String intro;//": "200金币=1张红包  10个红包可以抽取现金，2-8元不定，手速要快，阅读奖抽取中奖率百分之百，但是今天前50次奖金金币，50次后，奖励1个金币",

    public Share share;
}

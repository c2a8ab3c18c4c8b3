/*
 * Carries four string fields that its only constructor sets together.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

public class AiLiveStudyRecord {
    public String vtype;
    public String vtime;
    public String isdone;
    public String ltype;

    /**
     * Because this is the sole constructor, the class has no no-argument form.
     */
    public AiLiveStudyRecord(String vtype, String vtime, String isdone, String ltype) {
        this.vtype = vtype;
        this.vtime = vtime;
        this.isdone = isdone;
        this.ltype = ltype;
    }
}

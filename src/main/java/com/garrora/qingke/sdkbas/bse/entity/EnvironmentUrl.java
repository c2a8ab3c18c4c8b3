package com.garrora.qingke.sdkbas.bse.entity;

/**
 * Eight public string fields and no methods; each is null until assigned.
 */
public class EnvironmentUrl {
    public String domain;
    public String version;
    public String api;
    public String h5;
    public String shence;
    public String im;
    public String img;
    public String kefu;
}

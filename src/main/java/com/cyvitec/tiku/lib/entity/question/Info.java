package com.cyvitec.tiku.lib.entity.question;

/**
 * The round of a classmates' PK that the returned questions belong to; its id goes back with
 * the answers, as does its course id when a PK is challenged again.
 */
public class Info {
    public String id;
    public String cid;
}

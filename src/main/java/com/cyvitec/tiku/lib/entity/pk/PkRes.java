package com.cyvitec.tiku.lib.entity.pk;

import java.util.List;

/**
 * The end of a PK: both players' results, the winner first.
 */
public class PkRes {
    public List<PkResult> list;
}

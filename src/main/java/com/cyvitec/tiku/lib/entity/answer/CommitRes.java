/*
 * Wraps a list of CommitResult entries.
 */
package com.cyvitec.tiku.lib.entity.answer;

import java.util.List;

public class CommitRes {

    public List<CommitResult> list;
}

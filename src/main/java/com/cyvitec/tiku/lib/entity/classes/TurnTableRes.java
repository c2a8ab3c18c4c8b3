/*
 * Combines TurnLogList entries under ausers with TurnList entries under list.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class TurnTableRes {
    public List<TurnLogList> ausers;
    public List<TurnList> list;
}

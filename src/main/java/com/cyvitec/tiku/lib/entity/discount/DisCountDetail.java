/*
 * Detail of a discount: cutprice text, a list of DisCountInfo entries in intro, an int type and a
 * long times value.
 */
package com.cyvitec.tiku.lib.entity.discount;

import java.util.List;

public class DisCountDetail {
    public String cutprice;
    public List<DisCountInfo> intro;
    public int type;
    public long times;
}

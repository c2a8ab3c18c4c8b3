/*
 * Wraps a list of string ids; Record.dictids holds one.
 */
package com.garrora.qingke.sdkmod.moe.entity;

import java.util.List;

public class RecDicts {
    public List<String> ids;
}

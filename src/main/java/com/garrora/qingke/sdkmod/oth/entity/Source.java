/*
 * A type and value string pair, used as one part of a FoundQuestion title.
 */
package com.garrora.qingke.sdkmod.oth.entity;

public class Source {
    public String type;
    public String value;
}

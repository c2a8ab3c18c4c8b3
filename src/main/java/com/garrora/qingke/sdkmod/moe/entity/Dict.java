package com.garrora.qingke.sdkmod.moe.entity;

import java.io.Serializable;

/**
 * One new word of a lesson. state is 1 once the word has been studied, else 0.
 */
public class Dict implements Serializable {
    public String id;
    public String name;
    public int state;
}

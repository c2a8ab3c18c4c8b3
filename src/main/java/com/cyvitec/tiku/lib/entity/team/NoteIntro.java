/*
 * Id, name and parent id pid of a knowledge entry.
 */
package com.cyvitec.tiku.lib.entity.team;

/**
 * description:知识列表介绍
 */

public class NoteIntro {
    public String id;
    public String name;
    public String pid;
}

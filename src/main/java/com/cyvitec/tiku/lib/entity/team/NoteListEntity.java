/*
 * Notes under one knowledge entry. NoteIntro describes both that entry and its parent.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class NoteListEntity {
    public NoteIntro  info;  //知识点信息
    public List<NoteListItem>list;  //列表
    public NoteIntro pinfo;  //父级知识信息
}

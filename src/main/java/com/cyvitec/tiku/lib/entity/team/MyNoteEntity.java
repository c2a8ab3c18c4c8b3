/*
 * List wrapper for MyNote entries.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class MyNoteEntity {
    public List<MyNote> list;
}

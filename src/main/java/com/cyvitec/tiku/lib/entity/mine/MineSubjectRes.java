/*
 * Wraps the course_type key's list of subject id-and-title entries.
 */
package com.cyvitec.tiku.lib.entity.mine;

import java.util.List;

public class MineSubjectRes {
    public List<MineSubjectEntity> course_type;

}

/*
 * Wraps the list of grade configurations; each entry is an id and a name.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class AppConfig {

    public List<GradeConfig> grade;
}

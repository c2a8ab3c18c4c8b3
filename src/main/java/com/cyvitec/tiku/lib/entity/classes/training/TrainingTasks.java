/*
 * Pairs a total count with a list of TrainingTaskItem entries.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import java.util.List;

public class TrainingTasks {
    public int total;
    public List<TrainingTaskItem> list;
}

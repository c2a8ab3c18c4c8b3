/*
 * Exposes five parameterless String getters; implementers supply the values and callers only read
 * them.
 */
package com.cyvitec.tiku.classes.ui.contract;

public interface ClassesObtainParamListener {
    String getCid();

    String getClassId();

    String getGid();

    String getServerCid();

    String getGrade();
}

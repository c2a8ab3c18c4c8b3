/*
 * Wraps the list of read-book entries carried as a node resource.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class EngReadBookRes {

    public List<ReadBookBean> readbook;

}

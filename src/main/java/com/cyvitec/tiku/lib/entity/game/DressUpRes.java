/*
 * Gathers the DressUpHome with four lists of DressUpItemEntity: landscape, house, countyard and
 * userd.
 */
package com.cyvitec.tiku.lib.entity.game;

import java.util.List;

public class DressUpRes {
    public DressUpHome home;
    public List<DressUpItemEntity> landscape;
    public List<DressUpItemEntity> house;
    public List<DressUpItemEntity> countyard;
    public List<DressUpItemEntity> userd;
}

/*
 * Holds a book's pages, its zip file and hash, and audio.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class PagesBean {


    public String zfilesha256;
    public String audio;
    public List<EngBookPagesBean> bookpages;
    public String zfile;


}

/*
 * Study home payload: banner ads plus the category list.
 */
package com.cyvitec.tiku.lib.entity.study;

import java.util.List;

public class StudyHome {

    public List<StudyAd> ads;//轮播Banner
    public List<StudyCategory> list;//分类列表
}

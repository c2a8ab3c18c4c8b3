/*
 * Collects a lesson's resources by kind: pictures, videos, files, question groups and audio
 * practice cards. CourseWare holds it as resource.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import com.garrora.qingke.sdkmod.qua.ui.entity.specal.AudioPracticeCardRes;

import java.util.List;

public class WareResourceWarp {
    public List<WarePicture> pic;
    public List<WareVideo> video;
    public List<WareFile> file;
    public List<WareQue> qid;
    public List<AudioPracticeCardRes> card;
}

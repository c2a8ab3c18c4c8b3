/*
 * Describes one animation or image layer with its drawing, sound and position settings. Identity
 * rests on lottieDir alone, because equals and hashCode both use only that field. toString prints
 * most of the other fields.
 */
package com.cyvitec.tiku.lib.entity.game;

import java.util.Objects;

public class LottieItemEntity {
    public String lottieDir;
    public int type;//1-动画 2-帧图 3-换肤图
    public int subType;//当type=1时  1-连续型  2-单击范围 3-类似点击弹窗，具体效果可以手机自己设计
    public int sortId;//显示层级
    public String musicName;//音频名称
    public String lottieImgs;//动画帧图
    public String onpic;//帧图组加载图
    public int pointX;//换皮坐标
    public int pointY;
    public int width;//分格宽度
    public int height;//分格高度
    public String cacheId; //0更新  1使用缓存
    public String lottieJson;

    /**
     * Two items with the same lottieDir are equal even when type, sortId or coordinates differ, so
     * a HashSet keeps only the first one added; two null lottieDir values also compare equal
     * through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, unlike instanceof, means an instance of a subclass never equals
        // a plain LottieItemEntity.
        if (o == null || getClass() != o.getClass()) return false;
        LottieItemEntity that = (LottieItemEntity) o;
        return Objects.equals(lottieDir, that.lottieDir);
    }

    @Override
    public String toString() {
        return "LottieItemEntity{" +
                "lottieDir='" + lottieDir + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", sortId=" + sortId +
                ", musicName='" + musicName + '\'' +
                ", lottieImgs='" + lottieImgs + '\'' +
                ", onpic='" + onpic + '\'' +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                ", cacheId='" + cacheId + '\'' +
                '}';
    }

    /**
     * Hashes only lottieDir to stay consistent with equals; when lottieDir is null, Objects.hash
     * returns 31.
     */
    @Override
    public int hashCode() {
        return Objects.hash(lottieDir);
    }
}

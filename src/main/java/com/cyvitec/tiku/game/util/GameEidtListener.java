/*
 * Declares the callbacks through which callers ask the host to act: entering and leaving edit
 * modes; adding, replacing and removing achievements; showing popups; guide steps; likes; and land
 * expansion. It also declares queries such as isSelfTown and getPackProp. Every method is
 * abstract, so an implementer must supply all of them. Sizes, offsets, directions and operation
 * codes pass as plain ints next to MyProp objects.
 */
package com.cyvitec.tiku.game.util;

import android.widget.ImageView;

import com.cyvitec.tiku.lib.entity.game.LottieItemEntity;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;

public interface GameEidtListener {

    //如果是自己的窝，则放页面关闭和隐藏按钮
    public boolean isSelfTown();

    //进入物品的编辑模式
    public void enterObjectEditorMode(MyProp prop, int direction);

    //进入精灵的编辑模式
    public void enterElfEditorMode(MyProp prop, int direction);

    //添加成就
    public void addAchieve(MyProp prop, int pwidth, int pheight, int poffsetcy);

    //替换成就
    public void replaceAchieve(MyProp oldProp, MyProp newProp, int pwidth, int pheight, int poffsetY);

    //移除成就
    public void removeAchieve(MyProp prop, int builidngDir, int pwidth);

    //成就操作结束
    public void oprationAchieveEnd(int opration);

    //成就列表弹窗
    public void showAchieveList(int type, int pheight, MyProp builidngProp, int offscreenSize);

    //退出编辑模式
    public void exitEditModel();

    /**
     * Answers for one int operation code, the same kind of value that is passed to
     * oprationAchieveEnd.
     */
    public boolean oprationIsIng(int opration);

    public void setSkinId(String skinId);

    public boolean sortIsExsitObjOrSpirt(int builidngDir, int sort);                            //同一个类别下，地块是否已经有物品或者精灵

    //判断是不是只剩一个物品或者精灵
    public boolean packNumIsThenOne(int builidngDir);

    /**
     * Receives the tapped target as a plain int; the CENTER_ codes in GameConstants are distinct
     * values, so one switch can tell them apart.
     */
    public void onCenterBuildingClick(int typeCenter);

    public void finishPage();

    //气球
    public void ShowBalloonWindow(ImageView iv, LottieItemEntity imageEntity);

    public void resetSortNum();

    public void showGoToStudyPage(int from);

    public void onGuidePackSelectItem(int itemId);

    public void guideEnterEditMode();

    public void guideFirstBuild(int type);

    public void guideBuildSuccess();

    public void guideComplete();

    //太阳花
    public void ShowSunFlowerWindow(ImageView flower, LottieItemEntity entity);

    /**
     * Unlike addAchieve, takes a direction plus both a width and a height, but no y offset.
     */
    public void netWorkGuideBuild(MyProp myProp, int direction, int pwidth, int pheight);

    public MyProp getPackProp();

    public int getPackPosition();

    //成就 点赞
    public void doLike(String achieveId, String towerId, int position);

    //扩地
    public void expandLand(MyProp myProp, int pwidth);
}

/*
 * Picks the fragment that renders a lesson page from its template code; the activity calls it only
 * when it has no fragment yet. Codes are compared with TextUtils.equals, so a null or unknown code
 * falls to the last branch and gets the same fragment as LN2032003. type is used only for
 * LN2012001.
 */
package com.garrora.qingke.sdkmod.com.manager;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonCardFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonLandFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComMapStudyTaskFragment;

public class MapManagerFactory {

    public static BaseQkFragment getLessonFragment(String code, String style, int type, MapLessonInfoBean mapLessonInfoBean){
        if (TextUtils.equals(code, "LN2012001")){
            return ComMapStudyTaskFragment.getInstance(style,type);
        }else if (TextUtils.equals(code,"LN2022002")){
            return ComLessonCardFragment.newInstance(style,mapLessonInfoBean);
        }else if (TextUtils.equals(code,"LN2032003")){
            return ComLessonLandFragment.newInstance(style,mapLessonInfoBean);
        }else {
            return ComLessonLandFragment.newInstance(style,mapLessonInfoBean);
        }
    }
}

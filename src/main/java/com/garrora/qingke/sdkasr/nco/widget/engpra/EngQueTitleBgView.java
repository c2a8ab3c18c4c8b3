/*
 * Colors the title area behind a question with one of four solid colors, using the same rules as
 * EngQueContentWrap. When qchoice is at most 10 it checks the title and intro for an image source;
 * for larger values it checks them for a text source. Each helper scans a source list for the
 * first entry of the given type. Unlike the content wrapper, it changes only the background color
 * and places no images.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garrora.qingke.sdkasr.nco.R;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;

import java.util.List;

public class EngQueTitleBgView extends RelativeLayout {
    public EngQueTitleBgView(Context context) {
        super(context);
    }

    public EngQueTitleBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EngQueTitleBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Example: qchoice 12 with a text source in the intro gives B3D149; with no text in either
     * list the color is FFBF01.
     */
    public void setTitleBg(Question question) {

        if (question.qchoice <= 10) {
            if (titleIsExistImg(question.title) || titleIsExistImg(question.intro)) {

                setBackgroundColor(getContext().getResources().getColor(R.color.color_9788FF));

            } else {

                setBackgroundColor(getContext().getResources().getColor(R.color.color_55C1FD));

            }
        } else {

            if (titleIsExitTxt(question.title) || titleIsExitTxt(question.intro)) {

                setBackgroundColor(getContext().getResources().getColor(R.color.color_B3D149));

            } else {

                setBackgroundColor(getContext().getResources().getColor(R.color.color_FFBF01));

            }
        }


    }


    /**
     * 判断是否含有 图片 Div
     */
    private boolean titleIsExistImg(List<Source> sources) {

        // Null or empty lists count as having no image.
        if (sources == null || sources.size() == 0) {
            return false;
        }

        for (Source source : sources) {
            if ("img".equals(source.type)) {
                return true;
            }
        }

        return false;

    }

    /**
     * 判断是否含有 文字 Div
     */
    private boolean titleIsExitTxt(List<Source> sources) {

        if (sources == null || sources.size() == 0) {
            return false;
        }

        for (Source source : sources) {
            if ("txt".equals(source.type)) {
                return true;
            }
        }

        return false;

    }

}

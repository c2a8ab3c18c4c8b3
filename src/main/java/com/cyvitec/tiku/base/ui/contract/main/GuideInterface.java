/*
 * Declares a single callback that shows a guide chosen by an int type, with a map of extra data.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import java.util.Map;

public interface GuideInterface {
    void showGuide(int guideType, Map<String, Object> data);
}

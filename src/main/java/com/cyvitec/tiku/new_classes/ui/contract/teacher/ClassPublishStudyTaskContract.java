/*
 * Declares empty view and presenter interfaces that add no methods of their own.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ClassPublishStudyTaskContract {
    interface View extends BaseQkView{

    }

    interface Presenter{

    }
}

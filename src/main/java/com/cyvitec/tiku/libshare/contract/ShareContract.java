/*
 * Pairs a share screen view, told of success with a Share or of failure, with a presenter that
 * fetches share details by type, task id and message id.
 */
package com.cyvitec.tiku.libshare.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.Share;

public interface ShareContract {


    interface View extends BaseQkView {

        void getShareDetailSuccess(Share share);
        void getShareDetailFail();

    }

    interface Presenter {

        void getShareDetail(int type, String taskId, String messageId);


    }

}

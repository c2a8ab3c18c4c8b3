/*
 * Contract for downloading an RN offline resource package: the presenter takes CourseDown data and
 * starts the download, and the view receives progress, network errors, unzip completion and the
 * resulting Template.
 */
package com.garrora.qingke.sdkasr.rco.ui.view;

import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.entity.Template;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

/**
 * @Describe: RN 离线包下载物料的契约类
 */
public interface RnResDownloadContract {
    interface View extends BaseQkView {
        void dowloadProcess(int average);

        void netWorkError();

        void zipUnCompreComplete(String path);

        void startDownLoad();

        void onResultTemplate(Template template);
    }

    interface Presenter {
        void downloadFile();

        void setDownData(CourseDown courseDown);
    }
}

/*
 * Contract for getting one type of RN template package. The presenter's downloadRnZip(type) ends
 * in onRnZipReady with the unpacked directory, or in onRnZipFail with a message.
 */
package com.cyvitec.tiku.core.common.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

/**
 * 下载并解压某类 RN 模板包：先取模板地址和版本，本地没有这个版本时下载 zip 再解压。
 */
public interface DownloadRnZipContract {

    interface View extends BaseQkView {

        /**
         * 模板已在本地，dir 为解压后的目录
         */
        void onRnZipReady(String dir);

        void onRnZipFail(String msg);
    }

    interface Presenter {

        void downloadRnZip(String type);
    }
}

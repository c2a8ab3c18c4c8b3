package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class TrainingConsumeTicketRes {

        /**
         * Failure is 2, not 0, so test for 1 to detect success.
         */
        public int state;//    是否请求成功 1成功 2失败
        public String url;//   道具券图片
        public int ticket;//   剩余道具券数量
        public String tip;//请求成功的提示
        public  int num;//   	消耗道具券数量
}

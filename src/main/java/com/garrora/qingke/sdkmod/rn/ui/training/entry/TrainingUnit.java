package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import java.util.List;

public class TrainingUnit {
    public String oid;//	单元oid，用于获取JS数据
    public String subtitle;//	单元名称
    public String pic;//渐黑封面
    /**
     * This scale differs from the boss lstate values.
     */
    public int lstate;//对应单元边框样式      1vip 2优秀 3完美 4精品 5进阶 6魔术 7 学霸 8胜利
    public int state;//1:锁定状态
    public String unitid;
    /**
     * The int id is separate from the string unitid.
     */
    public int id;
    public String zipfile;//压缩包地址
    public String title;//	单元标题
    public List<TrainingBossEntity> blist;//	单元下boss列表
    public boolean downReady;
}

package com.garrora.qingke.sdkmod.com.rxbus;

/**
 * 数学勇者路的刷新
 */

public class EvMathWarriorRoadRefresh {
}

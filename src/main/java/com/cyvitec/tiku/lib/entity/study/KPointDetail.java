package com.cyvitec.tiku.lib.entity.study;

/**
 * Video details of a knowledge point, from study/kpoint/detail. The screen keeps it without
 * reading fields, so it holds none.
 */
public class KPointDetail {
}

/*
 * Defines a type with no fields or methods of its own.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

public class SkuSpeTaskItem {
}

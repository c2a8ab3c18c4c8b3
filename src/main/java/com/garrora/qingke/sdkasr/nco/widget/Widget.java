/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.garrora.qingke.sdkasr.nco.widget;

public class Widget {
}

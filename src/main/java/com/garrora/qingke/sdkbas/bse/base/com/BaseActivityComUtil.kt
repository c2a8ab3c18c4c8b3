/*
 * Helpers that reach into Android internals by reflection. One reads whether the context's theme
 * makes the window translucent or floating, and one resets an Activity's stored screen
 * orientation. A third walks a view tree, clearing backgrounds and image drawables. Every helper
 * catches its own exceptions and prints the stack trace, so a failure gives false or stops early
 * instead of throwing.
 */
package com.garrora.qingke.sdkbas.bse.base.com

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.view.ViewGroup
import android.widget.ImageView

fun isTranslucentOrFloating(context: Context): Boolean {
    var isTranslucentOrFloating = false
    try {
        val styleableClass = Class.forName("com.android.internal.R\$styleable")
        val windowStyleableField = styleableClass.getField("Window")
        // The styleable field is static, so it is read with a null receiver.
        val windowStyleable = windowStyleableField.get(null) as IntArray
        val ta = context.obtainStyledAttributes(windowStyleable)
        try {
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.setAccessible(true)
            // The method is static, so it is invoked with a null receiver; any failure leaves the
            // result false.
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.setAccessible(false)
        } finally {
            // Recycled in finally, so the TypedArray is released even when the lookup or invoke
            // throws.
            ta.recycle()
        }
    } catch (e: Exception) {
         e.printStackTrace()
    }
    return isTranslucentOrFloating
}

fun fixOrientation(activity: Activity): Boolean {
    try {
        val field = Activity::class.java.getDeclaredField("mActivityInfo")
        field.setAccessible(true)
        val o = field[activity] as ActivityInfo
        // Reflection returns the Activity's own ActivityInfo object, so this write changes the
        // orientation the Activity itself holds.
        o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        field.setAccessible(false)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}


fun traverse(root: ViewGroup?) {
    if (root == null) return
    try {
        val itemCount = root.getChildCount()
        // A group with no children gives the empty range 0..-1, so the loop does not run.
        for (i in 0..itemCount - 1) {
            val view = root.getChildAt(i)
            if (view is ViewGroup) {
                view.background = null
                // Recursion depth follows the nesting depth of the view tree.
                traverse(view)
            } else {
                view?.background = null
                if (view is ImageView) {
                    view.setImageDrawable(null)
                }
            }
        }
    } catch (e: Exception) {
        // Each recursive call has its own catch, so a failure skips only the rest of that group's
        // children, and the parent keeps looping.
        e.printStackTrace()
    }
}

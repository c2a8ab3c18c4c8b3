/*
 * Wraps one private SharedPreferences file for typed reads and writes. initSP must run first,
 * because sp is lateinit and reading it earlier throws UninitializedPropertyAccessException. Every
 * write uses commit(), which saves synchronously and returns whether it succeeded.
 */
package com.garrora.qingke.sdkmod.com.util

import android.content.Context
import android.content.SharedPreferences

object SpHelper{
    private const val LP_NAtiVE_INFO = "qk_course_info"
    lateinit var sp: SharedPreferences
    private const val PLAY_SOUND_KEY = "playSound"
    private const val PLAY_MUSIC_KEY = "playMusic"

    fun initSP(ctx: Context) {
        // applicationContext keeps the stored object from holding on to an Activity passed as ctx.
        sp = ctx.applicationContext.getSharedPreferences(LP_NAtiVE_INFO,Context.MODE_PRIVATE)
    }

    fun putStringValue(key: String, value: String): Boolean {
        val ed = sp.edit()
        ed.putString(key, value)
        return ed.commit()
    }

    fun putLongValue(key: String, value: Long): Boolean {
        val ed = sp.edit()
        ed.putLong(key, value)
        return ed.commit()
    }

    fun getStringValue(key: String, defaultString: String? = null): String? {
        return sp.getString(key, defaultString)
    }

    fun getStringSet(key: String): Set<String> {
        // An absent key yields an empty set. A set returned for a present key belongs to
        // SharedPreferences and should not be modified.
        return sp.getStringSet(key, HashSet())
    }

    fun containsKeyValue(key: String, value: String): Boolean {
        // A key stored with another type makes getStringSet throw ClassCastException.
        return if (sp.contains(key)) {
            sp.getStringSet(key, emptySet())!!.contains(value)
        } else {
            false
        }
    }

    fun addSetValue(key: String, value: String) {
        // The stored set is copied into a new HashSet because SharedPreferences expects its
        // returned set to stay unmodified.
        val old = HashSet<String>()
        old.addAll(sp.getStringSet(key, emptySet()))
        old.add(value)
        val ed = sp.edit()
        ed.putStringSet(key, old)
        ed.commit()
    }

    fun getStringValue2(key: String,defaultString : String): String? {
        return sp.getString(key, defaultString)
    }

    fun getLongValue(key: String): Long {
        return sp.getLong(key, 0L)
    }

    fun getLongValue(key: String,default_value : Long): Long {
        return sp.getLong(key, default_value)
    }

    fun removeValue(key: String):Boolean {
        val ed = sp.edit()
        ed.remove(key)
        return ed.commit()
    }

    fun getBooleanValue(key: String): Boolean {
        return sp.getBoolean(key, false)
    }

    fun getBooleanValue(key: String,defaultValue : Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    fun putBooleanValue(key: String, value: Boolean): Boolean {
        val ed = sp.edit()
        ed.putBoolean(key, value)
        return ed.commit()
    }

    fun putIntValue(key: String, value: Int): Boolean {
        val ed = sp.edit()
        ed.putInt(key, value)
        return ed.commit()
    }

    @JvmOverloads
    fun getIntValue(key: String,defaultValue : Int = -1): Int {
        return sp.getInt(key,defaultValue)
    }

}

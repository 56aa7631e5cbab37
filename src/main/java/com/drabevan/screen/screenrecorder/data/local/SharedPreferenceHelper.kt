/*
 * Gives typed reads and writes over the injected SharedPreferences, each keyed by a string. Writes
 * use apply(), which updates memory at once and writes to disk in the background. Reads return the
 * caller's default when a key is missing.
 */
package com.drabevan.screen.screenrecorder.data.local

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Typed access to the app's default SharedPreferences (provided by AppModule).
 */
@Singleton
class SharedPreferenceHelper @Inject constructor(private val sharedPreferences: SharedPreferences) {

    fun storeBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun storeInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun storeString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    fun getIntWithDefault(key: String, defaultValue: Int): Int =
        sharedPreferences.getInt(key, defaultValue)

    /**
     * The elvis keeps the result non-null even if a null comes back.
     */
    fun getStringWithDefault(key: String, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * Lists are kept as one JSON array string.
     */
    fun getListString(key: String): ArrayList<String> {
        // A missing key gives a new empty list. A key stored with another type makes getString
        // throw ClassCastException.
        val json = sharedPreferences.getString(key, null) ?: return ArrayList()
        // The TypeToken keeps the element type, so Gson builds an ArrayList of String and not a
        // raw list.
        return Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
    }

    fun setListString(key: String, list: MutableList<String>) {
        storeString(key, Gson().toJson(list))
    }
}

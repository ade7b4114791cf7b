/*
 * Stores the signed-in email and password in a private SharedPreferences file. Both getters fall
 * back to "0" when a key is missing. apply() updates memory at once and writes to disk in the
 * background.
 */
package com.restaurant.banglapride.utils

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {
    fun customPreference(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun setUserEmail(preference: SharedPreferences, email: String) = preference.edit().putString("email", email).apply()

    fun getUserEmail(preference: SharedPreferences) = preference.getString("email", "0")!!

    fun setPassword(preference: SharedPreferences, password: String) = preference.edit().putString("password", password).apply()

    fun getPassword(preference: SharedPreferences) = preference.getString("password", "0")!!
}

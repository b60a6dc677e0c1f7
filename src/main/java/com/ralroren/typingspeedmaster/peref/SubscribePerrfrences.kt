/*
 * Keeps one process-wide SharedPreferences file for boolean flags. init must run before readbool
 * or writebool, because both dereference the stored handle with !! and throw while it is still
 * null.
 */
package com.ralroren.typingspeedmaster.peref

import android.content.Context
import android.content.SharedPreferences

class SubscribePerrfrences {

    companion object {
        const val PAYED: String = "payed"
        private var PAYEDPAEREF: SharedPreferences? = null

        fun init(context: Context) {
            if (PAYEDPAEREF == null) {
                PAYEDPAEREF = context.getSharedPreferences(PAYED, Context.MODE_PRIVATE)
            }

        }

        fun readbool(key: String?, defValue: Boolean): Boolean? {
            return PAYEDPAEREF!!.getBoolean(key, defValue)
        }

        fun writebool(key: String?, value: Boolean) {
            val sharedPreferencesLocation = PAYEDPAEREF!!.edit()
            // commit writes synchronously, so the flag is saved before this call returns.
            sharedPreferencesLocation.putBoolean(key, value).commit()
        }

        fun SubscribePerrfrences() {}

    }
}

/*
 * Reads a whole raw resource into one string using the platform default charset, closing the
 * stream when done.
 */
package com.fenrozo.battle.ui.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

object RawResourceReader {

    @JvmStatic
    fun readRawResource(context: Context, resId: Int): String {
        return BufferedReader(InputStreamReader(context.resources.openRawResource(resId))).use {
            it.readText()
        }
    }
}

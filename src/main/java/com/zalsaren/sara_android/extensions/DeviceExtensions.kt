/*
 * Adds a display-name property to DeviceInfo that title-cases its name, so "SMART ONE" becomes
 * "Smart One".
 */
package com.zalsaren.sara_android.extensions

import com.zalsaren.spirobanksmartsdk.DeviceInfo
import java.util.Locale

object DeviceExtensions {

    val DeviceInfo.humanReadableName : String
        get() {
            // A null name gives an empty string, and repeated spaces are kept because empty words
            // join back unchanged.
            return this.name?.lowercase()?.split(" ")
                ?.joinToString(" ") { word ->
                    word.replaceFirstChar {
                        if (it.isLowerCase()) { it.titlecase(Locale.getDefault())
                        } else { it.toString() }
                    }
                } ?: ""
        }
}

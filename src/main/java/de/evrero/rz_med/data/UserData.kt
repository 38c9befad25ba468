/*
 * Finds the user_data folder inside the application's private files directory.
 */
package de.evrero.rz_med.data

import de.evrero.rz_med.MyApplication
import java.io.File

object UserData {

    private val _dir:String = "user_data"

    val dir: File
        get() = File(MyApplication.instance.filesDir, _dir)
}

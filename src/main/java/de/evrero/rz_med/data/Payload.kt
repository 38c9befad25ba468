/*
 * Locates files in a payload folder under the app cache directory; getFile maps names to flat file
 * names, and databaseFilePath finds the database by its suffix.
 */
package de.evrero.rz_med.data

import de.evrero.rz_med.MyApplication
import de.evrero.rz_med.utilities.MD5Hash
import java.io.File

object Payload {
    private val _dir = "payload"

    val dir: File
        get() = File(MyApplication.instance.cacheDir, _dir)

    fun getFile(fileName: String): File {
        // setup filename
        var name = fileName
        // database files are stored under a name ending in "_mmm.jpg",
        // which databaseFilePath looks for
        if (name.endsWith(".sqlite")) {
            // For example, "x.sqlite" becomes the fixed prefix, then the MD5 hash of "x.sqlite",
            // then "_mmm.jpg".
            name = "/uploads/mP/th/80UuflYyaWpbBTGd3P4dbAuXvDd" + MD5Hash.fromString(name) + "_mmm.jpg"
        }

        // Turns "a/b" into "a___b", so the result names one file directly inside dir.
        name = name.replace("/", "___")

        return File(dir, name)
    }

    val databaseFilePath: File?
        get() {
            // A missing dir yields null; otherwise the first suffix match in listing order wins.
            val files = dir.listFiles() ?: return null

            for (file in files) {
                if (file.absolutePath.endsWith("_mmm.jpg")) {
                    return file
                }
            }

            return null
        }
}

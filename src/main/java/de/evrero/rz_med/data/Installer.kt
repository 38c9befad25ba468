package de.evrero.rz_med.data

import android.content.Context
import de.evrero.rz_med.utilities.Assets
import java.io.File

object Installer {

    fun preparePayloadDirectory() {
        val dir = Payload.dir

        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    fun copyUserDataDatabase(context: Context) {
        val dir = UserData.dir

        // directory is ensured
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // database is not copied on every startup
        val file  = File(dir, "database.sqlite")
        if (!file.exists()) {
            // The copy must come before MemoDatabase.create, which opens userDataConnection on
            // this very file.
            Assets.copyFile(context,"UserData.sqlite", file)

            //ensure database for MemoModel
            MemoDatabase.create()
        }

    }
}

/*
 * Lazily opens and caches two SQLite connections, one to the database file found in the payload
 * directory and one to a fixed file in the user data directory; each getter reuses its first
 * instance.
 */
package de.evrero.rz_med.data

import java.io.File

object Database {
    private var _payloadConnection: DatabaseConnection? = null
    private var _userDataConnection: DatabaseConnection? = null

    val payloadConnection: DatabaseConnection
        get() {
            if (_payloadConnection == null) {
                // Throws if Payload finds no matching file, because databaseFilePath is then null.
                _payloadConnection = DatabaseConnection(Payload.databaseFilePath!!.absolutePath)
            }

            return _payloadConnection!!
        }


    val userDataConnection: DatabaseConnection
        get() {
            if (_userDataConnection == null) {
                _userDataConnection = DatabaseConnection(File(UserData.dir, "database.sqlite").absolutePath)
            }

            return _userDataConnection!!
        }
}

/*
 * Application subclass that, at process start, stores itself in the companion's instance,
 * initializes AndroidNetworking, then calls Installer.copyUserDataDatabase.
 */
package de.evrero.rz_med

import android.app.Application
import com.androidnetworking.AndroidNetworking
import de.evrero.rz_med.data.Installer

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AndroidNetworking.initialize(this)

        Installer.copyUserDataDatabase(this)
    }

    companion object {
        lateinit var instance: MyApplication
    }
}

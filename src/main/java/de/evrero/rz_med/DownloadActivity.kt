/*
 * Decides at launch whether a payload update runs. It starts PayloadUpdaterProvider when the
 * intent carries forceUpdate=true or Payload.databaseFilePath is null. Otherwise, and also once
 * the update completes or is cancelled, it opens StartActivity and finishes itself.
 */
package de.evrero.rz_med

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.evrero.rz_med.data.Installer
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.data.PayloadUpdaterProvider
import de.evrero.rz_med.data.PayloadUpdaterProviderListenerInterface

class DownloadActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

        Installer.preparePayloadDirectory()

        val listener = object : PayloadUpdaterProviderListenerInterface {

            override fun onCancel() {
                onCompleted()
            }

            override fun onCompleted() {
                val myIntent = Intent(this@DownloadActivity, StartActivity::class.java)
                this@DownloadActivity.startActivity(myIntent)
                this@DownloadActivity.finish()
            }

            override fun onError(message: String) {
            }
        }

        // && binds tighter than ||, so this reads (forceUpdate extra is true) or (no database
        // path); with no extras and a set path, the update is skipped and onCompleted runs at
        // once.
        if (intent.extras?.containsKey("forceUpdate") == true &&
            intent.extras?.getBoolean("forceUpdate") == true ||
            Payload.databaseFilePath == null
        ) {
            PayloadUpdaterProvider.begin(this, listener)
        } else {
            listener.onCompleted()
        }
    }
}

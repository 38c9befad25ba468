package de.evrero.rz_med

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import de.evrero.rz_med.data.Database
import de.evrero.rz_med.data.Installer
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.data.PayloadUpdaterProvider
import org.junit.After
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/**
 * The app keeps its database connections and update date in objects, which outlive a test in
 * Robolectric's class loader: every test class extends this so they start over.
 */
abstract class AppTest {
    @After
    fun resetAppObjects() {
        listOf(
            Database::class.java to "_payloadConnection",
            Database::class.java to "_userDataConnection",
            PayloadUpdaterProvider::class.java to "_lastSuccessDate"
        ).forEach { (owner, name) ->
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}

object TestSupport {
    /** Builds the sample payload database from stubs/payload.sql where the app looks for it. */
    fun installSamplePayload(): File {
        Installer.preparePayloadDirectory()
        val file = Payload.getFile("/uploads/payload.sqlite")
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        File("stubs/payload.sql").readText().split(Regex(";\\s*\\n")).filter { it.isNotBlank() }
            .forEach { db.execSQL(it) }
        db.close()
        return file
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    private lateinit var server: Process
    private var port = 0

    /**
     * The payload server stand-in from stubs/, started once for all tests; its root folder can be
     * changed between requests. PayloadUpdater reads "payload.server" once, so this runs before
     * the first update.
     */
    val serverRoot: File by lazy {
        val root = Files.createTempDirectory("payload-root").toFile()
        startServer(root)
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        root
    }

    /** Starts the stand-in unless it runs, on the port it had before (a free one the first time). */
    fun startServer(root: File) {
        if (::server.isInitialized && server.isAlive) return
        server = ProcessBuilder("python3", "stubs/payload_server.py", "--port", "$port", "--root", root.path)
            .redirectErrorStream(true).start()
        val address = Regex("http://\\S+").find(server.inputStream.bufferedReader().readLine())!!.value
        port = address.substringAfterLast(':').toInt()
        System.setProperty("payload.server", address)
    }

    /** Stops the stand-in: its address refuses connections until startServer. */
    fun stopServer() {
        server.destroy()
        server.waitFor()
    }
}

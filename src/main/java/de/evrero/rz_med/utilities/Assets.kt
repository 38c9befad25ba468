/*
 * Copies a bundled asset into a file, streaming it through a 1 KB buffer, then flushing and
 * closing both streams.
 */
package de.evrero.rz_med.utilities

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object Assets {
	fun copyFile(context: Context, sourceFilename: String, targetFile: File) {
		val assetManager = context.assets

		val inputStream = assetManager.open(sourceFilename)
		val outputStream = FileOutputStream(targetFile)

		val buffer = ByteArray(1024)
		var read : Int
		do {
			read = inputStream.read(buffer)
			// read returns -1 only at end of stream, which ends the loop.
			if(read == -1)
				break

			outputStream.write(buffer, 0, read)
		} while (true)

		inputStream.close()

		outputStream.flush()
		outputStream.close()
	}
}

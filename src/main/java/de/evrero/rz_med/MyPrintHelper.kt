/*
 * Prints an image file through androidx PrintHelper: the file is decoded into a bitmap and sent as
 * a job titled "Print", scaled to fit the page.
 */
package de.evrero.rz_med

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.print.PrintHelper
import java.io.File

class MyPrintHelper (activity: Activity){

    private val helper: PrintHelper =  PrintHelper(activity)

    init {
        helper.scaleMode = PrintHelper.SCALE_MODE_FIT;
    }

    fun print(file: File) {

        var bitmap = BitmapFactory.decodeFile(file.absolutePath)

        helper.printBitmap("Print", bitmap)
    }
}

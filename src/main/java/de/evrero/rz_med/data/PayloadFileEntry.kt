/*
 * Holds one payload file's path together with its size as a Float.
 */
package de.evrero.rz_med.data

class PayloadFileEntry(val filePath: String, val size: Float) {
}

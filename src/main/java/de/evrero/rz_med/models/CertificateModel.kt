/*
 * Holds one certificate's id, name, file and thumbnail strings; the companion keys mirror these
 * names and add sortId.
 */
package de.evrero.rz_med.models

class CertificateModel(id: Int, name: String, file: String, thumbnail: String) {
    companion object {
        val id = "id"
        val sortId = "sortId"
        val name = "name"
        val file = "file"
        val thumbnail = "thumbnail"
    }

    var id: Int = -1
    var name: String = ""
    var file: String = ""
    var thumbnail: String = ""

    /**
     * Constructor arguments replace the -1 and empty defaults.
     */
    init {
        this.id = id
        this.name = name
        this.file = file
        this.thumbnail = thumbnail
    }

}

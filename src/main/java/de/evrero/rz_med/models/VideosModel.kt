/*
 * Holds one video entry as mutable id, name, file and thumbnail fields, with companion string
 * constants for those names plus sortId, which has no field.
 */
package de.evrero.rz_med.models

class VideosModel(
    id: Int,
    name: String,
    file: String,
    thumbnail: String
) {
    var id: Int = -1
    var name: String = ""
    var file: String = ""
    var thumbnail: String = ""

    companion object{
        val id = "id"
        val sortId = "sortId"
        val name = "name"
        val file = "file"
        val thumbnail = "thumbnail"

    }

    init {
        this.id = id;
        this.name = name
        this.file = file
        this.thumbnail = thumbnail
    }
}

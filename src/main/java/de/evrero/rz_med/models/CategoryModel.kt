/*
 * Groups one category's content as id lists per content type and resolves some of them into model
 * objects through PayloadDatabase on each call.
 */
package de.evrero.rz_med.models

import de.evrero.rz_med.data.PayloadDatabase

class CategoryModel(
    id: Int,
    name: String,
    appIcon: String,
    brochureIds: List<Int>,
    catalogIds: List<Int>,
    manualIds: List<Int>,
    manualsGrouped: String,
    videoIds: List<Int>,
    instrumentSetIds: List<Int>
) {
    /**
     * String keys named after the properties, plus sortId; brochures, catalogs, manuals, videos
     * and instrumentSets differ from the property names ending in Ids.
     */
    companion object {
        val id = "id"
        val sortId = "sortId"
        val name = "name"
        val appIcon = "appIcon"
        val brochures = "brochures"
        val catalogs = "catalogs"
        val manuals = "manuals"
        val manualsGrouped = "manualsGrouped"
        val videos = "videos"
        val instrumentSets = "instrumentSets"
    }

    var id: Int = -1
    var name: String = ""
    var appIcon: String = ""
    var brochureIds: List<Int> = emptyList()
    var catalogIds: List<Int> = emptyList()
    var manualIds: List<Int> = emptyList()
    var manualsGrouped = ""
    var videoIds: List<Int> = emptyList()
    var instrumentSetIds: List<Int> = emptyList()

    init {
        this.id = id
        this.name = name
        this.appIcon = appIcon
        this.brochureIds = brochureIds
        this.catalogIds = catalogIds
        this.manualIds = manualIds
        this.manualsGrouped = manualsGrouped
        this.videoIds = videoIds
        this.instrumentSetIds = instrumentSetIds
    }

    /**
     * Looks each id up separately and drops null results, so ids [3, 9] with 9 unknown yield one
     * brochure, in list order.
     */
    fun getBrochures(): List<BrochureModel> {
        return this.brochureIds.map { PayloadDatabase.getBrochure(it) }.filterNotNull()
    }

    fun getCatalogues(): List<CatalogueModel> {
        return this.catalogIds.map { PayloadDatabase.getCatalog(it) }.filterNotNull()
    }

    /**
     * Unlike the two methods above, passes the whole id list to PayloadDatabase in one call.
     */
    fun getInstrumentSets(): List<InstrumentSetModel> {
        return PayloadDatabase.getInstrumentSets(this.instrumentSetIds)
    }

}

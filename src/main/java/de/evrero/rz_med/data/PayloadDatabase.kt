/*
 * Reads rows from the SQLite connection held in Database.payloadConnection and turns them into
 * model objects. Each accessor runs one raw query, walks the cursor from the first row to the
 * last, reads columns by the names stored on the model types, and closes the cursor before
 * returning. Lookups that return one record keep the last matching row, or null when none match.
 * Lookups that return lists keep rows in query order, and give an empty list when nothing matches.
 * categoryInstrumentSetsPairs builds on the categories property instead of running its own query.
 */
package de.evrero.rz_med.data

import android.database.Cursor

import de.evrero.rz_med.models.ArticleModel
import de.evrero.rz_med.models.ArticleReferenceModel
import de.evrero.rz_med.models.BrochureModel
import de.evrero.rz_med.models.CatalogSectionModel
import de.evrero.rz_med.models.CatalogueModel
import de.evrero.rz_med.models.CategoryModel
import de.evrero.rz_med.models.CertificateModel
import de.evrero.rz_med.models.InstrumentSetBundleModel
import de.evrero.rz_med.models.InstrumentSetModel
import de.evrero.rz_med.models.ManualGroupModel
import de.evrero.rz_med.models.SearchIndexModel
import de.evrero.rz_med.models.ThumbedDocumentModel
import de.evrero.rz_med.models.VideosModel

/**
 * Holds no state of its own, so every call or property read queries the connection again and
 * returns a new list.
 */
object PayloadDatabase {

    /**
     * Computed on each read, so each access runs a new query sorted by sortId. Columns that hold
     * comma-separated ids are parsed into Int lists. manualsGrouped is passed on as the raw
     * string.
     */
    val categories: ArrayList<CategoryModel>
        get() {
            val returnValue: ArrayList<CategoryModel> = ArrayList()
            val cur = Database.payloadConnection.rawQuery("SELECT * FROM Category ORDER BY sortId ASC ", null)

            // A table with no rows makes moveToFirst return false, so the loop is skipped and an
            // empty list is returned.
            if (cur != null && cur.moveToFirst()) {
                do {
                    val id = cur.getInt(cur.getColumnIndex(CategoryModel.id))
                    val name =
                        cur.getString(cur.getColumnIndex(CategoryModel.name))
                    val appIcon =
                        cur.getString(cur.getColumnIndex(CategoryModel.appIcon))
                    val brochures =
                        cur.getString(cur.getColumnIndex(CategoryModel.brochures))
                    val catalogs =
                        cur.getString(cur.getColumnIndex(CategoryModel.catalogs))
                    val manuals = cur.getString(cur.getColumnIndex(CategoryModel.manuals))
                    val manualsGrouped =
                        cur.getString(cur.getColumnIndex(CategoryModel.manualsGrouped))
                    val videos = cur.getString(cur.getColumnIndex(CategoryModel.videos))
                    val instrumentSets =
                        cur.getString(cur.getColumnIndex(CategoryModel.instrumentSets))

                    // The id-list columns are parsed here, so a value such as "3,7" reaches the
                    // model as [3, 7].
                    returnValue.add(
                        CategoryModel(
                            id,
                            name,
                            appIcon,
                            _splitCommaSeparated(brochures),
                            _splitCommaSeparated(catalogs),
                            _splitCommaSeparated(manuals),
                            manualsGrouped,
                            _splitCommaSeparated(videos),
                            _splitCommaSeparated(
                                instrumentSets
                            )
                        )
                    )
                } while (cur.moveToNext())
            }

            cur.close()
            return returnValue
        }

    /**
     * Splits on commas, drops empty pieces and parses each remaining piece as an Int. For example,
     * "4,,9" becomes ["4", "", "9"] and then [4, 9]. An empty string becomes [""] and then []. A
     * piece that is not a plain integer, such as " 5" or "x", makes toInt throw
     * NumberFormatException.
     */
    private fun _splitCommaSeparated(string: String): List<Int> {
        return string.split(",")
            .filter { it != "" }
            .map { it.toInt() }
    }

    /**
     * The id is written straight into the SQL text. The returned model reuses the id that was
     * passed in, not one read from the row. If several rows matched, the last one read would win.
     */
    fun getCatalog(id: Int): CatalogueModel? {
        var result: CatalogueModel? = null

        val cursor = Database.payloadConnection.rawQuery("SELECT * FROM Catalog WHERE id=$id", null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val name = cursor.getString(cursor.getColumnIndex(CatalogueModel.name))
                val thumbnail210 =
                    cursor.getString(cursor.getColumnIndex(CatalogueModel.thumbnail_210))
                val searchIndexes =
                    cursor.getString(cursor.getColumnIndex(CatalogueModel.searchIndexes))
                // uploadTimestamp is read as a Long here, while getBrochure reads the column of
                // the same name as a String.
                val uploadTimestamp = cursor.getLong(cursor.getColumnIndex(CatalogueModel.uploadTimestamp))
                val appIcon = cursor.getString(cursor.getColumnIndex(CatalogueModel.appIcon))
                val thumbedDocument =
                    cursor.getString(cursor.getColumnIndex(CatalogueModel.thumbedDocument))

                result = CatalogueModel(
                    id,
                    name,
                    thumbnail210,
                    searchIndexes,
                    uploadTimestamp,
                    appIcon,
                    thumbedDocument
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * A null list means no filter, so every instrument set is returned. An empty list returns at
     * once without querying, since it would produce an empty WHERE clause.
     */
    fun getInstrumentSets(instrumentsIdList: List<Int>?): ArrayList<InstrumentSetModel> {
        val result = ArrayList<InstrumentSetModel>()

        val where: String
        val query: String
        if (instrumentsIdList != null) {
            if (instrumentsIdList.size == 0) {
                return result
            }

            // builds "id = 1 OR id = 2 " from the id list
            where = (1..instrumentsIdList.size).joinToString("") {
                val value = instrumentsIdList[it - 1]
                // it runs from 1 to size, so it - 1 indexes the list. Only the final term drops
                // the trailing OR, which keeps the clause valid, and its trailing space keeps it
                // apart from ORDER BY. For [4, 9] this yields "id = 4 OR id = 9 ".
                if (it == instrumentsIdList.size) {
                    "${InstrumentSetModel.id} = $value "

                } else {
                    "${InstrumentSetModel.id} = $value OR "
                }
            }

            // Rows come back in sortId order, not in the order of the id list. Repeated ids in the
            // list do not repeat rows.
            query = "SELECT * FROM InstrumentSet WHERE $where ORDER BY sortId"
        } else {
            query = "SELECT * FROM InstrumentSet ORDER BY sortId"
        }

        val cursor = Database.payloadConnection.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(InstrumentSetModel.id))
                val name = cursor.getString(cursor.getColumnIndex(InstrumentSetModel.name))

                result.add(InstrumentSetModel(id, name))
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Returns the bundle rows whose instrumentSet column equals id, in sortId order, or an empty
     * list when there are none.
     */
    fun getInstrumentSetBundles(id: Int): ArrayList<InstrumentSetBundleModel> {
        val result = ArrayList<InstrumentSetBundleModel>()

        val query =
            "SELECT * FROM InstrumentSetBundle WHERE instrumentSet = $id ORDER BY sortId"
        val cursor = Database.payloadConnection.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val instrumentSet =
                    cursor.getInt(cursor.getColumnIndex(InstrumentSetBundleModel.instrumentSet))
                val amount = cursor.getInt(cursor.getColumnIndex(InstrumentSetBundleModel.amount))
                val artNr = cursor.getString(cursor.getColumnIndex(InstrumentSetBundleModel.artNr))

                result.add(InstrumentSetBundleModel(instrumentSet, amount, artNr))
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * artNr is bound through the ? placeholder, so its characters are matched as data rather than
     * parsed as SQL. When several rows share the number, the loop overwrites result, so the last
     * row in sortId order is returned. The final constructor argument is always false.
     */
    fun getArticle(artNr: String): ArticleModel? {
        var result: ArticleModel? = null

        val query = "SELECT * FROM Article WHERE number = ? ORDER BY sortId"
        val values = arrayOf(artNr)
        val cursor = Database.payloadConnection.rawQuery(query, values)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(ArticleModel.id))
                val number = cursor.getString(cursor.getColumnIndex(ArticleModel.number))
                val descriptionDE =
                    cursor.getString(cursor.getColumnIndex(ArticleModel.descriptionDE))
                val descriptionEn =
                    cursor.getString(cursor.getColumnIndex(ArticleModel.descriptionEN))

                result = ArticleModel(
                    id,
                    number,
                    descriptionDE,
                    descriptionEn,
                    false
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * The id is inserted as a quoted literal, and the returned model reuses the passed id.
     * hasFlagNew and uploadTimestamp are both read as Strings.
     */
    fun getBrochure(id: Int): BrochureModel? {
        var result: BrochureModel? = null

        val query = "SELECT * FROM Brochure WHERE id = '$id'"
        val cursor = Database.payloadConnection.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val name =
                    cursor.getString(cursor.getColumnIndex(BrochureModel.name))
                val hasFlagNew =
                    cursor.getString(cursor.getColumnIndex(BrochureModel.hasFlagNew))
                val thumbnail210 =
                    cursor.getString(cursor.getColumnIndex(BrochureModel.thumbnail_210))
                val searchIndexes =
                    cursor.getString(cursor.getColumnIndex(BrochureModel.searchIndexes))
                val uploadTimestamp =
                    cursor.getString(cursor.getColumnIndex(BrochureModel.uploadTimestamp))
                val thumbedDocument =
                    cursor.getString(cursor.getColumnIndex(BrochureModel.thumbedDocument))

                result = BrochureModel(
                    id,
                    name,
                    hasFlagNew,
                    thumbnail210,
                    searchIndexes,
                    uploadTimestamp,
                    thumbedDocument
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Computed on each read, so every access runs a new query and returns all videos in sortId
     * order.
     */
    val videos: ArrayList<VideosModel>
        get() {
            val result = ArrayList<VideosModel>()

            val query = "SELECT * FROM Video ORDER BY sortId"
            val cursor = Database.payloadConnection.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val id = cursor.getInt(cursor.getColumnIndex(VideosModel.id))
                    val name = cursor.getString(cursor.getColumnIndex(VideosModel.name))
                    val file = cursor.getString(cursor.getColumnIndex(VideosModel.file))
                    val thumbnail = cursor.getString(cursor.getColumnIndex(VideosModel.thumbnail))

                    result.add(VideosModel(id, name, file, thumbnail))
                } while (cursor.moveToNext())
            }

            cursor.close()
            return result
        }

    /**
     * Reading categories runs one query, and getInstrumentSets is then called for each category.
     * Categories whose list comes back empty are left out, and the pairs keep the sortId order of
     * the categories.
     */
    val categoryInstrumentSetsPairs: List<Pair<CategoryModel, List<InstrumentSetModel>>>
        get() {
            val result = ArrayList<Pair<CategoryModel, List<InstrumentSetModel>>>()

            for (category in categories) {
                val instrumentSets = category.getInstrumentSets()
                if (instrumentSets.isNotEmpty()) {
                    result.add(Pair(category, instrumentSets))
                }
            }
            return result
        }

    fun getThumbedDocuments(subject: String): ArrayList<ThumbedDocumentModel> {
        // The subject is bound as a parameter, and pages are returned in ascending page order.
        val query = "SELECT * FROM ThumbedDocument WHERE ${ThumbedDocumentModel.subject} = ? ORDER BY ${ThumbedDocumentModel.page} ASC"
        val result = ArrayList<ThumbedDocumentModel>()
        val cursor = Database.payloadConnection.rawQuery(query, arrayOf(subject))

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val page = cursor.getInt(cursor.getColumnIndex(ThumbedDocumentModel.page))
                val fileName = cursor.getString(cursor.getColumnIndex(ThumbedDocumentModel.fileName))

                result.add(ThumbedDocumentModel(page, fileName))
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Returns at most the first 100 articles by sortId. Although the list is typed as Any, every
     * element added here is an ArticleModel.
     */
    fun getArticles(): ArrayList<Any> {
        val query = "SELECT * FROM Article ORDER BY sortId LIMIT 100"
        val result = ArrayList<Any>()
        val cursor = Database.payloadConnection.rawQuery(query, null)

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(ArticleModel.id))
                val number = cursor.getString(cursor.getColumnIndex(ArticleModel.number))
                val descriptionDE = cursor.getString(cursor.getColumnIndex(ArticleModel.descriptionDE))
                val descriptionEN = cursor.getString(cursor.getColumnIndex(ArticleModel.descriptionEN))

                result.add(
                    ArticleModel(
                        id,
                        number,
                        descriptionDE,
                        descriptionEN,
                        false
                    )
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Returns every certificate in sortId order, or an empty list when the table has no rows.
     */
    fun getCertificates(): ArrayList<CertificateModel> {
        val query = "SELECT * FROM Certificate ORDER BY sortId"
        val result = ArrayList<CertificateModel>()
        val cursor = Database.payloadConnection.rawQuery(query, null)

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(CertificateModel.id))
                val name = cursor.getString(cursor.getColumnIndex(CertificateModel.name))
                val file = cursor.getString(cursor.getColumnIndex(CertificateModel.file))
                val thumbnail = cursor.getString(cursor.getColumnIndex(CertificateModel.thumbnail))

                result.add(
                    CertificateModel(
                        id,
                        name,
                        file,
                        thumbnail
                    )
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Reads ManualGroup rows, keeping the English and German names as separate fields of each
     * model.
     */
    fun getManuals(): ArrayList<ManualGroupModel> {
        val query = "SELECT * FROM ManualGroup ORDER BY sortId"
        val result = ArrayList<ManualGroupModel>()
        val cursor = Database.payloadConnection.rawQuery(query, null)

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(ManualGroupModel.id))
                val nameEN = cursor.getString(cursor.getColumnIndex(ManualGroupModel.name_en))
                val nameDE = cursor.getString(cursor.getColumnIndex(ManualGroupModel.name_de))

                result.add(ManualGroupModel(id, nameEN, nameDE))
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Returns the sections whose catalog column equals catalogId, in sortId order. The id is
     * written into the SQL as a quoted literal.
     */
    fun getCatalogSections(catalogId: Int): ArrayList<CatalogSectionModel> {
        val query = "SELECT * FROM CatalogSection WHERE catalog = '$catalogId' ORDER BY sortId"
        val result = ArrayList<CatalogSectionModel>()
        val cursor = Database.payloadConnection.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(CatalogSectionModel.id))
                val catalog = cursor.getInt(cursor.getColumnIndex(CatalogSectionModel.catalog))
                val name = cursor.getString(cursor.getColumnIndex(CatalogSectionModel.name))
                val firstPage = cursor.getInt(cursor.getColumnIndex(CatalogSectionModel.firstPage))
                val lastPage = cursor.getInt(cursor.getColumnIndex(CatalogSectionModel.lastPage))
                val thumbedDocument =
                    cursor.getString(cursor.getColumnIndex(CatalogSectionModel.thumbedDocument))

                result.add(
                    CatalogSectionModel(
                        id,
                        catalog,
                        name,
                        firstPage,
                        lastPage,
                        thumbedDocument
                    )
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Matches search as a substring of content, because % is added on both sides, so a % or _
     * typed by the user also acts as a wildcard. Only id, page and parent are selected, and the
     * fourth model argument is always "". When parentOrigin is null, no parent filter is added.
     */
    fun getSearchIndexes(search: String, parentOrigin: String?): List<SearchIndexModel> {
        val result = ArrayList<SearchIndexModel>()

        var parameters = arrayOf<String>("%$search%")
        var query =
            "SELECT id,page,parent FROM SearchIndex WHERE content like ? "

        if (parentOrigin != null) {
            parameters = arrayOf("%$search%", parentOrigin)
            // The parameter array is replaced at the same time as the clause is appended, so the
            // number of ? placeholders always equals the number of arguments. For search "clamp"
            // and parent "cat" the arguments are ["%clamp%", "cat"].
            query += "AND parent = ? "
        }

        // Each fragment ends in a space, so appending ORDER BY keeps the words apart in both forms
        // of the query.
        query += "ORDER BY sortId"
        val cursor = Database.payloadConnection.rawQuery(query, parameters)

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(SearchIndexModel.id))
                val page = cursor.getInt(cursor.getColumnIndex(SearchIndexModel.page))
                val parent = cursor.getString(cursor.getColumnIndex(SearchIndexModel.parent))

                result.add(SearchIndexModel(id, parent, page, ""))
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }

    /**
     * Returns at most 100 rows whose public column is 1 and whose number contains filter as a
     * substring.
     */
    fun getArticleReferences(filter: String): ArrayList<ArticleReferenceModel> {
        val result = ArrayList<ArticleReferenceModel>()
        val cursor = Database.payloadConnection.rawQuery(
            "SELECT * FROM ArticleReference WHERE public = 1 AND number LIKE ? LIMIT 100",
            arrayOf("%$filter%")
        )

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex(ArticleReferenceModel.id))
                val articleNumber =
                    cursor.getString(cursor.getColumnIndex(ArticleReferenceModel.articleNumber))
                val company = cursor.getLong(cursor.getColumnIndex(ArticleReferenceModel.company))
                val number = cursor.getString(cursor.getColumnIndex(ArticleReferenceModel.number))
                // Backticks are needed because public is a Kotlin modifier keyword.
                val `public` = cursor.getInt(cursor.getColumnIndex(ArticleReferenceModel.`public`))

                result.add(
                    ArticleReferenceModel(
                        id,
                        articleNumber,
                        company,
                        number,
                        `public`
                    )
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return result
    }
}

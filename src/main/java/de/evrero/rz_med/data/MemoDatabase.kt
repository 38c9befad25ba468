/*
 * Manages the memo table in the user data database. create builds it if absent, insert adds a row
 * whose id is assigned automatically, update rewrites one row's text by id, and getMemos reads
 * every row into MemoModel objects.
 */
package de.evrero.rz_med.data

import android.content.ContentValues
import de.evrero.rz_med.models.MemoModel

object MemoDatabase {
    fun create() {
        // Builds "CREATE TABLE IF NOT EXISTS <table> (<id> INTEGER PRIMARY KEY AUTOINCREMENT ,
        // <text> TEXT)", so running it again leaves an existing table untouched.
        var sqlQuery = "CREATE TABLE IF NOT EXISTS " + MemoModel.TABLE_NAME +
                " (" + MemoModel.ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
        sqlQuery += MemoModel.MemoText + " TEXT)"

        Database.userDataConnection.execSQL(sqlQuery)
    }

    fun insert(text: String) {
        val contentValues = ContentValues()
        contentValues.put(MemoModel.MemoText, text)

        Database.userDataConnection.insert(MemoModel.TABLE_NAME, null, contentValues)
    }

    fun update(id: Int, memoText: String) {
        val contentValues = ContentValues()
        contentValues.put(MemoModel.MemoText, memoText)

        // The id is bound as a string argument; an id with no matching row changes nothing.
        Database.userDataConnection.update(
                MemoModel.TABLE_NAME, contentValues, MemoModel.ID + " = ?", arrayOf(id.toString())
        )
    }

    // ToDo: Add Error Divison if Database is not ok
    fun getMemos(): ArrayList<MemoModel> {
        val memos = ArrayList<MemoModel>()
        val sqlQuery = "SELECT * FROM " + MemoModel.TABLE_NAME
        val cursor = Database.userDataConnection.rawQuery(sqlQuery, null)

        // On an empty table moveToFirst is false, so an empty list is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val memoId = cursor.getInt(cursor.getColumnIndex(MemoModel.ID))
                val memoText = cursor.getString(cursor.getColumnIndex(MemoModel.MemoText))
                memos.add(MemoModel(memoId, memoText))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return memos
    }
}

/*
 * Wraps an SQLiteDatabase opened directly from a file path instead of through SQLiteOpenHelper's
 * create and upgrade flow. The constructor opens it, and insert, update, rawQuery and execSQL pass
 * straight to that handle.
 */
package de.evrero.rz_med.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.IOException

/**
 * The helper's own database is never requested here, so db holds the only handle used.
 */
class DatabaseConnection(filePath: String) : SQLiteOpenHelper(null, null, null, 1) {

    private var db: SQLiteDatabase? = null
    private var _filePath: String? = filePath

    init {
        // Only IOException is caught; a failure from openDatabase is an SQLiteException and leaves
        // the constructor.
        try {
            openDataBase()
        } catch (sqle: IOException) {
            sqle.printStackTrace()
        }
    }

    fun openDataBase() {
        db = SQLiteDatabase.openDatabase(_filePath!!, null, SQLiteDatabase.OPEN_READWRITE)
        // The pragma runs only when its cursor is stepped.
        db!!.rawQuery("PRAGMA journal_mode=memory", null).use { it.moveToFirst() }
    }

    override fun onCreate(db: SQLiteDatabase) {

    }

    fun isOpen(): Boolean {
        return if (db != null) {
            db!!.isOpen
        } else false

    }

    @Synchronized
    override fun close() {
        // db stays non-null after closing, so isOpen afterwards reports false through db.isOpen.
        if (db != null) db!!.close()
        super.close()
    }

    /**
     * The row id from insert and the affected count from update are discarded.
     */
    fun insert(table: String, nullColumnHack: String?, values: ContentValues) {
        db!!.insert(table, nullColumnHack, values)
    }

    fun update(table: String, values: ContentValues, whereClause: String, whereArgs: Array<String>) {
        db!!.update(table, values, whereClause, whereArgs)
    }

    fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor {
        return db!!.rawQuery(sql, selectionArgs)
    }

    fun execSQL(sql: String) {
        db!!.execSQL(sql)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/*
 * Stores scan sessions, their items and HeaderCsd rows in one Room database, reached through a
 * single process-wide instance that getDatabase builds on first use.
 */
package com.brironia.mobile.android.ulsinventory.persistence.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brironia.mobile.android.ulsinventory.persistence.dao.ScanSessionDao
import com.brironia.mobile.android.ulsinventory.persistence.entity.HeaderCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import kotlinx.coroutines.CoroutineScope

/**
 * Raising version without a migration triggers the destructive fallback in getDatabase, which
 * drops and recreates these three tables, so stored sessions are lost.
 */
@Database(entities = [ScanSession::class, SessionItem::class, HeaderCsd::class], version = 9, exportSchema = false)
abstract class ScanSessionDatabase  : RoomDatabase(){

    
    abstract fun scanSessionDao() : ScanSessionDao


    companion object{
        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        private  var INSTANCE: ScanSessionDatabase? = null

        fun getDatabase(context: Context , scope: CoroutineScope) : ScanSessionDatabase {
            // if the INSTANCE is not null , then return it,
            // if it is , create the database.
            return INSTANCE ?: synchronized(this) {
                // Second null check inside the lock: a thread that waited on the monitor reuses
                // the instance another thread just built, so only one database object is created.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ScanSessionDatabase::class.java,
                    "ScanSessionDatabase"
                ).fallbackToDestructiveMigration().
                build()
                INSTANCE = instance
                instance
            }
        }

    }

}

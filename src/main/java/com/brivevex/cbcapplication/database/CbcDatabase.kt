/*
 * Room database holding a single CbcEntity table at schema version 2, with no exported schema and
 * Converters for field types.
 */
package com.brivevex.cbcapplication.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import storage.CbcDao
import storage.CbcEntity
import storage.Converters

@Database(
    entities = [CbcEntity::class],
    exportSchema = false,
    version = 2
)
@TypeConverters(Converters::class)
abstract class CbcDatabase : RoomDatabase() {
    
    abstract fun dao(): CbcDao

    companion object
}

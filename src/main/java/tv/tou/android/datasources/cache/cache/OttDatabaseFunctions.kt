/*
 * Extension hooks on the OttDatabase class that return the internal implementation's schema and
 * build an implementation over a driver.
 */
@file:JvmName("OttDatabaseImplKt")

package tv.tou.android.datasources.cache.cache

import com.squareup.sqldelight.db.SqlDriver
import tv.tou.android.datasources.cache.OttDatabase
import kotlin.reflect.KClass

public val KClass<OttDatabase>.schema: SqlDriver.Schema
  get() = OttDatabaseImpl.Schema

public fun KClass<OttDatabase>.newInstance(driver: SqlDriver): OttDatabase =
    OttDatabaseImpl(driver)

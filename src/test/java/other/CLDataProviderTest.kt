package com.lannovo.clearleap.database

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The other version's content provider keeps channels, and a "channel/#" uri (as its insert gives) reaches only
 * the channel of that id, within the caller's own selection; it keeps bookmarks, each reached by its uri.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CLDataProviderTest {
    @Test
    fun channelUriSelectsOneChannelAndBookmarkInsertGivesItsUri() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(CLDataProvider::class.java, context.packageName + ".provider")
        val channels = Uri.parse(CLDataProvider.getBaseUri() + "/channel")
        val resolver = context.contentResolver
        val uris = listOf("41" to 100L, "42" to 200L, "43" to 200L).map { (url, expires) ->
            resolver.insert(channels, ContentValues().apply {
                put("original_url", url)
                put("expiration_date", expires)
            })!!
        }
        assertEquals("vnd.android.cursor.item/channel", resolver.getType(uris[1]))
        resolver.query(uris[1], null, "expiration_date=? or 1", arrayOf("0"), null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(200L, it.getLong(it.getColumnIndexOrThrow("expiration_date")))
        }
        assertEquals(2, resolver.delete(channels, "expiration_date=?", arrayOf("200")))

        // A bookmark row holds only its id: an insert gives its uri, which then selects that row.
        val bookmark = resolver.insert(Uri.parse(CLDataProvider.getBaseUri() + "/bookmark"), ContentValues())!!
        assertEquals("vnd.android.cursor.item/bookmark", resolver.getType(bookmark))
        resolver.query(bookmark, null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(ContentUris.parseId(bookmark), it.getLong(it.getColumnIndexOrThrow("_id")))
        }
    }
}

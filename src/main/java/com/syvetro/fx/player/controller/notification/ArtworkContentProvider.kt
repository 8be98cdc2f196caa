/*
 * Serves notification artwork as read-only files through a ContentProvider. Callers first put an
 * ArtworkDetails into the shared detailsByUri map under the content Uri. openFile then looks that
 * entry up, caches the image to a file and returns a read-only descriptor. Query, insert, update,
 * delete and getType are inert and return null or 0, so openFile is the only working entry point.
 */
package com.syvetro.fx.player.controller.notification

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.media.helpers.cacheImageToFile
import java.io.FileNotFoundException

internal class ArtworkContentProvider : ContentProvider() {
    // We store here the details, similar to a sign on a locker door.
    // This map is later used by openFile(...).
    internal data class ArtworkDetails(
        val uri: Uri,
        val backgroundDrawable: Drawable?,
    )

    companion object {
        /**
         * The map lives in the companion object, so it is shared by every provider instance in the
         * process; nothing in this class removes entries.
         */
        internal val detailsByUri = mutableMapOf<Uri, ArtworkDetails>()
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun insert(
        uri: Uri,
        values: ContentValues?,
    ): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun onCreate(): Boolean = true

    override fun openFile(
        uri: Uri,
        mode: String,
    ): ParcelFileDescriptor? {
        val context = requireNotNull(context)
        val path = requireNotNull(uri.path)
        // The lookup uses the whole Uri as the key, and the path serves only the error message. A
        // Uri that was never registered throws FileNotFoundException.
        val file = detailsByUri[uri]
            ?: throw FileNotFoundException("Could not find details for $path")
        // The stored source uri and drawable go to cacheImageToFile, and the file it returns is
        // what gets opened.
        val image = file.uri.cacheImageToFile(context, file.backgroundDrawable)

        // The file is opened read-only whatever mode the caller asked for.
        return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY)
    }
}

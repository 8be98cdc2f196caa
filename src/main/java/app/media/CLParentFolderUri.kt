/*
 * Holds a folder's optional guid and required link as a Parcelable with value equality over both
 * fields. writeToParcel writes guid then link, and FolderUriCreator reads them back in that same
 * order, so the two must change together.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the parent folder to the item.
 *
 * @param[guid] The folder's guid.
 * @param[link] The URL to the parent folder.
 */
class CLParentFolderUri(
    private val guid: String?,
    private val link: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        out.writeString(link)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CLParentFolderUri) return false

        if (guid != other.guid) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        // A null guid contributes 0, consistent with equals treating two null guids as equal; for
        // guid null and link "a", the result is 31 * 0 + "a".hashCode() = 97.
        var result = guid?.hashCode() ?: 0
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "CLParentFolderUri(guid=$guid, link=$link)"
    }

    companion object {
        @JvmField
        val CREATOR = FolderUriCreator()
    }

    class FolderUriCreator : Parcelable.Creator<CLParentFolderUri> {
        override fun createFromParcel(parcel: Parcel) = CLParentFolderUri(parcel.readString(), parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CLParentFolderUri>(size)
    }
}

/*
 * Parcelable holder for an image's type, density size, view width and seven aspect ratios. Only
 * type and size count for equality and hashing, so two instances with different widths or ratios
 * compare equal. writeToParcel and ImageParamsCreator must write and read fields in the same order
 * for a parcel round trip to rebuild the object.
 */
package image.params

import android.os.Parcel
import android.os.Parcelable

open class ImageParams(open var type: ImageType = ImageType.IMAGE_TYPE_UNKNOWN,
                       open var size: ImageSize = ImageSize.SIZE_UNKNOWN,
                       var viewWidth: Int = 0,
                       val ratio1: Float = 2.3889f, // 4:1.675d
                       val ratio2: Float = 1.7778f, // 16:9
                       val ratio3: Float = 1f, // 1:1
                       val ratio4: Float = 0.6667f, // 2:3
                       val ratio5: Float = 1.7778f, // 16:9
                       val ratio6: Float = 1.7778f, // 16:9
                       val ratio7: Float = 1.7778f): Parcelable {  // 16:9
    enum class ImageType {
        IMAGE_TYPE_POSTER,
        IMAGE_TYPE_THUMB,
        IMAGE_TYPE_CAROUSEL,
        IMAGE_TYPE_SPONSORED,
        IMAGE_TYPE_TV_BACKGROUND,
        IMAGE_TYPE_SQUARE,
        IMAGE_TYPE_PORTRAIT,
        IMAGE_TYPE_UNKNOWN
    }

    enum class ImageSize {
        SIZE_1X,
        SIZE_2X,
        SIZE_3X,
        SIZE_UNKNOWN
    }

    /**
     * Requires the exact same runtime class, so an ImageParams never equals a subclass instance
     * even when type and size match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageParams

        if (type != other.type) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums travel as their names, and the order is type, size, width, then ratio1 through ratio7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(size.name)
        out.writeInt(viewWidth)
        out.writeFloat(ratio1)
        out.writeFloat(ratio2)
        out.writeFloat(ratio3)
        out.writeFloat(ratio4)
        out.writeFloat(ratio5)
        out.writeFloat(ratio6)
        out.writeFloat(ratio7)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to recreate instances from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ImageParams> = ImageParamsCreator()
    }

    class ImageParamsCreator: Parcelable.Creator<ImageParams> {
        override fun createFromParcel(parcel: Parcel): ImageParams {
            // valueOf throws if the parcel holds a name that is not in the enum, and the !! throws
            // if the string read is null.
            return ImageParams(
                    ImageType.valueOf(parcel.readString()!!),
                    ImageSize.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ImageParams?> {
            return arrayOfNulls(size)
        }
    }
}

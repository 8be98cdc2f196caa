/*
 * Defines four named int constants; NONE is zero and the other three are non-zero.
 */
package resources.ids;

public class IndexConstants {
    public static final int NONE = 0x00;
    public static final int FIRST = 0x4B;
    public static final int SECOND = 0x4F;
    public static final int THIRD = 0x8F;
}

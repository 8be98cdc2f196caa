package app.retrofit.enums

import com.google.gson.annotations.SerializedName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * <p>
 * Converter.Factory that converts enums to the value of the
 * SerializedName annotation on their constant, or null when
 * the constant has none.
 * </p>
 */
class EnumConverterFactory : Converter.Factory() {
    /**
     * Enum constants are public static fields named after the constant, so the field carries its
     * SerializedName. Null input or a missing annotation gives null.
     */
    private fun <E : Enum<*>?> serializedName(expression: E): String? {
        if (expression == null ) return null
        try {
            val name: String = expression.name
            return expression.javaClass.getField(name).getAnnotation(SerializedName::class.java)?.value
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Only enum classes get a converter. Returning null lets Retrofit fall through to other
     * factories.
     */
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit)
        = if (type is Class<*> && type.isEnum()) Converter<Any?, String?> {
            value: Any? -> serializedName(value as Enum<*>)
        } else null
}

package mappers

/**
 * The viewer's forced format as the Galritra stream event's FORF field carries it: empty when
 * there is none.
 */
object ForceFormatMapper {
    fun map(forceFormat: String?): String = forceFormat.orEmpty()
}

package mappers

/**
 * The viewer's display preference as the Galritra stream event's DIS field carries it: empty when
 * there is none.
 */
object DisplayMapper {
    fun map(display: String?): String = display.orEmpty()
}

/*
 * Maps a MessageDto to a CategoryThumbnail whose type is matched against MessageType names and
 * whose message is required. Any failure yields null.
 */
package app.mapper

import app.feed.CategoryThumbnail
import app.feed.MessageType
import app.logging2.Logger
import mapping.BaseMapper
import result.Result
import app.validation.Validation
import tv.tou.android.datasources.remote.ott.models.MessageDto

class MessageMapper(loggerService: Logger) : BaseMapper<MessageDto, CategoryThumbnail>(loggerService) {

    override fun map(model: MessageDto): CategoryThumbnail? = try {
        val typeValue = model.type
        // Names are compared ignoring case, so "info" resolves to INFO. The lookup is wrapped in a
        // Result and unwrapped by getOrThrow below, so an error reaches the outer catch.
        val typeResult: Result<MessageType> = try {
            // Unknown or missing types fall back to INFO
            val messageType: MessageType? = MessageType.values()
                .firstOrNull { it.name.equals(typeValue, ignoreCase = true) } ?: MessageType.INFO
            // A null or empty type is still logged, even though the INFO fallback covers it.
            Validation.logIfNullOrEmpty(loggerService, tag, typeValue, "Type")
            if (messageType == null) {
                throw Exception("Enum 'Type' is null and should not use nullable (Ref. $tag)")
            }
            Result.Success(messageType)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        CategoryThumbnail(
            type = typeResult.getOrThrow(),
            message = model.message.requireField("message")
        )
    } catch (e: Throwable) {
        Result.Failure(e)
        null
    }
}

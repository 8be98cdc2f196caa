/*
 * Lays out a sign-in wall message block in Compose: a title above a vertical list of icon-and-text
 * rows, one per SignInMessage. SignInWallMessageContent stacks MessageContentTitle, a spacing3 gap
 * and MessageContentItems, which draws a MessageContentItem for each message with spacing1 gaps
 * between rows. The compact variant only centers the title, while the message rows stay
 * start-aligned. Spacing, tint and text styles come from OttTheme and the aliased design-system
 * text composables.
 */
package wv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.renvitec.SignInMessage
import app.renvitec.ui.toUiIcon
import app.renvitec.ui.toUiText
import app.theme.OttTheme
import designsystem.Text3 as bodyText
import designsystem.Title4 as title

@Composable
fun MessageContentItem(message: SignInMessage) {
    // The text is resolved once and used both as the visible label and as the icon's content
    // description.
    val text = message.toUiText()
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Icon(
            painter = message.toUiIcon(),
            contentDescription = text,
            modifier = Modifier.size(18.dp),
            tint = OttTheme.colors.white
        )
        Spacer(Modifier.size(OttTheme.dimensions.spacing1))
        bodyText(text)
    }
}

@Composable
fun MessageContentItems(messages: List<SignInMessage>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        messages.forEachIndexed { index, item ->
            MessageContentItem(item)
            // Skipping the spacer after the last row gives n rows n-1 gaps, so 3 messages get 2
            // spacers and an empty list draws nothing.
            if (index == messages.size - 1) return@forEachIndexed
            Spacer(Modifier.size(OttTheme.dimensions.spacing1))
        }
    }
}

@Composable
fun MessageContentTitle(
    title: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    textAlign: TextAlign? = null
) {
    // fillMaxWidth lets contentAlignment move the title across the full width, not just within a
    // box sized to the text.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = contentAlignment) {
        // This resolves to the imported Title4 alias because the String parameter cannot be
        // invoked.
        title(title, Modifier, textAlign)
    }
}

@Composable
fun SignInWallMessageContent(
    title: String,
    messages: List<SignInMessage>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    textAlign: TextAlign? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied to the Column, not to the title.
        MessageContentTitle(title, contentAlignment = contentAlignment, textAlign = textAlign)
        Spacer(Modifier.size(OttTheme.dimensions.spacing3))
        MessageContentItems(messages)
    }
}

@Composable
fun SignInWallMessageContentCompact(
    title: String,
    messages: List<SignInMessage>,
    modifier: Modifier = Modifier
) {
    SignInWallMessageContent(
        title = title,
        messages = messages,
        modifier = modifier,
        contentAlignment = Alignment.Center,
        textAlign = TextAlign.Center
    )
}

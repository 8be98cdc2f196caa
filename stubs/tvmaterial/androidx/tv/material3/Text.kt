// Stand-in for androidx.tv:tv-material (not served here): its Text, with the parameters prinolio
// passes, handed on to Compose Material 3's Text.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textAlign: TextAlign? = null,
    style: TextStyle
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = style)

/*
 * Wraps TV Text in two fixed theme styles, both in white: regular body text and a medium title,
 * each forwarding the caller's modifier.
 */
package prinolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Text
import app.theme.OttTheme

@Composable
fun TvText3(
    text: String,
    modifier: Modifier = Modifier,
){
    Text(
        text = text,
        color = OttTheme.colors.white,
        style = OttTheme.typography.text3_regular,
        modifier = modifier
    )
}

@Composable
fun TvTitle4(
    title: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
){
    // A null textAlign leaves the alignment to Text's own default.
    Text(
        text = title,
        color = OttTheme.colors.white,
        style = OttTheme.typography.title4_medium,
        modifier = modifier,
        textAlign = textAlign
    )
}

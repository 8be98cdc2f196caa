package designsystem

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.device.PlatformDetector
import app.theme.OttTheme

@Composable
fun Title4(title: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) {
    // TV devices get the prinolio variant with the same title, modifier and textAlign, and the
    // theme style below is used only elsewhere.
    if (PlatformDetector.isAndroidTv()) {
        prinolio.TvTitle4(
            title, modifier, textAlign
        )
    } else {
        // A null textAlign leaves Text's default alignment in place.
        Text(
            text = title, modifier = modifier, style = OttTheme.typography.title4_medium,
            textAlign = textAlign,
            color = OttTheme.colors.white
        )
    }
}

@Composable
fun Text3(text: String, modifier: Modifier = Modifier) {
    if (PlatformDetector.isAndroidTv()) {
        prinolio.TvText3(text, modifier)
    } else {
        Text(
            text = text, modifier = modifier, style = OttTheme.typography.text3_regular, color = OttTheme.colors.white
        )
    }
}

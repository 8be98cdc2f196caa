/*
 * Provides three themed button composables that choose between a prinolio TV component and a
 * Material Button by checking PlatformDetector.isAndroidTv() on each composition. The non-TV
 * branches take their background and content colors from OttTheme and pass the label through the
 * private buttonText helper, which fixes the text color and applies a per-button typography style.
 */
package designsystem

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.device.PlatformDetector
import app.theme.OttTheme

@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // On Android TV the whole button comes from prinolio, so the colors and typography set below
    // apply only to other devices.
    if (PlatformDetector.isAndroidTv()) {
        prinolio.PrimaryButtonTv(text, onClick, modifier)
    } else {
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = OttTheme.colors.primaryButtonContainerColor,
                contentColor = OttTheme.colors.white
            )
        ) {
            // Only this button uses the primaryButton typography; the other two share
            // secondaryButton.
            buttonText(text, OttTheme.typography.primaryButton)
        }
    }
}

/**
 * Unlike the other two buttons, this one has no TV branch, so Android TV also gets this Material
 * Button with the grey4 background.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = OttTheme.colors.grey4,
            contentColor = OttTheme.colors.white
        )
    ) {
        buttonText(text, OttTheme.typography.secondaryButton)
    }
}


@Composable
fun SecondaryNoBackgroundButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (PlatformDetector.isAndroidTv()) {
        prinolio.SecondaryNoBackgroundButtonTv(text, onClick, modifier)
    } else {
        // With a transparent background only the white label stays visible, styled like
        // SecondaryButton's label.
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = OttTheme.colors.white,

                )
        ) {
            buttonText(text, OttTheme.typography.secondaryButton)
        }
    }
}

/**
 * An explicit color here takes precedence over the content color a Button provides, so every label
 * uses colors.white whatever contentColor is set.
 */
@Composable
private fun buttonText(text: String, style: TextStyle) {
    androidx.compose.material.Text(
        text,
        color = OttTheme.colors.white,
        style = style
    )
}

/*
 * Lays out the sign-in method selector in Compose. The compact and expanded entry points wrap one
 * shared column of choices in different sizing. That column only reads uiState and reports every
 * tap through uiActions. The highlighted option comes from selectedLoginMethod, the Facebook row
 * from socialLoginButtonType, and the error text and spinner from socialSignInError and isLoading,
 * so the caller redraws the selector by passing a new state.
 */
package tv.tou.android.authentication.dialog.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ca.cbc.android.cbctv.R
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import loginselector.LoginMethodSelectorUiState
import loginselector.SocialLoginButtonType
import models.LoginMethodSelectorUiActions

/** The selector on a phone: its choices across the window. */
@Composable
fun LoginMethodSelectorCompactContent(uiState: LoginMethodSelectorUiState, uiActions: LoginMethodSelectorUiActions) {
    // Full width with 24 dp of padding lets the choices span a narrow window.
    LoginMethodSelectorChoices(uiState, uiActions, Modifier.fillMaxWidth().padding(24.dp))
}

/** The selector on a tablet or TV: its choices in a centred column. */
@Composable
fun LoginMethodSelectorExpandedContent(uiState: LoginMethodSelectorUiState, uiActions: LoginMethodSelectorUiActions) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // widthIn(max = 480.dp) caps the column on wide windows while the outer Box centres it,
        // and the 48 dp of padding applies inside that capped width.
        LoginMethodSelectorChoices(uiState, uiActions, Modifier.widthIn(max = 480.dp).padding(48.dp))
    }
}

/**
 * E-mail and Google are chosen, then Continue; Apple and Facebook open their sign-in at once. The Facebook row follows the
 * button type: sign in, create a password for a former Facebook viewer, or none.
 */
@Composable
private fun LoginMethodSelectorChoices(
    uiState: LoginMethodSelectorUiState,
    uiActions: LoginMethodSelectorUiActions,
    modifier: Modifier,
) {
    // A dark colour scheme is set here, so these buttons and the error colour do not follow the
    // surrounding theme.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // E-mail counts as selected when selectedLoginMethod is null, so it is the default
            // choice. Google is selected only when the state holds SocialProvider.GOOGLE.
            LoginMethodOption(R.string.sign_in_email, uiState.selectedLoginMethod == null, uiActions.onLoginWithEmailSelected)
            LoginMethodOption(R.string.sign_in_google, uiState.selectedLoginMethod == SocialProvider.GOOGLE,
                uiActions.onLoginWithGoogleSelected)
            // Apple is never shown as selected, because its row passes false and hands
            // SocialProvider.APPLE to the callback.
            LoginMethodOption(R.string.sign_in_apple, false) { uiActions.onLoginWithAppleSelected(SocialProvider.APPLE) }
            when (uiState.socialLoginButtonType) {
                SocialLoginButtonType.FACEBOOK_SIGN_IN -> LoginMethodOption(R.string.sign_in_facebook, false) {
                    // The Facebook row calls the same callback as the Apple row, with
                    // SocialProvider.FACEBOOK as its argument.
                    uiActions.onLoginWithAppleSelected(SocialProvider.FACEBOOK)
                }
                SocialLoginButtonType.PREVIOUSLY_SIGNED_IN_WITH_FACEBOOK ->
                    LoginMethodOption(R.string.login_method_create_password, false, uiActions.onLoginWithFreeSelected)
                SocialLoginButtonType.HIDDEN -> Unit
            }
            // The error line appears only while socialSignInError is non-null.
            uiState.socialSignInError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            if (uiState.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            }
            // Continue is still drawn and clickable while isLoading shows the spinner above it.
            Button(onClick = uiActions.onContinueClicked, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.login_method_continue))
            }
            TextButton(onClick = uiActions.onClose, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.close))
            }
        }
    }
}

/** A chosen option is filled, the others outlined. */
@Composable
private fun LoginMethodOption(text: Int, isSelected: Boolean, onClick: () -> Unit) {
    // Unselected labels are given onSurface explicitly, while selected ones keep the filled
    // Button's content colour.
    if (isSelected) {
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(text)) }
    } else {
        OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(text), color = MaterialTheme.colorScheme.onSurface)
        }
    }
}

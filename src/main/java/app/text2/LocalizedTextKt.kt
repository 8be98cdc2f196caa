/*
 * Resolves strings and string arrays in the language held by LanguageStore instead of the device
 * language, and marks each result with a LocaleSpan in that same locale. The locale is read at
 * each call, so a language change affects only later lookups. openLocalizedUrl resolves a
 * per-language URL resource and hands it to openUrl.
 */
package app.text2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.LocaleSpan
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import auth2.LanguageStore

/**
 * The new Configuration overrides only the locale, so all other values come from this context.
 */
fun Context.getLocalizedString2(@StringRes resId: Int, vararg formatArgs: Any?): SpannableString {
    val locale = LanguageStore.instance.locale

    return createConfigurationContext(Configuration().apply {
        setLocale(locale)
    }).getString(resId, *formatArgs).applyLocaleSpan()
}

/**
 * Each array item gets its own LocaleSpan.
 */
fun Context.getLocalizedStringArray(@ArrayRes resId: Int): List<SpannableString> {
    val locale = LanguageStore.instance.locale

    return createConfigurationContext(Configuration().apply {
        setLocale(locale)
    }).resources.getStringArray(resId).map { it.applyLocaleSpan() }
}

fun Context.openLocalizedUrl(@StringRes urlResId: Int) {
    val url = this.getLocalizedString2(urlResId).toString()
    openUrl(url)
}

fun Context.openUrl(url: String) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app can handle the URL; nothing is opened.
    }
}

/**
 * Copies the builder's current text and spans into a new SpannableString and covers it with a
 * LocaleSpan, leaving the builder itself unchanged.
 */
fun SpannableStringBuilder.applyLocaleSpanToBuilder(): SpannableString {
    val locale = LanguageStore.instance.locale
    return SpannableString(this).apply {
        setSpan(
            LocaleSpan(locale),
            0,
            length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}

fun String.applyLocaleSpan(): SpannableString {
    val locale = LanguageStore.instance.locale
    return SpannableString(this).apply {
        setSpan(
            LocaleSpan(locale),
            0,
            length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}

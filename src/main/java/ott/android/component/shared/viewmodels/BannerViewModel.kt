/*
 * Holds the state of a single banner as read-only state flows and fills them all in one showBanner
 * call. Icon and color resource ids are turned into drawables and color values through the
 * provider given to the constructor. Click handlers are kept as plain fields that the view reads
 * back through the getters.
 */
package ott.android.component.shared.viewmodels

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import theme.ColorIds
import ids.ResourceIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.resources.ResourceProvider

class BannerViewModel(private val resourcesService: ResourceProvider) : OttBaseViewModel() {

    private val _title = MutableStateFlow<String?>(null)
    val title = _title.asStateFlow()

    private val _paragraph = MutableStateFlow<CharSequence?>(null)
    val paragraph = _paragraph.asStateFlow()

    private val _cta = MutableStateFlow<String?>(null)
    val cta = _cta.asStateFlow()

    private val _ctaIcon = MutableStateFlow<Drawable?>(null)
    val ctaIcon = _ctaIcon.asStateFlow()

    private val _icon = MutableStateFlow<Drawable?>(null)
    val icon = _icon.asStateFlow()

    // Holds the raw color resource id until a banner is shown
    private val _backgroundColor = MutableStateFlow(ColorIds.initialColor)
    val barColor = _backgroundColor.asStateFlow()

    private val _titleColor = MutableStateFlow(ColorIds.initialColor)
    val titleColor = _titleColor.asStateFlow()

    private val _hasParagraphOnclick = MutableStateFlow(false)
    val hasParagraphOnclick = _hasParagraphOnclick.asStateFlow()

    private val _paragraphMovementMethod = MutableStateFlow<MovementMethod?>(null)
    val paragraphMovementMethod = _paragraphMovementMethod.asStateFlow()

    /**
     * Null means the paragraph is not clickable, and hasParagraphOnclick mirrors this for
     * observers.
     */
    private var onParagraphClick: (() -> Unit)? = null
    fun getParagraphOnClick() = onParagraphClick

    private var onCtaClick: () -> Unit = {}
    fun getCtaOnClick() = onCtaClick

    fun showBanner(
        @DrawableRes icon: Int? = ResourceIds.defaultIconId,
        title: String? = null,
        paragraph: CharSequence? = null,
        paragraphMovementMethod: MovementMethod? = null,
        cta: String? = null,
        @DrawableRes ctaIcon: Int? = ResourceIds.defaultCtaIconId,
        @ColorRes barColor: Int = ColorIds.defaultBarColor,
        @ColorRes titleColor: Int = ColorIds.defaultTitleColor,
        paragraphOnClick: (() -> Unit)? = null,
        ctaOnClick: () -> Unit = {}
    ) {
        // Every call replaces every field, so an argument left out falls back to its default
        // rather than keeping the last banner's value: omitting cta clears an earlier text.
        // Passing null for icon shows no icon, while omitting it loads the default one.
        this._icon.value = icon?.let { resourcesService.getDrawable(it) }
        this._title.value = title
        this._paragraph.value = paragraph
        this._paragraphMovementMethod.value = paragraphMovementMethod
        this._cta.value = cta
        this._ctaIcon.value = ctaIcon?.let { resourcesService.getDrawable(it) }
        // Colors are resolved here, so after the first call barColor and titleColor emit color
        // values rather than resource ids.
        this._backgroundColor.value = resourcesService.getColorValue(barColor)
        this._titleColor.value = resourcesService.getColorValue(titleColor)

        this.onParagraphClick = paragraphOnClick
        // The flag is set after the handler, so a collector reacting to it finds
        // getParagraphOnClick already updated.
        this._hasParagraphOnclick.value = paragraphOnClick != null
        this.onCtaClick = ctaOnClick
    }
}

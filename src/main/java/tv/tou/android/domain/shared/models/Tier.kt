package tv.tou.android.domain.shared.models

/** The domain models' tier is the app's one tier enum. */
typealias Tier = app.feed.Tier

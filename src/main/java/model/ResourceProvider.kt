package model

import android.content.res.Resources

/** The app's resources, as the other version's items read their texts from them. */
class ResourceProvider(private val resources: Resources)

package visibility

/** Shown when the flag is true, else gone (as [VisibilityUtils.toVisibility]). */
fun Boolean.toVisibility(): Int = VisibilityUtils.toVisibility(this)

package app.viewmodel2

/**
 * The object CloseableRegistry locks on while it changes its collections.
 */
internal class ViewModelComponentBase

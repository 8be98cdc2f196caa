package com.lannovo.ui.component

/** The factory of a page's components that the TV popup category page is handed; the grid builds its own cards. */
class ComponentFactory

package analytics.bus.page

import page.PageItem

/**
 * A page item that opens a genre's page (DefaultPageEventProcessor reports it as a genre page view on phones).
 */
interface GenrePageItem : PageItem

package repository

/**
 * The other version's content API, which a page item's content source may ask for its items. The
 * program's lineups come with their cards, so no source asks it anything yet.
 */
class ContentRepository

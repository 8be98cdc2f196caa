/*
 * A concrete UriInterpreter that adds nothing to the parent's path matching.
 */
package deeplink

import ott.metadata.SourceMapProvider

class InternalUriInterpreter(authority: String, pathAssociationsProvider: SourceMapProvider) : UriInterpreter(authority, pathAssociationsProvider)

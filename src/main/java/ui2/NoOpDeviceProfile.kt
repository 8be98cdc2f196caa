/*
 * An empty LinkConstants implementation that relies on the interface's own defaults.
 */
package ui2

import ott.links.LinkConstants

class NoOpDeviceProfile : LinkConstants {

}

// Stand-in for Urban Airship (push, not served): no push service registers here, so the channel
// id stays empty.
package com.urbanairship.channel

class AirshipChannel {
    var id: String = ""
        internal set
}

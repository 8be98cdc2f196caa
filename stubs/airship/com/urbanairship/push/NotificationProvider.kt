// Stand-in for Urban Airship (push, not served): what builds a notification from a push.
package com.urbanairship.push

interface NotificationProvider

// Stand-in for comScore's PublisherConfiguration (see Analytics.kt): the publisher a client reports to.
package com.comscore

class PublisherConfiguration private constructor(val publisherId: String?, val secureTransmission: Boolean) {
    class Builder {
        private var publisherId: String? = null
        private var secureTransmission = false

        fun publisherId(id: String?) = apply { publisherId = id }
        fun secureTransmission(secure: Boolean) = apply { secureTransmission = secure }
        fun build() = PublisherConfiguration(publisherId, secureTransmission)
    }
}

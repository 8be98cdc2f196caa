package tls.trust

import java.security.cert.X509Certificate

/**
 * A functional interface, so a lambda can serve as the lookup.
 */
fun interface IssuerLookup {

    /**
     * Finds the certificate authority that signed [cert].
     *
     * @return the issuer of [cert] or null if one was not found.
     */
    fun findIssuer(cert: X509Certificate): X509Certificate?
}

package tls.trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * Indexes CA certificates by subject so that the issuer of a certificate can be found quickly
 */
class CaCertificateIndex(vararg caCerts: X509Certificate) : IssuerLookup {

    /**
     * Several CA certificates can share one subject, so each subject maps to a set of candidates
     * rather than to a single certificate.
     */
    private val issuerIndex: Map<X500Principal, Set<X509Certificate>> = caCerts.groupBy { it.subjectX500Principal }
        .mapValues { (_, issuers) -> issuers.toSet() }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuerX500 = cert.issuerX500Principal
        val candidates = issuerIndex[issuerX500] ?: return null

        var ca: X509Certificate? = null

        // Verify the cert was signed by the CA cert.
        for (issuer in candidates) {
            try {
                cert.verify(issuer.publicKey)
                ca = issuer
                break
            } catch (_: Exception) {
            }
        }

        return ca
    }

    /**
     * Equality compares the subject-to-candidates maps, so the order the certificates were passed
     * in does not matter.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
                (other is CaCertificateIndex && other.issuerIndex == issuerIndex)
    }

    override fun hashCode(): Int {
        return issuerIndex.hashCode()
    }
}

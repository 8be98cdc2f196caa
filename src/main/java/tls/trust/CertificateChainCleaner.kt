/*
 * Defines an abstract chain cleaner whose companion factory wraps the OkHttp platform cleaner
 * built for a given trust manager.
 */
package tls.trust

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

abstract class CertificateChainCleaner {

    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Builds a chain cleaner for [trustManager] from the current platform.
         */
        fun forTrustManager(trustManager: X509TrustManager): CertificateChainCleaner {
            // Built once per factory call and reused by every cleanChain call on the returned
            // object.
            val platformCleaner = Platform.get().buildCertificateChainCleaner(trustManager)
            return object : CertificateChainCleaner() {
                // Passes the chain and hostname straight to the platform cleaner.
                override fun cleanChain(chain: List<Certificate>, hostname: String) = platformCleaner.clean(chain, hostname)
            }
        }
    }
}

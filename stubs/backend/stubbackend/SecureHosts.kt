// Stand-in for the https side of the network between the program and the services it calls, which can't be had here:
// a certificate authority that the run makes this JVM trust ([install]), https for a stand-in's MockWebServer under the
// host names it stands in for ([serve]), and a proxy that sends each call to a host that the code names (the token host
// of client credentials, LoginRadius, Google) to the stand-in that serves it ([route]); other hosts go direct.
package stubbackend

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import kotlin.concurrent.thread
import mockwebserver3.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

// Robolectric loads this object once in each of its sandboxes, while the proxy selector and the trust store are the JVM's:
// so the authority, the routes and the proxy are kept in the system properties, one set for the whole run.
object SecureHosts {

    private val authority: HeldCertificate = synchronized(System.getProperties()) {
        System.getProperty(AUTHORITY)?.let { HeldCertificate.decode(it) }
            ?: HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in authority").build()
                .also { System.setProperty(AUTHORITY, it.certificatePem() + it.privateKeyPkcs8Pem()) }
    }

    /** The local port of the stand-in that serves [host], if one does. */
    private fun routeOf(host: String?): Int? = host?.let { System.getProperty(ROUTE + it) }?.toInt()

    /** Has [server] (not started yet) answer over https, with a certificate for 127.0.0.1 and [hosts] signed by the authority. */
    fun serve(server: MockWebServer, vararg hosts: String) {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1")
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }.signedBy(authority).build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate, authority.certificate).build().sslSocketFactory())
    }

    /** Calls to [hosts] (through the proxy, once [install] ran) reach the local [port]. */
    fun route(port: Int, vararg hosts: String) = hosts.forEach { System.setProperty(ROUTE + it, port.toString()) }

    /**
     * Makes this JVM trust the authority (its trust store holds only it) and sends the calls to the routed hosts through the
     * proxy. Clients built before it keep the platform's trust and no proxy.
     */
    fun install(): Unit = synchronized(System.getProperties()) {
        if (System.getProperty(PROXY) != null) return
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in-authority", authority.certificate)
        }
        val file = File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, PASSWORD) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))

        val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        System.setProperty(PROXY, server.localPort.toString())
        thread(isDaemon = true, name = "stand-in proxy") {
            while (true) server.accept().let { client -> thread(isDaemon = true) { tunnel(client) } }
        }
        val via = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", server.localPort))
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> = listOf(if (routeOf(uri.host) != null) via else Proxy.NO_PROXY)
            override fun connectFailed(uri: URI?, address: SocketAddress?, error: java.io.IOException?) {}
        })
    }

    /** Answers one CONNECT request for a routed host, then copies bytes both ways between the client and the stand-in. */
    private fun tunnel(client: Socket) = client.use {
        val input = client.getInputStream()
        val head = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val target = head.firstOrNull()?.split(' ')?.getOrNull(1)?.substringBefore(':')
        val port = routeOf(target)
        if (head.first().startsWith("CONNECT ").not() || port == null) {
            client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return
        }
        Socket("127.0.0.1", port).use { upstream ->
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
            val back = thread(isDaemon = true) { copy(upstream.getInputStream(), client.getOutputStream()) }
            copy(input, upstream.getOutputStream())
            back.join()
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            when (val byte = input.read()) {
                -1 -> return if (line.isEmpty()) null else line.toString()
                '\n'.code -> return line.toString().trimEnd('\r')
                else -> line.append(byte.toChar())
            }
        }
    }

    private fun copy(from: InputStream, to: OutputStream) {
        runCatching { from.copyTo(to) }
        runCatching { to.close() }
    }

    private val PASSWORD = "stand-in".toCharArray()
    private const val AUTHORITY = "stubbackend.authority"
    private const val ROUTE = "stubbackend.route."
    private const val PROXY = "stubbackend.proxy"
}

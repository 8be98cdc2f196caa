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
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import mockwebserver3.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

object SecureHosts {

    private val authority = HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in authority").build()

    /** Host name -> the local port of the stand-in that serves it. */
    private val routes = ConcurrentHashMap<String, Int>()

    private var proxy: ServerSocket? = null

    /** Has [server] (not started yet) answer over https, with a certificate for 127.0.0.1 and [hosts] signed by the authority. */
    fun serve(server: MockWebServer, vararg hosts: String) {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1")
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }.signedBy(authority).build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate, authority.certificate).build().sslSocketFactory())
    }

    /** Calls to [hosts] (through the proxy, once [install] ran) reach the local [port]. */
    fun route(port: Int, vararg hosts: String) = hosts.forEach { routes[it] = port }

    private var trustStore: File? = null

    private var selector: ProxySelector? = null

    /**
     * Makes this JVM trust the authority (its trust store holds only it) and sends the calls to the routed hosts through the
     * proxy. Clients built before it keep the platform's trust and no proxy. Each call puts this authority and proxy back in
     * place, as a run that loads the stand-ins again (another test's class loader) may have put its own there.
     */
    @Synchronized
    fun install() {
        if (proxy == null) {
            val store = KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("stand-in-authority", authority.certificate)
            }
            trustStore = File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit() }
            trustStore!!.outputStream().use { store.store(it, PASSWORD) }

            val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).also { proxy = it }
            thread(isDaemon = true, name = "stand-in proxy") {
                while (true) server.accept().let { client -> thread(isDaemon = true) { tunnel(client) } }
            }
            val via = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", server.localPort))
            selector = object : ProxySelector() {
                override fun select(uri: URI): List<Proxy> = listOf(if (routes.containsKey(uri.host)) via else Proxy.NO_PROXY)
                override fun connectFailed(uri: URI?, address: SocketAddress?, error: java.io.IOException?) {}
            }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore!!.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        ProxySelector.setDefault(selector)
    }

    /** Answers one CONNECT request for a routed host, then copies bytes both ways between the client and the stand-in. */
    private fun tunnel(client: Socket) = client.use {
        val input = client.getInputStream()
        val head = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val target = head.firstOrNull()?.split(' ')?.getOrNull(1)?.substringBefore(':')
        val port = routes[target]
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
}

// Stand-in: the publisher-provided id (PPID) that the ad services (Google Ad Manager, IMA/DAI) would give the
// viewer; those services are not rebuilt, so the viewer has none and ad requests go without one.
package identity

class NoPpidProvider : PpidProvider {
    override suspend fun getPpid(): String? = null
}

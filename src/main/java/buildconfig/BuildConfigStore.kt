package buildconfig

import app.config2.EnvironmentRepository
import app.environment.EnvironmentRegistry
import app.settings.AppSettings
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.interactors.environment.models.Environment

/**
 * The selected environment, production unless one was chosen; its name is kept in the settings.
 * The base URL is read from the selected environment on every call, so a switch applies to the
 * calls made after it.
 */
class BuildConfigStore(private val preferences: AppSettings) : EnvironmentRepository {

    /**
     * Set by a switch in this run; until then the stored name is looked up on each read, since the
     * settings load after start.
     */
    private var switchedEnvironment: Environment? = null

    override var selectedEnvironment: Environment
        get() = switchedEnvironment
            ?: getEnvironments().find { it.name == preferences.selectedEnvironment.getValue() }
            ?: EnvironmentRegistry.productionEnvironment
        set(value) {
            switchedEnvironment = value
            preferences.selectedEnvironment.setValue(value.name)
        }

    override val environmentKey: String
        get() = selectedEnvironment.name

    override val environmentLabel: String
        get() = selectedEnvironment.name

    override val label: String
        get() = selectedEnvironment.feedBaseUrl

    override val timestamp: Long
        get() = TIMEOUT_IN_SECONDS

    /** The registry's environments, and the one switched to in this run when it is not among them (the easter egg lists it as selected). */
    override fun getEnvironments(): List<Environment> =
        EnvironmentRegistry.allEnvironments.let { all -> all + listOfNotNull(switchedEnvironment).filter { it !in all } }

    override fun createEnvironment(iamSettings: IdentityManagementSettings): Environment =
        selectedEnvironment.copy(b2CTenantId = iamSettings.tenantId)

    companion object {
        private const val TIMEOUT_IN_SECONDS = 30L
    }
}

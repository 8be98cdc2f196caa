package app.config2

import domain.model.NamedTimestamp
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.interactors.environment.models.Environment

/**
 * Besides environment selection, implementations also supply the NamedTimestamp members;
 * selectedEnvironment is writable so callers can switch environments.
 */
interface EnvironmentRepository : NamedTimestamp {

    /**
     * The key of the current user environment
     */
    val environmentKey: String

    /**
     * The current environment label
     */
    val environmentLabel: String

    /**
     * The current user environment
     */
    var selectedEnvironment: Environment

    /**
     * The list of available environments
     */
    fun getEnvironments(): List<Environment>

    /**
     * Create the [Environment] that contains all the data of provided environment.
     */
    fun createEnvironment(iamSettings: IdentityManagementSettings): Environment
}

/*
 * An environment counts as standard only when it equals the registered production environment;
 * every other one is non-standard.
 */
package ott.android.feature.easteregg

import app.environment.EnvironmentRegistry
import tv.tou.android.interactors.environment.models.Environment

internal fun Environment.isStandardEnvironment(): Boolean =
  this == EnvironmentRegistry.productionEnvironment

internal fun Environment.isNonStandardEnvironment(): Boolean =
  this != EnvironmentRegistry.productionEnvironment

package com.syvetro.fx.core.reactivex.models

import io.reactivex.Scheduler

/**
 * Represents a container object used to hold schedulers.
 *
 */
class Schedulers(val background: Scheduler, val ui: Scheduler)

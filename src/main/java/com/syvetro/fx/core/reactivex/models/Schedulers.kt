package com.syvetro.fx.core.reactivex.models

import io.reactivex.Scheduler

/**
 * Represents a container object used to hold schedulers.
 *
 */
class Schedulers(private val background: Scheduler, private val ui: Scheduler)

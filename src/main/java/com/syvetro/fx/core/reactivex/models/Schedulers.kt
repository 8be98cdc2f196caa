package com.syvetro.fx.core.reactivex.models

import sp.h_2

/**
 * Represents a container object used to hold schedulers.
 *
 */
class Schedulers(private val background: h_2, private val ui: h_2)

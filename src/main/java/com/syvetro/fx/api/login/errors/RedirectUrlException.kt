package com.syvetro.fx.api.login.errors

import java.io.IOException

/** The authorize step's redirect could not be read. */
class RedirectUrlException(message: String) : IOException(message)

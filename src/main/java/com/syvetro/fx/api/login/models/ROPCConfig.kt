package com.syvetro.fx.api.login.models

/** The settings of the password (ROPC) sign-in that [RCLoginConfig] holds. */
class ROPCConfig

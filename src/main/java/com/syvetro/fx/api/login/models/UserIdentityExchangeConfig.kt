package com.syvetro.fx.api.login.models

/** The settings of the user identity exchange that [RCLoginConfig] holds. */
class UserIdentityExchangeConfig

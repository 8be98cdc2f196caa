package com.syvetro.fx.api.login.models

/** The gender codes the account server keeps (User.gender); NULL is "not chosen yet" and has no code. */
enum class Gender(val value: Int?) {
    FEMALE(1),
    MALE(2),
    OTHER(3),
    UNSPECIFIED(4),
    NULL(null)
}

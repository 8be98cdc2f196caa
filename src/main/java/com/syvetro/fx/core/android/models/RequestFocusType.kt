package com.syvetro.fx.core.android.models

/**
 * How a delayed focus request is made: from touch, or in one direction.
 */
enum class RequestFocusType {
    FROM_TOUCH,
    FOCUS_DOWN,
    FOCUS_UP,
    FOCUS_RIGHT,
    FOCUS_LEFT,
}

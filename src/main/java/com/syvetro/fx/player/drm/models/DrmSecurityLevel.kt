/*
 * Lists the two DRM security levels the player works with, L1 and L3.
 */
package com.syvetro.fx.player.drm.models

enum class DrmSecurityLevel {
    L1,
    L3,
}

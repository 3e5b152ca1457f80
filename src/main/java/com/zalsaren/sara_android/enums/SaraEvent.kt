/*
 * Names two app events: location permission denied and position disabled.
 */
package com.zalsaren.sara_android.enums

enum class SaraEvent {
    LOCATION_PERMISSION_DENIED,
    POSITION_DISABLED
}

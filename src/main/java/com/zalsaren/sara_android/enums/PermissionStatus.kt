/*
 * Records a permission's state: not yet known, granted, or denied either temporarily or
 * permanently.
 */
package com.zalsaren.sara_android.enums

enum class PermissionStatus {
    UNKNOWN,
    GRANTED,
    TEMPORARILY_DENIED,
    PERMANENTLY_DENIED
}

/*
 * Lists five acceptability outcomes, separating usable from unusable non-acceptable cases.
 */
package com.zalsaren.spirobanksmartsdk

enum class AcceptabilityStatus {
    NOT_APPLICABLE,
    ACCEPTABLE,
    NOT_ACCEPTABLE_BUT_USABLE,
    NOT_ACCEPTABLE_AND_NOT_USABLE,
    NOT_ACCEPTABLE
}

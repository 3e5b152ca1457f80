package com.zalsaren.spirobanksmartsdk

/**
 * Capacity quality
 */
enum class QualityGrade(val value: Int) {

    /**
     * Not applicable
     */
    NOT_APPLICABLE(-1),
    /**
     * Result looks good
     */
    A(1),
    /**
     * No major faults
     */
    B(2),
    /**
     * One major fault
     */
    C(3),
    /**
     * Two major faults
     */
    D(4),
    /**
     * Three or more major faults
     */
    E(5),
    /**
     * Maneuver does not meet any standard
     */
    F(6),
    /**
     * Data does not exist or is invalid
     */
    U(7),
}

package com.zalsaren.spirobanksmartsdk

/**
 * Test quality messages
 */
enum class QualityMessage(val value: Int) {
    /**
     * The quality message is not available
     */
    NOT_AVAILABLE(-1),
    /**
     * please dont hesitate while blowing
     */
    DONT_HESITATE(0),
    /**
     * please blow faster
     */
    BLOW_OUT_FASTER(1),
    /**
     * please blow longer
     */
    BLOW_OUT_LONGER(2),
    /**
     * please avoid abrupt end to blow
     */
    ABRUPT_END(3),
    /**
     * good effort, well done
     */
    GOOD_BLOW(4),
    /**
     * dont' start test too early
     */
    DONT_START_TOO_EARLY(5),
    /**
     * please avoid coughing
     */
    AVOID_COUGHING(6),
    /**
     * Hesitation at max volume
     */
    HESITATION_AT_MAX_VOLUME(7),
    /**
     * Slow filling
     */
    SLOW_FILLING(8),
    /**
     * Low final inspiration
     */
    LOW_FINAL_INSPIRATION(9),
    /**
     * Not started from a full inspiration
     */
    INCOMPLETE_INSPIRATION_PRIOR_TO_FVC(10),
}

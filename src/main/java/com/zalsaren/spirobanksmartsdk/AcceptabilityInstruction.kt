package com.zalsaren.spirobanksmartsdk

/**
 * The zalsaren devices provide instructions on how to maneuver to improve the quality of the blows. This Enum class contains all the possible instructions.
 */
enum class AcceptabilityInstruction {
    /**
     * Indicates that there is no instruction, i.e. there were no quality problems.
     */
    NONE,

    /**
     * The recommendation is to relax, but keep blowing out.
     */
    RELAX_BUT_KEEP_PUSHING,

    /**
     * The recommendation is to drink water before the next blow.
     */
    DRINK_WATER_BEFORE_NEXT_BLOW,

    /**
     * The recommendation is to keep blowing out until the lungs are completely empty.
     */
    KEEP_GOING_UNTIL_COMPLETELY_EMPTY,

    /**
     * Blast out immediately when fully inflated.
     */
    BLAST_OUT_IMMEDIATELY_WHEN_COMPLETELY_FULL,

    /**
     * Blast out when fully inflated.
     */
    BLAST_OUT_WHEN_COMPLETELY_FULL,

    /**
     * Breathe in faster before blasting out.
     */
    BREATHE_IN_FASTER_BEFORE_BLASTING_OUT,

    /**
     * Breath in after emptying your lungs.
     */
    BREATH_IN_AFTER_EMPTYING_YOUR_LUNGS,

    /**
     * Fill your lungs completely before blasting out.
     */
    FILL_LUNGS_COMPLETELY_BEFORE_BLASTING_OUT
}

/*
 * Holds one of three states for each of five trial slots (FVC pre and post, VC pre and post, MVV
 * pre): the shared DEFAULT_VALUE sentinel meaning no instruction, null meaning reset, or a forced
 * best trial. Every constructor starts all slots at the sentinel and then fills them from one
 * trial, from five type-checked trials, or with null for a full reset. The internal properties
 * read these states back for the interpreter: whether a slot holds a real trial, whether it must
 * be reset, whether it should be considered, and the id of a set trial.
 */
package com.zalsaren.mirinterpretation.zalsaren

import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums

/**
 * This class lets the interpreter of a zalsaren session know which trial is a
 * forced best. It is a configuration object to be sent to a zalsaren interpreter.
 */
class ForcedBestTrialConfiguration {

    /**
     * Each slot is read-only from outside; only the constructors and initialize write it.
     */
    var fvcPreTrial: MirTrialSpiro? = DEFAULT_VALUE
        private set
    var fvcPostTrial: MirTrialSpiro? = DEFAULT_VALUE
        private set
    var vcPreTrial: MirTrialSpiro? = DEFAULT_VALUE
        private set
    var vcPostTrial: MirTrialSpiro? = DEFAULT_VALUE
        private set
    var mvvPreTrial: MirTrialSpiro? = DEFAULT_VALUE
        private set

    /**
     * @constructor
     *
     * Constructs a forced best configuration with a single trial. The trial must be of one
     * of the following:
     * 1) FEV1/FVC Pre
     * 2) FEV1/FVC Post
     * 3) VC Pre
     * 4) VC Post
     * 5) MVV Pre
     */
    constructor(forcedBestTrial: MirTrialSpiro) {
        fvcPreTrial = DEFAULT_VALUE
        fvcPostTrial = DEFAULT_VALUE
        vcPreTrial = DEFAULT_VALUE
        vcPostTrial = DEFAULT_VALUE
        mvvPreTrial = DEFAULT_VALUE

        // Routing uses both trial type and pre/post phase; a trial matching none of the five
        // pairs, such as MVV post, leaves every slot at the sentinel.
        when {
            forcedBestTrial.trialType == MirEnums.TrialTypeCode.FVC && forcedBestTrial.prePostTrial == MirEnums.PrePostTrialCode.Pre ->
                fvcPreTrial = forcedBestTrial
            forcedBestTrial.trialType == MirEnums.TrialTypeCode.FVC && forcedBestTrial.prePostTrial == MirEnums.PrePostTrialCode.Post ->
                fvcPostTrial = forcedBestTrial
            forcedBestTrial.trialType == MirEnums.TrialTypeCode.VC && forcedBestTrial.prePostTrial == MirEnums.PrePostTrialCode.Pre ->
                vcPreTrial = forcedBestTrial
            forcedBestTrial.trialType == MirEnums.TrialTypeCode.VC && forcedBestTrial.prePostTrial == MirEnums.PrePostTrialCode.Post ->
                vcPostTrial = forcedBestTrial
            forcedBestTrial.trialType == MirEnums.TrialTypeCode.MVV && forcedBestTrial.prePostTrial == MirEnums.PrePostTrialCode.Pre ->
                mvvPreTrial = forcedBestTrial
        }
    }

    /**
     * @constructor
     *
     * Constructs a forced best configuration with multiple trials which follow the following definitions:
     * 1) FEV1/FVC Pre
     * 2) FEV1/FVC Post
     * 3) VC Pre
     * 4) VC Post
     * 5) MVV Pre
     */
    internal constructor(fvcPreTrial: MirTrialSpiro, fvcPostTrial: MirTrialSpiro,
                vcPreTrial: MirTrialSpiro, vcPostTrial: MirTrialSpiro, mvvPreTrial: MirTrialSpiro) {
        this.fvcPreTrial = DEFAULT_VALUE
        this.fvcPostTrial = DEFAULT_VALUE
        this.vcPreTrial = DEFAULT_VALUE
        this.vcPostTrial = DEFAULT_VALUE
        this.mvvPreTrial = DEFAULT_VALUE
        // All arguments are non-null here, so each slot ends up holding its trial, and an argument
        // of the wrong type or phase makes getBestTrialValue throw.
        initialize(fvcPreTrial, fvcPostTrial, vcPreTrial, vcPostTrial, mvvPreTrial)
    }

    /**
     * A slot counts as set only when it holds a real trial, neither the sentinel nor null.
     */
    internal val isFvcPreSet: Boolean get() = isTrialSet(fvcPreTrial)
    internal val isFvcPostSet: Boolean get() = isTrialSet(fvcPostTrial)
    internal val isVcPreSet: Boolean get() = isTrialSet(vcPreTrial)
    internal val isVcPostSet: Boolean get() = isTrialSet(vcPostTrial)
    internal val isMvvPreSet: Boolean get() = isTrialSet(mvvPreTrial)
    /**
     * A slot is considered when it differs from the sentinel or when every slot is the sentinel;
     * with only fvcPreTrial set, only fvcPre is considered, while a default configuration
     * considers all five.
     */
    internal val isFvcPreToBeConsidered: Boolean get() = isTrialToBeConsidered(fvcPreTrial)
    internal val isFvcPostToBeConsidered: Boolean get() = isTrialToBeConsidered(fvcPostTrial)
    internal val isVcPreToBeConsidered: Boolean get() = isTrialToBeConsidered(vcPreTrial)
    internal val isVcPostToBeConsidered: Boolean get() = isTrialToBeConsidered(vcPostTrial)
    internal val isMvvPreToBeConsidered: Boolean get() = isTrialToBeConsidered(mvvPreTrial)
    /**
     * Null, not the sentinel, marks a slot whose forced best is to be cleared.
     */
    internal val isFvcPreToReset: Boolean get() = (fvcPreTrial == null)
    internal val isFvcPostToReset: Boolean get() = (fvcPostTrial == null)
    internal val isVcPreToReset: Boolean get() = (vcPreTrial == null)
    internal val isVcPostToReset: Boolean get() = (vcPostTrial == null)
    internal val isMvvPreToReset: Boolean get() = (mvvPreTrial == null)
    /**
     * Ids come only from set slots; both the sentinel and null give null.
     */
    internal val fvcPreTrialId: Int? get() = getTrialId(fvcPreTrial)
    internal val fvcPostTrialId: Int? get() = getTrialId(fvcPostTrial)
    internal val vcPreTrialId: Int? get() = getTrialId(vcPreTrial)
    internal val vcPostTrialId: Int? get() = getTrialId(vcPostTrial)
    internal val mvvPreTrialId: Int? get() = getTrialId(mvvPreTrial)

    private fun isTrialSet(trial: MirTrialSpiro?): Boolean =
        trial != DEFAULT_VALUE && trial != null

    private fun initialize(fvcPreTrial: MirTrialSpiro?, fvcPostTrial: MirTrialSpiro?,
                   vcPreTrial: MirTrialSpiro?, vcPostTrial: MirTrialSpiro?, mvvPreTrial: MirTrialSpiro?) {
        this.fvcPreTrial = getBestTrialValue(fvcPreTrial, MirEnums.PrePostTrialCode.Pre, MirEnums.TrialTypeCode.FVC, "fvcPreTrial")
        this.fvcPostTrial = getBestTrialValue(fvcPostTrial, MirEnums.PrePostTrialCode.Post, MirEnums.TrialTypeCode.FVC, "fvcPostTrial")
        this.vcPreTrial = getBestTrialValue(vcPreTrial, MirEnums.PrePostTrialCode.Pre, MirEnums.TrialTypeCode.VC, "vcPreTrial")
        this.vcPostTrial = getBestTrialValue(vcPostTrial, MirEnums.PrePostTrialCode.Post, MirEnums.TrialTypeCode.VC, "vcPostTrial")
        this.mvvPreTrial = getBestTrialValue(mvvPreTrial, MirEnums.PrePostTrialCode.Pre, MirEnums.TrialTypeCode.MVV, "mvvPreTrial")
    }

    /**
     * Because null differs from the sentinel, a reset slot is also considered, so a fully reset
     * configuration considers all five slots.
     */
    private fun isTrialToBeConsidered(trial: MirTrialSpiro?): Boolean =
        (trial != DEFAULT_VALUE || isAllDefault)

    private fun getTrialId(trial: MirTrialSpiro?): Int? =
        if (isTrialSet(trial)) trial?.id else null

    /**
     * True only for a configuration built with resetAllBest set to true, which is the only path
     * that stores null in the slots.
     */
    internal val isResetAll: Boolean get() =
        fvcPreTrial == null &&
        fvcPostTrial == null &&
        vcPreTrial == null &&
        vcPostTrial == null &&
        mvvPreTrial == null

    private val isAllDefault: Boolean get() =
        fvcPreTrial == DEFAULT_VALUE &&
        fvcPostTrial == DEFAULT_VALUE &&
        vcPreTrial == DEFAULT_VALUE &&
        vcPostTrial == DEFAULT_VALUE &&
        mvvPreTrial == DEFAULT_VALUE

    /**
     * Null passes through as a reset; a non-null trial must match both the expected type and
     * phase, otherwise IllegalArgumentException names the offending parameter.
     */
    private fun getBestTrialValue(trial: MirTrialSpiro?, prePostTrialCode: MirEnums.PrePostTrialCode,
                          trialTypeCode: MirEnums.TrialTypeCode, name: String): MirTrialSpiro? {
        if (trial == null) return null
        if (trial.trialType != trialTypeCode || trial.prePostTrial != prePostTrialCode) {
            throw IllegalArgumentException("Passed $name trial is of wrong type")
        }
        return trial
    }

    companion object {
        /**
         * One shared no-argument instance serves as the not-specified marker for every
         * configuration, kept apart from null, which means reset.
         */
        private val DEFAULT_VALUE = MirTrialSpiro()
    }

    /**
     * @constructor
     *
     * This constructor is mainly used by the library. By default all trials keep their default
     * value.
     *
     * @param resetAllBest Passing true would reset all the forced best and act as if a configuration
     * has been passed indicating that there are no forced best.
     */
    constructor(resetAllBest: Boolean = false) {
        fvcPreTrial = DEFAULT_VALUE
        fvcPostTrial = DEFAULT_VALUE
        vcPreTrial = DEFAULT_VALUE
        vcPostTrial = DEFAULT_VALUE
        mvvPreTrial = DEFAULT_VALUE
        // Passing null for all five slots stores null everywhere, so isResetAll and every reset
        // flag become true.
        if (resetAllBest) initialize(null, null, null, null, null)
    }
}

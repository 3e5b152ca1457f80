package com.zalsaren.mirdatatypes

import com.zalsaren.mirdatatypes.enums.MirEnums
import java.util.Calendar

class MirTrialSpiro : MirTrial() {
    
    var typeOfPost: MirEnums.PostTrialCode? = null
    var isDisabled: Boolean = false
    
    // ===== QUALITY FIELDS =====
    // Overall trial acceptability (replaces deprecated isAcceptable)
    var trialAcceptability: MirEnums.AcceptabilityStatus = MirEnums.AcceptabilityStatus.NotApplicable

    // Quality messages as list of QualityMessage enums
    var qualityMessage: ArrayList<MirEnums.QualityMessage> = arrayListOf()

    // Quality instructions for user feedback
    var qualityInstructions: List<MirEnums.QualityInstruction> = listOf()

    // Pre/Post classification
    var prePostTrial: MirEnums.PrePostTrialCode = MirEnums.PrePostTrialCode.Pre

    // Order of the trial in the best ranking
    var bestOrder: Int = 0

    // Forced best trial flag
    var isForcedBest: Boolean = false

    // Quality index
    var qualityIndex: Int = 0

    // Per-parameter acceptability
    var fvcAcceptability: MirEnums.AcceptabilityStatus = MirEnums.AcceptabilityStatus.NotApplicable
    var fev1Acceptability: MirEnums.AcceptabilityStatus = MirEnums.AcceptabilityStatus.NotApplicable
    var fev075Acceptability: MirEnums.AcceptabilityStatus = MirEnums.AcceptabilityStatus.NotApplicable

    // ===== DEPRECATED =====
    /**
     * Use [trialAcceptability] instead.
     * Getter returns true if trialAcceptability == [MirEnums.AcceptabilityStatus.Acceptable]
     * Setter sets trialAcceptability to Acceptable or NotAcceptable.
     */
    @Deprecated("Use trialAcceptability instead")
    var isAcceptable: Boolean
        get() = trialAcceptability == MirEnums.AcceptabilityStatus.Acceptable
        set(value) {
            // Setting false always gives NotAcceptable, so reading back never returns
            // NotApplicable or any other status after a write.
            trialAcceptability = if (value) {
                MirEnums.AcceptabilityStatus.Acceptable
            } else {
                MirEnums.AcceptabilityStatus.NotAcceptable
            }
        }
    
    // Compute BTPS factor based on temperature
    val btps: Double
        get() = getBTPS(this.tempCelsius)
    
    // Helper method to compute BTPS factor
    private fun getBTPS(tempCelsius: Int): Double {
        // Factors fall by about 0.005 per degree; temperatures below 10 use the 10 °C value and 40
        // °C or above use 1.018.
        return when (tempCelsius) {
            10 -> 1.160
            11 -> 1.155
            12 -> 1.151
            13 -> 1.147
            14 -> 1.142
            15 -> 1.138
            16 -> 1.133
            17 -> 1.129
            18 -> 1.124
            19 -> 1.120
            20 -> 1.115
            21 -> 1.111
            22 -> 1.106
            23 -> 1.101
            24 -> 1.097
            25 -> 1.092
            26 -> 1.087
            27 -> 1.082
            28 -> 1.078
            29 -> 1.073
            30 -> 1.068
            31 -> 1.063
            32 -> 1.058
            33 -> 1.053
            34 -> 1.048
            35 -> 1.043
            36 -> 1.038
            37 -> 1.033
            38 -> 1.028
            39 -> 1.023
            else -> if (tempCelsius <= 10) 1.160 else 1.018
        }
    }

    /**
     * Get flow-volume curve points directly from MirTrialSpiro.
     *
     * @return List of FlowVolumePoint data classes(flow, volume pairs)
     */
    fun getFlowVolumeCurvePoints(): List<FlowVolumePoint> {
        val points = curvePoints
        // Null and empty curves both give an empty list; points that are not MirCurvePointSpiro
        // are dropped.
        if (points.isNullOrEmpty()) return emptyList()

        return points.filterIsInstance<MirCurvePointSpiro>()
            .map { FlowVolumePoint(it.flowLs, it.volumeL) }
    }

    /**
     * Get volume-time curve points directly from MirTrialSpiro.
     *
     * @return List of VolumeTimePoint data classes(volume, time pairs)
     */
    fun getVolumeTimeCurvePoints(): List<VolumeTimePoint> {
        val points = curvePoints
        if (points.isNullOrEmpty()) return emptyList()

        val spiroPoints = points.filterIsInstance<MirCurvePointSpiro>()
        // The time origin is the first sample of the whole curve, including non-zalsaren and
        // negative-flow points, not the first exhalation point.
        val startTs = points[0].timestamp.timeInMillis / 1000.0

        // Filter exhalation points (positive flow) sorted by time
        val exhalation = spiroPoints
            .filter { it.flowLs >= 0 }
            .sortedBy { it.timestamp }

        // Time offset: last sample time minus FET, clamped at zero
        val fet = getParameterMeasuredValue(MirEnums.ParameterCode.FET, MirEnums.MeasureUnitCode.sec)
        // last() throws when there are no points with non-negative flow.
        val lastTs = exhalation.last().timestamp.timeInMillis / 1000.0 - startTs
        // Shifting by lastTs - FET makes the series end at FET seconds; a FET longer than the
        // recorded span leaves the times unshifted.
        var backwardTs = lastTs - fet
        if (backwardTs < 0) backwardTs = 0.0

        // Group points by timestamp and keep the one with the minimum volume
        // per timestamp.
        val byTs = LinkedHashMap<Calendar, MutableList<MirCurvePointSpiro>>()
        for (p in exhalation) {
            byTs.getOrPut(p.timestamp) { mutableListOf() }.add(p)
        }
        // Keeping the smallest volume per timestamp leaves exactly one point per sample time, in
        // ascending time order; the !! holds because every group has at least one point.
        val primary = byTs.values.map { group -> group.minByOrNull { it.volumeL }!! }

        // Extrapolated volume (VEXT)
        val vext = getParameterMeasuredValue(MirEnums.ParameterCode.VEXT, MirEnums.MeasureUnitCode.L)

        // An exact zero VEXT means no extrapolation, so real sample times are kept instead of the
        // rebuilt uniform grid.
        if (vext == 0.0) {
            // No extrapolation: keep primary series only, shift each point
            // back by `backwardTs`.
            return primary.map { p ->
                val time = p.timestamp.timeInMillis / 1000.0 - startTs - backwardTs
                VolumeTimePoint(p.volumeL, time)
            }
        }

        // Build forward stream directly from primary.
        val volumes = primary.map { it.volumeL }
        // A negative VEXT skips the search and starts at the first primary point.
        val startIdx = if (vext > 0.0) {
            val idx = volumes.indexOfFirst { it > vext }
            if (idx < 0) 0 else idx
        } else 0
        val timestamps = spiroPoints
            .map { it.timestamp.timeInMillis }
            .distinct()
            .sorted()
        // Needs at least two distinct sample times; the step between the last two (e.g. 10 ms
        // gives 0.01 s) is used as the uniform spacing of the rebuilt series.
        val deltaT = (timestamps[timestamps.size - 1] - timestamps[timestamps.size - 2]) / 1000.0

        // VEXT is placed at t=0; points before startIdx get negative times,
        // interpolated from the volume step around VEXT.
        data class Hit(val v: Double, val t: Double)
        val hits = ArrayList<Hit>()
        var advance = 0.0
        // When startIdx is 0 (no volume exceeds VEXT, or the first one does), no points come
        // before t=0 and the series starts at VEXT.
        if (startIdx > 0) {
            val vBefore = volumes[startIdx - 1]
            val vAfter = volumes[startIdx]
            val dv = vAfter - vBefore
            if (dv > 0) {
                // ratio is where VEXT falls between the two bracketing volumes, e.g. vBefore 0.10,
                // vAfter 0.30, vext 0.15 gives ratio 0.25, so the earlier point sits 0.25*deltaT
                // before zero and the next one 0.75*deltaT after it.
                val ratio = (vext - vBefore) / dv
                advance = 1.0 - ratio
                var t = 0.0 - ratio * deltaT
                var k = startIdx - 1
                while (k >= 0) {
                    hits.add(0, Hit(volumes[k], t))
                    t -= deltaT
                    k--
                }
            }
        }
        hits.add(Hit(vext, 0.0))
        // Without interpolation the first primary point sits one full deltaT after VEXT.
        var t = if (advance > 0) advance * deltaT else deltaT
        for (k in startIdx until volumes.size) {
            hits.add(Hit(volumes[k], t))
            t += deltaT
        }
        return hits.map { VolumeTimePoint(it.v, it.t) }
    }

    // ===== INNER DATA CLASSES =====

    /**
     * Represents a flow-volume curve point with flow [L/s] and volume [L].
     *
     * @property flow_Ls Flow in L/s
     * @property volume_L Volume in L
     */
    data class FlowVolumePoint(
        val flow_Ls: Double,
        val volume_L: Double
    )

    /**
     * Represents a volume-time curve point with volume [L] and time [s].
     *
     * @property volume_L Volume in L
     * @property time_s Time in seconds
     */
    data class VolumeTimePoint(
        val volume_L: Double,
        val time_s: Double
    )
}

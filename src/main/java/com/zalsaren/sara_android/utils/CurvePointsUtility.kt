/*
 * Packs spirometry curve points into compact byte arrays and unpacks them back into point lists.
 * Each array starts with one protocol byte that picks the fixed-point scale, followed by 4-byte
 * records of two 2-byte integers written and read through MirUtils. Each compress function and its
 * decompress counterpart must agree on the protocol and the field order: flow-volume records hold
 * flow then volume, and volume-time records hold volume then time. Decompression takes the
 * protocol from the stored first byte, so the caller does not need to know which protocol packed
 * the data.
 */
package com.zalsaren.sara_android.utils

import com.zalsaren.mirdatatypes.MirUtils
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.spirobanksmartsdk.FvPoint
import com.zalsaren.spirobanksmartsdk.VtPoint
import kotlin.math.roundToInt

object CurvePointsUtility {
    /**
     * Protocol 2 scales flow and volume by 100, keeping two decimals, so flow 3.456 L/s is stored
     * as 346 and decodes to 3.46. Protocol 1 scales flow by 60 instead: 3.456 × 60 = 207.36, which
     * rounds to 207 and decodes to 3.45. Any other protocol value yields only the single protocol
     * byte.
     */
    fun compressFlowVolumePoints(flowVolumePoints: List<FvPoint>, protocol: Int = 2): ByteArray {
        val compressedPointsList = mutableListOf<Byte>()

        //protocol = byte[0], then 2 bytes flow and 2 bytes volume per point
        compressedPointsList.add(protocol.toByte())

        when (protocol) {
            1 -> {
                //flow is stored scaled by 60 instead of 100
                flowVolumePoints.forEach {
                    val flow = (it.flow_Ls * 60.0f).roundToInt()
                    val volume = (it.volume_L * 100.0f).roundToInt()

                    // Flow is written before volume, the order decompressFlowVolumePoints reads
                    // them back in.
                    compressedPointsList.addAll(MirUtils.getBytesForSize(flow, 2))
                    compressedPointsList.addAll(MirUtils.getBytesForSize(volume, 2))
                }
            }
            2 -> {
                flowVolumePoints.forEach {
                    val flow = (it.flow_Ls * 100.0f).roundToInt()
                    val volume = (it.volume_L * 100.0f).roundToInt()

                    compressedPointsList.addAll(MirUtils.getBytesForSize(flow, 2))
                    compressedPointsList.addAll(MirUtils.getBytesForSize(volume, 2))
                }
            }
        }

        return compressedPointsList.toByteArray()
    }

    fun decompressFlowVolumePoints(fvPointsCompressed: ByteArray?): List<FvPoint> {
        //protocol = byte[0]
        //point inc = 4
        if (fvPointsCompressed == null || fvPointsCompressed.size < 5) return arrayListOf()

        val points = arrayListOf<FvPoint>()

        val protocol = fvPointsCompressed[0]

        // i takes the values 1, 5, 9 and so on, so each i is the start of a record, and offsets i
        // and i+2 are its two fields.
        for (i in 1..(fvPointsCompressed.size - 1) step 4) {
            val flowL = MirUtils.getIntFromBytes(fvPointsCompressed, i, 2)
            val volumeL = MirUtils.getIntFromBytes(fvPointsCompressed, i + 2, 2)

            // An unrecognised protocol byte still walks every record but adds no points, so the
            // result is an empty list.
            when(protocol.toInt()){
                1 -> {
                    points.add(FvPoint(flowL / 60.0f, volumeL / 100.0f))
                }
                2 -> {
                    points.add(FvPoint(flowL / 100.0f, volumeL / 100.0f))
                }
            }
        }

        return points
    }

    /**
     * Both protocols store volume × 100. Protocol 1 stores time in milliseconds and protocol 2 in
     * hundredths of a second, so 1.5 s is stored as 1500 or 150.
     */
    fun compressVolumeTimePoints(volumeTimePoints: List<VtPoint>, protocol: Int = 2): ByteArray{
        val compressedPointsList = mutableListOf<Byte>()

        //protocol = byte[0], then 2 bytes volume and 2 bytes time per point
        compressedPointsList.add(protocol.toByte())

        when (protocol) {
            1 -> {
                volumeTimePoints.forEach {
                    //time is stored in milliseconds
                    val time = (it.time_s * 1000.0f).roundToInt()
                    val volume = (it.volume_L * 100.0f).roundToInt()

                    // Volume goes before time; both decompressVolumeTimePoints overloads read the
                    // fields in this order.
                    compressedPointsList.addAll(MirUtils.getBytesForSize(volume, 2))
                    compressedPointsList.addAll(MirUtils.getBytesForSize(time, 2))
                }
            }
            2 -> {
                volumeTimePoints.forEach {
                    val time = (it.time_s * 100.0f).roundToInt()
                    val volume = (it.volume_L * 100.0f).roundToInt()

                    compressedPointsList.addAll(MirUtils.getBytesForSize(volume, 2))
                    compressedPointsList.addAll(MirUtils.getBytesForSize(time, 2))
                }
            }
        }

        return compressedPointsList.toByteArray()
    }

    /**
     * Decodes the trial's volumeTimePointsCompressed using the layout of compressVolumeTimePoints:
     * volume is divided by 100, and time by 1000 for protocol 1 or by 100 for protocol 2.
     */
    fun decompressVolumeTimePoints(trialFvc: TrialFvc): List<VtPoint> {
        //protocol = byte[0]
        //point inc = 4
        if (trialFvc.volumeTimePointsCompressed == null || trialFvc.volumeTimePointsCompressed!!.size < 5) return arrayListOf()

        val points = arrayListOf<VtPoint>()
        val localCurvePoints = trialFvc.volumeTimePointsCompressed!!

        val protocol = localCurvePoints[0]

        for (i in 1..(localCurvePoints.size - 1) step 4) {
            val volumeL = MirUtils.getIntFromBytes(localCurvePoints, i, 2)
            val timeS = MirUtils.getIntFromBytes(localCurvePoints, i + 2, 2)

            when(protocol.toInt()){
                1 -> {
                    points.add(VtPoint(volumeL / 100.0f, timeS / 1000.0f))
                }
                2 -> {
                    points.add(VtPoint(volumeL / 100.0f, timeS / 100.0f))
                }
            }
        }

        return points
    }

    /**
     * Uses the same record layout and scales as the TrialFvc overload, but reads
     * compressedCurvePoints, and for protocol 1 it rebuilds a negative time field before scaling.
     */
    fun decompressVolumeTimePoints(trialSvc: TrialSvc): List<VtPoint> {
        if (trialSvc.compressedCurvePoints == null || trialSvc.compressedCurvePoints!!.size < 5) return arrayListOf()

        val points = arrayListOf<VtPoint>()
        val localCurvePoints = trialSvc.compressedCurvePoints!!

        val protocol = localCurvePoints[0]

        for (i in 1 until localCurvePoints.size step 4) {
            val volumeL = MirUtils.getIntFromBytes(localCurvePoints, i, 2)
            var timeS = MirUtils.getIntFromBytes(localCurvePoints, i + 2, 2)

            when(protocol.toInt()){
                1 -> {
                    //a negative time value is rebuilt from its two bytes in reverse order
                    //as an unsigned value
                    if (timeS < 0){
                        // The built array's top two bytes are zero, so toInt returns a value from
                        // 0 to 65535 and the time can't be negative. For example, byte i+2 = 0x01
                        // and byte i+3 = 0x02 give 0x0102 = 258, which becomes 0.258 s.
                        timeS = toInt(
                            byteArrayOf(
                                localCurvePoints[i + 3],
                                localCurvePoints[i + 2],
                                0x00, 0x00,
                                )
                        )
                    }
                    points.add(VtPoint(volumeL / 100.0f, timeS / 1000.0f))
                }
                2 -> {
                    points.add(VtPoint(volumeL / 100.0f, timeS / 100.0f))
                }
            }
        }

        return points
    }
    /**
     * Assembles four bytes little-endian, with bytes[0] lowest and bytes[3] highest. Only bytes[3]
     * keeps its sign; the other three are masked to 0..255 before shifting.
     */
    private fun toInt(bytes: ByteArray) = (bytes[3].toInt() shl 24) or
            (bytes[2].toInt() and 0xff shl 16) or
            (bytes[1].toInt() and 0xff shl 8) or
            (bytes[0].toInt() and 0xff)
}

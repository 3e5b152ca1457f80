/*
 * Stand-in for the Bluetooth LE spirometer/oximeter that Device and DeviceManager drive, which
 * can't be had here. Plain Kotlin, no Bluetooth: it answers each command frame written to
 * Device.COMMAND with the status bytes and frames the device notifies, in Device's GATT layout
 * and framing; a test-side driver (src/test: StandInBluetooth) wires it to Robolectric's
 * Bluetooth shadows. When a test starts it streams what it computes from the blow, volume or
 * oximetry profile the run gives it. Its licence bits report FVC+ and VC not enabled, and it refuses
 * (NAK) every activation password.
 */
package com.zalsaren.spirobanksmartsdk

import kotlin.math.abs
import kotlin.math.roundToInt

/** Flow samples [L/s] every [periodMs]: positive breathing out, negative breathing in. */
class BlowProfile(val periodMs: Int, val flows_Ls: FloatArray)

/** Lung volumes [L] every [periodMs], from the level breathing starts at: up breathing in. */
class VolumeProfile(val periodMs: Int, val volumes_L: FloatArray)

/** Readings every [periodMs]; an SpO2 of 0 is no valid reading. Pleth is 0..255. */
class OximetryProfile(
    val periodMs: Int,
    val spO2: IntArray,
    val pulse: IntArray,
    val pleth: IntArray,
    val warnings: Array<Device.OximetryWarnings> = Array(spO2.size) { Device.OximetryWarnings.NoWarning }
)

class DeviceStandIn(
    val name: String = "SPIROBANK SMART",
    val address: String = "5A:4C:00:00:00:01",
    /** Not in the app's activation whitelist. */
    val serialNumber: String = "Z099990",
    var firmwareVersion: String = "4.6"
) {
    val modelNumber = "SB2"
    val hardwareVersion = "2"
    val bluetoothVersion = "5.0"
    var batteryLevel = 80
    var blowProfile: BlowProfile? = null
    var volumeProfile: VolumeProfile? = null
    var oximetryProfile: OximetryProfile? = null
    private var stream = 0

    /** A notification, on the status or the data characteristic, [delayMs] after the command. */
    class Reply(val delayMs: Long, val isStatus: Boolean, val bytes: ByteArray, val stream: Int)

    /** False once a later test or ESC has cut the stream the reply belongs to. */
    fun isCurrent(reply: Reply) = reply.stream == stream

    fun onCommand(command: ByteArray): List<Reply> {
        val replies = ArrayList<Reply>()
        fun data(delayMs: Long, frame: ByteArray) = replies.add(Reply(delayMs, false, frame, stream))
        val payload = command.copyOfRange(5, 5 + command[4])
        var isUnderstood = true
        when (command[1]) {
            // protocol 12, ATS 2019, codProt2 0: neither FVC+ nor VC enabled; passwords refused
            Parser.COD_ON_BLE -> data(0, if (payload.isEmpty())
                Device.frame(Parser.COD_ON_BLE, byteArrayOf(12, 2) + Device.u16(0) + ByteArray(4))
            else Device.frame(Parser.COD_NAK))
            Parser.COD_ESC -> {
                stream++
                data(0, Device.frame(Parser.COD_ESC))
            }
            Parser.COD_TEST_FVC_PLUS, Parser.COD_FVC -> {
                stream++
                data(0, Device.frame(Parser.COD_TEST_STARTED))
                blowProfile?.let { blow(command[1], it, ::data) }
            }
            Parser.COD_TEST_VC -> {
                stream++
                data(0, Device.frame(Parser.COD_TEST_STARTED))
                volumeProfile?.let { vc(it, ::data) }
            }
            Parser.COD_TEST_OXY -> {
                stream++
                data(0, Device.frame(Parser.COD_TEST_STARTED))
                oximetryProfile?.let { oximetry(it, ::data) }
            }
            else -> isUnderstood = false
        }
        replies.add(0, Reply(0, true, byteArrayOf(0, (if (isUnderstood) 0xC0 else 0x80).toByte()), stream))
        return replies
    }

    /** The flow stream, one sample per volume step, then the results computed from the profile. */
    private fun blow(code: Byte, profile: BlowProfile, data: (Long, ByteArray) -> Any) {
        val flows = profile.flows_Ls
        val dt = profile.periodMs / 1000f
        val samples = ArrayList<Int>()
        val sampleTimes = ArrayList<Long>()
        var moved_mL = 0.0
        flows.forEachIndexed { i, flow ->
            moved_mL += abs(flow).toDouble() * profile.periodMs
            while (moved_mL >= Device.VOLUME_STEP_ML) {
                moved_mL -= Device.VOLUME_STEP_ML
                samples.add(cL(flow))
                sampleTimes.add(i.toLong() * profile.periodMs)
            }
        }
        samples.chunked(6).forEachIndexed { n, chunk ->
            data(sampleTimes[n * 6 + chunk.size - 1], Device.frame(code, Device.u16(*chunk.toIntArray()), n))
        }
        val endMs = flows.size.toLong() * profile.periodMs

        // The forced expiration: from the first flow out to the first flow in after it
        val start = flows.indexOfFirst { it > 0 }.coerceAtLeast(0)
        val end = (start until flows.size).firstOrNull { flows[it] < 0 } ?: flows.size
        val volumes = FloatArray(end - start + 1)
        for (i in start until end) volumes[i - start + 1] = volumes[i - start] + flows[i] * dt
        fun volumeAt(t: Float): Float {
            val k = (t / dt).coerceIn(0f, (volumes.size - 1).toFloat())
            val i = k.toInt().coerceAtMost(volumes.size - 2).coerceAtLeast(0)
            return if (volumes.size < 2) 0f else volumes[i] + (volumes[i + 1] - volumes[i]) * (k - i)
        }
        fun flowAt(t: Float) = if (end > start) flows[start + (t / dt).toInt().coerceIn(0, end - start - 1)] else 0f
        val fvc = volumes.last()
        val iPef = (start until end).maxByOrNull { flows[it] } ?: start
        val pef = if (end > start) flows[iPef] else 0f
        val tPef = (iPef - start + 1) * dt
        // Back-extrapolation: time zero where the tangent at PEF meets the volume axis
        val t0 = if (pef > 0) (tPef - volumeAt(tPef) / pef).coerceAtLeast(0f) else 0f
        val vext = volumeAt(t0)
        val tEnd = (end - start) * dt
        fun fev(s: Float) = volumeAt(t0 + s)
        fun timeAtFraction(fraction: Float) = volumes.indexOfFirst { it >= fraction * fvc }.coerceAtLeast(0) * dt
        fun fef(fraction: Float) = flowAt(timeAtFraction(fraction) - dt)
        val fet = tEnd - t0
        val isPlateau = fvc - volumeAt(tEnd - 1f) < 0.025f
        // Quality bits as QualityReport reads them (set = passed): FET 6 s (4), extrapolated
        // volume (7), plateau (11); the rest can't be told from the flow alone and pass.
        var quality = 0x7FFF
        if (fet < 6f) quality = quality and (1 shl 4).inv()
        if (vext > maxOf(0.05f * fvc, 0.1f)) quality = quality and (1 shl 7).inv()
        if (!isPlateau) quality = quality and (1 shl 11).inv()
        val fef2575 = 0.5f * fvc / (timeAtFraction(0.75f) - timeAtFraction(0.25f)).coerceAtLeast(dt)

        if (isPlateau) data(endMs, Device.frame(Parser.COD_PLATEAU))
        else if (fet >= 15f) data(endMs, Device.frame(Parser.COD_FET_15))
        data(endMs, Device.frame(code, index = 0xFFFF))
        if (code == Parser.COD_FVC) {
            data(endMs, Device.frame(Parser.COD_RESULT_FVC_OR_PEFFEV1, Device.u16(1)))
            data(endMs, Device.frame(Parser.COD_RESULT_FVC_OR_PEFFEV1,
                Device.u16(quality, cL(pef), cL(fev(1f)), cL(fvc), cL(fev(.75f)), cL(fev(.85f))), 0xFFFF))
            return
        }
        data(endMs, Device.frame(Parser.COD_INFO_FVC_LAST_RT_1_PLUS,
            Device.u16(cL(fvc), cL(fev(1f)), cL(pef)) + ByteArray(2) + Device.u16(cL(fev(.75f)), cL(fev(.85f)))))
        data(endMs, Device.frame(Parser.COD_FVC_LAST_RT_2_P1,
            Device.u16(cL(fev(1f)), cL(fev(6f)), cL(pef), cL(fef2575), cL(fef(.75f)), cL(fef(.85f)))))
        data(endMs, Device.frame(Parser.COD_FVC_LAST_RT_2_P2,
            Device.u16(cL(fev(2f)), ((tPef - t0) * 1000).roundToInt(), (vext * 1000).roundToInt(), 0, (fet * 100).roundToInt(), 0)))
        data(endMs, Device.frame(Parser.COD_FVC_LAST_RT_2_P3, Device.u16(cL(fev(3f)), 0, 0, cL(fef(.5f)), 0, 0)))
        data(endMs, Device.frame(Parser.COD_FVC_LAST_RT_2_P4, Device.u16(cL(fev(4f)), 0, 0, 0, 0, cL(fef(.25f)))))
        data(endMs, Device.frame(Parser.COD_FVC_LAST_RT_2_P5, Device.u16(cL(fev(5f)), 0, 0, quality, 0, cL(fef(.9f)))))
        data(endMs, Device.frame(Parser.COD_FVC_LAST_RT_2_P6, Device.u16(cL(fev(6f)))))
        // The curves from time zero: 10 ms volume and flow, then the volume/time points
        fun curve(code: Byte, periodMs: Int, value: (Float) -> Float) {
            val points = (0..((tEnd - t0) * 1000 / periodMs).toInt()).map { cL(value(t0 + it * periodMs / 1000f)) }
            val chunks = points.chunked(6)
            chunks.forEachIndexed { n, chunk ->
                data(endMs, Device.frame(code, Device.u16(*chunk.toIntArray()), if (n == chunks.size - 1) 0xFFFF else n))
            }
        }
        curve(Parser.COD_CURVE_10MS_VT, Device.HR_PERIOD_MS, ::volumeAt)
        curve(Parser.COD_CURVE_10MS_FT, Device.HR_PERIOD_MS, ::flowAt)
        curve(Parser.COD_SPIRO_LAST_RT_VT, Device.VT_PERIOD_MS, ::volumeAt)
    }

    /**
     * The volumes every [Device.VC_PERIOD_MS], the ventilatory profile once tidal breathing ends
     * (the last return to the starting level before the deepest breath in), then the results.
     */
    private fun vc(profile: VolumeProfile, data: (Long, ByteArray) -> Any) {
        val step = Device.VC_PERIOD_MS
        val volumes = FloatArray((profile.volumes_L.size - 1) * profile.periodMs / step + 1) {
            profile.volumes_L[it * step / profile.periodMs]
        }
        volumes.toList().chunked(6).forEachIndexed { n, chunk ->
            val raw = chunk.map { cL(it) + 5000 }.toIntArray()
            data((n * 6L + chunk.size - 1) * step, Device.frame(Parser.COD_TEST_VC, Device.u16(*raw), n))
        }
        val iMax = volumes.indices.maxByOrNull { volumes[it] } ?: 0
        val tidalEnd = (0..iMax).lastOrNull { volumes[it] <= 0f } ?: 0
        data(tidalEnd.toLong() * step, Device.frame(Parser.COD_PV))
        val tv = volumes.copyOfRange(0, tidalEnd + 1).max()
        val top = volumes[iMax]
        val bottomAfter = volumes.copyOfRange(iMax, volumes.size).min()
        val bottomBefore = volumes.copyOfRange(0, iMax + 1).min()
        val endMs = volumes.size.toLong() * step
        val lastSecond = volumes.copyOfRange((volumes.size - 1000 / step).coerceAtLeast(iMax), volumes.size)
        if (lastSecond.max() - lastSecond.min() < 0.025f) data(endMs, Device.frame(Parser.COD_PLATEAU))
        else if ((volumes.size - iMax) * step >= 15000) data(endMs, Device.frame(Parser.COD_FET_15))
        // IRV, ERV, TV, VC (expiratory), VCmax (the larger of the expiratory and inspiratory)
        data(endMs, Device.frame(Parser.COD_TEST_RESULTS_VC, Device.u16(cL(top - tv), cL(-bottomAfter), cL(tv),
            cL(top - bottomAfter), cL(maxOf(top - bottomAfter, top - bottomBefore)))))
        data(endMs, Device.frame(Parser.COD_ESC))
    }

    /** A reading per profile sample, the pleth curve every five, then the end of the test. */
    private fun oximetry(profile: OximetryProfile, data: (Long, ByteArray) -> Any) {
        for (i in profile.spO2.indices) {
            val time = i.toLong() * profile.periodMs
            val warning = profile.warnings[i]
            var byte8 = when (warning) {
                Device.OximetryWarnings.DefectiveSensor -> 0x40
                Device.OximetryWarnings.BatteryLow -> 0x20
                Device.OximetryWarnings.NoFinger -> 0x02
                Device.OximetryWarnings.PulseSearching -> 0x04
                Device.OximetryWarnings.PulseSearchingTooLong -> 0x01
                Device.OximetryWarnings.LossOfPulse -> 0x80
                Device.OximetryWarnings.LowSignalQuality -> 0x10
                else -> 0
            }
            if (profile.spO2[i] > 0 && warning != Device.OximetryWarnings.NoFinger) byte8 = byte8 or 0x08
            val byte9 = when (warning) {
                Device.OximetryWarnings.LowPerfusion -> 0x02
                Device.OximetryWarnings.ArtifactDetected -> 0x01
                else -> 0
            }
            val reading = byteArrayOf(profile.pulse[i].toByte()) + Device.u16(profile.spO2[i]) +
                byteArrayOf(byte8.toByte(), byte9.toByte(), 0, 0, 0, 0, profile.pleth[i].toByte(), 0, 0)
            data(time, Device.frame(Parser.COD_TEST_OXY, reading, i))
            if (i % 5 == 4)
                data(time, Device.frame(Parser.COD_OXY_CURVA, Device.u16(*profile.pleth.copyOfRange(i - 4, i + 1), 255), i / 5))
        }
        data(profile.spO2.size.toLong() * profile.periodMs, Device.frame(Parser.COD_ESC))
    }

    private fun cL(litres: Float) = (litres * 100).roundToInt()
}

/*
 * Runs one GATT connection and turns its traffic into callback events. Every GATT request (reads,
 * notification set-up, command writes, the MTU request) goes through enqueue, runNext and
 * operationDone, so only one is in flight at a time. await lets a worker thread block until a
 * matching answer reaches answered, either a frame code or a characteristic UUID. The device
 * becomes ready on its first ON_BLE frame and is dropped if none arrives within
 * CONNECT_TIMEOUT_MS. Test data builds up in private buffers that startTest resets and that
 * testStopped, sendResultsFvc and setHighResolutionFvcPlusCurvePointsUpdated consume.
 */
package com.zalsaren.spirobanksmartsdk

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.ArrayDeque
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * A connected spirometer or oximeter. [DeviceManager] makes one on connecting; its GATT callback
 * reads the device information, then hands every notified frame to [Parser], which calls the
 * public methods below; these tell the registered callbacks, in litres and seconds, on the main
 * thread.
 */
class Device internal constructor(
    val deviceInfo: DeviceInfo,
    internal val bluetoothDevice: BluetoothDevice,
    private val manager: DeviceManager
) {

    /** The features that are enabled on the device with an activation password. */
    enum class Feature { FVC_PLUS, VC }

    /**
     * getFeatureStatus checks hardware support first, then firmware, then the codProt2 bits.
     * REQUEST_TIMED_OUT means codProt2 is still unknown after those checks.
     */
    enum class ActivationStatus { ENABLED, NOT_ENABLED, NEEDS_FIRMWARE_UPDATE, ENABLING_NOT_SUPPORTED, REQUEST_TIMED_OUT }

    /**
     * REQUEST_TIMED_OUT means neither ACK nor NAK arrived within ANSWER_TIMEOUT_MS; WRONG_PASSWORD
     * means the device answered NAK.
     */
    enum class FeatureChangeResult { SUCCESS, WRONG_PASSWORD, REQUEST_TIMED_OUT }

    /**
     * startTest maps each type to its Parser command code. Only Oxi makes testStopped build
     * summary results.
     */
    enum class TestType { Fvc, FvcPlus, PefFev1, Vc, Oxi }

    /** The turbine in use; the value is the one stored in the preferences and sent to the device. */
    enum class TurbineType(val value: Byte) { reusable(0), disposable(1) }

    enum class OximetryWarnings {
        NoWarning, DefectiveSensor, BatteryLow, NoFinger, PulseSearching, PulseSearchingTooLong,
        LossOfPulse, LowSignalQuality, LowPerfusion, ArtifactDetected
    }

    /**
     * Each indicator sets its own bit in vcQuality: PLATEAU_REACHED sets VC_PLATEAU_BIT, and
     * EXPIRATORY_TIME_REACHED sets VC_FET_BIT.
     */
    enum class EndOfForcedExpirationIndicator { PLATEAU_REACHED, EXPIRATORY_TIME_REACHED }

    enum class UpdateStatus { UpdateInProgress, UpdateComplete, UpdateError }

    /**
     * The GATT layout and the units and framing of the device protocol, chosen once here; the
     * stand-in device follows them too.
     *
     * Commands are written to [COMMAND]; the device notifies its two status bytes on [STATUS]
     * and its frames on [DATA]. Frames, both ways: [0] 0, [1] code, [2..3] index (FF FF = last),
     * [4] payload length, payload, checksum (sum of the bytes before it, & 0xFF). Commands: a
     * test code with [turbine type, target L/min] starts that test, ESC stops it, ON_BLE asks for
     * the ON_BLE frame ([5] protocol, [6] ATS standard, [7..8] codProt2, [9..12] matrix), and
     * ON_BLE with codProt2 as 4 hex digits + password asks to change the features (ACK or NAK).
     * Values in frames: volumes cL, flows cL/s, times ms, FET cs, extrapolated volume mL.
     */
    companion object {
        /**
         * COMMAND, STATUS and DATA live in this service. When a device lacks it, send and
         * enableNotifications find no characteristic, and their queued operations end at once
         * without effect.
         */
        @JvmField val SERVICE: UUID = UUID.fromString("5a4c0001-3b7e-4f19-9c2d-6a1e0b5d7f00")
        @JvmField val COMMAND: UUID = UUID.fromString("5a4c0002-3b7e-4f19-9c2d-6a1e0b5d7f00")
        @JvmField val STATUS: UUID = UUID.fromString("5a4c0003-3b7e-4f19-9c2d-6a1e0b5d7f00")
        @JvmField val DATA: UUID = UUID.fromString("5a4c0004-3b7e-4f19-9c2d-6a1e0b5d7f00")
        /**
         * enableNotifications writes ENABLE_NOTIFICATION_VALUE to this descriptor; a
         * characteristic without it gets no notifications switched on.
         */
        @JvmField val CCCD: UUID = sig(0x2902)
        @JvmField val BATTERY_SERVICE: UUID = sig(0x180F)
        @JvmField val BATTERY_LEVEL: UUID = sig(0x2A19)
        /**
         * The five text characteristics read after discovery; onCharacteristicRead stores each one
         * as trimmed text.
         */
        @JvmField val DEVICE_INFORMATION: UUID = sig(0x180A)
        @JvmField val MODEL_NUMBER: UUID = sig(0x2A24)
        @JvmField val SERIAL_NUMBER: UUID = sig(0x2A25)
        /** Firmware revision: [softwareVersion]. */
        @JvmField val FIRMWARE_REVISION: UUID = sig(0x2A26)
        /** Hardware revision: [DeviceInfo.bootId]. */
        @JvmField val HARDWARE_REVISION: UUID = sig(0x2A27)
        /** Software revision, that of the Bluetooth module: [bluetoothVersion]. */
        @JvmField val SOFTWARE_REVISION: UUID = sig(0x2A28)

        /** Each streamed flow sample is sent when the volume has moved this much more. */
        const val VOLUME_STEP_ML = 20
        /** Period of the volume/time points (0xD3). */
        const val VT_PERIOD_MS = 50
        /** Period of the high resolution curves (0xD8..0xDB). */
        const val HR_PERIOD_MS = 10
        /** Period of the VC volumes (0x02). */
        const val VC_PERIOD_MS = 100

        /**
         * This bounds every await. Once it passes, getBatteryLevel returns the last level read and
         * getFeatureStatus returns REQUEST_TIMED_OUT.
         */
        private const val ANSWER_TIMEOUT_MS = 3000L
        /**
         * Counted from service discovery: if no ON_BLE frame has arrived by then, the device is
         * disconnected.
         */
        private const val CONNECT_TIMEOUT_MS = 10000L
        /**
         * Requested for ECG devices only, ahead of every other queued operation. An ATT MTU of 247
         * leaves 244 bytes per notification.
         */
        private const val CARDIONICA_MTU = 247
        /** The quality bits [QualityReport] reads for VC: FET reached, plateau reached. */
        private const val VC_FET_BIT = 1 shl 4
        private const val VC_PLATEAU_BIT = 1 shl 11

        /**
         * Puts the 16 bit value into the Bluetooth base UUID; for example, 0x180F gives
         * 0000180f-0000-1000-8000-00805f9b34fb.
         */
        private fun sig(uuid16: Int) = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", uuid16))

        /** A frame as laid out above. */
        @JvmStatic
        @JvmOverloads
        fun frame(code: Byte, payload: ByteArray = ByteArray(0), index: Int = 0): ByteArray {
            // The frame has six bytes besides the payload: the leading 0 (already present in the
            // zero-filled array), the code, two index bytes, the length and the checksum.
            val frame = ByteArray(payload.size + 6)
            frame[1] = code
            // The index is big-endian, keeping the low 8 bits of each byte: index 258 gives 01 02,
            // and -1 gives FF FF.
            frame[2] = (index shr 8).toByte()
            frame[3] = index.toByte()
            // Only the low 8 bits of the size fit, so a payload longer than 255 bytes is announced
            // with a smaller length.
            frame[4] = payload.size.toByte()
            payload.copyInto(frame, 5)
            // The last byte is still 0 while summing, so the sum covers exactly the bytes before
            // it. For example, code 0x10 with no payload gives 00 10 00 00 00 10.
            frame[frame.size - 1] = frame.sumOf { it.toInt() and 0xFF }.toByte()
            return frame
        }

        /** Big-endian 16 bit values, as frames carry them. */
        @JvmStatic
        fun u16(vararg values: Int) = ByteArray(values.size * 2) { (values[it / 2] shr (if (it % 2 == 0) 8 else 0)).toByte() }
    }

    var softwareVersion: String = ""
        private set
    var modelNumber: String = ""
        private set
    var bluetoothVersion: String = ""
        private set
    /** Set by the ECG device's ON_BLE frame. */
    var deviceDate: Date? = null

    /** Written by [Parser] from the ON_BLE frame; -1 until the device has sent it. */
    @JvmField var codProt2: Int = -1
    @JvmField var matrix: ByteArray? = null
    /** Written by [Parser]: whether the last command got ACK (true) or NAK (false). */
    @JvmField var receivedAck: Boolean = false

    /**
     * Stays 0 until the first read. Reads and notifications both store the first byte as unsigned,
     * so FF gives 255.
     */
    private var batteryLevel = 0
    /**
     * Null until the connection succeeds; queued operations that run before then find no
     * characteristic and return false.
     */
    internal var gatt: BluetoothGatt? = null
    /**
     * Set by the first ON_BLE frame. While it is false, the connect timer and disconnect close the
     * connection themselves.
     */
    private var ready = false
    /**
     * Each operation starts one GATT call and returns whether the call was started. A false result
     * means no callback will follow, so runNext moves on by itself.
     */
    private val operations = ArrayDeque<() -> Boolean>()
    /**
     * True from the start of an operation until its callback calls operationDone; it is guarded by
     * the operations lock.
     */
    private var busy = false
    /**
     * Lets only one await run at a time, so awaited holds a single expectation.
     */
    private val waitLock = Any()
    /**
     * Written by the waiting thread and read by answered from the GATT callbacks, hence volatile.
     */
    @Volatile private var awaited: Pair<Set<Any>, CountDownLatch>? = null

    /**
     * Copy-on-write, so tell can iterate over the list while callbacks are added or removed from
     * another thread.
     */
    private val callbacks = CopyOnWriteArrayList<MirDeviceCallback>()
    private val updateCallbacks = ArrayList<DeviceUpdateCallback>()

    private var currentTest: TestType? = null
    /**
     * True from startTest until the first flow sample, which is the only sample reported with
     * isFirst set.
     */
    private var isFirstPackage = true
    /**
     * A net count of FVC+ flow samples: +1 for each non-negative sample and -1 for each negative
     * one.
     */
    private var volumeSteps = 0
    private var vcQuality = 0
    /**
     * The VC test's volume timeline; startTest empties it and vcResultsUpdated reads it.
     */
    private val vcPoints = ArrayList<VtPoint>()
    /**
     * Built lazily by fvcPlus from the FVC+ result frames and detached by sendResultsFvc.
     */
    private var resultsFvcPlus: ResultsFvcPlus? = null
    private val vtPoints = ArrayList<VtPoint>()
    /**
     * hrVolumes and hrFlows are paired by index when the high resolution curve is assembled.
     */
    private val hrVolumes = ArrayList<Int>()
    private val hrFlows = ArrayList<Int>()
    /**
     * Replaced by each high resolution curve and moved into the results by sendResultsFvc.
     */
    private val fvPoints = ArrayList<FvPoint>()
    /**
     * Valid oximetry readings since startTest. spO2Values and pulseValues are always added and
     * cleared together, so they always have the same size.
     */
    private val spO2Values = ArrayList<Int>()
    private val pulseValues = ArrayList<Int>()
    /**
     * The ECG recovery in progress, or null when none is running; ecgRecoverPacketReceived feeds
     * it.
     */
    private var recovery: CardionicaPacketsRecovery? = null

    /**
     * Decides whether the MTU is raised and whether ON_BLE frames set the protocol and ATS
     * standard.
     */
    fun isCardionica() = deviceInfo.deviceType == DeviceType.CARDIONICA

    // region App-facing

    /**
     * The battery level in percent. Off the main thread the device is asked again (bounded wait);
     * on the main thread the last level read is returned.
     */
    fun getBatteryLevel(context: Context): Int {
        // The wait is released when onCharacteristicRead answers with BATTERY_LEVEL. After a
        // timeout or a failed read, the previous level is returned.
        if (!isMainThread()) await(BATTERY_LEVEL) { read(BATTERY_SERVICE, BATTERY_LEVEL) }
        return batteryLevel
    }

    /**
     * Whether the feature can be and is enabled: the hardware and firmware rules of
     * [DeviceUtility], then the codProt2 bits of the device's ON_BLE frame.
     */
    fun getFeatureStatus(context: Context, feature: Feature): ActivationStatus {
        if (!DeviceUtility.isDeviceCompatibleWithFeature(this, feature)) return ActivationStatus.ENABLING_NOT_SUPPORTED
        if (!DeviceUtility.isSpirobankFirmwareUpdatedForFeature(this, feature)) return ActivationStatus.NEEDS_FIRMWARE_UPDATE
        // The device is asked only while codProt2 is unknown, and Parser sets codProt2 from the
        // ON_BLE frame before answered releases the wait. On the main thread nothing is asked, so
        // an unknown codProt2 gives REQUEST_TIMED_OUT.
        if (codProt2 < 0 && !isMainThread()) await(Parser.Code.ON_BLE) { send(frame(Parser.COD_ON_BLE)) }
        return when {
            codProt2 < 0 -> ActivationStatus.REQUEST_TIMED_OUT
            Parser.isFeatureEnabledFromCodProt2(codProt2, feature) -> ActivationStatus.ENABLED
            else -> ActivationStatus.NOT_ENABLED
        }
    }

    /** Sends the password with the new features; the device answers ACK (accepted) or NAK. */
    fun setFeatureStatus(context: Context?, feature: Feature, enabled: Boolean, password: String): FeatureChangeResult {
        // An unknown codProt2 (-1) is built upon as 0.
        val current = codProt2.coerceAtLeast(0)
        // The requested feature takes the new value while the other keeps its current bit, so
        // changing FVC_PLUS leaves VC as it was.
        fun isEnabled(f: Feature) = if (f == feature) enabled else Parser.isFeatureEnabledFromCodProt2(current, f)
        val newCodProt2 = Parser.createCodProt2FromNewFeatures(isEnabled(Feature.FVC_PLUS), isEnabled(Feature.VC), current)
        // The string form of the new codProt2 followed by the password, encoded as UTF-8 by
        // Kotlin's toByteArray.
        val payload = (Parser.convertCodProt2ToString(newCodProt2) + password).toByteArray()
        // Either ACK or NAK releases the wait. Parser has already set receivedAck by then, because
        // frameReceived parses the frame before it calls answered.
        if (!await(Parser.Code.ACK, Parser.Code.NAK) { send(frame(Parser.COD_ON_BLE, payload)) })
            return FeatureChangeResult.REQUEST_TIMED_OUT
        if (!receivedAck) return FeatureChangeResult.WRONG_PASSWORD
        // Stored locally only on ACK, so a later getFeatureStatus reads the new bits without
        // asking the device again.
        codProt2 = newCodProt2
        return FeatureChangeResult.SUCCESS
    }

    fun startTest(activity: Activity, testType: TestType, turbineType: TurbineType = TurbineType.reusable, targetLpm: Byte = 0) {
        // The per-test buffers are reset before the command goes out, so frames from the new test
        // never mix with old values. The FVC+ buffers are not reset here; they are emptied when
        // they are consumed.
        currentTest = testType
        isFirstPackage = true
        volumeSteps = 0
        vcQuality = 0
        vcPoints.clear()
        spO2Values.clear()
        pulseValues.clear()
        val code = when (testType) {
            TestType.Fvc -> Parser.COD_FVC
            TestType.FvcPlus -> Parser.COD_TEST_FVC_PLUS
            TestType.PefFev1 -> Parser.COD_PEF_FEV1
            TestType.Vc -> Parser.COD_TEST_VC
            TestType.Oxi -> Parser.COD_TEST_OXY
        }
        // The payload is the turbine byte followed by the target. A disposable turbine with target
        // 0 sends 00 code 00 00 02 01 00 and then the checksum.
        send(frame(code, byteArrayOf(turbineType.value, targetLpm)))
    }

    fun stopTest(activity: Activity) = send(frame(Parser.COD_ESC))

    fun addDeviceCallback(callback: MirDeviceCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    fun removeDeviceCallback(callback: MirDeviceCallback) {
        callbacks.remove(callback)
    }

    /** Leaves [callback] as the only one registered; null removes them all. */
    fun setDeviceCallback(callback: MirDeviceCallback?) {
        callbacks.clear()
        callback?.let { callbacks.add(it) }
    }

    fun addDeviceUpdateCallback(callback: DeviceUpdateCallback) {
        updateCallbacks.add(callback)
    }

    /** Hands the firmware archive to the Nordic DFU service, which reports to the update callbacks. */
    fun startSoftwareUpdateProcedure(activity: Activity, zip: ByteArray) =
        NordicDeviceManager.getInstance().startNordicUpdate(bluetoothDevice, activity, zip, null, updateCallbacks)

    // endregion

    // region Parser-facing

    fun testStarted() = tell<MirDeviceCallback> { it.testStarted(this) }

    fun testStopped() {
        // Summary results exist only for an oximetry test with valid readings. Because pulseValues
        // matches spO2Values in size, max and min never see an empty list.
        if (currentTest == TestType.Oxi && spO2Values.isNotEmpty()) {
            val results = ResultsOxy(deviceInfo).apply {
                // For example, readings of 97, 98 and 96 give mean 97.0, max 98 and min 96.
                spO2_mean = spO2Values.average().toFloat()
                spO2_max = spO2Values.max()
                spO2_min = spO2Values.min()
                heartRate_mean = pulseValues.average().toFloat()
                heartRate_max = pulseValues.max()
                heartRate_min = pulseValues.min()
            }
            // Emptied so that a second stop with no new readings sends no summary.
            spO2Values.clear()
            pulseValues.clear()
            // The summary reaches the oximetry callbacks before any callback hears testStopped.
            tell<OximetryDeviceCallback> { it.resultsUpdated(results) }
        }
        tell<MirDeviceCallback> { it.testStopped(this) }
    }

    fun testRestarted() = tell<PefFev1DeviceCallback> { it.testRestarted(this) }

    fun flowUpdated(flow_cLs: Int) {
        // Read before clearing, so only the first sample after startTest is flagged. A flow of 250
        // cL/s is passed on as 2.5 L/s.
        val isFirst = isFirstPackage
        isFirstPackage = false
        tell<MirDeviceCallback> {
            // Only FVC and PEF/FEV1 callbacks take flows; other callback kinds are skipped.
            when (it) {
                is FvcDeviceCallback -> it.flowUpdated(this, flow_cLs / 100f, VOLUME_STEP_ML, isFirst)
                is PefFev1DeviceCallback -> it.flowUpdated(this, flow_cLs / 100f, VOLUME_STEP_ML, isFirst)
            }
        }
    }

    fun flowFvcPlusUpdated(flow_cLs: Int) {
        val isFirst = isFirstPackage
        isFirstPackage = false
        volumeSteps += if (flow_cLs < 0) -1 else 1
        // An integer product, then a float division: 50 positive and 5 negative samples give 45
        // steps, which is 900 mL or 0.9 L.
        val volume_L = volumeSteps * VOLUME_STEP_ML / 1000f
        tell<FvcDeviceCallback> { it.flowVolumeFvcPlusUpdated(this, flow_cLs / 100f, volume_L, isFirst, VOLUME_STEP_ML) }
    }

    /** Three (flow cL/s, time ms) pairs. */
    fun flowFT_MonitorUpdated(flowTimes: IntArray) {
        // Reads six values as three pairs, so a shorter array throws. For example, 150 and 20
        // become 1.5 L/s at 20 ms.
        for (i in 0 until 6 step 2) tell<FlowTimeDeviceCallback> { it.flowUpdated(flowTimes[i] / 100f, flowTimes[i + 1].toLong()) }
    }

    fun vcVolumesUpdated(volumes_cL: IntArray) {
        for (volume in volumes_cL) {
            // The time comes from the point's position: the point at index 25 sits at 25 × 100 /
            // 1000 = 2.5 s.
            val point = VtPoint(volume / 100f, vcPoints.size * VC_PERIOD_MS / 1000f)
            vcPoints.add(point)
            tell<VcDeviceCallback> { it.volumeUpdated(this, point.volume_L, point.time_s) }
        }
    }

    fun vcVentilatoryProfilePerformed() = tell<VcDeviceCallback> { it.ventilatoryProfilePerformed() }

    fun vcResultsUpdated(irv: Int, erv: Int, tv: Int, vc: Int, vcmax: Int) {
        // vc goes to evc_L and vcmax to ivc_L. For the duration, a fullest point at 4.0 s and an
        // emptiest point at 9.5 s give setOrSit_s 5.5; with no points, both times are 0.
        val results = ResultsVc(deviceInfo).apply {
            evc_L = vc / 100f
            ivc_L = vcmax / 100f
            // IC is IRV plus TV, so 250 cL and 50 cL give 3.0 L.
            ic_L = (irv + tv) / 100f
            // The slow manoeuvre runs between the fullest and the emptiest volume, after the tidal
            // breaths: an expiration (SET) or an inspiration (SIT).
            setOrSit_s = abs((vcPoints.maxByOrNull { it.volume_L }?.time_s ?: 0f) - (vcPoints.minByOrNull { it.volume_L }?.time_s ?: 0f))
            qualityCode = vcQuality
            vtPoints.addAll(vcPoints)
        }
        tell<VcDeviceCallback> { it.resultsUpdated(results) }
    }

    fun sendEndOfForcedExpirationIndicator(indicator: EndOfForcedExpirationIndicator) {
        // OR accumulates, so if both indicators arrive in one test, both bits stay set.
        vcQuality = vcQuality or if (indicator == EndOfForcedExpirationIndicator.PLATEAU_REACHED) VC_PLATEAU_BIT else VC_FET_BIT
        tell<MirDeviceCallback> {
            // Only FVC and VC callbacks receive the indicator.
            when (it) {
                is FvcDeviceCallback -> it.receivedEndOfForcedExpirationIndicator(indicator)
                is VcDeviceCallback -> it.receivedEndOfForcedExpirationIndicator(indicator)
            }
        }
    }

    /** The first of the two FVC result frames carries nothing the results keep. */
    fun onFvcResultsFirstPacketReceived(value: Int) = Logger.logParser("FVC results follow ($value)")

    fun onFvcResultsFinalPacketReceived(results: ResultsFvc) = tell<FvcDeviceCallback> { it.resultsUpdated(results) }

    fun resultsUpdated(results: ResultsPefFev1) = tell<PefFev1DeviceCallback> { it.resultsUpdated(results) }

    /**
     * A single object collects every FVC+ result frame until sendResultsFvc detaches it.
     */
    private fun fvcPlus() = resultsFvcPlus ?: ResultsFvcPlus(deviceInfo).also { resultsFvcPlus = it }

    fun setResultsFvc_D0(fvc: Int, fev1: Int, pef: Int, fev075: Int, fev085: Int) = fvcPlus().run {
        // Frame values arrive in cL and cL/s, so 345 becomes 3.45 L.
        setFvc_L(fvc / 100f)
        setFev1_L(fev1 / 100f)
        setPef_Ls(pef / 100f)
        setFev075_L(fev075 / 100f)
    }

    fun setResultsFvc_31(fev1: Int, fev6: Int, pef: Int, fef2575: Int, fef75: Int, fef85: Int) = fvcPlus().run {
        setFev6_L(fev6 / 100f)
        setFef2575_Ls(fef2575 / 100f)
        setFef75_Ls(fef75 / 100f)
    }

    fun setResultsFvc_32(fev2: Int, tep: Int, vext: Int, fef2: Int, fet1: Int, fet3: Int) = fvcPlus().run {
        setFev2_L(fev2 / 100f)
        // Time to PEF arrives in ms, so 120 becomes 0.12 s. The extrapolated volume arrives in mL,
        // so 150 becomes 0.15 L.
        setTimeToPef_s(tep / 1000f)
        setVext_L(vext / 1000f)
        // FET arrives in cs and is kept twice: 650 stays 650 cs and also becomes 6.5 s.
        setFet_cs(fet1.toFloat())
        setFet_s(fet1 / 100f)
    }

    fun setResultsFvc_33(fev3: Int, vt1: Int, fef3: Int, fef50: Int, fef1: Int, fef4: Int) = fvcPlus().run {
        setFev3_L(fev3 / 100f)
        setFef50_Ls(fef50 / 100f)
    }

    fun setResultsFvc_34(fev4: Int, vt2: Int, fef2575_2: Int, fef75_2: Int, fef85_2: Int, fef25_2: Int) =
        fvcPlus().setFef25_Ls(fef25_2 / 100f)

    fun setResultsFvc_35(fev5: Int, vt3: Int, tvnf: Int, acc: Int, accEff: Int, fef90: Int) = fvcPlus().setQualityCode(acc)

    fun setResultsFvc_36(fev6: Int) = fvcPlus().setFev6_L(fev6 / 100f)

    fun setResultsFvc_VtPoint(volume_cL: Int) {
        // One point is added per VT_PERIOD_MS, so the point at index 10 sits at 0.5 s. The list is
        // emptied by sendResultsFvc, not by startTest.
        vtPoints.add(VtPoint(volume_cL / 100f, vtPoints.size * VT_PERIOD_MS / 1000f))
    }

    fun setResultsHr_VtPoint(volume_cL: Int) {
        hrVolumes.add(volume_cL)
    }

    fun setResultsHr_FtPoint(flow_cLs: Int) {
        hrFlows.add(flow_cLs)
    }

    fun setHighResolutionFvcPlusCurvePointsUpdated() {
        val points = ArrayList<HrCurvePoint>()
        // Pairs flows and volumes by index and drops whatever the longer list has beyond the
        // shorter one. For example, 300 flows and 298 volumes give 298 points, with point i at i ×
        // 10 ms.
        for (i in 0 until minOf(hrFlows.size, hrVolumes.size))
            points.add(HrCurvePoint(hrFlows[i] / 100f, hrVolumes[i] / 100f, i * HR_PERIOD_MS / 1000f))
        // Both lists are emptied so the next curve starts again at index 0 and time 0.
        hrFlows.clear()
        hrVolumes.clear()
        fvPoints.clear()
        // The flow-volume points are the same samples without their times.
        points.mapTo(fvPoints) { FvPoint(it.hrFlow_L, it.hrVolume_L) }
        tell<FvcDeviceCallback> { it.highResolutionFvcPlusCurvePointsUpdated(points) }
    }

    /** The FVC+ results, from the frames since the last ones, with the ratios (percent of FVC) they imply. */
    fun sendResultsFvc() {
        val results = fvcPlus()
        // Detached before reporting, so frames that arrive after this start a new results object.
        resultsFvcPlus = null
        results.vtPoints.addAll(vtPoints)
        results.fvPoints.addAll(fvPoints)
        // Copied into the results and then emptied, so the next test's curves start from nothing.
        vtPoints.clear()
        fvPoints.clear()
        val fvc = results.fvc_L
        // Ratios are computed only with a positive FVC. FVC 4.0 L and FEV1 3.2 L give 80; FEV1 3.2
        // L over FEV6 3.9 L gives about 82.1.
        if (fvc > 0) results.run {
            setFev1perc(fev1_L / fvc * 100)
            setFev6_fvc(fev6_L / fvc * 100)
            setFev3perc(fev3_L / fvc * 100)
            setFev075perc(fev075_L / fvc * 100)
            setFev2perc(fev2_L / fvc * 100)
            if (fev6_L > 0) setFev6perc(fev1_L / fev6_L * 100)
        }
        tell<FvcDeviceCallback> { it.resultsUpdated(results) }
    }

    /** Readings with [isDataValid] make the results sent when the test stops. */
    fun oximetryValuesUpdated(pleth: Int, pulseRate: Int, spO2: Int, warning: OximetryWarnings, isDataValid: Boolean) {
        // Invalid readings still reach the callbacks live but are left out of the summary.
        if (isDataValid) {
            spO2Values.add(spO2)
            pulseValues.add(pulseRate)
        }
        // The callback takes spO2 before the pulse rate, the reverse of this method's order.
        tell<OximetryDeviceCallback> { it.oximetryValuesUpdated(pleth, spO2, pulseRate, warning, isDataValid) }
    }

    /** Five pleth samples and the curve's full scale. */
    fun oximetryCurveUpdated(samples: IntArray, maxY: Int) {
        for (sample in samples) tell<OximetryDeviceCallback> { it.oximetryPlethysmographicValuesUpdated(sample.toDouble(), 0, maxY) }
    }

    fun ecgRecoverPacketReceived(packet: ByteArray) {
        // Ignored while no recovery is running.
        recovery?.progress(packet)
    }

    fun ecgTestShouldBeStarted() = tell<EcgDeviceCallback> { it.ecgTestShouldBeStarted() }

    fun ecgInfoUpdated(info: PacketInfoEcg) = tell<EcgDeviceCallback> { it.ecgInfoUpdated(info) }

    fun ecgValuesUpdated(values: List<Int>) = tell<EcgDeviceCallback> { it.ecgValuesUpdated(values) }

    /** A record whose packets can be asked again is first mended by [CardionicaPacketsRecovery]. */
    fun ecgResultsUpdated(results: ResultsEcg) {
        // A record that cannot be recovered is reported at once.
        if (!CardionicaPacketsRecovery.canRecoverPackets(results)) return tell<EcgDeviceCallback> { it.ecgResultsUpdated(results) }
        // The completion clears recovery before reporting. It then reports the same results object
        // that was handed to the recovery.
        recovery = CardionicaPacketsRecovery(results) {
            recovery = null
            tell<EcgDeviceCallback> { it.ecgResultsUpdated(results) }
        }.also { it.start() }
    }

    fun ecgResultsListUpdated(results: ArrayList<ResultsEcg>) = tell<EcgDeviceCallback> { it.ecgResultsListUpdated(results) }

    fun ecgResultsProgress(progress: Float) = tell<EcgDeviceCallback> { it.ecgResultsProgress(progress) }

    // endregion

    // region GATT

    internal val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Any other status or state, including a later disconnection, closes the handle and
            // reports the device gone.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                this@Device.gatt = gatt
                gatt.discoverServices()
            } else {
                gatt.close()
                manager.deviceGone(this@Device)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // Disconnecting leads back to onConnectionStateChange, which closes the handle and
            // reports the device gone.
            if (status != BluetoothGatt.GATT_SUCCESS) return gatt.disconnect()
            // The MTU request is queued first, so the later reads and frames already use the
            // larger MTU; onMtuChanged then releases the queue.
            if (isCardionica()) enqueue { gatt.requestMtu(CARDIONICA_MTU) }
            for (characteristic in listOf(MODEL_NUMBER, SERIAL_NUMBER, FIRMWARE_REVISION, HARDWARE_REVISION, SOFTWARE_REVISION))
                read(DEVICE_INFORMATION, characteristic)
            read(BATTERY_SERVICE, BATTERY_LEVEL)
            // Notifications are set up before the ON_BLE request is written, and the queue keeps
            // that order, so the device's answer can arrive.
            enableNotifications(STATUS)
            enableNotifications(DATA)
            send(frame(Parser.COD_ON_BLE))
            // Runs on the main looper; ready is set by the first ON_BLE frame.
            Handler(Looper.getMainLooper()).postDelayed({ if (!ready) disconnect() }, CONNECT_TIMEOUT_MS)
        }

        // The negotiated MTU is not needed here; the callback only lets the next operation run.
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = operationDone()

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            // A failed read stores nothing and answers nothing, so any await on it runs out. The
            // queue moves on in every case.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Decoded as UTF-8 by Kotlin's String(ByteArray) and trimmed of surrounding
                // whitespace.
                val text = String(value).trim()
                when (characteristic.uuid) {
                    MODEL_NUMBER -> modelNumber = text
                    SERIAL_NUMBER -> deviceInfo.serialNumber = text
                    FIRMWARE_REVISION -> softwareVersion = text
                    HARDWARE_REVISION -> deviceInfo.bootId = text
                    SOFTWARE_REVISION -> bluetoothVersion = text
                    BATTERY_LEVEL -> batteryLevel = value[0].toInt() and 0xFF
                }
                // Releases a getBatteryLevel wait. Other UUIDs release nothing unless something is
                // awaiting them.
                answered(characteristic.uuid)
            }
            operationDone()
        }

        // Older Android versions call this form. A null value becomes one zero byte, so value[0]
        // is always defined.
        @Deprecated("Before API 33")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            onCharacteristicRead(gatt, characteristic, characteristic.value ?: ByteArray(1), status)

        // Write outcomes are not checked; only the queue advances.
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) = operationDone()

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = operationDone()

        // Notifications are not queued operations, so none of them calls operationDone.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            when (characteristic.uuid) {
                STATUS -> {
                    val status = Parser.parseDeviceStatus(this@Device, value)
                    tell<MirDeviceCallback> {
                        it.deviceStatusUpdated(status)
                        // Every status reaches deviceStatusUpdated, and an invalid last command
                        // also triggers lastCommandNotSupported.
                        if (!status.isLastCommandValid) it.lastCommandNotSupported()
                    }
                }
                DATA -> frameReceived(value)
                BATTERY_LEVEL -> batteryLevel = value[0].toInt() and 0xFF
            }
        }

        @Deprecated("Before API 33")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) =
            onCharacteristicChanged(gatt, characteristic, characteristic.value)
    }

    private fun frameReceived(frame: ByteArray) {
        // Frames that Parser does not accept are dropped, so they neither answer a wait nor make
        // the device ready.
        val code = Parser.parseData(this, frame) ?: return
        if (code == Parser.Code.ON_BLE && !isCardionica()) {
            // These are bytes 5 and 6 of the ON_BLE frame. The protocol byte is read unsigned, so
            // 0x0A gives "10", while the ATS byte is passed on signed.
            deviceInfo.protocol = (frame[5].toInt() and 0xFF).toString()
            deviceInfo.atsStandard = AtsStandard.fromInt(frame[6].toInt())
        }
        // Called after parsing, so whatever Parser wrote (codProt2, receivedAck) is in place when
        // a waiting await returns.
        answered(code)
        // Only the first ON_BLE frame makes the device ready. Later ones, such as those requested
        // by getFeatureStatus, only answer a wait.
        if (code == Parser.Code.ON_BLE && !ready) {
            ready = true
            manager.deviceReady(this)
        }
    }

    internal fun disconnect() {
        val gatt = gatt ?: return
        gatt.disconnect()
        // Before the device is ready, the handle is closed and the device dropped here, without
        // waiting for onConnectionStateChange.
        if (!ready) {
            gatt.close()
            manager.deviceGone(this)
        }
    }

    /** Writes a command frame to the device, after the GATT operations before it. */
    internal fun send(command: ByteArray) = enqueue {
        val gatt = gatt
        val characteristic = gatt?.getService(SERVICE)?.getCharacteristic(COMMAND)
        // Without the COMMAND characteristic, the operation returns false and the command is
        // dropped.
        characteristic != null && run {
            characteristic.value = command
            gatt.writeCharacteristic(characteristic)
        }
    }

    private fun read(service: UUID, uuid: UUID) = enqueue {
        val characteristic = gatt?.getService(service)?.getCharacteristic(uuid)
        characteristic != null && gatt!!.readCharacteristic(characteristic)
    }

    private fun enableNotifications(uuid: UUID) = enqueue {
        val gatt = gatt
        val characteristic = gatt?.getService(SERVICE)?.getCharacteristic(uuid)
        val descriptor = characteristic?.getDescriptor(CCCD)
        descriptor != null && run {
            // setCharacteristicNotification only acts on this side; the CCCD write is what tells
            // the device to notify.
            gatt.setCharacteristicNotification(characteristic, true)
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(descriptor)
        }
    }

    /** GATT allows one operation at a time: each waits for the callback of the one before. */
    private fun enqueue(operation: () -> Boolean) {
        // If an operation is already in flight, runNext returns at once and this one waits for
        // operationDone.
        synchronized(operations) { operations.addLast(operation) }
        runNext()
    }

    private fun operationDone() {
        // Called from every GATT callback that ends an operation, and also when an operation fails
        // to start.
        synchronized(operations) { busy = false }
        runNext()
    }

    private fun runNext() {
        // The operation is taken under the lock but run outside it, and busy stays true until its
        // callback arrives.
        val operation = synchronized(operations) {
            if (busy || operations.isEmpty()) return
            busy = true
            operations.removeFirst()
        }
        // A failed start frees the queue at once, so a run of failures passes straight through the
        // queue.
        if (!operation()) operationDone()
    }

    /** Runs [action] and waits, bounded, for one of [answers] (a frame code or a characteristic read). */
    private fun await(vararg answers: Any, action: () -> Unit): Boolean = synchronized(waitLock) {
        val latch = CountDownLatch(1)
        // Set before action runs, so an answer that arrives quickly is not missed.
        awaited = answers.toSet() to latch
        action()
        val isAnswered = latch.await(ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        awaited = null
        isAnswered
    }

    private fun answered(answer: Any) {
        // Any listed answer counts down, so await(ACK, NAK) is released by whichever frame comes
        // first.
        awaited?.let { if (answer in it.first) it.second.countDown() }
    }

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Only callbacks that implement T are called, so tell<VcDeviceCallback> reaches only VC
     * listeners.
     */
    private inline fun <reified T> tell(crossinline block: (T) -> Unit) =
        AsyncUtil.doOnMainThread { callbacks.filterIsInstance<T>().forEach { block(it) } }

    // endregion
}

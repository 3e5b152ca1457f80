/*
 * Decodes packets arriving from a measurement device into calls on a Device object, and returns
 * the command code found in each packet. For non-Cardionica devices, parseData first checks the
 * trailing checksum. It then switches on the command byte at data[1] and reads big-endian 16-bit
 * fields at fixed offsets. Each decoded value is pushed into the matching Device callback.
 * Cardionica devices are handed to a CardionicaParser that is kept in one static field, created
 * lazily and shared by every device. Static helpers also read and write feature bits in the
 * codProt2 word and turn fail-mask bits into quality messages.
 */
package com.zalsaren.spirobanksmartsdk;

import com.zalsaren.mirinterpretation.BitUtility;
import com.zalsaren.HexUtility;

public class Parser
{
    /**
     * Bit positions inside the 16-bit codProt2 word. When the control bit 15 is set, no feature
     * counts as enabled. Building a new word from such a value starts again from 0.
     */
    private static final int CODPROT2_FVC_PLUS_BIT_POSITION = 0;
    private static final int CODPROT2_VC_BIT_POSITION = 1;
    private static final int CODPROT2_CONTROL_BIT_POSITION = 15;

    /**
     * Command codes compared against data[1] in parseData and wrapped by the Code enum. COD_READY
     * and COD_FVC_LAST_RT_2_P6 have no Code entry, so Code.fromValue yields null for them.
     */
    static final byte COD_READY = (byte)0xFF;
    static final byte COD_TEST_VC = 2;
    static final byte COD_PV = 3;
    static final byte COD_TEST_STARTED = 5;
    static final byte COD_ACK = 6;
    static final byte COD_FVC = 9;
    static final byte COD_PEF_FEV1 = 11;
    static final byte COD_TEST_FLOW_TIME = 12;
    static final byte COD_TEST_FVC_PLUS = 24;
    static final byte COD_PLATEAU = (byte)25;
    static final byte COD_FET_15 = (byte)26;
    static final byte COD_ESC = (byte)27;
    static final byte COD_RESTART = (byte)28;
    static final byte COD_TEST_OXY = (byte)109;
    static final byte COD_OXY_CURVA = (byte)110;
    static final byte COD_TEST_RESULTS_VC = (byte)225;
    static final byte COD_RESULT_PEF_FEV1 = (byte)210;
    static final byte COD_RESULT_FVC_OR_PEFFEV1 = (byte)209;
    static final byte COD_FVC_LAST_RT_2_P1 = 49;
    static final byte COD_FVC_LAST_RT_2_P2 = 50;
    static final byte COD_FVC_LAST_RT_2_P3 = 51;
    static final byte COD_FVC_LAST_RT_2_P4 = 52;
    static final byte COD_FVC_LAST_RT_2_P5 = 53;
    static final byte COD_FVC_LAST_RT_2_P6 = 54;
    static final byte COD_INFO_FVC_LAST_RT_1_PLUS = (byte)208;
    static final byte COD_SPIRO_LAST_RT_VT = (byte)211;
    static final byte COD_CURVE_10MS_VT = (byte)216;
    static final byte COD_CURVE_10MS_FT = (byte)217;
    static final byte COD_CURVE_10MS_VT_WITH_INSP = (byte)218;
    static final byte COD_CURVE_10MS_FT_WITH_INSP = (byte)219;
    static final byte COD_SEND_LAST_TEST_RAW = (byte)161;
    static final byte COD_SEND_LAST_TEST = (byte)162;
    static final byte COD_SEND_LAST_RESULT = (byte)163;
    static final byte COD_SEND_N_RESULT = (byte)164;
    static final byte COD_SEND_N_TEST = (byte)193;
    static final byte COD_SEND_NT_TEST = (byte)194;
    static final byte COD_RECUPERA_RAW = (byte)199;
    static final byte COD_RECUPERA_ARC = (byte)200;
    static final byte COD_SEND_ALL_RESULT = (byte)165;
    static final byte COD_ON_BLE = (byte)182;
    static final byte COD_NAK = 21;
    static final byte COD_TEST_ECG = 0x6F;

    /**
     * Bits of the fail mask read by the quality-message methods. Each check fires when its bit is
     * 0, so a mask with every tested bit set yields GOOD_BLOW.
     */
    static private final int mm_PEFrip        = 0x00000001;
    static private final int mm_FVCrip        = 0x00000002;
    static private final int mm_FEV1rip     = 0x00000004;
    static private final int mm_FLOW        = 0x00000008;
    static private final int mm_FET6        = 0x00000010;
    static private final int mm_DROP50      = 0x00000020;
    static private final int mm_PEFT        = 0x00000040;
    static private final int mm_VEXT        = 0x00000080;
    static private final int mm_PEFT_EARLY  = 0x00000100;
    static private final int mm_VEXT_BABY   = 0x00000200;
    static private final int mm_PLATEAU40   = 0x00000400;
    static private final int mm_PLATEAU100  = 0x00000800;
    static private final int mm_FET1        = 0x00002000;
    static private final int mm_FET2        = 0x00004000;
    static private final int mm_FET3        = 0x00008000;

    /**
     * One parser shared by all Cardionica devices. It is built by initEcg on the first Cardionica
     * packet, or whenever initEcg is called again, and it is tied to the device passed at that
     * moment.
     */
    private static CardionicaParser mCardionicaParser;

    /**
     * For non-Cardionica devices only the first two bytes matter, so data must hold at least two.
     * Bit 6 of data[1] is the last-command-valid flag and bit 7 is the ready flag; for example
     * 0xC0 sets both and 0x40 sets only the first.
     */
    static public DeviceStatus parseDeviceStatus(Device device, byte[] data)
    {
        if (device.isCardionica()) {
            return CardionicaParser.parseDeviceStatus(data);
        }
        else
        {
            final DeviceStatus result = new DeviceStatus();
            result.isLastCommandValid = (data[1] & 1 << 6) != 0;
            result.isDeviceReady = (data[1] & 1 << 7) != 0;
            result.statusBuffer = new byte[]{data[0], data[1]};
            return result;
        }
    }

    /**
     * Returns the Code for data[1], or null when the checksum fails or the byte matches no Code
     * entry. Cardionica devices get whatever CardionicaParser returns. Packet layout used below:
     * data[1] is the command, data[2..3] equal to 0xFF 0xFF marks a final packet, data[4] is a
     * payload byte count, the payload starts at data[5], and the last byte is the checksum.
     */
    static public Code parseData(Device device, byte[] data)
    {
        if (device.isCardionica()) {
            // The shared parser is created on first use, so the first Cardionica packet both
            // creates it and gets parsed.
            if (mCardionicaParser == null)
                initEcg(device);
            return mCardionicaParser.parseData(device, data);
        }
        else if (!isChecksumValid(data)) {
            final String message = "Checksum error in " + HexUtility.bytesToHex(data);
            Logger.logParserError(message);
        }
        else
        {
            int codProt2;
            // Cases that read fixed offsets assume a full-length packet; a shorter array throws
            // ArrayIndexOutOfBoundsException. Codes with no case still reach Code.fromValue after
            // the switch.
            switch (data[1]) {
                case COD_ON_BLE:
                    Logger.logParser("Received COD_ON_BLE");
                    // codProt2 is big-endian in bytes 7 and 8; for example 0x00 0x03 gives 3,
                    // which has both the FVC-plus and VC bits set. Bytes 9 to 12 are stored
                    // unchanged as the device matrix.
                    codProt2 = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    Logger.logParser("codProt2: " + codProt2);
                    device.codProt2 = codProt2;
                    device.matrix = new byte[]{data[9], data[10], data[11], data[12]};
                    break;
                case COD_FVC:
                case COD_PEF_FEV1:
                case COD_TEST_FVC_PLUS:
                {
                    // A final packet carries no flow points and ends the test. Any other packet
                    // carries samples.
                    final boolean isFinalPacket = (data[2] == (byte)0xFF) & (data[3] == (byte)0xFF);
                    if (isFinalPacket) {
                        Logger.logParser("Received test stopped");
                        device.testStopped();
                    } else {
                        // data[4] counts bytes, not samples, and i steps by 2, so a count of 10
                        // yields 5 samples. The second bound stops the loop when the array is
                        // shorter than the count claims.
                        final int flowPointsCount = data[4] & 0xFF;
                        Logger.logParser("Received flow");
                        for (int i = 0; i < flowPointsCount && 5 + i + 1 < data.length; i += 2) {
                            final int rawFlowValue = (data[5 + i] & 0xFF) * 256 + (data[5 + i + 1] & 0xFF);

                            // Turns the unsigned 16-bit value into a signed one; for example
                            // 0xFFFE (65534) becomes -2, while 0x0100 stays 256.
                            final int flowValue = rawFlowValue < 32768 ? rawFlowValue : rawFlowValue - 65536;
                            // FVC-plus packets go to their own callback. FVC and PEF/FEV1 flow
                            // share flowUpdated.
                            if (data[1] == Parser.COD_TEST_FVC_PLUS)
                                device.flowFvcPlusUpdated(flowValue);
                            else
                                device.flowUpdated(flowValue);
                        }
                    }
                    break;
                }
                case COD_TEST_RESULTS_VC:
                    Logger.logParser("Received COD_TEST_RESULTS_VC");
                    // Five unsigned big-endian values in fixed slots from byte 5 to byte 14,
                    // passed on in wire order.
                    final int IRV = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    final int ERV = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    final int TV = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    final int VC = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
                    final int VCMAX = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);

                    device.vcResultsUpdated(IRV, ERV, TV, VC, VCMAX);
                    break;
                case COD_TEST_STARTED:
                    Logger.logParser("Received COD_TEST_STARTED");
                    device.testStarted();
                    break;
                case COD_ACK:
                    Logger.logParser("Received COD_ACK");
                    // ACK and NAK only toggle this flag. Whatever waits for an answer has to read
                    // it after parseData returns.
                    device.receivedAck = true;
                    break;
                case COD_NAK:
                    Logger.logParser("Received COD_NAK");
                    device.receivedAck = false;
                    break;
                case COD_TEST_VC:
                {
                    Logger.logParser("Received COD_TEST_VC");

                    // The array holds byteCount/2 entries, and the index bound stops an odd count
                    // from overrunning it; for example a count of 7 gives 3 entries. If the packet
                    // is shorter than the count, the remaining entries stay 0.
                    final int vcDataLength = data[4] & 0xFF;
                    final int[] vcVolumes = new int[vcDataLength / 2];
                    for (int i = 5, index = 0; i < vcDataLength + 5 && i + 1 < data.length && index < vcVolumes.length; i += 2, index++) {
                        final int vcVolume = (data[i] & 0xFF) * 256 + (data[i + 1] & 0xFF);
                        Logger.logParser("VC: volume in cL = " + vcVolume);

                        // Each raw word is made signed and then offset by -5000; raw 5250 becomes
                        // 250, and raw 0xFFFF becomes -1 and then -5001.
                        final int vcVolumeInCc = vcVolume < 32768 ? vcVolume : vcVolume - 65536;
                        final int normalizedValue = vcVolumeInCc - 5000;
                        vcVolumes[index] = normalizedValue;
                    }
                    device.vcVolumesUpdated(vcVolumes);
                    break;
                }
                case COD_PV:
                    Logger.logParser("Received COD_PV");
                    device.vcVentilatoryProfilePerformed();
                    break;
                case COD_TEST_FLOW_TIME:
                {
                    Logger.logParser("Received COD_TEST_FLOW_TIME");

                    // There are always six slots. A byte count above 12 drops the packet without a
                    // callback, but parseData still returns TEST_FLOW_TIME. A shorter count leaves
                    // the trailing slots at 0; for example a count of 8 fills four.
                    final int[] flowTimes = new int[6];
                    final int flowTimesLength = data[4] & 0xFF;
                    if (flowTimesLength > 12)
                        break;
                    for (int i = 5, index = 0; i < flowTimesLength + 5 && i + 1 < data.length; i += 2, index++) {
                        final int flowTime = (data[i] & 0xFF) * 256 + (data[i + 1] & 0xFF);
                        final int normalizedFlowTime = flowTime >= 32768 ? flowTime - 65536 : flowTime;
                        flowTimes[index] = normalizedFlowTime;
                    }
                    device.flowFT_MonitorUpdated(flowTimes);
                    break;
                }
                case COD_RESULT_FVC_OR_PEFFEV1:
                    Logger.logParser("Received COD_RESULT_FVC_OR_PEFFEV1");
                    // Devices reporting protocol 4, 6, 8 or 10 send PEF/FEV1 results under this
                    // code. All others send FVC results in two packets, told apart by the 0xFF
                    // 0xFF marker.
                    if (isSmartOneFromProtocol4(device))
                    {
                        Logger.logParser("Parsed into pefFev1 (protocol 4 or 6)");
                        parsePefFev1(device, data);
                    }
                    else
                    {
                        // -1 is the signed value of the byte 0xFF, so this is the same
                        // final-packet test used elsewhere with (byte)0xFF.
                        final boolean fvcResultsIsLastPacket = (data[2] == -1) & (data[3] == -1);
                        if (fvcResultsIsLastPacket) {
                            Logger.logParser("Parsed into FVC first packet");
                            parseFvcLastPacket(device, data);
                        } else {
                            Logger.logParser("Parsed into FVC last packet");
                            parseFvcFirstPacket(device, data);
                        }
                    }
                    break;
                case COD_RESULT_PEF_FEV1:
                    Logger.logParser("Received COD_RESULT_PEF_FEV1");
                    parsePefFev1(device, data);
                    break;
                case COD_SPIRO_LAST_RT_VT:
                {
                    Logger.logParser("Received COD_SPIRO_LAST_RT_VT");

                    // Each packet appends unsigned volume-time points. Only the packet with the
                    // final marker makes the device send the accumulated FVC results, after that
                    // packet's own points are stored.
                    final int vtDataLength = data[4] & 0xFF;
                    for (int i = 5; i < vtDataLength + 5 && i + 1 < data.length; i += 2) {
                        final int vt = (data[i] & 0xFF) * 256 + (data[i + 1] & 0xFF);
                        device.setResultsFvc_VtPoint(vt);
                    }

                    final boolean isLastFvcRay = (data[2] == -1) & (data[3] == -1);
                    if (isLastFvcRay)
                    {
                        device.sendResultsFvc();
                        return Code.fromValue(data[1]);
                    }
                    break;
                }
                case COD_OXY_CURVA:
                    Logger.logParser("Received COD_OXY_CURVA");
                    // Five unsigned curve samples from byte 5 to byte 14. The word at bytes 15 and
                    // 16 is passed separately as the second argument.
                    final int[] sampleList = new int[5];
                    sampleList[0] = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    sampleList[1] = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    sampleList[2] = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    sampleList[3] = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
                    sampleList[4] = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
                    device.oximetryCurveUpdated(sampleList, (data[15] & 0xFF) * 256 + (data[16] & 0xFF));
                    break;
                case COD_CURVE_10MS_VT:
                {
                    Logger.logParser("Received COD_CURVE_10MS_VT");

                    // The plain high-resolution volume-time points are kept unsigned. Completion
                    // is signalled only by the flow-time variants when they carry the final
                    // marker.
                    final int vtDataLength = data[4] & 0xFF;
                    for (int i = 5; i < vtDataLength + 5 && i + 1 < data.length; i += 2) {
                        final int vt = (data[i] & 0xFF) * 256 + (data[i + 1] & 0xFF);
                        device.setResultsHr_VtPoint(vt);
                    }
                    break;
                }

                case COD_CURVE_10MS_FT:
                {
                    Logger.logParser("Received COD_CURVE_10MS_FT");

                    final int vtDataLength = data[4] & 0xFF;
                    for (int i = 5; i < vtDataLength + 5 && i + 1 < data.length; i += 2) {
                        final int ft = (data[i] & 0xFF) * 256 + (data[i + 1] & 0xFF);
                        device.setResultsHr_FtPoint(ft);
                    }

                    final boolean isFinalPacket = (data[2] == -1) & (data[3] == -1);
                    if (isFinalPacket) {
                        device.setHighResolutionFvcPlusCurvePointsUpdated();
                    }
                    break;
                }

                case COD_CURVE_10MS_VT_WITH_INSP:
                {
                    Logger.logParser("Received COD_CURVE_10MS_VT_WITH_INSP");

                    final int vtDataLength = data[4] & 0xFF;
                    for (int i = 5; i < vtDataLength + 5 && i + 1 < data.length; i += 2) {
                        final int vt = (data[i] & 0xFF) * 256 + (data[i + 1] & 0xFF);
                        // Unlike the plain variant, the values are made signed; for example 0xFF9C
                        // becomes -100.
                        final int normalizedValue = vt < 32768 ? vt : vt - 65536;
                        device.setResultsHr_VtPoint(normalizedValue);
                    }
                    break;
                }

                case COD_CURVE_10MS_FT_WITH_INSP:
                {
                    Logger.logParser("Received COD_CURVE_10MS_FT_WITH_INSP");

                    final int vtDataLength = data[4] & 0xFF;
                    for (int i = 5; i < vtDataLength + 5 && i + 1 < data.length; i += 2) {
                        final int ft = (data[i] & 0xFF) * 256 + (data[i + 1] & 0xFF);
                        final int normalizedValue = ft < 32768 ? ft : ft - 65536;
                        device.setResultsHr_FtPoint(normalizedValue);
                    }

                    final boolean isFinalPacket = (data[2] == -1) & (data[3] == -1);
                    if (isFinalPacket) {
                        device.setHighResolutionFvcPlusCurvePointsUpdated();
                    }
                    break;
                }

                case COD_TEST_OXY:
                    Logger.logParser("Received COD_TEST_OXY");
                    // Pulse rate is one unsigned byte, the oxygen value is a 16-bit word, and the
                    // plethysmogram is the single byte at 14.
                    final int pulseRate = data[5] & 0xFF;
                    final int oxyValue = (data[6] & 0xFF) * 256 + (data[7] & 0xFF);
                    final int pulsePlethysmogram = data[14] & 0xFF;
                    Device.OximetryWarnings warning = Device.OximetryWarnings.NoWarning;
                    // Only one warning is reported, and the first matching bit in this order wins.
                    // For example, data[8] = 0x22 yields BatteryLow even though the NoFinger bit
                    // 0x02 is also set. The data[9] bits are checked only when no data[8] bit
                    // matched.
                    if ((data[8] & 0x40) == 64)
                        warning = Device.OximetryWarnings.DefectiveSensor;
                    else if ((data[8] & 0x20) == 32)
                        warning = Device.OximetryWarnings.BatteryLow;
                    else if ((data[8] & 0x02) == 2)
                        warning = Device.OximetryWarnings.NoFinger;
                    else if ((data[8] & 0x04) == 4)
                        warning = Device.OximetryWarnings.PulseSearching;
                    else if ((data[8] & 0x01) == 1)
                        warning = Device.OximetryWarnings.PulseSearchingTooLong;
                    else if ((data[8] & 0x80) == 128)
                        warning = Device.OximetryWarnings.LossOfPulse;
                    else if ((data[8] & 0x10) == 16)
                        warning = Device.OximetryWarnings.LowSignalQuality;
                    else if ((data[9] & 0x02) == 2)
                        warning = Device.OximetryWarnings.LowPerfusion;
                    else if ((data[9] & 0x01) == 1)
                        warning = Device.OximetryWarnings.ArtifactDetected;

                    // Bit 0x08 of data[8] goes through as a separate flag, whatever warning was
                    // chosen.
                    device.oximetryValuesUpdated(pulsePlethysmogram, pulseRate, oxyValue, warning, (data[8] & 0x08) == 8);
                    break;
                // ECG packets from non-Cardionica devices are not decoded here; only the TEST_ECG
                // code is returned.
                case COD_TEST_ECG:
                    break;
                case COD_PLATEAU:
                    Logger.logParser("Received COD_PLATEAU");
                    device.sendEndOfForcedExpirationIndicator(Device.EndOfForcedExpirationIndicator.PLATEAU_REACHED);
                    break;
                case COD_FET_15:
                    Logger.logParser("Received COD_FET15");
                    device.sendEndOfForcedExpirationIndicator(Device.EndOfForcedExpirationIndicator.EXPIRATORY_TIME_REACHED);
                    break;
                case COD_ESC:
                    Logger.logParser("Received COD_ESC");
                    // ESC ends the test through the same callback as a final flow packet.
                    device.testStopped();
                    break;
                case COD_RESTART:
                    Logger.logParser("Received COD_RESTART");
                    device.testRestarted();
                    break;
                case COD_INFO_FVC_LAST_RT_1_PLUS:
                {
                    Logger.logParser("Received COD_INFO_FVC_LAST_RT_1_PLUS");

                    final int FVC = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    final int FEV1 = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    final int PEF = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    // These two fields are read as signed single bytes, with no mask; for example
                    // 0xF0 becomes -16.
                    final int backExtrapolatedVolumeMl = data[11];
                    final int backExtrapolatedTimeAtFivePercentOfFvc = data[12];
                    final int fev075 = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
                    final int fev085 = (data[15] & 0xFF) * 256 + (data[16] & 0xFF);

                    device.setResultsFvc_D0(FVC, FEV1, PEF, fev075, fev085);
                }
                break;

                case Parser.COD_FVC_LAST_RT_2_P1:
                {
                    Logger.logParser("Received COD_FVC_LAST_RT_2_P1");

                    // Each FVC_LAST_RT_2 part carries up to six unsigned words at bytes 5 to 16,
                    // forwarded in wire order to the matching setResultsFvc_3x method.
                    final int fev1 = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    final int fev6 = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    final int pef = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    final int fef2575 = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
                    final int fef75 = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
                    final int fef85 = (data[15] & 0xFF) * 256 + (data[16] & 0xFF);

                    device.setResultsFvc_31(fev1, fev6, pef, fef2575, fef75, fef85);
                }
                break;
                case Parser.COD_FVC_LAST_RT_2_P2:
                {
                    Logger.logParser("Received COD_FVC_LAST_RT_2_P2");

                    final int fev2 = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    final int tep = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    final int vext = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    final int fef2 = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
                    final int fet1 = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
                    final int fet3 = (data[15] & 0xFF) * 256 + (data[16] & 0xFF);

                    device.setResultsFvc_32(fev2, tep, vext, fef2, fet1, fet3);
                }
                break;
                case Parser.COD_FVC_LAST_RT_2_P3:
                {
                    Logger.logParser("Received COD_FVC_LAST_RT_2_P3");

                    final int fev3 = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    final int vt1 = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    final int fef3 = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    final int fef50 = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
                    final int fef1 = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
                    final int fef4 = (data[15] & 0xFF) * 256 + (data[16] & 0xFF);

                    device.setResultsFvc_33(fev3, vt1, fef3, fef50, fef1, fef4);
                }
                break;
                case Parser.COD_FVC_LAST_RT_2_P4:
                {
                    Logger.logParser("Received COD_FVC_LAST_RT_2_P4");

                    final int fev4 = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    final int vt2 = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    final int fef2575_2 = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    final int fef75_2 = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
                    final int fef85_2 = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
                    final int fef25_2 = (data[15] & 0xFF) * 256 + (data[16] & 0xFF);

                    device.setResultsFvc_34(fev4, vt2, fef2575_2, fef75_2, fef85_2, fef25_2);
                }
                break;
                case Parser.COD_FVC_LAST_RT_2_P5:
                {
                    Logger.logParser("Received COD_FVC_LAST_RT_2_P5");

                    final int fev5 = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
                    final int vt3 = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
                    final int tvnf = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
                    final int acc = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
                    final int accEff = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
                    final int fef90 = (data[15] & 0xFF) * 256 + (data[16] & 0xFF);

                    device.setResultsFvc_35(fev5, vt3, tvnf, acc, accEff, fef90);
                }
                break;
                case Parser.COD_FVC_LAST_RT_2_P6:
                {
                    Logger.logParser("Received COD_FVC_LAST_RT_2_P6");

                    final int fev6 = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);

                    // The last part carries one word. Code has no entry for this command, so
                    // parseData returns null after storing it.
                    device.setResultsFvc_36(fev6);
                }
                break;
            }
            // The signed command byte is passed on; Code.fromValue matches it against the stored
            // byte values.
            return Code.fromValue(data[1]);
        }

        // Reached only on the checksum-failure path.
        return null;
    }

    /**
     * Sums every byte except the last as an unsigned value, takes the sum mod 256 and compares it,
     * as a signed byte, with the last byte. The loop runs i from length-2 down to 0. For example
     * {0x01, 0x02, 0x03, 0x06} is valid because 1+2+3 = 6. A one-byte array is valid only if that
     * byte is 0, and an empty array throws.
     */
    static boolean isChecksumValid(byte[] data)
    {
        final int commandLength = data.length;
        int calculatedChecksum = 0;
        for (int i = commandLength - 1; i-- > 0; )
            calculatedChecksum += data[i] & 0xff;

        return (byte)(calculatedChecksum % 256) == data[commandLength - 1];
    }

    /**
     * If control bit 15 is set, every feature reads as disabled. Otherwise FVC_PLUS is bit 0 and
     * VC is bit 1, and any other feature is false. For example 0x0003 enables both, but 0x8003
     * enables neither.
     */
    static boolean isFeatureEnabledFromCodProt2(int codProt2, Device.Feature feature)
    {
        if (BitUtility.isBitSet(codProt2, CODPROT2_CONTROL_BIT_POSITION))
            return false;
        switch (feature)
        {
            case FVC_PLUS:
                return BitUtility.isBitSet(codProt2, CODPROT2_FVC_PLUS_BIT_POSITION);
            case VC:
                return BitUtility.isBitSet(codProt2, CODPROT2_VC_BIT_POSITION);
        }
        return false;
    }

    static int createCodProt2FromNewFeatures(boolean isFvcPlusEnabled, boolean isVcEnabled, int codProt2) {
        // Make sure bit 15 is set correctly, it should always be set to 0.
        boolean isCodProt2Controlled = BitUtility.isBitSet(codProt2, CODPROT2_CONTROL_BIT_POSITION);
        // When the control bit was set, every other bit is discarded too. 0x8004 with both
        // features on becomes 0x0003, while 0x0004 keeps bit 2 and becomes 0x0007.
        codProt2 = isCodProt2Controlled ? 0 : codProt2;

        int newCodProt2 = BitUtility.setBit(codProt2, CODPROT2_FVC_PLUS_BIT_POSITION, isFvcPlusEnabled);
        newCodProt2 = BitUtility.setBit(newCodProt2, CODPROT2_VC_BIT_POSITION, isVcEnabled);
        return newCodProt2;
    }

    /**
     * Uppercase hex padded to at least four digits; 3 gives "0003" and 0x1A2B gives "1A2B". Larger
     * values give more digits.
     */
    static String convertCodProt2ToString(int codProt2) {
        return String.format("%1$04X", codProt2);
    }

    /**
     * Walks the criteria in a fixed priority and returns the first failed one, so only one message
     * is reported. FVC picks which bits apply: above 6.0 the VEXT bit is used, otherwise
     * VEXT_BABY; below 10.0 FET3 is used, otherwise FET6.
     */
    static QualityMessage parseAts2015FvcQualityMessage(int FailMask, double FVC)
    {
        if (FVC > 6.0) //Fatta la differenza sulla dichiarazione della metodologia utilizzata
        {
            if ((FailMask & mm_VEXT) == 0)
            {
                return QualityMessage.DONT_HESITATE;
            }
        }
        else
        {
            if ((FailMask & mm_VEXT_BABY) == 0)
            {
                return QualityMessage.DONT_HESITATE;
            }
        }

        if ((FailMask & mm_PEFT) == 0)
        {
            return QualityMessage.BLOW_OUT_FASTER;
        }

        if ((FailMask & mm_FET2) == 0)
        {
            return QualityMessage.BLOW_OUT_LONGER;
        }

        // The plateau bits matter only when the FET bit is also 0. For example, with FVC 4.5 and a
        // mask of VEXT_BABY|PEFT|FET2|PLATEAU40, FET3 and PLATEAU100 are both 0, so
        // BLOW_OUT_LONGER is returned here.
        if (FVC < 10.0)
        {
            if (((FailMask & mm_FET3) == 0) && ((FailMask & mm_PLATEAU100) == 0))
            {
                return QualityMessage.BLOW_OUT_LONGER;
            }
        }
        else
        {
            if (((FailMask & mm_FET6) == 0) && ((FailMask & mm_PLATEAU100) == 0))
            {
                return QualityMessage.BLOW_OUT_LONGER;
            }
        }

        if ((FailMask & mm_FET2) == 0)
        {
            return QualityMessage.ABRUPT_END;
        }
        // This check is reached once PLATEAU100 or the FET bit is set. For example, with FVC 4.5
        // and a mask of VEXT_BABY|PEFT|FET2|PLATEAU100, FET3 and PLATEAU40 are 0, so ABRUPT_END is
        // returned.
        if (FVC < 10.0)
        {
            if (((FailMask & mm_FET3) == 0) && ((FailMask & mm_PLATEAU40) == 0))
            {
                return QualityMessage.ABRUPT_END;
            }
        }
        else
        {
            if (((FailMask & mm_FET6) == 0) && ((FailMask & mm_PLATEAU40) == 0))
            {
                return QualityMessage.ABRUPT_END;
            }
        }

        if ((FailMask & mm_PEFT_EARLY) == 0)
        {
            return QualityMessage.DONT_START_TOO_EARLY;
        }

        if ((FailMask & mm_DROP50) == 0)
        {
            return QualityMessage.AVOID_COUGHING;
        }

        return QualityMessage.GOOD_BLOW;
    }

    /**
     * Uses the measured values alongside the mask, and the first matching check decides the
     * message. PefPred is scaled by 10 before comparison. For example, PefPred 500 gives 5000, and
     * with FVC 7.0 a PEF of 400 meets both 400 >= 150 and 400 >= 300, so DONT_HESITATE is
     * returned.
     */
    static QualityMessage parseAts2015PefFev1QualityMessage(int FailMask, int PefPred, int PEF, int FET, double FVC)
    {
        int PefPredFlow = PefPred * 10;

        if (FVC > 6.0)
        {
            if ((PEF >= 150) && (PEF >= (0.06 * PefPredFlow)))
            {
                return QualityMessage.DONT_HESITATE;
            }
        }
        else
        {
            if ((PEF > 80) && (PEF > (0.15 * PefPredFlow)))
            {
                return QualityMessage.DONT_HESITATE;
            }
        }

        // FET is tested against fixed limits: above 160 gives BLOW_OUT_FASTER, and below 10 gives
        // DONT_START_TOO_EARLY once the FET1 bit check has passed.
        if (FET > 160)
        {
            return QualityMessage.BLOW_OUT_FASTER;
        }

        if ((FailMask & mm_FET1) == 0)
        {
            return QualityMessage.BLOW_OUT_LONGER;
        }

        if (FET < 10)
        {
            return QualityMessage.DONT_START_TOO_EARLY;
        }

        if ((FailMask & mm_DROP50) == 0)
        {
            return QualityMessage.AVOID_COUGHING;
        }

        return QualityMessage.GOOD_BLOW;
    }

    /**
     * The first FVC results packet carries one unsigned word at bytes 5 and 6.
     */
    private static void parseFvcFirstPacket(Device device, byte[] data)
    {
        final int mostraEffettuara = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
        device.onFvcResultsFirstPacketReceived(mostraEffettuara);
    }


    /**
     * Wire order is rif, PEF, FEV1, FVC, FEV075, FEV085 from byte 5 on. The ResultsFvc constructor
     * takes PEF, FEV1 and FVC first, so the arguments are reordered.
     */
    private static void parseFvcLastPacket(Device device, byte[] data)
    {
        final int rif = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
        final int PEF = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
        final int FEV1 = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
        final int FVC = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
        final int FEV075 = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);
        final int FEV085 = (data[15] & 0xFF) * 256 + (data[16] & 0xFF);

        device.onFvcResultsFinalPacketReceived(new ResultsFvc(PEF, FEV1, FVC,rif, FEV075, FEV085, device.getDeviceInfo()));
    }

    /**
     * Wire order is rif at 5, VEXT at 7, TEP at 9, then two more words at 11 and 13. The
     * constructor takes VEXT and TEP before rif.
     */
    private static void parsePefFev1(Device device, byte[] data)
    {
        final int valoreTEP = (data[9] & 0xFF) * 256 + (data[10] & 0xFF);
        final int valoreVEXT = (data[7] & 0xFF) * 256 + (data[8] & 0xFF);
        final int rif = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
        final int reservedMatrix = (data[11] & 0xFF) * 256 + (data[12] & 0xFF);
        final int expiryQuality = (data[13] & 0xFF) * 256 + (data[14] & 0xFF);

        final ResultsPefFev1 scalarData = new ResultsPefFev1(valoreVEXT, valoreTEP, rif, reservedMatrix, expiryQuality, device.getDeviceInfo());
        device.resultsUpdated(scalarData);
    }

    /**
     * Replaces the shared parser, so later Cardionica packets from any device go to one bound to
     * this device.
     */
    public static void initEcg(Device device){
        mCardionicaParser = new CardionicaParser(device);
    }

    /**
     * The match is exact, so "04" or " 4" does not count. getProtocol must return a non-null
     * string.
     */
    static boolean isSmartOneFromProtocol4(Device device)
    {
        final String protocol = device.getDeviceInfo().getProtocol();
        return  protocol.equals("4") || protocol.equals("6") || protocol.equals("8") || protocol.equals("10");
    }

    /**
     * Wraps the command bytes that parseData can report. The lookup is a linear scan over the
     * values, returning null when nothing matches.
     */
    enum Code
    {
        FVC                     (COD_FVC),
        PEF_FEV1                (COD_PEF_FEV1),
        TEST_FVC_PLUS           (COD_TEST_FVC_PLUS),
        RESULT_FVC_OR_PEFFEV1   (COD_RESULT_FVC_OR_PEFFEV1),
        RESULT_PEF_FEV1         (COD_RESULT_PEF_FEV1),
        RESTART                 (COD_RESTART),
        ESC                     (COD_ESC),
        TEST_STARTED            (COD_TEST_STARTED),
        TEST_OXY                (COD_TEST_OXY),
        OXY_CURVA               (COD_OXY_CURVA),
        TEST_FLOW_TIME          (COD_TEST_FLOW_TIME),
        INFO_FVC_LAST_RT_1_PLUS (COD_INFO_FVC_LAST_RT_1_PLUS),
        TEST_RESULTS_VC         (COD_TEST_RESULTS_VC),
        FVC_LAST_RT_2_P1        (COD_FVC_LAST_RT_2_P1),
        FVC_LAST_RT_2_P2        (COD_FVC_LAST_RT_2_P2),
        FVC_LAST_RT_2_P3        (COD_FVC_LAST_RT_2_P3),
        FVC_LAST_RT_2_P4        (COD_FVC_LAST_RT_2_P4),
        FVC_LAST_RT_2_P5        (COD_FVC_LAST_RT_2_P5),
        SPIRO_LAST_RT_VT        (COD_SPIRO_LAST_RT_VT),
        ACK                     (COD_ACK),
        NAK                     (COD_NAK),
        ON_BLE                  (COD_ON_BLE),
        PLATEAU                 (COD_PLATEAU),
        TEST_VC                 (COD_TEST_VC),
        PV                      (COD_PV),
        TEST_ECG                (COD_TEST_ECG),
        SEND_LAST_TEST_RAW      (COD_SEND_LAST_TEST_RAW),
        SEND_LAST_TEST          (COD_SEND_LAST_TEST),
        SEND_LAST_RESULT        (COD_SEND_LAST_RESULT),
        SEND_N_RESULT           (COD_SEND_N_RESULT),
        SEND_ALL_RESULT         (COD_SEND_ALL_RESULT),
        SEND_N_TEST             (COD_SEND_N_TEST),
        SEND_NT_TEST            (COD_SEND_NT_TEST),
        RECUPERA_RAW            (COD_RECUPERA_RAW),
        RECUPERA_ARC            (COD_RECUPERA_ARC),
        FET_15                  (COD_FET_15),
        CURVE_10MS_VT           (COD_CURVE_10MS_VT),
        CURVE_10MS_FT           (COD_CURVE_10MS_FT),
        CURVE_10MS_VT_WITH_INSP (COD_CURVE_10MS_VT_WITH_INSP),
        CURVE_10MS_FT_WITH_INSP (COD_CURVE_10MS_FT_WITH_INSP);

        byte value;
        Code(byte value) { this.value = value; }
        /**
         * code.value is a byte widened with its sign, so callers must pass the signed byte.
         * fromValue(-47) finds RESULT_FVC_OR_PEFFEV1, but fromValue(209) returns null.
         */
        static Code fromValue(int value)
        {
            for(Code code : values())
            {
                if(code.value == value)
                    return code;

            }

            return null;
        }
    }
}

/*
 * Decodes notification packets from the ECG device and turns them into Device callbacks. parseData
 * stores every packet's hex in mCurrentResult.allPackets, hands resend replies straight to the
 * device, records checksum failures, then dispatches on the command byte at index 1. Points
 * packets add signed 16-bit samples to mCurrentResult, and result packets are unpacked into
 * ResultsEcg fields. List packets add entries to mResultsList until the terminating packet
 * arrives. One instance keeps this state across packets, so all packets of a transfer must reach
 * the same instance in arrival order.
 */
package com.zalsaren.spirobanksmartsdk;

import com.zalsaren.HexUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class CardionicaParser {

    private final ResultsEcg mCurrentResult;

    /**
     * Collects entries across COD_SEND_ALL_RESULT packets and is passed whole to
     * ecgResultsListUpdated at the final packet.
     */
    private final ArrayList<ResultsEcg> mResultsList;


    /**
     * Set once a points packet numbered FFF0 arrives. From then on, samples go to
     * mUntrasmittedValues, which are put in front of points at the end packet.
     */
    private boolean mIsSendingUntrasmittedValues = false;
    private final ArrayList<Integer> mUntrasmittedValues;

    /**
     * Arrival time of the last info packet, and 0 until the first one arrives; a gap of more than
     * one second is reported as a FIFO overflow.
     */
    private long lastEcgPacketReceivedTimestamp = 0;

    CardionicaParser(Device device) {
        mCurrentResult = new ResultsEcg(device.getDeviceInfo());
        mResultsList = new ArrayList<>();
        mUntrasmittedValues = new ArrayList<>();
    }

    /**
     * Each flag is a single bit of the two status bytes, so the buffer needs at least two bytes.
     */
    static DeviceStatus parseDeviceStatus(byte[] buffer) {
        CardionicaDeviceStatus status = new CardionicaDeviceStatus();
        // buffer[1] status
        status.isLastCommandValid = (buffer[1] & 0x40) != 0;
        status.isDeviceReady = (buffer[1] & 0x80) != 0;
        // buffer[0] mode and errors
        status.isAppMode = (buffer[0] & 0x80) != 0;
        status.isTestRunning = (buffer[0] & 0x04) != 0; // bit 2
        // buffer[1] status errors
        status.isLisError = (buffer[1] & 0x01) != 0;
        status.isMemoryError = (buffer[1] & 0x02) != 0;
        status.isEcgError = (buffer[1] & 0x04) != 0;
        status.isArchiveError = (buffer[0] & 0x40) != 0; // bit 6 of buffer[0]
        status.isGreenLedError = (buffer[1] & 0x08) != 0;
        status.isRedLedError = (buffer[1] & 0x10) != 0;
        status.isYellowLedError = (buffer[1] & 0x20) != 0;
        status.isOrangeLedError = (buffer[0] & 0x01) != 0; // bit 0
        status.isInvalidData = (buffer[0] & 0x02) != 0; // bit 1
        status.isBatteryLow = (buffer[0] & 0x20) != 0; // bit 5
        status.isBatteryLowForArchive = (buffer[0] & 0x08) != 0; // bit 3
        status.isArchiveEmpty = (buffer[0] & 0x10) != 0; // bit 4
        // status buffer
        status.statusBuffer = new byte[] { buffer[0], buffer[1] };
        return status;
    }

    Parser.Code parseData(Device device, byte[] buffer) {
        byte[] receivedBytes = buffer;
        String response = HexUtility.bytesToHex(receivedBytes);

        // Every packet, including invalid ones and resend replies, is stored before any check, so
        // the recovery pass can rebuild the sequence from allPackets.
        mCurrentResult.allPackets.add(response);

        // Resend replies skip the checksum check and the dispatch below, and go only to
        // device.ecgRecoverPacketReceived.
        if (receivedBytes[1] == Parser.COD_RECUPERA_RAW || receivedBytes[1] == Parser.COD_RECUPERA_ARC) {
            device.ecgRecoverPacketReceived(receivedBytes);
            return Parser.Code.fromValue(receivedBytes[1]);
        }

        // A failed checksum is only recorded; the packet is still parsed below.
        if (!Parser.isChecksumValid(buffer)) {
            mCurrentResult.corruptedPackets.add(response);
            Logger.logParserError("Checksum error in " + response);
        }

        switch (receivedBytes[1]) {
            case Parser.COD_TEST_ECG: // INFO
            case Parser.COD_SEND_LAST_TEST_RAW:
            case Parser.COD_SEND_N_TEST:
            case Parser.COD_SEND_NT_TEST:
            case Parser.COD_SEND_LAST_TEST:
            case Parser.COD_SEND_LAST_RESULT:
            case Parser.COD_SEND_N_RESULT:
                Logger.logParser("Received ECG packet");
                parseEcgPacket(device, buffer);
                break;
            case Parser.COD_SEND_ALL_RESULT: // Cod_SEND_ALL_RESULT
                Logger.logParser("Received Cod_SEND_ALL_RESULT");
                parseEcgResultsPacket(device, buffer);
                break;
            case Parser.COD_ESC: // Cod_ESC
                Logger.logParser("Received COD_ESC");
                device.testStopped();
                break;
            case Parser.COD_ON_BLE: // COD BLE_ON
                Logger.logParser("Received COD_ON_BLE");
                // Bytes 21 to 25 hold the date and are read only when present.
                if (receivedBytes.length > 25) {
                    Locale locale = Locale.getDefault();
                    // dd
                    String ddString = String.format(locale, "%02d", receivedBytes[21] & 0xFF);
                    // mm
                    String mmString = String.format(locale, "%02d", receivedBytes[22] & 0xFF);
                    // yy
                    String yyString = String.format(locale, "%02d", receivedBytes[23] & 0xFF);
                    // hh
                    String hhString = String.format(locale, "%02d", receivedBytes[24] & 0xFF);
                    // mm
                    String mmMinutesString = String.format(locale, "%02d", receivedBytes[25] & 0xFF);

                    // Each byte is padded to at least two digits, so a value such as 7 keeps its
                    // place as 07 in the ddMMyyHHmm string.
                    SimpleDateFormat format = new SimpleDateFormat("ddMMyyHHmm", locale);
                    try {
                        Date date = format.parse(ddString + mmString + yyString + hhString + mmMinutesString);
                        device.setDeviceDate(date);
                    } catch (ParseException e) {
                        // If parsing fails, the stack trace is printed and the device date is not
                        // set.
                        e.printStackTrace();
                    }
                }
                break;
            case Parser.COD_READY: // READY
                Logger.logParser("Received COD_READY");
                device.ecgTestShouldBeStarted();
                break;
            default:
                break;
        }
        return Parser.Code.fromValue(buffer[1]);
    }

    /**
     * Reads a result record starting at index: a big-endian 16-bit record number, five date and
     * time bytes, info and result bytes at +10 and +11, and three little-endian floats at +12, +16
     * and +20. Three signed position bytes and a battery byte at +27 follow; bytes +7 to +9 are
     * not read, and index + 27 must lie inside the buffer.
     */
    private static void populateEcgResultInfo(ResultsEcg ecgResults, byte[] receivedBytes, int index) {
        // populate ecg test info
        int ecgTestNumber;
        ecgTestNumber = receivedBytes[index + 1] & 0xFF;
        ecgTestNumber |= ( receivedBytes[index] & 0xFF) << 8 ;
        ecgResults.numberOfRecord = ecgTestNumber;

        ecgResults.day = receivedBytes[index + 2] & 0xFF;
        ecgResults.month = receivedBytes[index + 3] & 0xFF;
        ecgResults.year = receivedBytes[index + 4] & 0xFF;
        ecgResults.hour = receivedBytes[index + 5] & 0xFF;
        ecgResults.minute = receivedBytes[index + 6] & 0xFF;

        ecgResults.infoRec = receivedBytes[index + 10] & 0xFF;
        ecgResults.testResult = receivedBytes[index + 11] & 0xFF;

        int cv;
        cv = receivedBytes[index + 12] & 0xFF;
        cv |= ( receivedBytes[index + 13] & 0xFF) << 8 ;
        cv |= (receivedBytes[index + 14] & 0xFF) << 16 ;
        cv |= (receivedBytes[index + 15] & 0xFF) << 24 ;
        // intBitsToFloat reinterprets the assembled bits; for example, bytes 00 00 80 3F give
        // 0x3F800000, which is 1.0f.
        ecgResults.cv = Float.intBitsToFloat(cv);

        int pp;
        pp = receivedBytes[index + 16] & 0xFF;
        pp |= ( receivedBytes[index + 17] & 0xFF) << 8 ;
        pp |= (receivedBytes[index + 18] & 0xFF) << 16 ;
        pp |= (receivedBytes[index + 19] & 0xFF) << 24 ;
        ecgResults.pp = Float.intBitsToFloat(pp);

        int hr;
        hr = receivedBytes[index + 20] & 0xFF;
        hr |= ( receivedBytes[index + 21] & 0xFF) << 8 ;
        hr |= (receivedBytes[index + 22] & 0xFF) << 16 ;
        hr |= (receivedBytes[index + 23] & 0xFF) << 24 ;
        ecgResults.hr = Float.intBitsToFloat(hr);

        int x = receivedBytes[index + 24] & 0xFF;
        // Sign-extends the byte, so 0xFE (254) becomes -2.
        if (x >= 128) {x -= 256;}
        ecgResults.xPosition = x;

        int y = receivedBytes[index + 25] & 0xFF;
        if (y >= 128) {y -= 256;}
        ecgResults.yPosition = y;

        int z = receivedBytes[index + 26] & 0xFF;
        if (z >= 128) {z -= 256;}
        ecgResults.zPosition = z;

        ecgResults.batteryLevel = receivedBytes[index + 27] & 0xFF;
    }

    void parseEcgResultsPacket(Device device, byte[] receivedBytes) {
        // Packet number FFFF marks the last packet of the list transfer, and only then is the
        // listener notified.
        boolean isEndOfTransmission = receivedBytes[2] == (byte) 0xFF && receivedBytes[3] == (byte) 0xFF;
        int index = 5;
        // Records sit every 32 bytes from byte 5, and a zero 16-bit record number ends the data.
        boolean isTransmissionOver = receivedBytes[index] == (byte) 0 && receivedBytes[index + 1] == (byte) 0;
        while (!isTransmissionOver) {
            // Stops when the next record would start past the packet's end. For example, a 60-byte
            // packet yields only the record at 5, because 5 + 32 = 37 < 60 but 37 + 32 = 69 ≥ 60.
            if (index + 32 >= receivedBytes.length) {
                break;
            }
            ResultsEcg result = new ResultsEcg(device.getDeviceInfo());
            populateEcgResultInfo(result, receivedBytes, index);
            mResultsList.add(result);
            // Both branches advance 32 bytes; the loop ends only when the next record's first two
            // bytes are both zero.
            if (receivedBytes[index + 32] == (byte) 0) {
                isTransmissionOver = receivedBytes[index + 33] == (byte) 0;
                index += 32;
            } else {
                isTransmissionOver = false;
                index += 32;
            }
        }

        if (isEndOfTransmission) {
            device.ecgResultsListUpdated(mResultsList);
        }
    }

    void parseEcgPacket(Device device, byte[] receivedBytes) {
        boolean isEndOfTransmission = false;
        String response = HexUtility.bytesToHex(receivedBytes);
        // Every ECG packet's hex is appended to the log, including result-only packets.
        mCurrentResult.log += response + "\n\n";

        byte command = receivedBytes[1];
        if (command == Parser.COD_SEND_N_RESULT) {
            // ECG Result info
            populateEcgResultInfo(mCurrentResult, receivedBytes, 5);
            // notify ecg test result
            device.ecgResultsUpdated(mCurrentResult);
            return;
        }

        // Packet number 0001 is the first packet of a stored test; for non-raw points commands it
        // carries the result header rather than samples.
        boolean isFirstPacket = receivedBytes[2] == (byte) 0x00 && receivedBytes[3] == (byte) 0x01;
        boolean isInfoPacket = command == Parser.COD_TEST_ECG; // 111
        boolean isPacketWithPoints = command == Parser.COD_SEND_LAST_TEST_RAW || command == Parser.COD_SEND_LAST_TEST ||
                command == Parser.COD_SEND_N_TEST || command == Parser.COD_SEND_NT_TEST;
        boolean isMecasaData = command == Parser.COD_SEND_LAST_TEST_RAW;
        if (command == Parser.COD_SEND_LAST_RESULT) {
            populateEcgResultInfo(mCurrentResult, receivedBytes, 5);
            // notify ecg test result
            device.ecgResultsUpdated(mCurrentResult);
        } else if (isPacketWithPoints && !isMecasaData && isFirstPacket) {
            // ECG Result info
            populateEcgResultInfo(mCurrentResult, receivedBytes, 5);
            // The header packet returns early so its bytes are not decoded as samples.
            device.ecgResultsProgress(0.0f);
            return;
        } else if (isInfoPacket) {
            PacketInfoEcg packetInfo = new PacketInfoEcg();
            // Packet number
            String packetNumberString = response.substring(4, 8);
            // Hex characters 4 to 7 are bytes 2 and 3, so the packet number is big-endian; for
            // example, 00EF (239) is capped to 235.
            int packetNumber = Integer.parseInt(packetNumberString, 16);
            packetInfo.numberOfPacket = Math.min(packetNumber, 235); // Res: no_packet1: packets 0-235
            // BPM
            packetInfo.bpmValue = (receivedBytes[134] & 0xFF);
            // FIFO Overflow
            boolean isFifoDelayPresent = false;
            long now = System.currentTimeMillis();
            // The first info packet can never flag a delay, because the timestamp is still 0.
            if (lastEcgPacketReceivedTimestamp > 0) {
                long deltaInMs = now - lastEcgPacketReceivedTimestamp;
                if (deltaInMs > 1000) {
                    Logger.logParserError("isFifoDelayPresent = true");
                    isFifoDelayPresent = true;
                }
            }
            lastEcgPacketReceivedTimestamp = now;
            packetInfo.isFifoOverflow = (receivedBytes[133] & 0b0000_0001) != 0 || isFifoDelayPresent;
            // Low quality Signal
            packetInfo.isLowQualitySignal = (receivedBytes[133] & 0b0000_0010) != 0;
            // Lead Off
            packetInfo.isLeadOffDetected = (receivedBytes[133] & 0b0000_0100) != 0;
            // Movement Detected
            packetInfo.isMovementDetected = (receivedBytes[133] & 0b0000_1000) != 0;
            // Supine Position
            packetInfo.isSupinePositionDetected = (receivedBytes[133] & 0b0001_0000) != 0;
            // ECG Out of range
            packetInfo.isEcgOutOfRange = (receivedBytes[133] & 0b0010_0000) != 0;
            // HW Fault
            packetInfo.isHardwareFault = (receivedBytes[133] & 0b0100_0000) != 0;
            // Unrecoverable data (already transmitted)
            packetInfo.isAlreadyTransmitted = (receivedBytes[133] & 0b1000_0000) != 0;
            // notify info update
            device.ecgInfoUpdated(packetInfo);
        }
        if (isInfoPacket || isPacketWithPoints) {
            List<Integer> recoveredPoints = new ArrayList<>();
            int i = 5;
            // Samples are little-endian signed pairs from byte 5 up to the last three bytes; for
            // example, a 20-byte packet gives six values, from pairs 5-6 through 15-16.
            while (i < receivedBytes.length - 3) {
                int point = (receivedBytes[i] & 0xff) + (receivedBytes[i + 1] & 0xff) * 256;
                if (point >= 32768) {point -= 65536;}
                recoveredPoints.add(point);
                i += 2;
            }
            if (mIsSendingUntrasmittedValues) {
                mUntrasmittedValues.addAll(recoveredPoints);
            } else {
                mCurrentResult.points.addAll(recoveredPoints);
            }
            // The FFF0 packet's own samples were already stored above under the old mode; only
            // later packets go to the untransmitted buffer.
            if (receivedBytes[2] == (byte) 0xFF && receivedBytes[3] == (byte) 0xF0) {
                mIsSendingUntrasmittedValues = true;
                // NOTE: isEndOfTransmission is false in this case
            } else if (receivedBytes[2] == (byte) 0xFF && receivedBytes[3] == (byte) 0xFF) {
                isEndOfTransmission = true;
            }
            if (isPacketWithPoints) {
                float progress;
                if (isMecasaData) {
                    // Progress is the fraction of the expected sample count; for example, 7520
                    // points on a non-raw transfer gives 7520 / 15040 = 0.5, and untransmitted
                    // samples are not counted.
                    progress = mCurrentResult.points.size() / 30080.0f;
                } else {
                    progress = mCurrentResult.points.size() / 15040.0f;
                }
                device.ecgResultsProgress(progress);
            }
            if (isEndOfTransmission) {
                if (mUntrasmittedValues.size() > 0) {
                    // Inserting at position 0 puts the untransmitted samples ahead of every sample
                    // received earlier.
                    mCurrentResult.points.addAll(0, mUntrasmittedValues);
                }
                // An info stream ends without ecgResultsUpdated; only points-transfer commands
                // deliver the finished result here.
                if (!isInfoPacket) {
                    device.ecgResultsUpdated(mCurrentResult);
                }
            } else {
                // Only info packets received before the FFF0 switch push their samples to
                // ecgValuesUpdated, one packet at a time.
                if (!mIsSendingUntrasmittedValues && !isPacketWithPoints) {
                    device.ecgValuesUpdated(recoveredPoints);
                }
            }
        }
    }

}

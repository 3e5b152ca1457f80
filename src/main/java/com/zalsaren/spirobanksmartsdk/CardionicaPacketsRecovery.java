/*
 * Rebuilds a downloaded ECG recording whose packets failed their checksum, by asking the device to
 * resend them one at a time. calculateCorruptedPackets reorders allPackets into the expected
 * sequence, inserts a 4-byte header placeholder for each missing or invalid packet, and lists
 * those placeholders in corruptedPackets. start then drives a loop: next sends a resend command
 * for the packet at mCurrentIndex on a background thread, and each reply is fed into progress,
 * which either swaps the packet in and advances, or retries. Once every corrupted packet is
 * handled, points and log are rebuilt from the packets and the completion block runs.
 */
package com.zalsaren.spirobanksmartsdk;

import com.zalsaren.HexUtility;

import java.util.ArrayList;
import java.util.List;

class CardionicaPacketsRecovery {

    public static boolean isEnabled = true;

    private final ResultsEcg mResult;
    private final AsyncUtil.Block mCompletionBlock;

    private int mCurrentIndex = 0;
    private int mCurrentAttempts = 0;
    /**
     * A packet gets at most four bad replies: each of the first three failures triggers a resend,
     * and the fourth calls finish without recalculating the points.
     */
    static final int MAX_ATTEMPTS = 3;

    CardionicaPacketsRecovery(ResultsEcg result, AsyncUtil.Block completionBlock) {
        mResult = result;
        mCompletionBlock = completionBlock;
    }

    /**
     * Only the command byte at index 1 of the first stored packet decides whether recovery
     * applies; an empty list or isEnabled set to false gives false.
     */
    static boolean canRecoverPackets(ResultsEcg ecgResults) {
        if (isEnabled && !ecgResults.allPackets.isEmpty()) {
            String firstPacket = ecgResults.allPackets.get(0);
            byte[] firstPacketBytes = HexUtility.hexStringToByteArray(firstPacket);
            byte command = firstPacketBytes[1];
            return command == Parser.COD_SEND_LAST_TEST_RAW || command == Parser.COD_SEND_LAST_TEST ||
                    command == Parser.COD_SEND_N_TEST || command == Parser.COD_SEND_NT_TEST;
        } else {
            return false;
        }
    }

    static void calculateCorruptedPackets(ResultsEcg ecgResults) {
        if (!canRecoverPackets(ecgResults)) {
            return;
        }
        String firstPacket = ecgResults.allPackets.get(0);
        byte[] firstPacketBytes = HexUtility.hexStringToByteArray(firstPacket);
        byte command = firstPacketBytes[1];
        long totalPackets = getTotalPacketsOf(ecgResults);
        List<String> newAllPackets = new ArrayList<>();
        List<String> newCorruptedPackets = new ArrayList<>();
        List<String> allPacketsShadow = new ArrayList<>(ecgResults.allPackets);
        // Packets 1 to totalPackets are expected, each matched by its 4-byte prefix: 00, the
        // command, the index high byte and the index low byte. The last packet must carry FFFF
        // instead of its number; for example, with 236 packets, packet 236 must start with 00, the
        // command, FF, FF.
        for (long i = 1; i <= totalPackets; i++) {
            String firstPart = HexUtility.bytesToHex(new byte[] { 0x00, command,
                    (byte) ((0xFF00 & i) >> 8), (byte) (i & 0x00FF) });
            if (i == totalPackets) {
                firstPart = HexUtility.bytesToHex(new byte[] { 0x00, command, (byte) 0xFF, (byte) 0xFF });
            }
            boolean foundResponse = false;
            for (String response : allPacketsShadow) {
                if (response.startsWith(firstPart)) {
                    byte[] packetBytes = HexUtility.hexStringToByteArray(response);
                    if (Parser.isChecksumValid(packetBytes)) {
                        foundResponse = true;
                        // Removing the match from the shadow copy stops a duplicate reply from
                        // filling two slots, and the break right after keeps the for-each loop
                        // from continuing over the changed list.
                        allPacketsShadow.remove(response);
                        newAllPackets.add(response);
                        break;
                    }
                }
            }
            // A missing or checksum-failing packet is kept as its bare prefix, so that positions
            // in allPackets stay aligned with packet numbers.
            if (!foundResponse) {
                newCorruptedPackets.add(firstPart);
                newAllPackets.add(firstPart);
            }
        }
        ecgResults.allPackets = newAllPackets;
        ecgResults.corruptedPackets = newCorruptedPackets;
    }

    void start() {
        calculateCorruptedPackets(mResult);
        next();
    }

    private void next() {
        // Reached once every corrupted packet has been answered; if none were corrupted, this
        // happens on the very first call.
        if (mCurrentIndex == mResult.corruptedPackets.size()) {
            recalculateAllPoints();
            finish();
            return;
        }
        AsyncUtil.doOnBackgroundThread(new AsyncUtil.Block() {
            @Override
            public void execute() {
                String corruptedPacket = mResult.corruptedPackets.get(mCurrentIndex);
                byte[] packetBytes = HexUtility.hexStringToByteArray(corruptedPacket);
                byte command = packetBytes[1];
                // The packet number is read big-endian from bytes 2 and 3. The placeholder for the
                // last packet holds FFFF (65535), which the min below caps at totalPackets.
                int index = (packetBytes[3] & 0xFF) | ((packetBytes[2] & 0xFF) << 8);
                int totalPackets = getTotalPacketsOf(mResult);
                if (command == Parser.COD_SEND_LAST_TEST_RAW) {
                    index = Math.min(index, totalPackets);
                    Logger.logParserError("Recovering checksum of packet no " + index + ": " +
                            corruptedPacket);
                    DeviceManager.getInstance(null).sendCommandRecuperaRaw(index);
                } else {
                    // For example, placeholder 0x0005 is requested as packet 6, and the FFFF
                    // placeholder becomes 236 + 1 = 237.
                    index = Math.min(index, totalPackets) + 1; // Add 1 for the first packet
                    Logger.logParserError("Recovering checksum of packet no " + index + ": " +
                            corruptedPacket);
                    DeviceManager.getInstance(null).sendCommandRecuperaArc(index,
                            mResult.numberOfRecord);
                }
            }
        });
    }

    /**
     * Receives each reply to a resend command. A valid checksum resets the attempt counter,
     * advances to the next corrupted packet and swaps the reply into allPackets. An invalid reply
     * sends the same index again without advancing.
     */
    void progress(byte[] packetBytes) {
        boolean isChecksumValid = Parser.isChecksumValid(packetBytes);
        if (isChecksumValid) {
            String response = HexUtility.bytesToHex(packetBytes);
            Logger.logParserError("Attempt no " + (mCurrentAttempts + 1)
                    + " successful: checksum recovered " + response);
            mCurrentAttempts = 0;
            mCurrentIndex++;
            replacePacket(packetBytes);
            next();
        } else {
            if (mCurrentAttempts < MAX_ATTEMPTS) {
                Logger.logParserError("Attempt no " + (mCurrentAttempts + 1) + ": checksum error in "
                        + HexUtility.bytesToHex(packetBytes));
                mCurrentAttempts++;
                next();
            } else {
                Logger.logParserError("3 attempts done, unrecoverable checksum error in " +
                        HexUtility.bytesToHex(packetBytes));
                finish();
            }
        }
    }

    private void replacePacket(byte[] packetBytes) {
        String packetToReplace = HexUtility.bytesToHex(packetBytes);
        // Searches allPackets for the entry with the same big-endian packet number, starting two
        // positions before that number because packet n sits near position n-1.
        int indexA = (packetBytes[3] & 0xFF) | ((packetBytes[2] & 0xFF) << 8);
        int offset = 2;
        int minIndex = Math.max(0, indexA - offset);
        for (int i = minIndex; i < mResult.allPackets.size(); i++) {
            byte[] packetBytesB = HexUtility.hexStringToByteArray(mResult.allPackets.get(i));
            int indexB = (packetBytesB[3] & 0xFF) | ((packetBytesB[2] & 0xFF) << 8);
            if (indexA == indexB) {
                mResult.allPackets.set(i, packetToReplace);
                mResult.recoveredPackets.add(packetToReplace);
                break;
            }
        }
    }

    private void recalculateAllPoints() {
        // Trims the list to the expected packet count, then regenerates the log and points from
        // scratch, using only allPackets.
        mResult.allPackets = mResult.allPackets.subList(0, getTotalPacketsOf(mResult));
        mResult.log = "";
        mResult.points.clear();
        for (int i = 0; i < mResult.allPackets.size(); i++) {
            String response = mResult.allPackets.get(i);
            mResult.log += response + "\n\n";
            if (i >= getIndexOfFirstPointsPacket(mResult)) {
                byte[] responseBytes = HexUtility.hexStringToByteArray(response);
                List<Integer> recoveredPoints = new ArrayList<>();
                // Samples start at byte 5 and stop before the last three bytes. Each one is a
                // little-endian signed 16-bit value; for example, bytes 0x10 0xFF give 65296,
                // minus 65536 = -240.
                int j = 5;
                while (j < responseBytes.length - 3) {
                    int point = (responseBytes[j] & 0xFF) + (responseBytes[j + 1] & 0xFF) * 256;
                    if (point >= 32768) { point -= 65536; }
                    recoveredPoints.add(point);
                    j += 2;
                }
                mResult.points.addAll(recoveredPoints);
            }
        }
    }

    private static int getIndexOfFirstPointsPacket(ResultsEcg ecgResults) {
        String firstPacket = ecgResults.allPackets.get(0);
        byte[] firstPacketBytes = HexUtility.hexStringToByteArray(firstPacket);
        byte command = firstPacketBytes[1];
        if (command == Parser.COD_SEND_LAST_TEST || command == Parser.COD_SEND_N_TEST || command == Parser.COD_SEND_NT_TEST) {
            return 1; // Skip the header packet
        } else {
            return 0;
        }
    }

    private static int getTotalPacketsOf(ResultsEcg ecgResults) {
        String firstPacket = ecgResults.allPackets.get(0);
        byte[] firstPacketBytes = HexUtility.hexStringToByteArray(firstPacket);
        byte command = firstPacketBytes[1];
        return (command == Parser.COD_SEND_LAST_TEST || command == Parser.COD_SEND_N_TEST || command == Parser.COD_SEND_NT_TEST) ? 236 : 470;
    }

    private void finish() {
        mCompletionBlock.execute();
    }

}

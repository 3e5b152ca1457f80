/*
 * Mutable record of one ECG test. Raw packets are kept as hex strings, with all, corrupted and
 * recovered ones in separate lists. The other fields hold the record's date, its measurements, the
 * position and the battery level.
 */
package com.zalsaren.spirobanksmartsdk;

import java.util.ArrayList;
import java.util.List;

/** An ECG record: its packets as received (hex), its points and its record information. */
public class ResultsEcg extends Results {
    public List<String> allPackets = new ArrayList<>();
    public List<String> corruptedPackets = new ArrayList<>();
    public List<String> recoveredPackets = new ArrayList<>();
    public String log = "";
    /**
     * The list reference is final, so points are added to it in place rather than replaced.
     */
    public final List<Integer> points = new ArrayList<>();
    public int numberOfRecord;
    public int day;
    public int month;
    public int year;
    public int hour;
    public int minute;
    public int infoRec;
    public int testResult;
    public float cv;
    public float pp;
    public float hr;
    public int xPosition;
    public int yPosition;
    public int zPosition;
    public int batteryLevel;

    ResultsEcg(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }
}

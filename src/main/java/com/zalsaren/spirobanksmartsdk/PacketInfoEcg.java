/*
 * Plain mutable holder for a packet's number, its heart rate and one flag per reported condition.
 * All fields start at 0 or false until set.
 */
package com.zalsaren.spirobanksmartsdk;

/** The information carried by a live ECG packet. */
public class PacketInfoEcg {
    public int numberOfPacket;
    public int bpmValue;
    public boolean isFifoOverflow;
    public boolean isLowQualitySignal;
    public boolean isLeadOffDetected;
    public boolean isMovementDetected;
    public boolean isSupinePositionDetected;
    public boolean isEcgOutOfRange;
    public boolean isHardwareFault;
    public boolean isAlreadyTransmitted;
}

/*
 * Holds one trial: its time, type, device, session and temperature, plus curve and parameter data.
 * Curve and parameter data are each kept both as a decoded list and as a byte array. The list
 * getters decode from the bytes on first read. The compressed getters re-encode from a loaded,
 * non-empty list, so a list set directly wins over stale bytes. Setting bytes clears the matching
 * list. Curve decoding reads a versioned header whose layout depends on the type byte inside the
 * data. FVC decoding also rebuilds volumes and times from the parameters, so dateAndTime and
 * parameters must be in place before curve points are first read.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MirTrial extends MirBaseModel {
    private Calendar dateAndTime;
    private MirEnums.TrialTypeCode trialType;
    private MirEnums.TrialSubTypeCode trialSubType;
    private MirDeviceInfo deviceInfo;
    private MirSession session;
    /**
     * Null means not decoded yet. getCurvePoints fills it from curvePointsCompressed on the next
     * read.
     */
    private List<MirCurvePoint> curvePoints;
    /**
     * Versioned byte form of the curve. Byte 0 is the format version, byte 1 the trial type, then
     * a type-specific header of offsets and counts into the same array.
     */
    private byte[] curvePointsCompressed;
    private List<MirParameter> parameters;
    /**
     * Byte form of the parameters. It is decoded with trialType, so the type should be set before
     * parameters are read.
     */
    private byte[] parametersCompressed;
    /**
     * Whole degrees Celsius. Fahrenheit is derived from it on each call.
     */
    private int tempCelsius;

    // --- Getters ---

    public Calendar getDateAndTime() { return dateAndTime; }
    public MirEnums.TrialTypeCode getTrialType() { return trialType; }
    public MirEnums.TrialSubTypeCode getTrialSubType() { return trialSubType; }
    public MirDeviceInfo getDeviceInfo() { return deviceInfo; }
    public MirSession getSession() { return session; }

    /**
     * Decodes lazily and caches. A null or undecodable array yields an empty list, which is cached
     * too, so later reads return that same list until setCurvePoints or setCurvePointsCompressed
     * replaces it.
     */
    public List<MirCurvePoint> getCurvePoints() {
        if (curvePoints == null) {
            curvePoints = decompressCurvePoints(curvePointsCompressed);
        }
        return curvePoints;
    }

    public byte[] getCurvePointsCompressed() {
        // Only loaded, non-empty oximetry curves are re-encoded. For any other type, or when the
        // list was never loaded, the stored bytes are returned as they are.
        if (curvePoints != null && curvePoints.size() > 0 && trialType == MirEnums.TrialTypeCode.Oximetry) {
            List<MirCurvePointOxi> curvePointsList = new ArrayList<>();
            for (MirCurvePoint c : curvePoints) {
                // Every point must be a MirCurvePointOxi here, otherwise the cast throws
                // ClassCastException.
                curvePointsList.add((MirCurvePointOxi) c);
            }
            // Fewer than two points makes compressCurvePointsOxi return null, which then replaces
            // the stored bytes.
            curvePointsCompressed = compressCurvePointsOxi(curvePointsList);
        }
        return curvePointsCompressed;
    }

    /**
     * Decodes on first read and caches the result. Once parameters is non-null, later changes to
     * parametersCompressed are only seen after setParametersCompressed clears the list.
     */
    public List<MirParameter> getParameters() {
        if (parameters == null) {
            parameters = MirUtils.decompressParameters(parametersCompressed, trialType);
        }
        return parameters;
    }

    public byte[] getParametersCompressed() {
        // An empty or unloaded list keeps the previous bytes. A non-empty list is encoded again on
        // each call, so edits to the list are reflected.
        if (parameters != null && parameters.size() > 0) {
            parametersCompressed = MirUtils.compressedParameters(parameters);
        }
        return parametersCompressed;
    }

    public int getTempCelsius() { return tempCelsius; }

    public int getTempFahrenheit() {
        // The product is truncated toward zero before adding 32. For example, 37 gives 66.6, which
        // becomes 66, then 98; -5 gives -9, then 23.
        return ((int) (1.8 * tempCelsius)) + 32;
    }

    // --- Setters ---

    public void setDateAndTime(Calendar dateAndTime) { this.dateAndTime = dateAndTime; }
    public void setTrialType(MirEnums.TrialTypeCode trialType) { this.trialType = trialType; }
    public void setTrialSubType(MirEnums.TrialSubTypeCode trialSubType) { this.trialSubType = trialSubType; }
    public void setDeviceInfo(MirDeviceInfo deviceInfo) { this.deviceInfo = deviceInfo; }
    public void setSession(MirSession session) { this.session = session; }
    public void setCurvePoints(List<MirCurvePoint> curvePoints) { this.curvePoints = curvePoints; }
    /**
     * Clearing the decoded list makes the next getCurvePoints decode these bytes instead of
     * returning the old list.
     */
    public void setCurvePointsCompressed(byte[] curvePointsCompressed) { this.curvePointsCompressed = curvePointsCompressed; this.curvePoints = null; }
    /**
     * Does not touch parametersCompressed. getParametersCompressed rebuilds the bytes from this
     * list when it is non-empty.
     */
    public void setParameters(List<MirParameter> parameters) { this.parameters = parameters; }
    public void setParametersCompressed(byte[] parametersCompressed) {
        this.parametersCompressed = parametersCompressed;
        // Clearing the list forces the next getParameters to decode the new bytes.
        this.parameters = null;
    }
    public void setTempCelsius(int tempCelsius) { this.tempCelsius = tempCelsius; }

    // --- Public helper methods ---

    public void addParameter(MirParameter parameter) {
        // Goes through getParameters, so the list is decoded first if only bytes are held. The
        // parameter is appended to that cached list.
        this.getParameters().add(parameter);
    }

    /**
     * Returns the first parameter whose code matches, converted to the requested unit. If no
     * parameter matches it returns 0, so callers cannot tell a missing parameter from a measured
     * zero.
     */
    public double getParameterMeasuredValue(MirEnums.ParameterCode paramCode, MirEnums.MeasureUnitCode measureUnitTo) {
        MirParameter parameter = null;
        for (MirParameter p : getParameters()) {
            if (p.getCode() == paramCode) {
                parameter = p;
                break;
            }
        }
        if (parameter == null) return 0;

        double outValue = parameter.getMeasuredValue();
        MirEnums.MeasureUnitCode measureUnitFrom = parameter.getMeasureUnit();
        // Conversion is skipped when the units already match.
        if (measureUnitFrom != measureUnitTo) {
            outValue = MirMeasureUnitConverter.convertMeasureUnit(measureUnitFrom, outValue, measureUnitTo);
        }
        return outValue * 100.0 / 100.0;
    }

    // --- Decompression ---

    private List<MirCurvePoint> decompressCurvePoints(byte[] data) {
        List<MirCurvePoint> points = new ArrayList<>();

        // Ten bytes is the smallest header accepted for any type. Shorter or null data gives an
        // empty list.
        if (data == null || data.length < 10) return points;

        byte version = data[0];
        if (version != 1) return points;

        // The layout is chosen by the type byte stored in the data, not by the trialType field.
        MirEnums.TrialTypeCode trialType = MirEnums.TrialTypeCode.getValue(data[1]);

        switch (trialType) {
            case FVC: {
                // The FVC header spans bytes 2 to 25. It holds four 2-byte resolutions, four
                // 1-byte unit codes, then three 2-byte count and start pairs for the time, flow
                // and volume series.
                if (data.length < 26) break;
                int spiroSaveSpeed = MirUtils.getIntFromBytes(data, 2, 2);
                int spiroSaveVolume = MirUtils.getIntFromBytes(data, 4, 2);
                int spiroSaveFlowRate = MirUtils.getIntFromBytes(data, 6, 2);
                int spiroSaveSecond = MirUtils.getIntFromBytes(data, 8, 2);
                int spiroEndUnits = MirUtils.getIntFromBytes(data, 10, 1);
                int spiroFlowUnits = MirUtils.getIntFromBytes(data, 11, 1);
                int spiroVolumeUnits = MirUtils.getIntFromBytes(data, 12, 1);
                int spiroTimeUnits = MirUtils.getIntFromBytes(data, 13, 1);
                int spiroFlowRateCnt = MirUtils.getIntFromBytes(data, 14, 2);
                int spiroFlowRateStart = MirUtils.getIntFromBytes(data, 16, 2);
                int spiroVolumeCnt = MirUtils.getIntFromBytes(data, 18, 2);
                int spiroVolumeStart = MirUtils.getIntFromBytes(data, 20, 2);
                int spiroTimeCnt = MirUtils.getIntFromBytes(data, 22, 2);
                int spiroTimeStart = MirUtils.getIntFromBytes(data, 24, 2);

                // Counts are byte counts of 2-byte samples, rounded up to even before the bounds
                // check. For example, a count of 5 checks 6 bytes, matching the loop's reads at
                // offsets 0, 2 and 4, which end at byte start+5.
                if ((spiroTimeCnt > 0 && !isRangeInData(data, spiroTimeStart, spiroTimeCnt + (spiroTimeCnt & 1)))
                        || (spiroFlowRateCnt > 0 && !isRangeInData(data, spiroFlowRateStart, spiroFlowRateCnt + (spiroFlowRateCnt & 1)))
                        || (spiroVolumeCnt > 0 && !isRangeInData(data, spiroVolumeStart, spiroVolumeCnt + (spiroVolumeCnt & 1)))) {
                    break;
                }

                // dateAndTime must be set here. Every timestamp below is a clone of it, so the
                // field itself is never shifted.
                Calendar dt = (Calendar) this.dateAndTime.clone();

                // Unit code 0 divides the raw resolution by 10000 and code 1 by 20000. Any other
                // code makes the scale 0, which zeroes every value built from it.
                double saveSpeed = spiroEndUnits == 0 ? spiroSaveSpeed / 10000.0 : (spiroEndUnits == 1 ? spiroSaveSpeed / 20000.0 : 0);
                double saveFlowRate = spiroFlowUnits == 0 ? spiroSaveFlowRate / 10000.0 : (spiroFlowUnits == 1 ? spiroSaveFlowRate / 20000.0 : 0);
                double saveVolume = spiroVolumeUnits == 0 ? spiroSaveVolume / 10000.0 : 0;
                double saveSecond = spiroTimeUnits == 0 ? spiroSaveSecond / 1000.0 : 0;

                List<MirCurvePointSpiro> volumePoints = new ArrayList<>();
                // The volume-time list always starts with a zero-volume point at the trial time.
                // The flow loop below relies on this to find a timestamp.
                volumePoints.add(new MirCurvePointSpiro(0, 0, (Calendar) dt.clone()));

                if (spiroTimeCnt > 0) {
                    // FVC is fetched in cL so it can be compared directly with the raw 2-byte
                    // samples. If FVC is absent it is 0 and no sample passes.
                    double fvc = getParameterMeasuredValue(MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.cL);
                    double time = 0;
                    double volume = 0;
                    for (int i = 0; i < spiroTimeCnt; i += 2) {
                        time += saveSecond;
                        int onePointInt = MirUtils.getIntFromBytes(data, spiroTimeStart + i, 2);
                        // Only samples that rise above the last kept value and stay below FVC are
                        // kept, so the list is strictly increasing in volume. Time still advances
                        // for skipped samples. With saveSecond 0.01, the third sample (i=4) is
                        // stamped 30 ms after the start.
                        if (onePointInt > volume && onePointInt < fvc) {
                            volume = onePointInt;
                            Calendar date = (Calendar) dt.clone();
                            date.add(Calendar.MILLISECOND, (int) (time * 1000.0));
                            volumePoints.add(new MirCurvePointSpiro(0, volume * saveVolume, date));
                        }
                    }
                } else {
                    // Without a time series, two points are synthesized from parameters: FEV1 in
                    // litres at one second, and FVC in litres at FET seconds.
                    Calendar date = (Calendar) dt.clone();
                    date.add(Calendar.SECOND, 1);
                    volumePoints.add(new MirCurvePointSpiro(0, getParameterMeasuredValue(MirEnums.ParameterCode.FEV1, MirEnums.MeasureUnitCode.L), date));

                    date = (Calendar) dt.clone();
                    double fet = getParameterMeasuredValue(MirEnums.ParameterCode.FET, MirEnums.MeasureUnitCode.sec);
                    date.add(Calendar.MILLISECOND, (int) (fet * 1000.0));
                    volumePoints.add(new MirCurvePointSpiro(0, getParameterMeasuredValue(MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L), date));
                }

                double volumePerPoint = 0;
                double prevVolume = 0;
                if (spiroFlowRateCnt > 0) {
                    double fvc = getParameterMeasuredValue(MirEnums.ParameterCode.FVC, MirEnums.MeasureUnitCode.L);
                    // With n = count/2 flow samples, each step adds saveFlowRate + volumePerPoint,
                    // so the running volume reaches about FVC after n steps. For example, FVC 4 L,
                    // count 8 and saveFlowRate 0.5 give (4 - 2)/4 = 0.5, so the volumes are 1, 2,
                    // 3, 4.
                    volumePerPoint = (fvc - (spiroFlowRateCnt / 2.0F * saveFlowRate)) / (spiroFlowRateCnt / 2.0F);
                    // Clamped so that a flow resolution larger than FVC/n never makes the steps
                    // shrink below saveFlowRate.
                    if (volumePerPoint < 0) volumePerPoint = 0;
                    Calendar date = (Calendar) dt.clone();
                    int i = 0;
                    // The flow-volume curve starts at zero flow and zero volume at the trial time.
                    points.add(new MirCurvePointSpiro(0, 0, date));

                    for (i = 0; i < spiroFlowRateCnt; i += 2) {
                        prevVolume += saveFlowRate + volumePerPoint;

                        List<MirCurvePointSpiro> volPoints = new ArrayList<>();
                        for (int v = 0; v < volumePoints.size(); v++) {
                            MirCurvePointSpiro volPoint = volumePoints.get(v);
                            // Collects volume-time points at or below the running volume rounded
                            // to two decimals. The zero-volume point qualifies whenever that
                            // rounded volume is not negative.
                            if (volPoint.getVolumeL() <= MirUtils.round(prevVolume, 2)) {
                                volPoints.add(volPoint);
                            }
                        }
                        // Sorted by volume, descending, so index 0 is the latest point reached by
                        // this volume, and its time becomes the flow point's time.
                        Collections.sort(volPoints, (p1, p2) -> Double.compare(p2.getVolumeL(), p1.getVolumeL()));

                        Calendar v = (Calendar) volPoints.get(0).getTimestamp().clone();
                        if (v == null) {
                            Collections.reverse(volPoints);
                            v = volPoints.get(0).getTimestamp();
                        }
                        // The flow value is the raw 2-byte sample times the speed scale. The
                        // volume is the running total, not a value read from the data.
                        double firstFlow = MirUtils.getIntFromBytes(data, spiroFlowRateStart + i, 2) * saveSpeed;
                        points.add(new MirCurvePointSpiro(firstFlow, prevVolume, v));
                    }
                }

                // The second series is walked with the same step, subtracting from the volume left
                // by the flow loop. volumePerPoint is 0 if there was no flow series.
                if (spiroVolumeCnt > 0) {
                    for (int i = 0; i < spiroVolumeCnt; i += 2) {
                        prevVolume -= saveFlowRate + volumePerPoint;
                        // Clamped so the curve never goes below zero volume.
                        if (prevVolume < 0) prevVolume = 0;
                        // Flow is negated so this series plots on the other side of the volume
                        // axis. Every point shares the trial time.
                        double firstFlow = -MirUtils.getIntFromBytes(data, spiroVolumeStart + i, 2) * saveSpeed;
                        points.add(new MirCurvePointSpiro(firstFlow, prevVolume, (Calendar) dt.clone()));
                    }
                }
                break;
            }
            case VC:
            case MVV: {
                // The VC and MVV header spans bytes 2 to 11: 2-byte time and volume resolutions,
                // 1-byte unit codes, then a 2-byte byte count and start offset.
                if (data.length < 12) break;
                int timeResolution = MirUtils.getIntFromBytes(data, 2, 2);
                int volumeResolution = MirUtils.getIntFromBytes(data, 4, 2);
                int volUnits = MirUtils.getIntFromBytes(data, 6, 1);
                int timeUnits = MirUtils.getIntFromBytes(data, 7, 1);
                int volumeLength = MirUtils.getIntFromBytes(data, 8, 2);
                int volumeStartIdx = MirUtils.getIntFromBytes(data, 10, 2);
                if (volumeLength > 0 && !isRangeInData(data, volumeStartIdx, volumeLength + (volumeLength & 1))) break;

                double saveSecond = (timeUnits != 0) ? 0 : timeResolution / 1000.0;
                // A nonzero unit code makes that scale 0. Volume resolution is in hundredths.
                double saveVolume = (volUnits != 0) ? 0 : volumeResolution / 100.0;
                Calendar date = (Calendar) this.dateAndTime.clone();

                if (volumeLength > 0) {
                    for (int i = 0; i < volumeLength; i += 2) {
                        date.add(Calendar.MILLISECOND, (int) ((points.size() * saveSecond) * 1000));
                        // Raw samples are stored with an offset of 5000, so values below it give
                        // negative volumes. For example, 5250 with resolution 1 gives 250 × 0.01 =
                        // 2.5.
                        double volume = MirUtils.getIntFromBytes(data, volumeStartIdx + i, 2) - 5000;
                        points.add(new MirCurvePointSpiro(0, volume * saveVolume, (Calendar) date.clone()));
                    }
                }
                break;
            }
            case Oximetry: {
                // The oximetry header is 60 bytes: version, type, a 2-byte interval, a 2-byte
                // multiplier, then nine 3-byte length and start pairs.
                if (data.length < 60) break;
                int length = MirUtils.getIntFromBytes(data, 2, 2);
                int multiplySpo2 = MirUtils.getIntFromBytes(data, 4, 2);
                int spo2Length = MirUtils.getIntFromBytes(data, 6, 3);
                int spo2Start = MirUtils.getIntFromBytes(data, 9, 3);
                // pulse length, not used
                MirUtils.getIntFromBytes(data, 12, 3);
                int pulseStart = MirUtils.getIntFromBytes(data, 15, 3);
                int artefactLength = MirUtils.getIntFromBytes(data, 18, 3);
                int artefactStart = MirUtils.getIntFromBytes(data, 21, 3);
                int signalLevelLength = MirUtils.getIntFromBytes(data, 24, 3);
                int signalLevelStart = MirUtils.getIntFromBytes(data, 27, 3);
                int vmuLength = MirUtils.getIntFromBytes(data, 30, 3);
                int vmuStart = MirUtils.getIntFromBytes(data, 33, 3);
                int positionLength = MirUtils.getIntFromBytes(data, 36, 3);
                int positionStart = MirUtils.getIntFromBytes(data, 39, 3);
                int walkLevelLength = MirUtils.getIntFromBytes(data, 42, 3);
                int walkLevelStart = MirUtils.getIntFromBytes(data, 45, 3);
                int phaseLength = MirUtils.getIntFromBytes(data, 48, 3);
                int phaseStart = MirUtils.getIntFromBytes(data, 51, 3);
                int o2Length = MirUtils.getIntFromBytes(data, 54, 3);
                int o2Start = MirUtils.getIntFromBytes(data, 57, 3);

                if (spo2Length > 0) {
                    // The SpO2 count drives every series. Pulse needs two bytes per sample,
                    // computed as a long so the sum cannot overflow int. Each optional series
                    // present needs one byte per sample. When the count is 0, nothing is checked
                    // and no points are produced.
                    if (!isRangeInData(data, spo2Start, spo2Length)
                            || !isRangeInData(data, pulseStart, spo2Length * 2L)
                            || (artefactLength > 0 && !isRangeInData(data, artefactStart, spo2Length))
                            || (signalLevelLength > 0 && !isRangeInData(data, signalLevelStart, spo2Length))
                            || (vmuLength > 0 && !isRangeInData(data, vmuStart, spo2Length))
                            || (positionLength > 0 && !isRangeInData(data, positionStart, spo2Length))
                            || (walkLevelLength > 0 && !isRangeInData(data, walkLevelStart, spo2Length))
                            || (phaseLength > 0 && !isRangeInData(data, phaseStart, spo2Length))
                            || (o2Length > 0 && !isRangeInData(data, o2Start, spo2Length))) {
                        break;
                    }
                }

                // The interval is stored in tenths of a second and divided with integer division.
                // For example, 40 gives 4 s and 45 also gives 4 s. Sample i is stamped i × spo2Res
                // seconds after the trial time.
                int spo2Res = length / 10;
                // The 2-byte multiplier is in thousandths. The compressor writes 10573, which
                // gives 10.573.
                double vmuMltp = multiplySpo2 / 1000.0;

                for (int i = 0; i < spo2Length; i++) {
                    byte spo2 = (byte) MirUtils.getIntFromBytes(data, spo2Start + i, 1);
                    short pulseRate = (short) MirUtils.getIntFromBytes(data, pulseStart + i * 2, 2);
                    Calendar date = (Calendar) this.dateAndTime.clone();
                    date.add(Calendar.SECOND, i * spo2Res);

                    points.add(new MirCurvePointOxi(date, spo2, pulseRate));
                    // points.get(i) is the point just added, because this branch starts from an
                    // empty list and adds one point per sample.
                    if (artefactLength > 0) {
                        ((MirCurvePointOxi) points.get(i)).setArtefactPoint((byte) MirUtils.getIntFromBytes(data, artefactStart + i, 1));
                    }
                    if (signalLevelLength > 0) {
                        ((MirCurvePointOxi) points.get(i)).setSignalLevel((byte) MirUtils.getIntFromBytes(data, signalLevelStart + i, 1));
                    }
                    if (vmuLength > 0) {
                        ((MirCurvePointOxi) points.get(i)).setVmu(MirUtils.getIntFromBytes(data, vmuStart + i, 1) * vmuMltp);
                    }
                    if (positionLength > 0) {
                        ((MirCurvePointOxi) points.get(i)).setPosition(MirEnums.PositionCode.getValue(MirUtils.getIntFromBytes(data, positionStart + i, 1)));
                    }
                    if (walkLevelLength > 0) {
                        ((MirCurvePointOxi) points.get(i)).setWalkStepIncrement((byte) MirUtils.getIntFromBytes(data, walkLevelStart + i, 1));
                    }
                    if (phaseLength > 0) {
                        ((MirCurvePointOxi) points.get(i)).setPhase(MirEnums.Phase.getValue(MirUtils.getIntFromBytes(data, phaseStart + i, 1)));
                    }
                    if (o2Length > 0) {
                        ((MirCurvePointOxi) points.get(i)).setOxygen((byte) MirUtils.getIntFromBytes(data, o2Start + i, 1));
                    }
                }
                break;
            }
        }

        return points;
    }

    /**
     * The sum is done in long, so a large start plus count cannot wrap to a small value and pass
     * the check.
     */
    private static boolean isRangeInData(byte[] data, int start, long byteCount) {
        return start >= 0 && byteCount >= 0 && start + byteCount <= data.length;
    }

    // --- Compression ---

    private byte[] compressCurvePointsOxi(List<MirCurvePointOxi> points) {
        List<Byte> result = new ArrayList<>();

        // Two points are needed because the sample interval is measured between the first two
        // timestamps. Smaller lists give null instead of bytes.
        if (points == null || points.size() < 2) return null;

        result.add((byte) 1); // version
        result.add((byte) MirEnums.TrialTypeCode.Oximetry.getValue());

        // Milliseconds between the first two points become whole seconds, kept below 60, times 10.
        // For example, 4000 ms becomes 4, then 40, which the decoder turns back into 4 s.
        long time = points.get(1).getTimestamp().getTimeInMillis() - points.get(0).getTimestamp().getTimeInMillis();
        // DiffDateSeconds
        result.addAll(Arrays.asList(MirUtils.getBytesForSize((int) (time / 1000 % 60) * 10, 2)));
        // multiplySpo2
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(10573, 2)));

        int length = points.size();
        int spo2Length = length;
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(spo2Length, 3)));
        // The SpO2 series starts right after the 60-byte header. That header size is 2 bytes of
        // version and type, plus two 2-byte fields, plus nine pairs of 3-byte fields (54 bytes).
        int spo2Start = 60;
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(spo2Start, 3)));

        int pulseLength = length * 2;
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(pulseLength, 3)));
        // One byte per SpO2 value and two per pulse value. With 100 points, pulse starts at 160
        // and the next series at 360.
        int pulseStart = spo2Start + length;
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(pulseStart, 3)));

        // An optional series is only stored when any of its values is nonzero
        int artefactLength = length;
        int artefactStart = pulseStart + pulseLength;
        boolean artefactSer = true;
        for (MirCurvePointOxi p : points) {
            if (p.getArtefactPoint() != 0) {
                artefactSer = false;
                break;
            }
        }
        // An omitted series writes length and start 0. The decoder reads it only when its length
        // is positive, so such points decode with that field unset.
        if (artefactSer) {
            artefactLength = 0;
            artefactStart = 0;
        }
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(artefactLength, 3)));
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(artefactStart, 3)));

        // Signal level is always stored. Its start skips the artefact block only when artefacts
        // were kept.
        int signalLevelLength = length;
        int signalLevelStart = pulseStart + pulseLength + artefactLength;
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(signalLevelLength, 3)));
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(signalLevelStart, 3)));

        int vmuLength = length;
        int vmuStart = signalLevelStart + signalLevelLength;
        boolean vmuSer = true;
        for (MirCurvePointOxi p : points) {
            if (p.getVmu() != 0) {
                vmuSer = false;
                break;
            }
        }
        if (vmuSer) {
            vmuLength = 0;
            vmuStart = 0;
        }
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(vmuLength, 3)));
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(vmuStart, 3)));

        int positionLength = length;
        // Each start offset adds up only the lengths of earlier series that are present, so
        // omitted series leave no gap. This order must match the order the bodies are written
        // below.
        int positionStart = signalLevelStart + signalLevelLength + vmuLength;
        boolean positionSer = true;
        for (MirCurvePointOxi p : points) {
            // Each point needs a non-null position here, and likewise a phase below, or the
            // getValue call throws.
            if (p.getPosition().getValue() != 0) {
                positionSer = false;
                break;
            }
        }
        if (positionSer) {
            positionLength = 0;
            positionStart = 0;
        }
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(positionLength, 3)));
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(positionStart, 3)));

        int walkLevelLength = length;
        int walkLevelStart = signalLevelStart + signalLevelLength + vmuLength + positionLength;
        boolean walkLevelSer = true;
        for (MirCurvePointOxi p : points) {
            if (p.getWalkStepIncrement() != 0) {
                walkLevelSer = false;
                break;
            }
        }
        if (walkLevelSer) {
            walkLevelLength = 0;
            walkLevelStart = 0;
        }
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(walkLevelLength, 3)));
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(walkLevelStart, 3)));

        int phaseLength = length;
        int phaseStart = signalLevelStart + signalLevelLength + vmuLength + positionLength + walkLevelLength;
        boolean phaseSer = true;
        for (MirCurvePointOxi p : points) {
            if (p.getPhase().getValue() != 0) {
                phaseSer = false;
                break;
            }
        }
        if (phaseSer) {
            phaseLength = 0;
            phaseStart = 0;
        }
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(phaseLength, 3)));
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(phaseStart, 3)));

        int o2Length = length;
        int o2Start = signalLevelStart + signalLevelLength + vmuLength + positionLength + walkLevelLength + phaseLength;
        boolean o2Ser = true;
        for (MirCurvePointOxi p : points) {
            if (p.getOxygen() != 0) {
                o2Ser = false;
                break;
            }
        }
        if (o2Ser) {
            o2Length = 0;
            o2Start = 0;
        }
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(o2Length, 3)));
        result.addAll(Arrays.asList(MirUtils.getBytesForSize(o2Start, 3)));

        // Series
        for (MirCurvePointOxi p : points) {
            // The series bodies follow in the same order as their header offsets: SpO2, pulse,
            // then each present optional series.
            result.add(p.getSp02());
        }
        for (MirCurvePointOxi p : points) {
            // Pulse rates are written as 2 bytes each, matching the decoder's 2-byte reads at
            // pulseStart + i × 2.
            result.addAll(Arrays.asList(MirUtils.getBytesForSize(p.getHearthRate(), 2)));
        }
        if (artefactLength > 0) {
            for (MirCurvePointOxi p : points) {
                result.add(p.getArtefactPoint());
            }
        }
        for (MirCurvePointOxi p : points) {
            result.add(p.getSignalLevel());
        }
        if (vmuLength > 0) {
            for (MirCurvePointOxi p : points) {
                // VMU is scaled and narrowed to one byte. Values outside the byte range wrap.
                result.add((byte) (int) (p.getVmu() * 10.573));
            }
        }
        if (positionLength > 0) {
            for (MirCurvePointOxi p : points) {
                result.add((byte) p.getPosition().getValue());
            }
        }
        if (walkLevelLength > 0) {
            for (MirCurvePointOxi p : points) {
                result.add(p.getWalkStepIncrement());
            }
        }
        if (phaseLength > 0) {
            for (MirCurvePointOxi p : points) {
                result.add((byte) p.getPhase().getValue());
            }
        }
        if (o2Length > 0) {
            for (MirCurvePointOxi p : points) {
                result.add(p.getOxygen());
            }
        }

        // Copies the boxed list into a primitive array.
        byte[] o = new byte[result.size()];
        for (int i = 0; i < result.size(); i++) {
            o[i] = result.get(i);
        }

        return o;
    }
}

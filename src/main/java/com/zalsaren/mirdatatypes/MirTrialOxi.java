package com.zalsaren.mirdatatypes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Trial record for an oximetry test: the test's summary fields plus the plethysmographic curve, on
 * top of what MirTrial holds.
 */
public class MirTrialOxi extends MirTrial {

	/**
	 * Stored as a primitive byte, so the step can only hold whole seconds from -128 to 127.
	 */
	private byte timeStep_sec; // Time between plethismographic data points. Unit: Seconds
	private Calendar duration; // Defines the time of test duration.
	private Calendar analisysTime; // Defines the time that the analisys took.
	private int analisys_Points; // Defines the total number of plethysmographic points that were analyzed.

	private int distance; // Defines distance walked by the patient in the test.


	private int dyspneaStart; // Defines patient's level of dyspnea before performing the test
	private int dyspneaEnd; // Defines patient's level of dyspnea after performing the test
	private int fatigueStart; // Defines patient's level of fatigue before performing the test
	private int fatigueEnd;// Defines patient's level of fatigue after performing the test
	private int bloodPress_MIN_ini; // Defines patient's minimum blood pressure before performing the test.
	private int bloodPress_MIN_end; // Defines patient's minimum blood pressure after performing the test.
	private int bloodPress_MAX_ini; // Defines patient's maximum blood pressure before performing the test.
	private int bloodPress_MAX_end; // Defines patient's maximum blood pressure after performing the test.

	private int estimatedDistance; // Defines patient's estimated distance that
	// should be walked by the patient in the test
	private int		oxygen;


	/**
	 * Final and created here, so the curve is never null and starts empty. Points are only ever
	 * appended.
	 */
	private final List<MirCurvePoint> plethismographicCurve = new ArrayList<MirCurvePoint>();

	/**
	 * Returns the live list itself, so any change a caller makes to it changes this trial's curve.
	 */
	public List<MirCurvePoint> getPlethismographicCurve() {
		return this.plethismographicCurve;
	}

	/**
	 * Boxes the stored byte, so the result is never null.
	 */
	public Byte getTimeStep_sec() {
		return timeStep_sec;
	}

	public Calendar getDuration() {
		return duration;
	}

	public Calendar getAnalisysTime() {
		return analisysTime;
	}

	public int getAnalisys_Points() {
		return analisys_Points;
	}

	public int getDistance() {
		return distance;
	}

	public int getDyspneaStart() {
		return dyspneaStart;
	}

	public int getDyspneaEnd() {
		return dyspneaEnd;
	}

	public int getFatigueStart() {
		return fatigueStart;
	}

	public int getFatigueEnd() {
		return fatigueEnd;
	}

	public int getBloodPress_MIN_ini() {
		return bloodPress_MIN_ini;
	}

	public int getBloodPress_MIN_end() {
		return bloodPress_MIN_end;
	}

	public int getBloodPress_MAX_ini() {
		return bloodPress_MAX_ini;
	}

	public int getBloodPress_MAX_end() {
		return bloodPress_MAX_end;
	}

	public int getEstimatedDistance() {
		return estimatedDistance;
	}

	public int getOxygen() {
		return oxygen;
	}

	/**
	 * The Byte is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public void setTimeStep_sec(Byte timeStep_sec) {
		this.timeStep_sec = timeStep_sec;
	}

	public void setDuration(Calendar duration) {
		this.duration = duration;
	}

	public void setAnalisysTime(Calendar analisysTime) {
		this.analisysTime = analisysTime;
	}

	public void setAnalisys_Points(int analisys_Points) {
		this.analisys_Points = analisys_Points;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setDyspneaStart(int dyspneaStart) {
		this.dyspneaStart = dyspneaStart;
	}

	public void setDyspneaEnd(int dyspneaEnd) {
		this.dyspneaEnd = dyspneaEnd;
	}

	public void setFatigueStart(int fatigueStart) {
		this.fatigueStart = fatigueStart;
	}

	public void setFatigueEnd(int fatigueEnd) {
		this.fatigueEnd = fatigueEnd;
	}

	public void setBloodPress_MIN_ini(int bloodPress_MIN_ini) {
		this.bloodPress_MIN_ini = bloodPress_MIN_ini;
	}

	public void setBloodPress_MIN_end(int bloodPress_MIN_end) {
		this.bloodPress_MIN_end = bloodPress_MIN_end;
	}

	public void setBloodPress_MAX_ini(int bloodPress_MAX_ini) {
		this.bloodPress_MAX_ini = bloodPress_MAX_ini;
	}

	public void setBloodPress_MAX_end(int bloodPress_MAX_end) {
		this.bloodPress_MAX_end = bloodPress_MAX_end;
	}

	public void setEstimatedDistance(int estimatedDistance) {
		this.estimatedDistance = estimatedDistance;
	}

	public void setOxygen(int oxygen) {
		this.oxygen = oxygen;
	}

	/**
	 * Adds a point to the plethysmographic curve list
	 * @param point a point of the curve
	 */
	public void addPlethismographicCurvePoint(MirCurvePoint point) {
		// Keeps insertion order and accepts duplicates. A null point is stored as given.
		plethismographicCurve.add(point);
	}
}

/*
 * Records one examination of a patient at a date and time, with the technician, doctor, session
 * type, report, barometric pressure, a patient details snapshot and an ordered list of trials.
 * Trials can only be appended through addTrial, and getTrials hands out the live list. Two
 * sessions are equal when their date/time and patient are equal, and the hash uses only the
 * date/time so it agrees with that rule.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MirSession extends MirBaseInteroperableModel {

    public MirSession() {
    }

    public MirSession(MirPatient patient, Calendar dateAndTime) {
        this.patient = patient;
        this.dateAndTime = dateAndTime;
    }

    public Calendar getDateAndTime() {
        return dateAndTime;
    }

    public MirPatient getPatient() {
        return patient;
    }

    public String getTechnicianComment() {
        return technicianComment;
    }

    public String getTechnician() {
        return technician;
    }

    public String getDoctor() {
        return doctor;
    }

    public MirEnums.SessionType getSessionType() {
        return sessionType;
    }

    public List<MirTrial> getTrials() {
        return trials;
    }


    private Calendar dateAndTime;
    private MirPatient patient;

    private String technicianComment;
    private String technician;
    private String doctor;

    private MirEnums.SessionType sessionType;

    /**
     * Final, so it is never replaced; deletion is a flag on each trial rather than removal.
     */
    private final List<MirTrial> trials = new ArrayList<>();

    private String medicalReport;

    private MirPatientDetails patientDetails;

    private double barometricPressureMmhg;

    public String getMedicalReport() {
        return medicalReport;
    }

    public MirPatientDetails getPatientDetails() {
        return patientDetails;
    }

    public double getBarometricPressureMmhg() {
        return barometricPressureMmhg;
    }

    public void setDateAndTime(Calendar dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setPatient(MirPatient patient) {
        this.patient = patient;
    }

    public void setTechnicianComment(String technicianComment) {
        this.technicianComment = technicianComment;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public void setSessionType(MirEnums.SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public void setMedicalReport(String medicalReport) {
        this.medicalReport = medicalReport;
    }

    public void setPatientDetails(MirPatientDetails patientDetails) {
        this.patientDetails = patientDetails;
    }

    public void setBarometricPressureMmhg(double barometricPressureMmhg) {
        this.barometricPressureMmhg = barometricPressureMmhg;
    }

    public void addTrial(MirTrial trial) {
        trials.add(trial);
    }


    /**
     * Returns a new list of trials whose deleted flag is false, in insertion order.
     */
    public List<MirTrial> getUndeletedTrials() {
        List<MirTrial> list = new ArrayList<>();
        for (MirTrial t : getTrials()) {
            if (!t.isDeleted()) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Rejects null and non-session objects, then defers to the typed overload.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MirSession))
            return false;
        return this.equals((MirSession) obj);
    }

    /**
     * Equal sessions share an equal dateAndTime, so equal sessions get equal hashes.
     */
    @Override
    public int hashCode() {
        return dateAndTime == null ? 0 : dateAndTime.hashCode();
    }

    /**
     * Needs the argument's date/time and patient to be non-null, since both are dereferenced.
     * Patient equality follows MirPatient's name, birth date and gender rule.
     */
    public boolean equals(MirSession s) {
        if (s == null)
            return false;
        return s.getDateAndTime().equals(this.dateAndTime) && s.getPatient().equals(this.getPatient());
    }

    /**
     * Prints epoch milliseconds, a tab, then last and first name; requires a patient and a
     * date/time.
     */
    @Override
    public String toString() {
        return this.getDateAndTime().getTimeInMillis() + "\t" + this.getPatient().getLastName() + " " + this.getPatient().getFirstName();
    }
}

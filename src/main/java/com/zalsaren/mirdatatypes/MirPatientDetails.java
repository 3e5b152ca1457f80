/*
 * Stores a snapshot of a patient's measures, smoking data and notes, meant to be saved with a
 * session so later edits to the patient do not change it. Risk factors and groups are flattened
 * into single strings of their descriptions. The patient position is kept only here and is never
 * taken from the patient.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

public class MirPatientDetails extends MirBaseModel {

    private MirEnums.PatientPosition patientPosition = MirEnums.PatientPosition.Not_Specified;

    /**
     * Marker appended after every description, including the last one.
     */
    private static final String Separator = "###";

    /**
     * Flattened risk factor descriptions: factors "A" and "B" give "A###B###", and no factors give
     * an empty string. The no-argument constructor leaves this null.
     */
    private String riskFactors;
    /**
     * Group descriptions, flattened by the same rule as riskFactors.
     */
    private String groups;

    private double weight;
    private double height;
    private MirEnums.SmokingStatusEnum smokingStatus = MirEnums.SmokingStatusEnum.Non_Smoker;

    private int cigarettesPerDay;
    private int smokerYears;
    private int smokerMonths;

    private String additionalNotes;

    /**
     * Copies values from the patient once, so later changes to that patient are not reflected.
     * Height and weight are copied, but the computed BMI and age are not. A null description is
     * appended as the text "null".
     */
    public MirPatientDetails(MirPatient patient) {
        if (patient == null)
            throw new IllegalArgumentException("Patient can't be null");
        this.weight = patient.getWeight();
        this.height = patient.getHeight();
        this.smokingStatus = patient.getSmokingStatus();
        this.cigarettesPerDay = patient.getCigarettesPerDay();
        this.smokerYears = patient.getSmokerYears();
        this.smokerMonths = patient.getSmokerMonths();
        StringBuilder riskFactorsSb = new StringBuilder();
        for (MirRiskFactor rf : patient.getRiskFactors()) {
            riskFactorsSb.append(rf.getDescription()).append(Separator);
        }
        this.riskFactors = riskFactorsSb.toString();
        StringBuilder groupsSb = new StringBuilder();
        for (MirGroup g : patient.getGroups()) {
            groupsSb.append(g.getDescription()).append(Separator);
        }
        this.groups = groupsSb.toString();
        this.additionalNotes = patient.getAdditionalNotes();
    }

    /**
     * Leaves both flattened strings null and every number zero, while keeping the field defaults
     * for position and smoking status.
     */
    public MirPatientDetails() {

    }

    public String getRiskFactors() {
        return riskFactors;
    }

    public void setRiskFactors(String riskFactors) {
        this.riskFactors = riskFactors;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public MirEnums.PatientPosition getPatientPosition() {
        return patientPosition;
    }

    public void setPatientPosition(MirEnums.PatientPosition patientPosition) {
        this.patientPosition = patientPosition;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public MirEnums.SmokingStatusEnum getSmokingStatus() {
        return smokingStatus;
    }

    public void setSmokingStatus(MirEnums.SmokingStatusEnum smokingStatus) {
        this.smokingStatus = smokingStatus;
    }

    public int getCigarettesPerDay() {
        return cigarettesPerDay;
    }

    public void setCigarettesPerDay(int cigarettesPerDay) {
        this.cigarettesPerDay = cigarettesPerDay;
    }

    public int getSmokerYears() {
        return smokerYears;
    }

    public void setSmokerYears(int smokerYears) {
        this.smokerYears = smokerYears;
    }

    public int getSmokerMonths() {
        return smokerMonths;
    }

    public void setSmokerMonths(int smokerMonths) {
        this.smokerMonths = smokerMonths;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }
}

/*
 * A named risk factor, with its join entries back to patients. The join list stays null until it
 * is set, so its getter can return null.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.jointables.MirPatientJoinTables;

import java.util.List;

public class MirRiskFactor extends MirBaseModel {

    private String description;

    private List<MirPatientJoinTables.MirPatientRiskFactor> patientRiskFactor;

    public String getDescription() {
        return description;
    }

    public List<MirPatientJoinTables.MirPatientRiskFactor> getPatientRiskFactor() {

        return patientRiskFactor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPatientRiskFactor(List<MirPatientJoinTables.MirPatientRiskFactor> patientRiskFactor) {
        this.patientRiskFactor = patientRiskFactor;
    }

}

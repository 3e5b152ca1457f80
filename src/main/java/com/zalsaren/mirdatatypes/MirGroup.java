/*
 * Names a group of patients by a description and holds its membership as a list of
 * MirPatientJoinTables.MirPatientGroup join entries.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.jointables.MirPatientJoinTables;

import java.util.List;

public class MirGroup extends MirBaseModel  {

    //------------------------------------------------------------------------------------------
    //Variables
    //------------------------------------------------------------------------------------------
    private String description;
    /**
     * Null until setPatientGroup is called; the setter stores the caller's list and the getter
     * returns that same list, so changes through either reference show up in the group.
     */
    private List<MirPatientJoinTables.MirPatientGroup> patientGroup;

    //------------------------------------------------------------------------------------------
    //Getters
    //------------------------------------------------------------------------------------------

    public String getDescription() {
        return description;
    }

    public List<MirPatientJoinTables.MirPatientGroup> getPatientGroup() {
        return patientGroup;
    }

    //------------------------------------------------------------------------------------------
    //Setters
    //------------------------------------------------------------------------------------------
    public void setDescription(String value){
        // Any string, including null, is accepted.
        description = value;
    }

    public void setPatientGroup(List<MirPatientJoinTables.MirPatientGroup> value) {
        patientGroup = value;
    }
}

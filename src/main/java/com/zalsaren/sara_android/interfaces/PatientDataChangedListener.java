package com.zalsaren.sara_android.interfaces;

/**
 * Interface for listening to patient data changes
 */
public interface PatientDataChangedListener {

    /**
     * Called when patient data changes
     * 
     * @param isDataChanged true if data changed, false otherwise
     */
    void onPatientDataChanged(boolean isDataChanged);
}

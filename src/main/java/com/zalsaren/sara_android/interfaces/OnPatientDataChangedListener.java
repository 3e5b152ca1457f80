/*
 * Parameterless callback fired when patient data changes, carrying no detail about what changed.
 */
package com.zalsaren.sara_android.interfaces;

public interface OnPatientDataChangedListener {

    void onPatientDataChanged();
}

/*
 * Oxi session subtype; it adds no state and only forwards both constructors.
 */
package com.zalsaren.mirdatatypes;

import java.util.Calendar;

public class MirSessionOxi extends MirSession {
    public MirSessionOxi() {
    }

    public MirSessionOxi(MirPatient patient, Calendar dateAndTime) {
        super(patient, dateAndTime);
    }


}

/*
 * Abstract base that adds an interoperability identifier and a sharing date to the shared
 * MirBaseModel fields; neither setter checks its value, and the sharing date stays null until
 * setSharingDate is called.
 */
package com.zalsaren.mirdatatypes;

import java.util.Calendar;

public abstract class MirBaseInteroperableModel extends MirBaseModel
{
    private String InteroperabilityId;
    private Calendar SharingDate = null;

    protected MirBaseInteroperableModel()
    {

    }


    public String getInteroperabilityId()
    {
        return InteroperabilityId;
    }

    public Calendar getSharingDate()
    {
        return SharingDate;
    }


    public void setInteroperabilityId(String v)
    {
        InteroperabilityId = v;
    }

    public void setSharingDate(Calendar v)
    {
        SharingDate = v;
    }

}

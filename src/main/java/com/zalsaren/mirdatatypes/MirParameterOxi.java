/*
 * Subclass of MirParameter that adds no fields. Its two-argument constructor stores the code and
 * value through inherited setters, without raw scaling.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode;

public class MirParameterOxi extends MirParameter
{
    public MirParameterOxi ()
    {

    }

    public MirParameterOxi (ParameterCode parameterCode, double measuredValue)
    {
        setCode(parameterCode);
        setMeasuredValue(measuredValue);
    }
}

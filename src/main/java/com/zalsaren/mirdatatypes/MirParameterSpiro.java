package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums.ParameterCode;

/**
 * Adds reference values computed from a predicted value and a lower limit of normal to the
 * measured value.
 */
public class MirParameterSpiro extends MirParameter
{
    ///region Member
    private double predictedValue;
    private double zscoreValue;
    private String zscoreFormula;
    private double llnValue;    // Lower Limit Normality / Lower Limit Normalization
    private double measuredValuePercPred;
    private double ulnValue;
    //endregion

    //region Constructor
    public MirParameterSpiro()
    {
        super();
    }
    public MirParameterSpiro(ParameterCode parameterCode, double measuredValue)
    {
        super();

        setCode(parameterCode);
        setMeasuredValue(measuredValue);
    }
    public MirParameterSpiro(ParameterCode parameterCode, int measuredValue)
    {
        super();

        setCode(parameterCode);

        // The raw int is scaled by the code's default unit, as in MirParameter.
        setMeasuredValue(getValueFromRaw (parameterCode, measuredValue));
    }
    //endregion

    /*
     * Get the predicted value
     *
     * @return double
     */
    public double getPredictedValue()
    {
        return predictedValue;
    }
    /*
     * Get the lower limit value
     *
     * @return double
     */
    public double getLlnValue()
    {
        return llnValue;
    }
    /*
     * Get the z-score value
     *
     * @return double
     */
    public double getZscoreValue()
    {
        return zscoreValue;
    }
    /*
     * Get the parameter value percentage ratio
     *
     @return double
     */
    public double getMeasuredValuePercPred()
    {
        double percPred;

        if (predictedValue > 0)
        {
            // Ratio in percent; e.g. measured 3.0 with predicted 4.0 gives 75. A non-positive
            // prediction yields 0, which avoids dividing by zero.
            percPred = (getMeasuredValue () / getPredictedValue ()) * 100;
        }
        else
        {
            percPred = 0;
        }

        return percPred;
    }
    /*
     * Get the z-score formula
     *
     * @return String
     */
    public String getZscoreFormula()
    {
        return zscoreFormula;
    }
    /*
     * Get the upper limit value
     *
     * @return double
     */
    public double getUlnValue()
    {
        double uln;

        if (llnValue > 0)
        {
            // The upper limit mirrors the lower limit about the predicted value; e.g. predicted
            // 4.0 and LLN 3.2 give 4.8. With no positive LLN the upper limit is 0.
            uln = predictedValue * 2 - llnValue;
        }
        else
        {
            uln = 0;
        }

        return uln;
    }

    //region Setter
    /*
     * Set the predicted value
     *
     * @param  double
     */
    public void setPredictedValue(double value)
    {
        predictedValue = value;
    }

    /*
    Get the position of the measured value between the lower and upper limits
    */
    public double getPictogramValue()
    {
        double pictMeasureValue = 0;

        try {
            // Gives 0 at the lower limit and 1 at the upper limit; e.g. measured 4.0, LLN 3.2, ULN
            // 4.8 gives 0.5. Floating-point division does not throw, so equal limits are checked
            // first and give 0.
            double range = getUlnValue() - llnValue;
            if (range == 0)
            {
                return 0;
            }
            pictMeasureValue = (getMeasuredValue() - llnValue) / range;
        }
        catch (Exception ex)
        {
            return 0;
        }

        return pictMeasureValue;
    }

    /*
     * Set the lower limit value
     *
     * @param  double
     */
    public void setLlnValue(double value)
    {
        llnValue = value;
    }
    /*
     * Set the z-score value
     *
     * @param  double
     */
    public void setZscoreValue(double value)
    {
        zscoreValue = value;
    }
    /*
     * Set the z-score formula
     *
     * @param  String
     */
    public void setZscoreFormula(String value)
    {
        zscoreFormula = value;
    }
    //endregion
}

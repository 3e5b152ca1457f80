package com.zalsaren.mirdatatypes.enums;

import com.zalsaren.mirdatatypes.MirZalsarenDetails;

public class MirInterpretationExtension {
    /**
     * Maps the post-bronchodilator interpretation code (or the pre-test code when it is not
     * available) onto a traffic-light value by folding three blocks of five codes onto the same 1
     * to 5 scale. For example, 3 gives 6 - 3 = 3, 7 gives 11 - 7 = 4, and 12 gives 16 - 12 = 4.
     */
    public static MirEnums.InterpretationTrafficLight interpretationTrafficLightPosition(MirZalsarenDetails details) {
        int position;

        // A missing pre-test interpretation short-circuits to NotAvailable before any value is
        // read.
        if((details.getInterpretationPre() == MirEnums.Interpretation.NotAvailable)) {
            return MirEnums.InterpretationTrafficLight.NotAvailable;
        }

        if((details.getInterpretationPostBd() == MirEnums.Interpretation.NotAvailable)) {
            position = details.getInterpretationPre().getValue();
        } else {
            position = details.getInterpretationPostBd().getValue();
        }

        if(position <= 5) { //Q1
            return MirEnums.InterpretationTrafficLight.getEnumByValue(6 - position);
        } else if(position <= 10) { //Q2
            return MirEnums.InterpretationTrafficLight.getEnumByValue(11 - position);
        } else if(position <= 15) { //Q3
            return MirEnums.InterpretationTrafficLight.getEnumByValue(16 - position);
        } else { //invalid value
            return MirEnums.InterpretationTrafficLight.NotAvailable;
        }
    }
}

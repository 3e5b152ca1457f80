/*
 * Groups two link records, one tying a patient to a group and one tying a patient to a risk
 * factor, each holding the linked objects alongside their integer ids.
 */
package com.zalsaren.mirdatatypes.jointables;

import com.zalsaren.mirdatatypes.MirBaseModel;
import com.zalsaren.mirdatatypes.MirGroup;
import com.zalsaren.mirdatatypes.MirPatient;
import com.zalsaren.mirdatatypes.MirRiskFactor;

public class MirPatientJoinTables {

    /**
     * As non-static inner classes, these records can only be built through an enclosing
     * MirPatientJoinTables instance.
     */
    public class MirPatientGroup extends MirBaseModel {
        private MirPatient  patient;
        private MirGroup group;
        private int patientId;
        private int groupId;

        public MirGroup getGroup() {
            return group;
        }

        public void setGroup(MirGroup group) {
            this.group = group;
        }
    }
    public class MirPatientRiskFactor extends MirBaseModel {
        private MirPatient  patient;
        private MirRiskFactor riskFactor;
        private int riskFactorId;
        private int patientId;

        public MirRiskFactor getRiskFactor() {
            return riskFactor;
        }

        public void setRiskFactor(MirRiskFactor riskFactor) {
            this.riskFactor = riskFactor;
        }
    }

}

/*
 * Extends a session with warnings, a details object and a condition value, and works on its trials
 * as spiro trials. Trial filtering runs in two stages: the deleted trials are removed first, then
 * the disabled ones.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Zalsaren session with warnings, details and trials of the zalsaren kind.
 */
public class MirSessionSpiro extends MirSession {
    /**
     * Grows only through addWarning and getWarnings' live list.
     */
    private final List<MirEnums.Warning> warnings = new ArrayList<>();
    private MirZalsarenDetails zalsarenDetails;

    private MirEnums.FVCPhysiopatologicalCondition physiopatologicalCondition = MirEnums.FVCPhysiopatologicalCondition.Unavaiable;

    public MirSessionSpiro() {
    }

    public MirSessionSpiro(MirPatient patient, Calendar dateAndTime) {
        super(patient, dateAndTime);
    }

    public List<MirEnums.Warning> getWarnings() {
        return warnings;
    }

    /**
     * Created on first read and kept, so the result is never null and repeated calls return the
     * same object.
     */
    public MirZalsarenDetails getZalsarenDetails() {
        if (zalsarenDetails == null) {
            zalsarenDetails = new MirZalsarenDetails();
        }
        return zalsarenDetails;
    }

    public MirEnums.FVCPhysiopatologicalCondition getPhysiopatologicalCondition() {
        return physiopatologicalCondition;
    }

    public void setZalsarenDetails(MirZalsarenDetails zalsarenDetails) {
        this.zalsarenDetails = zalsarenDetails;
    }

    public void setPhysiopatologicalCondition(MirEnums.FVCPhysiopatologicalCondition physiopatologicalCondition) {
        this.physiopatologicalCondition = physiopatologicalCondition;
    }

    /**
     * A null list is ignored, and duplicates are appended as they come.
     */
    public void addWarning(List<MirEnums.Warning> warnings) {
        if (warnings == null) {
            return;
        }
        this.warnings.addAll(warnings);
    }

    /**
     * Every undeleted trial must be a MirTrialSpiro, because each one is cast without a check.
     */
    public List<MirTrialSpiro> getEnabledAndUndeletedTrials() {
        List<MirTrialSpiro> list = new ArrayList<>();
        for (MirTrial trial : getUndeletedTrials()) {
            MirTrialSpiro t = (MirTrialSpiro) trial;
            if (!t.isDisabled()) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Picks the trial with the lowest best order among all spiro trials, including deleted or
     * disabled ones. Because the comparison is strict, the earliest trial wins a tie. It returns
     * null when there are no spiro trials, or when every best order is Integer.MAX_VALUE.
     */
    public MirTrialSpiro getSingleBestTrial() {
        MirTrialSpiro returnTrialSpiro = null;
        int min = Integer.MAX_VALUE;
        for (MirTrial trial : getTrials()) {
            if (trial instanceof MirTrialSpiro) {
                MirTrialSpiro trialSpiro = (MirTrialSpiro) trial;
                if (trialSpiro.getBestOrder() < min) {
                    returnTrialSpiro = trialSpiro;
                    min = trialSpiro.getBestOrder();
                }
            }
        }
        return returnTrialSpiro;
    }

    /**
     * True as soon as one enabled, undeleted trial is marked Post. The filtering repeats
     * getEnabledAndUndeletedTrials.
     */
    public boolean isPost() {
        boolean isPost = false;
        List<MirTrialSpiro> trialSpiros = new ArrayList<>();
        for (MirTrial trial : getUndeletedTrials()) {
            MirTrialSpiro t = (MirTrialSpiro) trial;
            if (!t.isDisabled()) {
                trialSpiros.add(t);
            }
        }
        for (MirTrial trial : trialSpiros) {
            if (((MirTrialSpiro) trial).getPrePostTrial() == MirEnums.PrePostTrialCode.Post) {
                isPost = true;
                break;
            }
        }
        return isPost;
    }
}

/*
 * Holds one patient's record: identity, body measures, smoking history, free notes and origin,
 * plus the patient's sessions and the join entries linking the patient to groups and risk factors.
 * Age and BMI are worked out from the date of birth, height and weight each time they are read,
 * not from stored values. Two patients count as equal when first name, last name, date of birth
 * and gender match, so the other fields can differ between equal records. MirPatientDetails copies
 * a snapshot of several of these fields, including the flattened group and risk factor names.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;
import com.zalsaren.mirdatatypes.jointables.MirPatientJoinTables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MirPatient extends MirBaseInteroperableModel {

    private String code;
    private String firstName;
    private String lastName;
    private Calendar dateOfBirth;

    private MirEnums.EthnicCode ethnicity = MirEnums.EthnicCode.Others;

    private MirEnums.GenderCode gender = MirEnums.GenderCode.Male;

    private double height;

    private double weight;

    private double bmi;
    private double age;
    private String birthPlace;
    private String address;
    private String emailAddress;
    private String phoneNumber;

    /**
     * Join entries, not the groups themselves; getGroups unwraps them.
     */
    private List<MirPatientJoinTables.MirPatientGroup> patientGroup = new ArrayList<>();

    private List<MirPatientJoinTables.MirPatientRiskFactor> patientRiskFactors = new ArrayList<>();

    private MirEnums.SmokingStatusEnum smokingStatus = MirEnums.SmokingStatusEnum.Non_Smoker;
    private MirEnums.SmokeTypeEnum smokeType = MirEnums.SmokeTypeEnum.Other;

    private Calendar smokingBeginDate;

    private Calendar SmokingEndDate;

    private int CigarettesPerDay;

    private int smokerMonths;
    private int smokerYears;
    private String additionalNotes;
    private MirEnums.OriginType originType = MirEnums.OriginType.Unknown;

    public MirPatient() {
    }

    /**
     * dateOfBirth must be non-null, because calculateAge reads it here.
     */
    public MirPatient(Calendar dateOfBirth, MirEnums.GenderCode gender, double height, double weight, MirEnums.EthnicCode ethnicity, String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.ethnicity = ethnicity;
        // The age is taken against the current clock at construction time.
        Calendar today = Calendar.getInstance();
        calculateAge(today);
    }

    public MirPatient(Calendar dateOfBirth, MirEnums.GenderCode gender, double height, double weight, MirEnums.EthnicCode ethnicity) {
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.ethnicity = ethnicity;
        Calendar today = Calendar.getInstance();
        calculateAge(today);


    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof MirPatient)
            return equalsPatient(this, (MirPatient) obj);
        else
            return false;
    }

    /**
     * Null-tolerant static comparison: two nulls, or the same instance, are equal, and exactly one
     * null is unequal. Otherwise it compares the four identity fields in order and stops at the
     * first mismatch, so a record with a null first name throws before the later fields are
     * checked. Calendar.equals also compares calendar settings such as time zone, not just the
     * instant.
     */
    public static boolean equalsPatient(MirPatient patient, MirPatient o) {
        if (patient == o) return true;
        if ((patient == null || o == null))
            return false;

        if (!patient.firstName.equals(o.firstName)) return false;
        if (!patient.lastName.equals(o.lastName)) return false;
        if (!patient.dateOfBirth.equals(o.dateOfBirth)) return false;
        if (!patient.gender.equals(o.gender)) return false;

        return true;
    }

    /**
     * Plain negation of equalsPatient, so two nulls are not "different".
     */
    public static boolean differentPatient(MirPatient patient, MirPatient o) {


        return !equalsPatient(patient, o);
    }

    public List<MirSession> getSessions() {
        return sessions;
    }

    public String getCode() {
        return code;
    }

    /**
     * Height is taken as centimetres and weight as kilograms, and the result is rounded to two
     * decimals. Example: height 180, weight 81 gives 1.8 m, 1.8 * 1.8 = 3.24, and 81 / 3.24 =
     * 25.0. A zero height makes the division by zero yield an infinite or NaN double rather than
     * throwing.
     */
    public double getBmi() {
        double i_meters_height = height / 100.0;
        double _bmi = weight / (i_meters_height * i_meters_height);
        _bmi = Math.round(_bmi * 100.0) / 100.0;
        return _bmi;
    }

    private List<MirSession> sessions = new ArrayList<>();


    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Calendar getDateOfBirth() {
        return dateOfBirth;
    }

    public MirEnums.EthnicCode getEthnicity() {
        return ethnicity;
    }

    public MirEnums.GenderCode getGender() {
        return gender;
    }

    public double getHeight() {
        return height;
    }

    public double getWeight() {
        return weight;
    }


    /**
     * Recomputed on every call from dateOfBirth and the current time, so the value changes over
     * time and needs a non-null date of birth.
     */
    public double getAge() {

        Calendar today = Calendar.getInstance();
        return calculateAge(today);
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getAddress() {
        return address;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * When the list is null, a new empty list is returned and not stored, so adding to that result
     * does not change this patient.
     */
    public List<MirPatientJoinTables.MirPatientGroup> getPatientGroup() {
        if (patientGroup == null) {
            return new ArrayList<>();
        }
        return patientGroup;
    }

    /**
     * Same null rule as getPatientGroup: a fresh empty list that is not kept.
     */
    public List<MirPatientJoinTables.MirPatientRiskFactor> getPatientRiskfactor() {
        if (patientRiskFactors == null) {
            return new ArrayList<>();
        }
        return patientRiskFactors;
    }


    public MirEnums.SmokingStatusEnum getSmokingStatus() {
        return smokingStatus;
    }

    public MirEnums.SmokeTypeEnum getSmokeType() {
        return smokeType;
    }

    public Calendar getSmokingBeginDate() {
        return smokingBeginDate;
    }

    public Calendar getSmokingEndDate() {
        return SmokingEndDate;
    }

    public int getCigarettesPerDay() {
        return CigarettesPerDay;
    }

    public int getSmokerMonths() {
        return smokerMonths;
    }

    public int getSmokerYears() {
        return smokerYears;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public MirEnums.OriginType getOriginType() {
        return originType;
    }

    public void setSessions(List<MirSession> sessions) {
        this.sessions = sessions;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(Calendar dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEthnicity(MirEnums.EthnicCode ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setGender(MirEnums.GenderCode gender) {
        this.gender = gender;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAge(double age) {
        this.age = age;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPatientGroup(List<MirPatientJoinTables.MirPatientGroup> patientGroup) {
        this.patientGroup = patientGroup;
    }

    public void setPatientRiskFactors(List<MirPatientJoinTables.MirPatientRiskFactor> patientRiskFactors) {
        this.patientRiskFactors = patientRiskFactors;
    }

    public void setSmokingStatus(MirEnums.SmokingStatusEnum smokingStatus) {
        this.smokingStatus = smokingStatus;
    }

    public void setSmokeType(MirEnums.SmokeTypeEnum smokeType) {
        this.smokeType = smokeType;
    }

    public void setSmokingBeginDate(Calendar smokingBeginDate) {
        this.smokingBeginDate = smokingBeginDate;
    }

    public void setSmokingEndDate(Calendar smokingEndDate) {
        SmokingEndDate = smokingEndDate;
    }

    public void setCigarettesPerDay(int cigarettesPerDay) {
        CigarettesPerDay = cigarettesPerDay;
    }

    public void setSmokerMonths(int smokerMonths) {
        this.smokerMonths = smokerMonths;
    }

    public void setSmokerYears(int smokerYears) {
        this.smokerYears = smokerYears;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public void setOriginType(MirEnums.OriginType originType) {
        this.originType = originType;
    }

    /**
     * Gives the age as fractional years at relativeTo. It starts with the difference in calendar
     * years. If the birthday in relativeTo's year is still ahead, it steps back one year. The
     * fraction is the whole days since that last birthday divided by the whole days until the next
     * birthday, so the divisor is 365 or 366. Example: 50 days after a 24th birthday, in a 365-day
     * span, gives 24 + 50 / 365 ≈ 24.137. TimeUnit.DAYS.convert drops partial days, and the clones
     * keep dateOfBirth itself unchanged.
     */
    public double calculateAge(Calendar relativeTo) {
        int years = relativeTo.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR);
        Calendar thisBirthday = (Calendar) dateOfBirth.clone();
        thisBirthday.set(Calendar.YEAR, dateOfBirth.get(Calendar.YEAR) + years);
        if (thisBirthday.getTimeInMillis() > relativeTo.getTimeInMillis()) {
            thisBirthday.set(Calendar.YEAR, thisBirthday.get(Calendar.YEAR) - 1);
            years--;
        }
        Calendar nextBirthday = (Calendar) dateOfBirth.clone();
        nextBirthday.set(Calendar.YEAR, thisBirthday.get(Calendar.YEAR) + 1);
        double nextBirthdayTo = TimeUnit.DAYS.convert(nextBirthday.getTimeInMillis() - thisBirthday.getTimeInMillis(), TimeUnit.MILLISECONDS);
        double relativeToBirthday = TimeUnit.DAYS.convert(relativeTo.getTimeInMillis() - thisBirthday.getTimeInMillis(), TimeUnit.MILLISECONDS);
        return years + (relativeToBirthday / nextBirthdayTo);
    }

    /**
     * Builds a new list on each call, in join-entry order, with one group per entry; duplicates in
     * the entries stay duplicated.
     */
    public List<MirGroup> getGroups() {
        List<MirGroup> groups = new ArrayList<>();
        for (MirPatientJoinTables.MirPatientGroup mirPatientGroup : this.getPatientGroup()) {
            groups.add(mirPatientGroup.getGroup());
        }
        return groups;
    }

    /**
     * Same unwrapping as getGroups, applied to the risk factor join entries.
     */
    public List<MirRiskFactor> getRiskFactors() {
        List<MirRiskFactor> riskFactors = new ArrayList<>();
        for (MirPatientJoinTables.MirPatientRiskFactor mirPatientRiskFactor : this.getPatientRiskfactor()) {
            riskFactors.add(mirPatientRiskFactor.getRiskFactor());
        }
        return riskFactors;
    }

    /**
     * Nulls print as "null", for example "null null" for an empty patient.
     */
    @Override
    public String toString() {
        return this.firstName + " " + this.lastName;
    }
}

/*
 * Defines the numeric code tables shared by the data types. Most nested enums attach a fixed int
 * or byte code to each constant and return it from getValue(), so a stored code does not change
 * when constants are reordered. Eight enums add a static reverse lookup that scans values() in
 * declaration order and returns the first constant with a matching code. They differ on a miss:
 * QualityInstruction returns null; ParameterValueType, TrialTypeCode and ParameterCode throw
 * IllegalArgumentException; Phase, PositionCode, InterpretationTrafficLight and QualityMessage
 * return a fallback constant. GenericYesNo alone takes its code from the ordinal.
 */
package com.zalsaren.mirdatatypes.enums;

/**
 * MirEnums has no fields or methods of its own. Nested enums are implicitly static, so each one is
 * used as MirEnums.Name without an outer instance.
 */
public class MirEnums {

    /**
     * No explicit code here. The single constant can only be identified by its name or by its
     * ordinal, which is 0. Adding a constant before it would change that ordinal.
     */
    public enum AutomaticInterpretationVersion {
        ATS_ERS_2005
    }

    /**
     * Because Unknown is -1, each code is the ordinal minus one. For example, ATS_2019 has ordinal
     * 2 and code 1. Persist getValue(), not ordinal().
     */
    public enum AtsStandard {
        Unknown(-1),
        ATS_2015(0),
        ATS_2019(1);
        /**
         * Assigned once by the constructor. Enum constructors run exactly once per constant, when
         * the enum class is initialised.
         */
        private final int value;
        private AtsStandard(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * The codes are bytes 0 to 9 and follow declaration order. The (byte) casts are required
     * because enum constant arguments are an invocation context, where Java does not narrow int
     * literals automatically.
     */
    public enum QualityInstruction {
        None ((byte) 0),
        RelaxButKeepPushing ((byte) 1),
        DrinkWaterBeforeNextBlow ((byte) 2),
        KeepGoingUntilCompletelyEmpty ((byte) 3),
        BlastOutImmediatelyWhenCompletelyFull ((byte) 4),
        BlastOutWhenCompletelyFull ((byte) 5),
        BreatheInFasterBeforeBlastingOut ((byte) 6),
        BreatheInBackToTheTopAfterEmptyingYourLungs ((byte) 7),
        FillLungsCompletelyBeforeBlastingOut ((byte) 8),
        TakeDeepestBreathPossibleAndKeepGoingUntilEmpty ((byte) 9);

        private final byte value;
        private QualityInstruction(byte value) {
            this.value = value;
        }
        public byte getValue() { return value; }

        /**
         * Scans every constant and compares byte codes. For example, fromValue((byte) 3) returns
         * KeepGoingUntilCompletelyEmpty. Any byte outside 0 to 9, such as 10 or -1, falls through
         * the loop and yields null, so callers must check before dereferencing.
         */
        public static QualityInstruction fromValue(byte value) {
            for (QualityInstruction instruction : QualityInstruction.values()) {
                if (instruction.value == value) {
                    return instruction;
                }
            }

            return  null;
        }
    }


    /**
     * There is no 0 code. NotApplicable is -1 and the remaining statuses run 1 to 4, so a zero
     * read from storage matches none of them.
     */
    public enum AcceptabilityStatus {
        NotApplicable(-1),
        Acceptable(1),
        NotAcceptable(2),
        NotAcceptableButUsable(3),
        NotAcceptableAndNotUsable(4);
        private final int value;
        private AcceptabilityStatus(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * NotAvailable takes 0 and the errors run 1 to 8 in declaration order. Because no reverse
     * lookup exists, mapping an int back requires comparing against getValue() of each constant.
     */
    public enum FvcManeuverError {
        NotAvailable(0),
        InsufficientRapidMaximumInspiration(1),
        ExcessiveRespiratoryPause(2),
        StartOfForcedExpirationNotQuickEnough(3),
        ExpirationNotForcedEnough(4),
        CoughDuringForcedExpiration(5),
        ForcedExpirationNotProlongedEnough(6),
        ForcedExpirationWithMultipleBreaths(7),
        UnacceptableRepeatabilityOfTheZalsarenTests(8);
        private final int value;
        private FvcManeuverError(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * Code 0 is the unavailable case, codes 1 to 17 are the Pre-prefixed conditions and codes 18
     * to 47 are the PostBd-prefixed ones. A code's group can therefore be told by comparing it
     * with 18. Codes are contiguous with no gaps, so ordinal and code coincide, but only
     * getValue() is a stable contract.
     */
    public enum FVCPhysiopatologicalCondition {
        Unavaiable(0),
        PreMildObstruction(1),
        PreModerateObstruction(2),
        PreModeratelySevereObstruction(3),
        PreSevereObstruction(4),
        PreVerySevereObstruction(5),
        PreMildRestriction(6),
        PreModerateRestriction(7),
        PreModeratelySevereRestriction(8),
        PreSevereRestriction(9),
        PreVerySevereRestriction(10),
        PreObstructionAndPossibleRestrictionMild(11),
        PreFixedUpperAirwayObstruction(12),
        PreVaraibleExtrathoracicAirwayObstruction(13),
        PreVaraibleIntrathoracicAirwayObstruction(14),
        PreVariableUpperAirwaysSawToothObstruction(15),
        PreProgressiveObstruction(16),
        PreUnsatisfactoryCompliance(17),
        PostBdCompletelyResersibleMildObstruction(18),
        PostBdCompletelyResersibleModerateObstruction(19),
        PostBdCompletelyResersibleModeratelySevereObstruction(20),
        PostBdCompletelyResersibleSevereObstruction(21),
        PostBdCompletelyResersibleVerySevereObstruction(22),
        PostBdPartiallyReversibleMildObstruction(23),
        PostBdPartiallyReversibleModerateObstruction(24),
        PostBdPartiallyReversibleModeratelySevereObstruction(25),
        PostBdPartiallyReversibleSevereObstruction(26),
        PostBdPartiallyReversibleVerySevereObstruction(27),
        PostBdNotReversibleMildObstruction(28),
        PostBdNotReversibleModerateObstruction(29),
        PostBdNotReversibleModeratelySevereObstruction(30),
        PostBdNotReversibleSevereObstruction(31),
        PostBdNotReversibleVerySevereObstruction(32),
        PostBdNotReversibleMildRestriction(33),
        PostBdNotReversibleModerateRestriction(34),
        PostBdNotReversibleModeratelySevereRestriction(35),
        PostBdNotReversibleSevereRestriction(36),
        PostBdNotReversibleVerySevereRestriction(37),
        PostBdPossibleRestrictionNotReversibleObstruction(38),
        PostBdPossibleRestrictionReversibleObstruction(39),
        PostBdNotReversibleFixedUpperAirwayObstruction(40),
        PostBdNotReversibleVariableUpperExtrathoracicAirwayObstruction(41),
        PostBdNotReversibleVariableUpperIntrathoracicAirwayObstruction(42),
        PostBdNotReversibleVariableUpperAirwaysSawToothObstruction(43),
        PostBdCompletelyResersibleProgressiveObstruction(44),
        PostBdPartiallyReversibbleProgressiveObstruction(45),
        PostBdNotReversibleProgressiveObstruction(46),
        PostBdUnsatisfactoryCompliance(47);
        private final int value;
        private FVCPhysiopatologicalCondition(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }


    /**
     * The four filters carry codes 0 to 3 in declaration order.
     */
    public enum IntervalFilter {
        LastWeek(0),
        LastMonth(1),
        Last6Months(2),
        LastYear(3);
        private final int value;
        private IntervalFilter(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * Codes 0 to 4 follow declaration order. The four spirometry filters come before Oximetry.
     */
    public enum FilterName {
        FVCPre(0),
        FVCPost(1),
        VCPre(2),
        VCPost(3),
        Oximetry(4);
        private final int value;
        private FilterName(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * Unknown takes 0, so a zero-initialised field reads as Unknown when compared against these
     * codes.
     */
    public enum OriginType {
        Unknown(0),
        RealTimeTest(1),
        DownloadedFromDevice(2),
        ImportedFromLegacyWinspiroPro(3),
        ImportedFromOtherSoftware(4),
        ImportedFromEmr(5);
        private final int value;
        private OriginType(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * These codes differ from AtsStandard's. ATS_2019 is 2 here but 1 there, so a code from one
     * enum must not be fed to the other.
     */
    public enum QualityControlGradeVersion {
        ATS_ERS_2005(0),
        ATS_2017(1),
        ATS_2019(2);
        private final int value;
        private QualityControlGradeVersion(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * The four value kinds carry codes 0 to 3 in declaration order.
     */
    public enum ParameterValueType {
        MeasuredValue(0), PredictedValue(1), LlnValue (2), ZscoreValue(3);
        private final int value;
        private ParameterValueType(int value) {this.value = value;}
        public int getValue() { return value; }

        /**
         * This static overload coexists with the instance getValue() because the parameter lists
         * differ. Any unmatched int throws: getValue(2) returns LlnValue, while getValue(4) throws
         * IllegalArgumentException with the message "No enum found!".
         */
        static public ParameterValueType getValue(int val) {
            for (ParameterValueType pt: ParameterValueType.values()
            ) {
                if(pt.value == (val))
                    return pt;
            }
            throw  new IllegalArgumentException("No enum found!");
        }
    }

    /**
     * Codes 0 to 7 follow declaration order, with Noone as 0.
     */
    public enum Phase {
        Noone(0), Rest(1), Walk(2), Recovery(3), Excercise(4), Awake(5), Sleep(6), Oxygen(7);
        private final int value;
        private Phase(int value) {this.value = value;}
        public int getValue() { return value; }

        /**
         * A miss returns Noone instead of throwing. Any unknown code, such as 9, gives the same
         * result as a real 0, so callers cannot tell bad input from Noone.
         */
        static public Phase getValue(int val) {
            for (Phase pt: Phase.values()
            ) {
                if(pt.value == (val))
                    return pt;
            }
            return Noone;
        }
    }

    /**
     * How the patients are displayed: as a list or as a grid.
     */
    public enum ViewPatientsType {
        /**
         * List is 0 and Grid is 1. There is no reverse lookup, so a stored int must be compared
         * against getValue().
         */
        List(0),Grid(1);
        private final int value;
        private ViewPatientsType(int value){this.value = value;}
        public int getValue(){return value;}
    }

    /**
     * No explicit codes. Numbering depends entirely on declaration order.
     */
    public enum GenericYesNo {
        Yes,No;
        /**
         * Uses ordinal(), so Yes gives 0 and No gives 1. Swapping the two constants, or inserting
         * one before them, would silently change every stored code.
         */
        public int getValue() {
            return this.ordinal();
        }
    }

    /**
     * The two codes, 70 and 80, are not consecutive and bear no relation to the ordinals 0 and 1.
     * Only getValue() yields them.
     */
    public enum interpretationLLN {
        LLN_Obs(70),
        LLN_Rest(80)

        ;
        private final int value;
        private interpretationLLN(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * Codes run 0 to 5 and then jump to 7 for DontCare; no constant has 6.
     */
    public enum PositionCode {
        Walking(0)
        ,Up(1)
        ,Front(2)
        ,Right(3)
        ,Left(4)
        ,Back(5)
        ,DontCare(7);
        private final int value;
        private PositionCode(int value) {this.value = value;}
        /**
         * Checks every constant and returns DontCare when nothing matches. So 6, 8 or -1 all come
         * back as DontCare, the same as a genuine 7. Being static with an int parameter, it
         * overloads the instance getValue() below.
         */
        static public PositionCode getValue(int val) {
            for (int i = 0; i < PositionCode.values().length; i++) {
                if(PositionCode.values()[i].value == (val))
                    return PositionCode.values()[i];
            }
            return PositionCode.DontCare;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes are not contiguous. 11 to 13, 17 and 19 to 22 are unused, and the highest is 23.
     * Ordinals drift from codes after NHANESIII (10): Pereira has ordinal 11 but code 14, and GLI
     * has ordinal 14 but code 18. No reverse lookup is defined.
     */
    public enum PredictedValuesProvider {
        UNKNOWN   (0),
        Knudson_Knudson      (1),
        ERS_ECCS_Knudson (2),
        CrapoBass_Knudson    (3),
        ERS_ECCS_Zapletal (4),
        Barcelona_Zapletal (5),
        Pneumobill_Knudson (6),
        Forche2001_Knudson (7),
        Hedenstrom_Solymar (8),
        HongKongThoracicSociety (9),
        NHANESIII (10),
        Pereira (14),
        JapanRespiratotySociety (15),
        CECA1971 (16),
        GLI (18),
        SouthKorean (23);
        private final int value;
        private PredictedValuesProvider(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * Codes 0 to 2 in declaration order, with AllTrials as 0.
     */
    public enum BestSelectionCriteria {
        AllTrials(0)
        , AcceptableFirst(1)
        , OnlyAcceptable(2);
        private final int value;
        private BestSelectionCriteria(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * Codes start at 1 and run to 4. Zero matches no warning, so a zero-initialised field does not
     * denote any of them.
     */
    public enum Warning {
        WarningLowPreFEV2575(1), WarningLowFEV1perc(2), WarningLowPostFEV2575(3), WarningHighChgFEV2575prePost(4);
        private final int value;
        private Warning (int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * NoSignificant is 0, and the two significant FEV1 directions are 1 and 2.
     */
    public enum BronchoDilatationResult {
        NoSignificant(0), SignificantFev1Up(1), SignificantFev1Down(2);
        private final int value;
        private BronchoDilatationResult(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
    }

    /**
     * Declared in descending code order, so ordinal equals 6 minus the code. GreenNormal is
     * ordinal 0 but code 6, and NotAvailable is ordinal 6 but code 0.
     */
    public enum InterpretationTrafficLight {
        GreenNormal (6),
        GreenMild (5),
        YellowModerate (4),
        YellowModeratelySevere (3),
        RedSevere (2),
        RedVerySevere (1),
        NotAvailable (0);

        private final int value;
        private InterpretationTrafficLight (int value) {this.value = value;}
        public int getValue() { return value; }
        /**
         * Linear search by code that falls back to NotAvailable. For example, getEnumByValue(4)
         * gives YellowModerate, and getEnumByValue(7) or getEnumByValue(-1) gives NotAvailable,
         * indistinguishable from a real 0.
         */
        public static InterpretationTrafficLight getEnumByValue (int value) {
            for (int i = 0; i < InterpretationTrafficLight.values().length; i++) {
                if(InterpretationTrafficLight.values()[i].value == value)
                    return InterpretationTrafficLight.values()[i];
            }
            return InterpretationTrafficLight.NotAvailable;
        }
    }

    /**
     * Codes group by name in runs of five. 1 to 5 are restriction grades, 6 to 10 obstruction
     * grades, and 11 to 15 combined obstruction with possible restriction, each run ordered mild
     * to very severe.
     */
    public enum Interpretation {
        NormalZalsaren(0),
        MildRestriction(1),
        ModerateRestriction(2),
        ModeratelySevereRestriction(3),
        SevereRestriction(4),
        VerySevereRestriction(5),
        MildObstruction(6),
        ModerateObstruction(7),
        ModeratelySevereObstruction(8),
        SevereObstruction(9),
        VerySevereObstruction(10),
        ObstructionAndPossibleRestrictionMild(11),
        ObstructionAndPossibleRestrictionModerate(12),
        ObstructionAndPossibleRestrictionModeratelySevere(13),
        ObstructionAndPossibleRestrictionSevere(14),
        ObstructionAndPossibleRestrictionVerySevere(15),
        /**
         * NotAvailable is the highest code (16), not 0, so a zero code means NormalZalsaren.
         */
        NotAvailable(16);
        private final int value;
        private Interpretation(int value) {this.value = value;}
        public int getValue() { return value; }

    }

    /**
     * Codes 0 to 11 are contiguous, then jump to 100 to 103 for the last four messages. Ordinal
     * and code therefore diverge from RepeatTestAndStartFaster onward (ordinal 12, code 100).
     */
    public enum QualityMessage {
        DontHesitate (0),
        BlowOutFaster(1),
        BlowOutLonger(2),
        AbruptEnd(3),
        GoodBlow(4),
        DontStartTooEarly(5),
        AvoidCoughing(6),
        HesitationAtMaxVolume(7),
        SlowFilling(8),
        LowFinalInspiration(9),
        IncompleteInspirationPriorToFvc(10),
        LowForcedExpirationVolume(11),
        RepeatTestAndStartFaster (100),
        ExhaleAllAirInTheLungs (101),
        ExhaleForALongerTime (102),
        RepeatAvoidingCoughing (103);

        private final int value;
        private QualityMessage(int val) {this.value = val;}

        public int getValue() {
            return value;
        }

        /**
         * Returns DontHesitate when no code matches. For example, getEnumByValue(12) or
         * getEnumByValue(99) yields DontHesitate, the same constant as a real 0, so an unknown
         * message cannot be detected from the result.
         */
        public static QualityMessage getEnumByValue (int value) {
            for (int i = 0; i < QualityMessage.values().length; i++) {
                if(QualityMessage.values()[i].value == value)
                    return QualityMessage.values()[i];
            }
            return QualityMessage.DontHesitate;
        }
    }

    /**
     * F is declared before E and carries 5, while E carries 6. Letter order is therefore not code
     * order. UNKNOWN is 0 and U is 7.
     */
    public enum QualityControlGradeCode {
        UNKNOWN   (0),
        A      (1),
        B      (2),
        C      (3),
        D      (4),
        F      (5),
        E      (6),
        U      (7);

        private final int value;

        private QualityControlGradeCode(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    /**
     * PostBronchodilator is 0 and PostBronchorestrictor is 1.
     */
    public enum PostTrialCode {
        PostBronchodilator(0)
        ,PostBronchorestrictor(1);
        private final int value;
        private PostTrialCode(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Pre is 0 and Post is 1, matching declaration order.
     */
    public enum PrePostTrialCode {
        Pre(0)
        ,Post(1);
        private final int value;
        private PrePostTrialCode(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * UNKNOWN takes 0, and the four transport kinds take 1 to 4.
     */
    public enum CommunicationType {
        UNKNOWN(0)
        ,USB(1)
        ,Bluetooth(2)
        ,BluetoothLowEnergy(3)
        ,FromFile(4);
        private final int value;
        private CommunicationType(int value) {this.value = value;}
        public int getValue() { return value; }
    }


    /**
     * Every family code is a multiple of 16 from 16 to 208 with the low four bits zero. 80 is not
     * used.
     */
    public enum DeviceFamily {
        SPIROBANK(16)
        ,SPIROBANK_G(32)
        ,SPIROTEL(48)
        ,SPIROLAB(64)
        ,SPIROBANK_OEM(96)
        ,SPIROBANK_G_OEM (112)
        ,SPIROTEL_BLUTOOTH (128)
        ,SPIROBANK_2 (144)
        ,SPIROLAB_3 (160)
        ,OXI (176)
        ,SPIRODOC (192)
        ,SPIROLAB_IV (208)
        ;
        private final int value;
        private DeviceFamily(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Each nonzero device code shares its high four bits with one DeviceFamily code. For example,
     * 150 & 0xF0 is 144 (SPIROBANK_2) and 162 & 0xF0 is 160 (SPIROLAB_3). Declaration order does
     * not follow code order (the 160 range sits before 96), so ordinals are meaningless as codes.
     * UNKNOWN is 0.
     */
    public enum DeviceType {
        UNKNOWN (0)

        ,Spirobank_MF (16)
        ,Spirobank_DP (17)
        ,Spirobank_PC (18)
        ,Spirobank_OLD (19)
        ,Spirobank_STUDIO (20)

        ,Spirobank_G_MIR (32)
        ,Spirobank_G_TMS (33)

        ,Spirotel_MIR_OLD(48)
        ,Spirotel_MIR(49)
        ,SPIROTEL_TMS(50)
        ,SPIROTEL_TMS_INEX(51)
        ,Spirotel_CHIESI(52)
        ,SPIROTEL(53)
        ,SPIROTEL_DOC(54)
        ,SPIROTEL_PLUS(55)
        ,SPIROTEL_DIAGNOSTIC(56)
        ,SPIROTEL_RC(57)

        ,Spirolab_II_MIR(64)
        ,SPIROLAB_II_CHIESI(65)
        ,Spirolab_MIR(66)
        ,Spirolab_II_MIR_dt(67)
        ,Spirolab_MIR_dt(68)
        ,SPIROLAB_III_MIR (160)
        ,SPIROLAB_III_MIR_MONOCHROME (161)
        ,SPIROLAB_III_SMITHS (162)
        ,CHORUS_III_LINDE (163)
        ,SPIROLAB_BOERINGHER (164)
        ,SPIROLAB_III_RUSSO (165)

        ,OEM_SPIROBANK_SDI(96)
        ,OEM_SPIRO2(97)

        ,OEM_SPIROBANK_G_SDI(112)
        ,OEM_SPIROS_LINDE(113)
        ,OEM_SPIROBANK_G_GLAXO(114)
        ,OEM_SPIROBANK_G_ASTRAZENECA(115)
        ,OEM_SPIROBANK_G_SMITHS(116)
        ,OEM_SPIRO3(117)

        ,SPIROBANK_2_MIR (144)
        ,SPIROBANK_2_SMITHS (145)
        ,MINISPIR_MIR (146)
        ,SPIROS_2_LINDE (147)
        ,MINISPIR_LINDE (148)
        ,MINISPIR_SMITHS (149)
        ,SPIROBANKG_USB_MIR (150)
        ,SPIROBANKG_USB_SMITHS (151)
        ,EASYSPIRO_EMS (152)

        ,OXI_MIR (176)
        ,OXI_SMITHS (177)
        ,OXI_LINDE (179)

        ,SPIRODOC (192)
        ,SPIROTEL_II(193)
        ,MINISPIR_II (194)
        ,MINISPIR_LT (195)
        ,MINISPIR_LT_POST (196)
        ,SPIROBANK_II_NEW (197)
        ,SPIROTEL_II_E_HEALT_MINI_LAB (198)
        ,SPIROBANK_II_BLE(200)
        ,EASYSPIRO_II(201)
        ,SPIRODOC_PH(202)
        ,SPIROLAB_IV(208)
        ,PG_SPIRO(209)
        ,SPIROLAB_UK(210)
        ,SPIROLAB_LITE(211)
        ,SPIROLAB_S (212)
        ,MINISPIR_S (213)
        ;

        private final int value;
        private DeviceType(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Unknown is the last code, 3, not 0. A zero-initialised value therefore reads as
     * LittleEndian.
     */
    public enum Endianess {
        LittleEndian (0)
        ,BigEndian (1)
        ,MixedEndian (2)
        ,Unknown (3);
        private final int value;
        private Endianess(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Codes 0 to 7 in declaration order. The two FVC subtypes come first, and the oximetry
     * subtypes take 2 to 7.
     */
    public enum TrialSubTypeCode {
        FVC_Diagnostic(0)
        ,FVC_HomeCare(1)
        ,OxiMonitor(2)
        ,OxiSleep(3)
        ,Oxi6MWT(4), OxiExercise(5), OxiHolter24h(6), OxiSpot(7)
        ;
        private final int value;
        private TrialSubTypeCode(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Zalsaren is 0 and Oximetry is 1.
     */
    public enum SessionType {
        Zalsaren(0), Oximetry(1);
        private final int value;
        private SessionType(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Code 4 is unused: FVC_HC is 3 and Oximetry jumps to 5.
     */
    public enum TrialTypeCode {
        FVC(0),
        VC(1),
        MVV(2),
        FVC_HC(3),
        Oximetry (5);
        private final int value;
        private TrialTypeCode(int value) {this.value = value;}
        public int getValue() { return value; }
        /**
         * Static overload of getValue() that throws on a miss. For example, getValue(3) returns
         * FVC_HC, while getValue(4), being absent, throws IllegalArgumentException with "No enum
         * found!".
         */
        static public TrialTypeCode getValue(int val) {
            for (TrialTypeCode tc: TrialTypeCode.values()
            ) {
                if(tc.value == (val))
                    return tc;
            }
            throw  new IllegalArgumentException("No enum found!");
        }
    }

    /**
     * Codes start at 1. No smoke type uses 0.
     */
    public enum SmokeTypeEnum {
        Cigarette(1)
        ,Cigar(2)
        ,Pipe(3)
        ,Other(4)
        ;
        private final int value;
        private SmokeTypeEnum(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Non_Smoker is 0, Smoker is 1 and Former_Smoker is 2.
     */
    public enum SmokingStatusEnum {
        Non_Smoker(0)
        ,Smoker(1)
        ,Former_Smoker(2)
        ;
        private final int value;
        private SmokingStatusEnum(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Codes 1 to 38 are contiguous, with no 0. The constant µmol uses a non-ASCII identifier
     * character, which Java allows as a letter, but the source must be compiled with the encoding
     * the file is saved in.
     */
    public enum MeasureUnitCode {
        L (1)
        ,Lsec (2)
        ,sec (3)
        ,Percent (4)
        ,Level (5)
        ,YesNo (6)
        ,mcg (7)
        ,mL (8)
        ,cm (9)
        ,kg (10)
        ,lb (11)
        ,inch (12)
        ,Years (13)
        ,cLsec (14)
        ,cL (15)
        ,cLm (16)
        ,BreathsMinPcnt (17)
        ,csec (18)
        ,Lmin (19)
        ,nd (20)
        ,Other (21)
        ,mgmL (22)
        ,Undefined (23)
        ,µmol (24)
        ,qtydose (25)
        ,cbu (26)
        ,mg (27)
        ,Psec (28)
        ,PerHour (29)
        ,bpm (30)
        ,g (31)
        ,oz (32)
        ,ft (33)
        ,mm (34)
        ,yd (35)
        ,m (36)
        ,bar (37)
        ,msec(38)
        ;
        private final int value;
        private MeasureUnitCode(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Local is 0 and HomeCare is 1.
     */
    public enum SessionLocationType {
        Local(0)
        ,HomeCare(1)
        ;
        private final int value;
        private SessionLocationType(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Male is 0 and Female is 1.
     */
    public enum GenderCode {
        Male(0)
        ,Female(1)
        ;
        private final int value;
        private GenderCode(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Not_Specified is 0, so a zero code means no position was recorded.
     */
    public enum PatientPosition {
        Not_Specified(0)
        ,Standing(1)
        ,Sitting(2)
        ;
        private final int value;
        private PatientPosition(int value) {this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Codes 0 to 116 with two gaps, 94 and 106. Ordinals match codes only up to FEV6FVC (93); from
     * IT onward the ordinal lags the code by one, and after MV by two. The oximetry, spirometry
     * and anthropometric codes are interleaved, not in separate ranges.
     */
    public enum ParameterCode {
        FREE(0)
        ,FVC(1)
        ,FEV1(2)
        ,PEF(3)
        ,FEF75(4)
        ,FEF2575(5)
        ,FET(6)
        ,PEFF(7)
        ,FVVC(8)
        ,FVV1(9)
        ,FEV1FVC(10)
        ,FEV6(11)
        ,FEV3(12)
        ,FEV1FEV6(13)
        ,FEF25(14)
        ,FEF50(15)
        ,VEXT(16)
        ,FIVC(17)
        ,FIV1(18)
        ,FIV1FIVC(19)
        ,PIF(20)
        ,FEV1VC(21)
        ,FEV3FVC(22)
        ,EVC(23)
        ,IVC(24)
        ,IC(25)
        ,VC(26)
        ,ERV(27)
        ,TV(28)
        ,VE(29)
        ,RR(30)
        ,TI(31)
        ,TE(32)
        ,TVTI(33)
        ,TITTOT(34)
        ,MVV(35)
        ,PEF_Lm(36)
        ,PIF_Lm(37)
        ,ELA(38)
        ,MVVCALC(39)

        ,OXI_GENERIC_SPO2MAX (40)
        ,OXI_GENERIC_SPO2MIN (41)
        ,OXI_GENERIC_SPO2AVG (42)
        ,OXI_GENERIC_HRMAX  (43)
        ,OXI_GENERIC_HRMIN (44)
        ,OXI_GENERIC_HRAVG (45)
        ,OXI_GENERIC_T90 (46)
        ,OXI_GENERIC_T89 (47)
        ,OXI_GENERIC_T40 (48)
        ,OXI_GENERIC_T120(49)
        ,OXI_GENERIC_BASE(50)
        ,OXI_GENERIC_DELTAINDEX(51)
        ,OXI_SLEEP_NUMDESAT (52)
        ,OXI_SLEEP_AVGDESATLEN (53)
        ,OXI_SLEEP_MAXDESATLEN (54)
        ,OXI_SLEEP_ODI (55)
        ,OXI_SLEEP_MINSATUR (56)
        ,OXI_SLEEP_AVGDROPS (57)
        ,OXI_SLEEP_MAXDROP (58)
        ,OXI_GENERIC_T88(59)
        ,OXI_GENERIC_T87(60)

        ,OXI_GENERIC_TACHYCARDIAEVENTS(61)
        ,OXI_GENERIC_BRADYCARDIAEVENTS(62)
        ,OXI_GENERIC_TACHYPERCENTOFTIME(63)
        ,OXI_GENERIC_BRADY_PERCENTOFTIME(64)
        ,OXI_GENERIC_LOWSPO2EVENTS(65)
        ,OXI_GENERIC_LOWSPO2PERCENTOFTIME(66)

        ,OXI_GENERIC_BASEBPM(67)
        ,OXI_GENERIC_T5 (68)

        ,PEFTIME (69)
        ,FEV05(70)
        ,FEV05PERCENT (71)
        ,FEV075 (72)
        ,FEV075PERCENT (73)
        ,FEV2 (74)
        ,FEV2PERCENT (75)
        ,FEF7585 (76)
        ,FIF25 (77)
        ,FIF50 (78)
        ,FIF75 (79)
        ,R50 (80)
        ,IRV (81)
        ,FEV1PEF (82)
        ,FEV1FEV05 (83)

        ,OXI_SLEEP_NOD89EVENTS(84)
        ,OXI_SLEEP_NOD89DURATION(85)
        ,OXI_SLEEP_NOD89PERCENTOFTIME(86)
        ,OXI_SLEEP_NOD85EVENTS(87)
        ,OXI_SLEEP_NOD85DURATION(88)
        ,OXI_SLEEP_NOD85PERCENTOFTIME(89)
        ,OXI_SLEEP_NOD4EVENTS(90)
        ,OXI_SLEEP_NOD4DURATION(91)
        ,OXI_SLEEP_NOD4PERCENTOFTIME(92)

        ,FEV6FVC(93)

        ,IT(95)
        ,FVVC2(96)
        ,FVV12(97)
        ,PEFF2(98)
        ,FVV6(99)
        ,FVV62(100)
        ,VCC2(101)
        ,TPEF(102)
        ,FEV7585 (103)
        ,EI (104)
        ,RFEV (105)
        ,MV(107)
        ,VTTI(108)
        ,TETI(109)
        ,OXI_6MWT_AUC(110)

        ,PATIENT_HEIGHT (111)
        ,PATIENT_WEIGHT (112)
        ,PATIENT_POSITION (113)
        ,OXI_GENERIC_STEPS(114)
        ,OXI_GENERIC_VMU(115)
        ,SET_OR_SIT (116)
        ;

        private final int value;

        private ParameterCode(int value) {this.value = value;}
        public int getValue() { return value; }

        /**
         * Same scan-and-throw pattern as the other int lookups. getValue(93) returns FEV6FVC,
         * while getValue(94) or getValue(106) throws IllegalArgumentException.
         */
        static public ParameterCode getValue(int val) {
            for (ParameterCode pc: ParameterCode.values()
            ) {
                if(pc.value == (val))
                    return pc;
            }
            throw  new IllegalArgumentException("No enum found!");
        }
    }



    /**
     * Codes 0 to 6 in declaration order, with NotDefined as 0.
     */
    public enum ParameterType {
        NotDefined(0)
        ,TestFvc(1)
        ,TestVc(2)
        ,TestMvv(3)
        ,TestOxi(4)
        ,Antropomethric(5)
        ,TestCondition(6)
        ;
        private final int value;

        private ParameterType(int value) {this.value = value;}
        public int getValue() { return value; }
    }



    /**
     * Codes 0 to 17 are contiguous, with NotDefined as 0. There is no reverse lookup, so
     * converting a stored int back requires comparing against getValue().
     */
    public enum EthnicCode {
        NotDefined(0)
        ,Caucasian(1)
        ,Oriental(2)
        ,Chinese(3)
        ,Japanese(4)
        ,Polynesian(5)
        ,NorthIndian(6)
        ,SouthIndian(7)
        ,Pakistan(8)
        ,AfricanDescent(9)
        ,AfricanAmerican(10)
        ,MexicanAmerican(11)
        ,Aboriginal(12)
        ,NorthEastAsian(13)
        ,SouthEastAsian(14)
        ,Asian(15)
        ,Others(16)
        ,Hispanic(17)
        ;
        private final int value;

        private EthnicCode(int value) {this.value = value;}
        public int getValue() { return value; }
    }



}

/*
 * Turns MirEnums parameter and measure-unit codes into grouping and display information.
 * getParameterType sorts each parameter code into the kind of test it belongs to, and the two
 * toCustomString overloads produce a label for a parameter code or for a measure unit. Parameter
 * labels, except FREE, come from ResourcesReader lookups whose key is the constant's own name,
 * while unit labels are fixed literals written here. All three methods are static and share no
 * state, so they can be called in any order. A code that no case names falls back to NotDefined or
 * to the constant's toString().
 */
package com.zalsaren.mirdatatypes.enums;

import com.zalsaren.mirdatatypes.values.ResourcesReader;

/**
 * Silences the IDE inspection that suggests rewriting these colon-style switch statements as
 * enhanced arrow switches; the grouped case lists below depend on classic fall-through, where
 * several labels share one assignment.
 */
@SuppressWarnings("EnhancedSwitchMigration")
public class MirParameterEnumExtension {
    /**
     * Returns the test category of a parameter code by letting runs of case labels fall through to
     * a shared assignment, so FEV1 falls through to the TestFvc assignment after FEV3FVC, and
     * PATIENT_HEIGHT gives Antropomethric. The same category is assigned in several separate
     * blocks (TestFvc in five, TestVc in three, TestOxi in three), so a new code can join any
     * block with the right target. Passing null throws NullPointerException at the switch, as any
     * switch on a null enum does.
     */
    public static MirEnums.ParameterType getParameterType(MirEnums.ParameterCode p) {
        // Every branch below, default included, assigns out again, so the returned value is always
        // the one the switch picks.
        MirEnums.ParameterType out = MirEnums.ParameterType.NotDefined;

        switch (p)
        {
                // FREE is listed by name, but it ends up with the same NotDefined that the default
                // branch gives to unlisted codes.
                case FREE:
                    out = MirEnums.ParameterType.NotDefined;
                    break;
                // All labels from FVC down to FEV3FVC fall through to one assignment; removing a
                // label from this run moves that code to the default and makes it NotDefined.
                case FVC:
                case FEV1:
                case PEF:
                case FEF75:
                case FEF2575:
                case FET:
                case PEFF:
                case FVVC:
                case FVV1:
                case FEV1FVC:
                case FEV6:
                case FEV3:
                case FEV1FEV6:
                case FEF25:
                case FEF50:
                case VEXT:
                case FIVC:
                case FIV1:
                case FIV1FIVC:
                case PIF:
                case FEV1VC:
                case FEV3FVC:
                    out = MirEnums.ParameterType.TestFvc;
                    break;
                // The labels from EVC through TITTOT form the first TestVc group; IRV and MV,
                // VTTI, TETI join the same category further down.
                case EVC:
                case IVC:
                case IC:
                case VC:
                case ERV:
                case TV:
                case VE:
                case RR:
                case TI:
                case TE:
                case TVTI:
                case TITTOT:
                    out = MirEnums.ParameterType.TestVc;
                    break;
                // MVV is the only code in this switch that maps to TestMvv.
                case MVV:
                    out = MirEnums.ParameterType.TestMvv;
                    break;
                // These four map to TestFvc, so MVVCALC lands in a different category from MVV.
                case PEF_Lm:
                case PIF_Lm:
                case ELA:
                case MVVCALC:
                    out = MirEnums.ParameterType.TestFvc;
                    break;
                // The blank line after OXI_GENERIC_DELTAINDEX does not end the fall-through, so
                // every generic and sleep oximetry label from here down to OXI_GENERIC_T5 shares
                // the single TestOxi assignment.
                case OXI_GENERIC_SPO2MAX:
                case OXI_GENERIC_SPO2MIN:
                case OXI_GENERIC_SPO2AVG:
                case OXI_GENERIC_HRMAX:
                case OXI_GENERIC_HRMIN:
                case OXI_GENERIC_HRAVG:
                case OXI_GENERIC_T90:
                case OXI_GENERIC_T89:
                case OXI_GENERIC_T40:
                case OXI_GENERIC_T120:
                case OXI_GENERIC_BASE:
                case OXI_GENERIC_DELTAINDEX:

                case OXI_SLEEP_NUMDESAT:
                case OXI_SLEEP_AVGDESATLEN:
                case OXI_SLEEP_MAXDESATLEN:
                case OXI_SLEEP_ODI:
                case OXI_SLEEP_MINSATUR:
                case OXI_SLEEP_AVGDROPS:
                case OXI_SLEEP_MAXDROP:
                case OXI_GENERIC_T88:
                case OXI_GENERIC_T87:
                case OXI_GENERIC_TACHYCARDIAEVENTS:
                case OXI_GENERIC_BRADYCARDIAEVENTS:
                case OXI_GENERIC_TACHYPERCENTOFTIME:
                case OXI_GENERIC_BRADY_PERCENTOFTIME:
                case OXI_GENERIC_LOWSPO2EVENTS:
                case OXI_GENERIC_LOWSPO2PERCENTOFTIME:
                case OXI_GENERIC_BASEBPM:
                case OXI_GENERIC_T5:
                    out = MirEnums.ParameterType.TestOxi;
                    break;
                // The timed-volume and inspiratory-flow codes from PEFTIME to R50 form another
                // TestFvc block, separate from the one near the top.
                case PEFTIME:
                case FEV05:
                case FEV05PERCENT:
                case FEV075:
                case FEV075PERCENT:
                case FEV2:
                case FEV2PERCENT:
                case FEF7585:
                case FIF25:
                case FIF50:
                case FIF75:
                case R50:
                    out = MirEnums.ParameterType.TestFvc;
                    break;
                // IRV is handled alone, yet it gets the same TestVc as the EVC group above.
                case IRV:
                    out = MirEnums.ParameterType.TestVc;
                    break;
                // FEV1PEF and FEV1FEV05 form a two-label TestFvc block.
                case FEV1PEF:
                case FEV1FEV05:
                    out = MirEnums.ParameterType.TestFvc;
                    break;


                //OXIMETRIA SON
                case OXI_SLEEP_NOD89EVENTS:
                // Together with OXI_SLEEP_NOD89EVENTS just above, the nine NOD89, NOD85 and NOD4
                // codes down to the assignment map to TestOxi.
                case OXI_SLEEP_NOD89DURATION:
                case OXI_SLEEP_NOD89PERCENTOFTIME:
                case OXI_SLEEP_NOD85EVENTS:
                case OXI_SLEEP_NOD85DURATION:
                case OXI_SLEEP_NOD85PERCENTOFTIME:
                case OXI_SLEEP_NOD4EVENTS:
                case OXI_SLEEP_NOD4DURATION:
                case OXI_SLEEP_NOD4PERCENTOFTIME:
                    out = MirEnums.ParameterType.TestOxi;
                    break;
                // The labels from FEV6FVC through RFEV make the last TestFvc block.
                case FEV6FVC:
                case IT:
                case FVVC2:
                case FVV12:
                case PEFF2:
                case FVV6:
                case FVV62:
                case VCC2:
                case TPEF:
                case FEV7585:
                case EI:
                case RFEV:
                    out = MirEnums.ParameterType.TestFvc;
                    break;

                // MV, VTTI and TETI are added to TestVc.
                case MV:
                case VTTI:
                case TETI:
                    out = MirEnums.ParameterType.TestVc;
                    break;
                // The six-minute-walk code is grouped with the other oximetry parameters.
                case OXI_6MWT_AUC:
                   out = MirEnums.ParameterType.TestOxi;
                    break;


                // Patient height, weight and position are the only codes mapped to Antropomethric,
                // spelled as the enum constant stands.
                case PATIENT_HEIGHT:
                case PATIENT_WEIGHT:
                case PATIENT_POSITION:
                    out = MirEnums.ParameterType.Antropomethric;
                    break;



            // Catches any parameter code not named above, such as a constant added to the enum
            // later, and classifies it as NotDefined rather than failing.
            default:
                out = MirEnums.ParameterType.NotDefined;
                break;
        }

        return out;
    }

    /**
     * Produces a display label for a parameter code. FREE returns the literal "FREE" without a
     * lookup; every other listed code passes its own constant name as the key to
     * ResourcesReader.getResources, so FEV1 becomes getResources("FEV1") and PEF_Lm becomes
     * getResources("PEF_Lm"). Whatever the lookup returns is handed back unchanged. A null
     * argument throws NullPointerException at the switch.
     */
    public static String toCustomString(MirEnums.ParameterCode p){
        switch (p){
            // FREE is the one parameter whose label is hard-coded here rather than read through
            // ResourcesReader.
            case FREE:
                return "FREE";
            case FVC:
                // Each key string repeats the constant name exactly, including case and
                // underscores; renaming a constant does not change its key, so the string and the
                // resource entry must be kept in step by hand.
                return ResourcesReader.getResources("FVC");
            case FEV1:
                return ResourcesReader.getResources("FEV1");
            case PEF:
                return ResourcesReader.getResources("PEF");
            case FEF75:
                return ResourcesReader.getResources("FEF75");
            case FEF2575:
                return ResourcesReader.getResources("FEF2575");
            case FET:
                return ResourcesReader.getResources("FET");
            case PEFF:
                return ResourcesReader.getResources("PEFF");
            case FVVC:
                return ResourcesReader.getResources("FVVC");
            case FVV1:
                return ResourcesReader.getResources("FVV1");
            case FEV1FVC:
                return ResourcesReader.getResources("FEV1FVC");
            case FEV6:
                return ResourcesReader.getResources("FEV6");
            case FEV3:
                return ResourcesReader.getResources("FEV3");
            case FEV1FEV6:
                return ResourcesReader.getResources("FEV1FEV6");
            case FEF25:
                return ResourcesReader.getResources("FEF25");
            case FEF50:
                return ResourcesReader.getResources("FEF50");
            case VEXT:
                return ResourcesReader.getResources("VEXT");
            case FIVC:
                return ResourcesReader.getResources("FIVC");
            case FIV1:
                return ResourcesReader.getResources("FIV1");
            case FIV1FIVC:
                return ResourcesReader.getResources("FIV1FIVC");
            case PIF:
                return ResourcesReader.getResources("PIF");
            case FEV1VC:
                return ResourcesReader.getResources("FEV1VC");
            case FEV3FVC:
                return ResourcesReader.getResources("FEV3FVC");
            case EVC:
                return ResourcesReader.getResources("EVC");
            case IVC:
                return ResourcesReader.getResources("IVC");
            case IC:
                return ResourcesReader.getResources("IC");
            case VC:
                return ResourcesReader.getResources("VC");
            case ERV:
                return ResourcesReader.getResources("ERV");
            case TV:
                return ResourcesReader.getResources("TV");
            case VE:
                return ResourcesReader.getResources("VE");
            case RR:
                return ResourcesReader.getResources("RR");
            case TI:
                return ResourcesReader.getResources("TI");
            case TE:
                return ResourcesReader.getResources("TE");
            case TVTI:
                return ResourcesReader.getResources("TVTI");
            case TITTOT:
                return ResourcesReader.getResources("TITTOT");
            case MVV:
                return ResourcesReader.getResources("MVV");
            case PEF_Lm:
                return ResourcesReader.getResources("PEF_Lm");
            case PIF_Lm:
                return ResourcesReader.getResources("PIF_Lm");
            case ELA:
                return ResourcesReader.getResources("ELA");
            case MVVCALC:
                return ResourcesReader.getResources("MVVCALC");
            // Oximetry keys keep their full prefixed names, such as OXI_GENERIC_SPO2MAX, so
            // resource entries must use those same long keys.
            case OXI_GENERIC_SPO2MAX:
                return ResourcesReader.getResources("OXI_GENERIC_SPO2MAX");
            case OXI_GENERIC_SPO2MIN:
                return ResourcesReader.getResources("OXI_GENERIC_SPO2MIN");
            case OXI_GENERIC_SPO2AVG:
                return ResourcesReader.getResources("OXI_GENERIC_SPO2AVG");
            case OXI_GENERIC_HRMAX:
                return ResourcesReader.getResources("OXI_GENERIC_HRMAX");
            case OXI_GENERIC_HRMIN:
                return ResourcesReader.getResources("OXI_GENERIC_HRMIN");
            case OXI_GENERIC_HRAVG:
                return ResourcesReader.getResources("OXI_GENERIC_HRAVG");
            case OXI_GENERIC_T90:
                return ResourcesReader.getResources("OXI_GENERIC_T90");
            case OXI_GENERIC_T89:
                return ResourcesReader.getResources("OXI_GENERIC_T89");
            case OXI_GENERIC_T40:
                return ResourcesReader.getResources("OXI_GENERIC_T40");
            case OXI_GENERIC_T120:
                return ResourcesReader.getResources("OXI_GENERIC_T120");
            case OXI_GENERIC_BASE:
                return ResourcesReader.getResources("OXI_GENERIC_BASE");
            case OXI_GENERIC_DELTAINDEX:
                return ResourcesReader.getResources("OXI_GENERIC_DELTAINDEX");
            case OXI_SLEEP_NUMDESAT:
                return ResourcesReader.getResources("OXI_SLEEP_NUMDESAT");
            case OXI_SLEEP_AVGDESATLEN:
                return ResourcesReader.getResources("OXI_SLEEP_AVGDESATLEN");
            case OXI_SLEEP_MAXDESATLEN:
                return ResourcesReader.getResources("OXI_SLEEP_MAXDESATLEN");
            case OXI_SLEEP_ODI:
                return ResourcesReader.getResources("OXI_SLEEP_ODI");
            case OXI_SLEEP_MINSATUR:
                return ResourcesReader.getResources("OXI_SLEEP_MINSATUR");
            case OXI_SLEEP_AVGDROPS:
                return ResourcesReader.getResources("OXI_SLEEP_AVGDROPS");
            case OXI_SLEEP_MAXDROP:
                return ResourcesReader.getResources("OXI_SLEEP_MAXDROP");
            case OXI_GENERIC_T88:
                return ResourcesReader.getResources("OXI_GENERIC_T88");
            case OXI_GENERIC_T87:
                return ResourcesReader.getResources("OXI_GENERIC_T87");
            case OXI_GENERIC_TACHYCARDIAEVENTS:
                return ResourcesReader.getResources("OXI_GENERIC_TACHYCARDIAEVENTS");
            case OXI_GENERIC_BRADYCARDIAEVENTS:
                return ResourcesReader.getResources("OXI_GENERIC_BRADYCARDIAEVENTS");
            case OXI_GENERIC_TACHYPERCENTOFTIME:
                return ResourcesReader.getResources("OXI_GENERIC_TACHYPERCENTOFTIME");
            case OXI_GENERIC_BRADY_PERCENTOFTIME:
                return ResourcesReader.getResources("OXI_GENERIC_BRADY_PERCENTOFTIME");
            case OXI_GENERIC_LOWSPO2EVENTS:
                return ResourcesReader.getResources("OXI_GENERIC_LOWSPO2EVENTS");
            case OXI_GENERIC_LOWSPO2PERCENTOFTIME:
                return ResourcesReader.getResources("OXI_GENERIC_LOWSPO2PERCENTOFTIME");
            case OXI_GENERIC_BASEBPM:
                return ResourcesReader.getResources("OXI_GENERIC_BASEBPM");
            case OXI_GENERIC_T5:
                return ResourcesReader.getResources("OXI_GENERIC_T5");
            case PEFTIME:
                return ResourcesReader.getResources("PEFTIME");
            case FEV05:
                return ResourcesReader.getResources("FEV05");
            case FEV05PERCENT:
                return ResourcesReader.getResources("FEV05PERCENT");
            case FEV075:
                return ResourcesReader.getResources("FEV075");
            case FEV075PERCENT:
                return ResourcesReader.getResources("FEV075PERCENT");
            case FEV2:
                return ResourcesReader.getResources("FEV2");
            case FEV2PERCENT:
                return ResourcesReader.getResources("FEV2PERCENT");
            case FEF7585:
                return ResourcesReader.getResources("FEF7585");
            case FIF25:
                return ResourcesReader.getResources("FIF25");
            case FIF50:
                return ResourcesReader.getResources("FIF50");
            case FIF75:
                return ResourcesReader.getResources("FIF75");
            case R50:
                return ResourcesReader.getResources("R50");
            case IRV:
                return ResourcesReader.getResources("IRV");
            case FEV1PEF:
                return ResourcesReader.getResources("FEV1PEF");
            case FEV1FEV05:
                return ResourcesReader.getResources("FEV1FEV05");
            case OXI_SLEEP_NOD89EVENTS:
                return ResourcesReader.getResources("OXI_SLEEP_NOD89EVENTS");
            case OXI_SLEEP_NOD89DURATION:
                return ResourcesReader.getResources("OXI_SLEEP_NOD89DURATION");
            case OXI_SLEEP_NOD89PERCENTOFTIME:
                return ResourcesReader.getResources("OXI_SLEEP_NOD89PERCENTOFTIME");
            case OXI_SLEEP_NOD85EVENTS:
                return ResourcesReader.getResources("OXI_SLEEP_NOD85EVENTS");
            case OXI_SLEEP_NOD85DURATION:
                return ResourcesReader.getResources("OXI_SLEEP_NOD85DURATION");
            case OXI_SLEEP_NOD85PERCENTOFTIME:
                return ResourcesReader.getResources("OXI_SLEEP_NOD85PERCENTOFTIME");
            case OXI_SLEEP_NOD4EVENTS:
                return ResourcesReader.getResources("OXI_SLEEP_NOD4EVENTS");
            case OXI_SLEEP_NOD4DURATION:
                return ResourcesReader.getResources("OXI_SLEEP_NOD4DURATION");
            case OXI_SLEEP_NOD4PERCENTOFTIME:
                return ResourcesReader.getResources("OXI_SLEEP_NOD4PERCENTOFTIME");
            case FEV6FVC:
                return ResourcesReader.getResources("FEV6FVC");
            case IT:
                return ResourcesReader.getResources("IT");
            case FVVC2:
                return ResourcesReader.getResources("FVVC2");
            case FVV12:
                return ResourcesReader.getResources("FVV12");
            case PEFF2:
                return ResourcesReader.getResources("PEFF2");
            case FVV6:
                return ResourcesReader.getResources("FVV6");
            case FVV62:
                return ResourcesReader.getResources("FVV62");
            case VCC2:
                return ResourcesReader.getResources("VCC2");
            case TPEF:
                return ResourcesReader.getResources("TPEF");
            case FEV7585:
                return ResourcesReader.getResources("FEV7585");
            case EI:
                return ResourcesReader.getResources("EI");
            case RFEV:
                return ResourcesReader.getResources("RFEV");
            case MV:
                return ResourcesReader.getResources("MV");
            case VTTI:
                return ResourcesReader.getResources("VTTI");
            case TETI:
                return ResourcesReader.getResources("TETI");
            case OXI_6MWT_AUC:
                return ResourcesReader.getResources("OXI_6MWT_AUC");
            // The anthropometric codes are looked up like every other parameter, by constant name.
            case PATIENT_HEIGHT:
                return ResourcesReader.getResources("PATIENT_HEIGHT");
            case PATIENT_WEIGHT:
                return ResourcesReader.getResources("PATIENT_WEIGHT");
            case PATIENT_POSITION:
                return ResourcesReader.getResources("PATIENT_POSITION");
        }
        // Reached only for a code that no case names, because the switch has no default; such a
        // code gets its toString() instead of a resource label, which also keeps a newly added
        // constant from breaking compilation.
        return p.toString();
    }

    /**
     * Produces the printed symbol for a measure unit from fixed literals, with no ResourcesReader
     * lookup, so these labels are the same whatever resources are loaded. For example Lsec gives
     * "L/s", inch gives "in", and Undefined gives "-". A null argument throws NullPointerException
     * at the switch.
     */
    public static String toCustomString(MirEnums.MeasureUnitCode u){
        switch (u){
            case L:
                return "L";
            case Lsec:
                return "L/s";
            case sec:
                return "s";
            case Percent:
                return "%";
            case Level:
                return "Level";
            case YesNo:
                return "Yes/No";
            case mcg:
                return "mcg";
            case mL:
                return "mL";
            case cm:
                return "cm";
            case kg:
                return "kg";
            case lb:
                return "lb";
            case inch:
                return "in";
            case Years:
                return "Years";
            // The centi units keep the "c" prefix in their labels: cLsec gives "cL/s", cL gives
            // "cL", and cLm gives "cL/m".
            case cLsec:
                return "cL/s";
            case cL:
                return "cL";
            case cLm:
                return "cL/m";
            case BreathsMinPcnt:
                return "Breaths/min%";
            // csec is shown as "s x 100" rather than with a prefixed unit symbol, unlike the cL
            // units above.
            case csec:
                return "s x 100";
            case Lmin:
                return "L/min";
            // nd gives "n.d." while Undefined, a few cases down, gives "-", so the two are told
            // apart in displayed text.
            case nd:
                return "n.d.";
            case Other:
                return "Other";
            case mgmL:
                return "mg/mL";
            case Undefined:
                return "-";
            // Both the constant and its label use the non-ASCII character µ, so the source must be
            // read with an encoding that keeps it, such as UTF-8, or this case label and string
            // will not match.
            case µmol:
                return "µmol";
            case qtydose:
                return "qty/dose";
            // cbu is printed with dots, as "C.B.U.", unlike the plain lower-case symbols used for
            // most other units.
            case cbu:
                return "C.B.U.";
            case mg:
                return "mg";
            case Psec:
                return "P/s";
            case bar:
                return "bar";
        }
        // Any unit constant not listed above gets its toString() in place of a custom symbol.
        return u.toString();
    }
}

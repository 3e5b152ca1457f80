package com.zalsaren.sara_android.database;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalsaren.sara_android.models.SpirobankSession;
import com.zalsaren.sara_android.models.TrialFvc;
import com.zalsaren.sara_android.models.TrialOximetry;
import com.zalsaren.sara_android.models.TrialPeakFlow;
import com.zalsaren.sara_android.models.TrialSvc;

/**
 * Room DAO implementation built once per database: every adapter and shared statement is created
 * in the constructor and reused, so each SQL string is compiled lazily and cached rather than
 * rebuilt per call.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrialOximetry> __insertionAdapterOfTrialOximetry;

  private final EntityInsertionAdapter<TrialPeakFlow> __insertionAdapterOfTrialPeakFlow;

  private final EntityInsertionAdapter<TrialFvc> __insertionAdapterOfTrialFvc;

  private final EntityInsertionAdapter<TrialSvc> __insertionAdapterOfTrialSvc;

  private final EntityInsertionAdapter<SpirobankSession> __insertionAdapterOfSpirobankSession;

  private final EntityDeletionOrUpdateAdapter<TrialFvc> __deletionAdapterOfTrialFvc;

  private final EntityDeletionOrUpdateAdapter<TrialOximetry> __deletionAdapterOfTrialOximetry;

  private final EntityDeletionOrUpdateAdapter<TrialSvc> __deletionAdapterOfTrialSvc;

  private final EntityDeletionOrUpdateAdapter<TrialFvc> __updateAdapterOfTrialFvc;

  private final EntityDeletionOrUpdateAdapter<TrialOximetry> __updateAdapterOfTrialOximetry;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionIsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZalsarenTest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOximetryTest;

  public DatabaseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrialOximetry = new EntityInsertionAdapter<TrialOximetry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) on trial_id turns a bound id of 0 into NULL, so an entity whose testId is
        // still 0 lets SQLite assign the next rowid; any nonzero id is inserted as given and,
        // under OR ABORT, a duplicate id aborts the statement instead of overwriting.
        return "INSERT OR ABORT INTO `oximetry_trials` (`spo2_mean`,`spo2_max`,`spo2_min`,`hr_mean`,`hr_max`,`hr_min`,`fingerstrength_mean`,`timeinterval_avg`,`timeinterval_sd`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind indexes are 1-based and must match the column order in createQuery exactly; inserting
      // or removing a column means renumbering every later bind, e.g. adding one column before
      // trial_id would move testId from 10 to 11.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialOximetry entity) {
        statement.bindDouble(1, entity.spo2Mean);
        statement.bindLong(2, entity.spo2Max);
        statement.bindLong(3, entity.spo2Min);
        statement.bindDouble(4, entity.hrMean);
        statement.bindLong(5, entity.hrMax);
        statement.bindLong(6, entity.hrMin);
        statement.bindDouble(7, entity.fingerStrength_mean);
        statement.bindDouble(8, entity.timeIntervalAvg);
        statement.bindDouble(9, entity.timeIntervalSd);
        // testId is bound as a plain long even when 0; the nullif in the SQL, not this code, is
        // what converts 0 to NULL.
        statement.bindLong(10, entity.testId);
        statement.bindLong(11, entity.testTimestamp);
        statement.bindLong(12, entity.sessionId);
        // Nullable String fields need an explicit bindNull because bindString does not accept
        // null; the primitive fields above can never be null and are bound directly.
        if (entity.patientId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.patientId);
        }
        if (entity.patientBirthDate == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.patientBirthDate);
        }
        statement.bindLong(15, entity.patientGender);
        statement.bindDouble(16, entity.patientHeight);
        statement.bindDouble(17, entity.patientWeight);
        statement.bindLong(18, entity.patientEthnicity);
        if (entity.testScore == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.testScore);
        }
        if (entity.deviceName == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.deviceName);
        }
        if (entity.swVersion == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.swVersion);
        }
        if (entity.serialNumber == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.serialNumber);
        }
        if (entity.appVersion == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.appVersion);
        }
      }
    };
    this.__insertionAdapterOfTrialPeakFlow = new EntityInsertionAdapter<TrialPeakFlow>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `peak_flow_trials` (`quality_code`,`pef`,`extrapolated_volume`,`pef_time`,`personal_pef`,`isPersonalBest`,`color_pef`,`percentage_pef`,`fev1`,`predicted_fev1`,`lowerlimitnormal_fev1`,`color_fev1`,`percentage_fev1`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialPeakFlow entity) {
        statement.bindLong(1, entity.qualityCode);
        statement.bindLong(2, entity.measuredPef);
        statement.bindLong(3, entity.extrapolatedVolume);
        statement.bindLong(4, entity.pefTime);
        statement.bindLong(5, entity.personalPef);
        // SQLite has no boolean type, so isPersonalBest is stored as 1 for true and 0 for false;
        // readers must treat any nonzero value as true.
        final int _tmp;
        _tmp = entity.isPersonalBest ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.colorPef);
        statement.bindDouble(8, entity.percentage_pef);
        statement.bindDouble(9, entity.measuredFev1);
        statement.bindDouble(10, entity.predictedFev1);
        statement.bindDouble(11, entity.lowerLimitNormalFev1);
        statement.bindLong(12, entity.colorFev1);
        statement.bindDouble(13, entity.percentage_fev1);
        statement.bindLong(14, entity.testId);
        statement.bindLong(15, entity.testTimestamp);
        statement.bindLong(16, entity.sessionId);
        if (entity.patientId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.patientId);
        }
        if (entity.patientBirthDate == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.patientBirthDate);
        }
        statement.bindLong(19, entity.patientGender);
        statement.bindDouble(20, entity.patientHeight);
        statement.bindDouble(21, entity.patientWeight);
        statement.bindLong(22, entity.patientEthnicity);
        if (entity.testScore == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.testScore);
        }
        if (entity.deviceName == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.deviceName);
        }
        if (entity.swVersion == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.swVersion);
        }
        if (entity.serialNumber == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.serialNumber);
        }
        if (entity.appVersion == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.appVersion);
        }
      }
    };
    this.__insertionAdapterOfTrialFvc = new EntityInsertionAdapter<TrialFvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The FVC insert has 52 placeholders and trial_id is the 39th; the nullif wrapper must
        // stay on that same position or a zero id will be stored literally and a second zero-id
        // row will abort.
        return "INSERT OR ABORT INTO `fvc_trials` (`pef`,`fev1`,`fvc`,`fev1_fvc`,`fef2575`,`fev6`,`quality_code`,`fv_points_compressed`,`vt_points_compressed`,`volume_step`,`temp_celsius`,`fef_25`,`fef_50`,`fef_75`,`pif`,`btps`,`fet`,`fev6_perc`,`fev6_fvc`,`fivc`,`fiv1`,`fiv1_perc`,`fev3`,`fev3_perc`,`time_to_pef`,`fev05`,`fev05_perc`,`fev075`,`fev075_perc`,`fev2`,`fev2_perc`,`fef7585`,`fif25`,`fif50`,`fif75`,`vext`,`atsStandard`,`turbineType`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialFvc entity) {
        statement.bindDouble(1, entity.pef_Lsec);
        statement.bindDouble(2, entity.fev1_L);
        statement.bindDouble(3, entity.fvc_L);
        statement.bindDouble(4, entity.fev1perc);
        statement.bindDouble(5, entity.fef2575_Ls);
        statement.bindDouble(6, entity.fev6_L);
        statement.bindLong(7, entity.qualityMessage);
        // Curve blobs are optional: a null array stores SQL NULL rather than an empty blob, so
        // readers must handle NULL separately from a zero-length value.
        if (entity.flowVolumePointsCompressed == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.flowVolumePointsCompressed);
        }
        if (entity.volumeTimePointsCompressed == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, entity.volumeTimePointsCompressed);
        }
        statement.bindLong(10, entity.volumeStep_mL);
        statement.bindLong(11, entity.tempCelsius);
        statement.bindDouble(12, entity.fef25_Ls);
        statement.bindDouble(13, entity.fef50_Ls);
        statement.bindDouble(14, entity.fef75_Ls);
        statement.bindDouble(15, entity.pif_Ls);
        statement.bindDouble(16, entity.btps);
        statement.bindDouble(17, entity.fet);
        statement.bindDouble(18, entity.fev6Perc);
        statement.bindDouble(19, entity.fev6Fvc);
        statement.bindDouble(20, entity.fivc);
        statement.bindDouble(21, entity.fiv1);
        statement.bindDouble(22, entity.fiv1Perc);
        statement.bindDouble(23, entity.fev3);
        statement.bindDouble(24, entity.fev3Perc);
        statement.bindDouble(25, entity.timeToPef_s);
        statement.bindDouble(26, entity.fev05);
        statement.bindDouble(27, entity.fev05Perc);
        statement.bindDouble(28, entity.fev075);
        statement.bindDouble(29, entity.fev075Perc);
        statement.bindDouble(30, entity.fev2);
        statement.bindDouble(31, entity.fev2Perc);
        statement.bindDouble(32, entity.fef7585);
        statement.bindDouble(33, entity.fif25);
        statement.bindDouble(34, entity.fif50);
        statement.bindDouble(35, entity.fif75);
        statement.bindDouble(36, entity.vext_L);
        statement.bindLong(37, entity.atsStandard);
        // turbineType is a boxed Integer here, unlike the primitive codes around it, so it can be
        // absent and is stored as NULL in that case.
        if (entity.turbineType == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.turbineType);
        }
        statement.bindLong(39, entity.testId);
        statement.bindLong(40, entity.testTimestamp);
        statement.bindLong(41, entity.sessionId);
        if (entity.patientId == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.patientId);
        }
        if (entity.patientBirthDate == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.patientBirthDate);
        }
        statement.bindLong(44, entity.patientGender);
        statement.bindDouble(45, entity.patientHeight);
        statement.bindDouble(46, entity.patientWeight);
        statement.bindLong(47, entity.patientEthnicity);
        if (entity.testScore == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.testScore);
        }
        if (entity.deviceName == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.deviceName);
        }
        if (entity.swVersion == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.swVersion);
        }
        if (entity.serialNumber == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.serialNumber);
        }
        if (entity.appVersion == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.appVersion);
        }
      }
    };
    this.__insertionAdapterOfTrialSvc = new EntityInsertionAdapter<TrialSvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SVC trials follow the same pattern with trial_id at position 9 wrapped in nullif,
        // letting a testId of 0 fall back to an SQLite-generated id.
        return "INSERT OR ABORT INTO `svc_trials` (`vc_L`,`evc_L`,`ivc_L`,`ic_L`,`set_or_sit_s`,`quality_code`,`vt_points_compressed`,`turbineType`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialSvc entity) {
        statement.bindDouble(1, entity.vc_L);
        statement.bindDouble(2, entity.evc_L);
        statement.bindDouble(3, entity.ivc_L);
        statement.bindDouble(4, entity.ic_L);
        statement.bindDouble(5, entity.setOrSit_s);
        statement.bindLong(6, entity.qualityCode);
        // compressedCurvePoints fills the vt_points_compressed column; a null array is stored as
        // NULL.
        if (entity.compressedCurvePoints == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.compressedCurvePoints);
        }
        if (entity.turbineType == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.turbineType);
        }
        statement.bindLong(9, entity.testId);
        statement.bindLong(10, entity.testTimestamp);
        statement.bindLong(11, entity.sessionId);
        if (entity.patientId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.patientId);
        }
        if (entity.patientBirthDate == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.patientBirthDate);
        }
        statement.bindLong(14, entity.patientGender);
        statement.bindDouble(15, entity.patientHeight);
        statement.bindDouble(16, entity.patientWeight);
        statement.bindLong(17, entity.patientEthnicity);
        if (entity.testScore == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.testScore);
        }
        if (entity.deviceName == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.deviceName);
        }
        if (entity.swVersion == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.swVersion);
        }
        if (entity.serialNumber == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.serialNumber);
        }
        if (entity.appVersion == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.appVersion);
        }
      }
    };
    this.__insertionAdapterOfSpirobankSession =
        new EntityInsertionAdapter<SpirobankSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sessions use INSERT OR REPLACE, unlike the trial tables: inserting a session whose
        // nonzero session_id already exists deletes the old row and writes this one, while
        // session_id 0 becomes NULL through nullif and gets a new id. Callers can therefore use
        // this insert both to create and to overwrite a session.
        return "INSERT OR REPLACE INTO `sessions` (`session_id`,`session_timestamp`,`trial_type`,`session_mode`,`session_uploaded`,`symptom_shortbreath`,`symptom_cough`,`symptom_weeze`,`symptom_chest`,`symptom_awakening`,`symptom_confusion`,`symptom_notes`,`best_fvc`,`best_fev1`,`best_pef`,`best_fev6`,`best_fef2575`,`best_fev1fvc`,`best_fef25`,`best_fef50`,`best_fef75`,`best_pefTime`,`best_vext`,`spo2_mean`,`hr_mean`,`evc_L`,`ivc_L`,`ic_L`,`set_or_sit_s`,`getTestScore`,`session_closed`,`device_name`,`device_serial_number`,`temp_celsius`,`pressure_atm`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpirobankSession entity) {
        // sessionId must be at position 1 to line up with the nullif(?, 0) that leads the VALUES
        // list.
        statement.bindLong(1, entity.sessionId);
        statement.bindLong(2, entity.sessionTimestamp);
        statement.bindLong(3, entity.sessionType);
        statement.bindLong(4, entity.sessionMode);
        statement.bindLong(5, entity.sessionUploaded);
        statement.bindLong(6, entity.symptomShortBreath);
        statement.bindLong(7, entity.symptomCough);
        statement.bindLong(8, entity.symptomWheezing);
        statement.bindLong(9, entity.symptomChest);
        statement.bindLong(10, entity.symptomAwakening);
        statement.bindLong(11, entity.symptomConfusion);
        if (entity.symptomNotes == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.symptomNotes);
        }
        statement.bindDouble(13, entity.bestFvc_L);
        statement.bindDouble(14, entity.bestFev1_L);
        statement.bindDouble(15, entity.bestPef_Lsec);
        statement.bindDouble(16, entity.bestFev6_L);
        statement.bindDouble(17, entity.bestFef2575_Ls);
        statement.bindDouble(18, entity.bestFev1Fvc);
        statement.bindDouble(19, entity.bestFef25_Ls);
        statement.bindDouble(20, entity.bestFef50_Ls);
        statement.bindDouble(21, entity.bestFef75_Ls);
        statement.bindDouble(22, entity.bestPefTime_s);
        statement.bindDouble(23, entity.bestVext_L);
        statement.bindDouble(24, entity.bestSpo2Mean);
        statement.bindDouble(25, entity.bestHrMean);
        statement.bindDouble(26, entity.bestEvc_L);
        statement.bindDouble(27, entity.bestIvc_L);
        statement.bindDouble(28, entity.bestIc_L);
        statement.bindDouble(29, entity.bestSetOrSit_s);
        if (entity.testScore == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.testScore);
        }
        // isSessionClosed is stored as 1 or 0 because SQLite lacks a boolean type.
        final int _tmp;
        _tmp = entity.isSessionClosed ? 1 : 0;
        statement.bindLong(31, _tmp);
        if (entity.deviceName == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.deviceName);
        }
        if (entity.deviceSerialNumber == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.deviceSerialNumber);
        }
        // temperature and pressure fill the temp_celsius and pressure_atm columns; the Java names
        // differ from the column names, so the mapping depends only on bind position.
        statement.bindDouble(34, entity.temperature);
        statement.bindDouble(35, entity.pressure);
      }
    };
    // Deletion adapters match on trial_id alone; every other field of the passed entity is
    // ignored, and an entity whose id matches no row deletes nothing without raising an error.
    this.__deletionAdapterOfTrialFvc = new EntityDeletionOrUpdateAdapter<TrialFvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `fvc_trials` WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialFvc entity) {
        statement.bindLong(1, entity.testId);
      }
    };
    this.__deletionAdapterOfTrialOximetry = new EntityDeletionOrUpdateAdapter<TrialOximetry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `oximetry_trials` WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialOximetry entity) {
        statement.bindLong(1, entity.testId);
      }
    };
    this.__deletionAdapterOfTrialSvc = new EntityDeletionOrUpdateAdapter<TrialSvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `svc_trials` WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialSvc entity) {
        statement.bindLong(1, entity.testId);
      }
    };
    this.__updateAdapterOfTrialFvc = new EntityDeletionOrUpdateAdapter<TrialFvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The update rewrites every column, including trial_id itself, and finds the row through
        // the trailing WHERE trial_id = ?; an entity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `fvc_trials` SET `pef` = ?,`fev1` = ?,`fvc` = ?,`fev1_fvc` = ?,`fef2575` = ?,`fev6` = ?,`quality_code` = ?,`fv_points_compressed` = ?,`vt_points_compressed` = ?,`volume_step` = ?,`temp_celsius` = ?,`fef_25` = ?,`fef_50` = ?,`fef_75` = ?,`pif` = ?,`btps` = ?,`fet` = ?,`fev6_perc` = ?,`fev6_fvc` = ?,`fivc` = ?,`fiv1` = ?,`fiv1_perc` = ?,`fev3` = ?,`fev3_perc` = ?,`time_to_pef` = ?,`fev05` = ?,`fev05_perc` = ?,`fev075` = ?,`fev075_perc` = ?,`fev2` = ?,`fev2_perc` = ?,`fef7585` = ?,`fif25` = ?,`fif50` = ?,`fif75` = ?,`vext` = ?,`atsStandard` = ?,`turbineType` = ?,`trial_id` = ?,`test_timestamp` = ?,`session_id` = ?,`patient_id` = ?,`patient_birthDate` = ?,`patient_gender` = ?,`patient_height` = ?,`patient_weight` = ?,`patient_ethnicity` = ?,`getTestScore` = ?,`deviceName` = ?,`swVersionDevice` = ?,`deviceSerialNumber` = ?,`appVersion` = ? WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialFvc entity) {
        statement.bindDouble(1, entity.pef_Lsec);
        statement.bindDouble(2, entity.fev1_L);
        statement.bindDouble(3, entity.fvc_L);
        statement.bindDouble(4, entity.fev1perc);
        statement.bindDouble(5, entity.fef2575_Ls);
        statement.bindDouble(6, entity.fev6_L);
        statement.bindLong(7, entity.qualityMessage);
        if (entity.flowVolumePointsCompressed == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.flowVolumePointsCompressed);
        }
        if (entity.volumeTimePointsCompressed == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, entity.volumeTimePointsCompressed);
        }
        statement.bindLong(10, entity.volumeStep_mL);
        statement.bindLong(11, entity.tempCelsius);
        statement.bindDouble(12, entity.fef25_Ls);
        statement.bindDouble(13, entity.fef50_Ls);
        statement.bindDouble(14, entity.fef75_Ls);
        statement.bindDouble(15, entity.pif_Ls);
        statement.bindDouble(16, entity.btps);
        statement.bindDouble(17, entity.fet);
        statement.bindDouble(18, entity.fev6Perc);
        statement.bindDouble(19, entity.fev6Fvc);
        statement.bindDouble(20, entity.fivc);
        statement.bindDouble(21, entity.fiv1);
        statement.bindDouble(22, entity.fiv1Perc);
        statement.bindDouble(23, entity.fev3);
        statement.bindDouble(24, entity.fev3Perc);
        statement.bindDouble(25, entity.timeToPef_s);
        statement.bindDouble(26, entity.fev05);
        statement.bindDouble(27, entity.fev05Perc);
        statement.bindDouble(28, entity.fev075);
        statement.bindDouble(29, entity.fev075Perc);
        statement.bindDouble(30, entity.fev2);
        statement.bindDouble(31, entity.fev2Perc);
        statement.bindDouble(32, entity.fef7585);
        statement.bindDouble(33, entity.fif25);
        statement.bindDouble(34, entity.fif50);
        statement.bindDouble(35, entity.fif75);
        statement.bindDouble(36, entity.vext_L);
        statement.bindLong(37, entity.atsStandard);
        if (entity.turbineType == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.turbineType);
        }
        // Position 39 sets trial_id to the entity's own id while position 53 selects the row by
        // that same id, so the key is left unchanged; binding different values at the two
        // positions would move the row to a new id.
        statement.bindLong(39, entity.testId);
        statement.bindLong(40, entity.testTimestamp);
        statement.bindLong(41, entity.sessionId);
        if (entity.patientId == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.patientId);
        }
        if (entity.patientBirthDate == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.patientBirthDate);
        }
        statement.bindLong(44, entity.patientGender);
        statement.bindDouble(45, entity.patientHeight);
        statement.bindDouble(46, entity.patientWeight);
        statement.bindLong(47, entity.patientEthnicity);
        if (entity.testScore == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.testScore);
        }
        if (entity.deviceName == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.deviceName);
        }
        if (entity.swVersion == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.swVersion);
        }
        if (entity.serialNumber == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.serialNumber);
        }
        if (entity.appVersion == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.appVersion);
        }
        // Bound last because the WHERE placeholder follows all 52 SET placeholders in the query
        // string.
        statement.bindLong(53, entity.testId);
      }
    };
    this.__updateAdapterOfTrialOximetry = new EntityDeletionOrUpdateAdapter<TrialOximetry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Oximetry update with the same layout: 23 SET values followed by the trial_id used in the
        // WHERE clause.
        return "UPDATE OR ABORT `oximetry_trials` SET `spo2_mean` = ?,`spo2_max` = ?,`spo2_min` = ?,`hr_mean` = ?,`hr_max` = ?,`hr_min` = ?,`fingerstrength_mean` = ?,`timeinterval_avg` = ?,`timeinterval_sd` = ?,`trial_id` = ?,`test_timestamp` = ?,`session_id` = ?,`patient_id` = ?,`patient_birthDate` = ?,`patient_gender` = ?,`patient_height` = ?,`patient_weight` = ?,`patient_ethnicity` = ?,`getTestScore` = ?,`deviceName` = ?,`swVersionDevice` = ?,`deviceSerialNumber` = ?,`appVersion` = ? WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialOximetry entity) {
        statement.bindDouble(1, entity.spo2Mean);
        statement.bindLong(2, entity.spo2Max);
        statement.bindLong(3, entity.spo2Min);
        statement.bindDouble(4, entity.hrMean);
        statement.bindLong(5, entity.hrMax);
        statement.bindLong(6, entity.hrMin);
        statement.bindDouble(7, entity.fingerStrength_mean);
        statement.bindDouble(8, entity.timeIntervalAvg);
        statement.bindDouble(9, entity.timeIntervalSd);
        statement.bindLong(10, entity.testId);
        statement.bindLong(11, entity.testTimestamp);
        statement.bindLong(12, entity.sessionId);
        if (entity.patientId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.patientId);
        }
        if (entity.patientBirthDate == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.patientBirthDate);
        }
        statement.bindLong(15, entity.patientGender);
        statement.bindDouble(16, entity.patientHeight);
        statement.bindDouble(17, entity.patientWeight);
        statement.bindLong(18, entity.patientEthnicity);
        if (entity.testScore == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.testScore);
        }
        if (entity.deviceName == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.deviceName);
        }
        if (entity.swVersion == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.swVersion);
        }
        if (entity.serialNumber == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.serialNumber);
        }
        if (entity.appVersion == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.appVersion);
        }
        // The 24th parameter is the WHERE key; it must equal the testId bound at position 10 so
        // the row keeps its id.
        statement.bindLong(24, entity.testId);
      }
    };
    // Shared statements are compiled once and handed out one caller at a time by Room; the DAO
    // methods that use them bind their own parameters on each call.
    this.__preparedStmtOfUpdateSessionIsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first placeholder is the new upload flag and the second is the session id, so
        // callers must bind them in that order.
        final String _query = "UPDATE sessions SET session_uploaded=? WHERE session_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the session row; trials that point to this session_id are not touched by
        // this statement.
        final String _query = "DELETE FROM sessions WHERE session_id = ?";
        return _query;
      }
    };
    // The field name says zalsaren, but the SQL deletes from peak_flow_trials by session_id, so
    // FVC and SVC trials of the session stay in their tables.
    this.__preparedStmtOfDeleteZalsarenTest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM peak_flow_trials WHERE session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOximetryTest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every oximetry trial of one session in a single statement; a session with no
        // trials leaves the table unchanged.
        final String _query = "DELETE FROM oximetry_trials WHERE session_id = ?";
        return _query;
      }
    };
  }

}

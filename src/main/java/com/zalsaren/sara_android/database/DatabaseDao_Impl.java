/*
 * Stores and reads measurement sessions and their trials in SQLite through Room: a sessions table,
 * plus peak_flow_trials, fvc_trials, svc_trials and oximetry_trials rows that point at a session
 * through a shared session_id value. The constructor builds, once, a reusable statement holder for
 * each kind of write: insert adapters, delete and update adapters keyed on trial_id, and shared
 * statements for the by-session deletes and the upload flag. Blocking writes run inside a
 * transaction on the single RoomDatabase held in __db, which rolls back if execution throws.
 * Blocking reads bind a pooled query, copy each cursor row into a fresh model object column by
 * column, and then close the cursor and release the query. The methods that take a Continuation do
 * the same kind of read through CoroutinesRoom, so they run off the calling thread and can be
 * cancelled.
 */
package com.zalsaren.sara_android.database;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalsaren.sara_android.models.SpirobankSession;
import com.zalsaren.sara_android.models.TrialFvc;
import com.zalsaren.sara_android.models.TrialOximetry;
import com.zalsaren.sara_android.models.TrialPeakFlow;
import com.zalsaren.sara_android.models.TrialSvc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements every DatabaseDao operation against one RoomDatabase, and keeps all reusable
 * statements as final fields so each compiled statement is shared by every call on this instance.
 * All column names written here must match the table columns exactly, because each reader looks
 * columns up by name and throws if one is missing.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against.
   * Transactions for the blocking writes are begun and ended on it, so a write made here joins any
   * transaction the caller already holds on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Inserts TrialOximetry rows. It holds one compiled INSERT that is rebound and re-executed for
   * each call to insertTrialOximetry, instead of preparing the SQL again each time.
   */
  private final EntityInsertionAdapter<TrialOximetry> __insertionAdapterOfTrialOximetry;

  /**
   * Inserts TrialPeakFlow rows into peak_flow_trials. insertTrialPeakFlow is its only user in this
   * class.
   */
  private final EntityInsertionAdapter<TrialPeakFlow> __insertionAdapterOfTrialPeakFlow;

  /**
   * Inserts TrialFvc rows into fvc_trials. It binds 52 values per row, so its column list and its
   * bind indices must be kept in the same order.
   */
  private final EntityInsertionAdapter<TrialFvc> __insertionAdapterOfTrialFvc;

  /**
   * Inserts TrialSvc rows into svc_trials. Used by insertTrialSvc.
   */
  private final EntityInsertionAdapter<TrialSvc> __insertionAdapterOfTrialSvc;

  /**
   * Inserts or replaces SpirobankSession rows. Unlike the trial adapters it resolves a key
   * conflict by replacing the row, so it also serves to overwrite a whole stored session.
   */
  private final EntityInsertionAdapter<SpirobankSession> __insertionAdapterOfSpirobankSession;

  /**
   * Deletes one fvc_trials row, matched only on the entity's testId; the other fields of the
   * passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<TrialFvc> __deletionAdapterOfTrialFvc;

  /**
   * Deletes one oximetry_trials row, matched on testId alone.
   */
  private final EntityDeletionOrUpdateAdapter<TrialOximetry> __deletionAdapterOfTrialOximetry;

  /**
   * Deletes one svc_trials row, matched on testId alone.
   */
  private final EntityDeletionOrUpdateAdapter<TrialSvc> __deletionAdapterOfTrialSvc;

  /**
   * Rewrites every column of the fvc_trials row whose trial_id equals the entity's testId.
   */
  private final EntityDeletionOrUpdateAdapter<TrialFvc> __updateAdapterOfTrialFvc;

  /**
   * Rewrites every column of the oximetry_trials row whose trial_id equals the entity's testId.
   */
  private final EntityDeletionOrUpdateAdapter<TrialOximetry> __updateAdapterOfTrialOximetry;

  /**
   * Shared statement that sets session_uploaded for one session; the value and the session id are
   * bound on each call to updateSessionIsUploaded.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionIsUploaded;

  /**
   * Shared statement that deletes a sessions row by session_id. Its SQL touches only the sessions
   * table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  /**
   * Shared statement behind deleteZalsarenTest; it matches rows by session_id rather than
   * trial_id, so one execution can remove several rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteZalsarenTest;

  /**
   * Shared statement behind deleteOximetryTest; like the one above, it matches on session_id, so
   * every oximetry trial of that session goes at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOximetryTest;

  /**
   * Stores the database and builds each adapter and shared statement once. Each object only holds
   * its SQL text and binding code here; the SQL is compiled when a method first acquires the
   * statement and is then reused, so construction itself executes nothing against the database.
   */
  public DatabaseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for oximetry trials. createQuery supplies the SQL and bind maps one
    // TrialOximetry onto its 23 placeholders; insertAndReturnId in insertTrialOximetry calls both.
    this.__insertionAdapterOfTrialOximetry = new EntityInsertionAdapter<TrialOximetry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the VALUES placeholders line up one to one, so placeholder n
        // receives bind index n. trial_id is the tenth value and goes through nullif(?, 0): a
        // testId of 0 is stored as NULL, and any other value is stored as given. If trial_id is
        // the table's INTEGER PRIMARY KEY, SQLite then picks a new rowid for the NULL. OR ABORT
        // makes a key clash throw and undo this statement.
        return "INSERT OR ABORT INTO `oximetry_trials` (`spo2_mean`,`spo2_max`,`spo2_min`,`hr_mean`,`hr_max`,`hr_min`,`fingerstrength_mean`,`timeinterval_avg`,`timeinterval_sd`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialOximetry entity) {
        // Bind indices 1 to 9 carry the oximetry summary values in the same order as the SQL
        // columns. The mean values go through bindDouble and the max and min values through
        // bindLong, matching how the readers below fetch them back with getFloat and getInt.
        statement.bindDouble(1, entity.spo2Mean);
        statement.bindLong(2, entity.spo2Max);
        statement.bindLong(3, entity.spo2Min);
        statement.bindDouble(4, entity.hrMean);
        statement.bindLong(5, entity.hrMax);
        statement.bindLong(6, entity.hrMin);
        statement.bindDouble(7, entity.fingerStrength_mean);
        statement.bindDouble(8, entity.timeIntervalAvg);
        statement.bindDouble(9, entity.timeIntervalSd);
        // testId sits at index 10, where nullif in the SQL turns a value of 0 into NULL. Moving
        // this bind to another index would move the nullif onto the wrong column.
        statement.bindLong(10, entity.testId);
        statement.bindLong(11, entity.testTimestamp);
        statement.bindLong(12, entity.sessionId);
        // bindString does not accept null, so each nullable String column is bound through
        // bindNull when the field is null. The readers below undo this with an isNull check, so a
        // null field survives a write and read round trip.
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
        // Gender and ethnicity are bound as integers and height and weight as doubles, without
        // null checks; these fields are written unconditionally for every row.
        statement.bindLong(15, entity.patientGender);
        statement.bindDouble(16, entity.patientHeight);
        statement.bindDouble(17, entity.patientWeight);
        statement.bindLong(18, entity.patientEthnicity);
        // The Java field testScore is stored in the column named getTestScore. Every reader in
        // this class uses that same column name.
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
    // Insert adapter for peak-flow trials; 27 placeholders, with trial_id at position 14.
    this.__insertionAdapterOfTrialPeakFlow = new EntityInsertionAdapter<TrialPeakFlow>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen peak-flow result columns come first, then the trial, patient and device columns
        // shared with the other trial tables. trial_id again passes through nullif(?, 0), so a
        // testId of 0 reaches the table as NULL. OR ABORT throws on a constraint clash.
        return "INSERT OR ABORT INTO `peak_flow_trials` (`quality_code`,`pef`,`extrapolated_volume`,`pef_time`,`personal_pef`,`isPersonalBest`,`color_pef`,`percentage_pef`,`fev1`,`predicted_fev1`,`lowerlimitnormal_fev1`,`color_fev1`,`percentage_fev1`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialPeakFlow entity) {
        // Indices 1 to 5 carry integer peak-flow values, bound with bindLong in the column order
        // of the SQL above.
        statement.bindLong(1, entity.qualityCode);
        statement.bindLong(2, entity.measuredPef);
        statement.bindLong(3, entity.extrapolatedVolume);
        statement.bindLong(4, entity.pefTime);
        statement.bindLong(5, entity.personalPef);
        // SQLite has no boolean type, so isPersonalBest is written as 1 or 0. The readers turn any
        // non-zero value back into true.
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
        // testId at index 14 lines up with the nullif(?, 0) placeholder in the SQL, followed by
        // the timestamp and session id.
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
    // Insert adapter for FVC trials; it has the widest row of the four trial tables, with 52 bound
    // values.
    this.__insertionAdapterOfTrialFvc = new EntityInsertionAdapter<TrialFvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirty-eight measurement columns come first, trial_id is the 39th and wrapped in
        // nullif(?, 0), and the shared trial, patient and device columns follow. Adding a column
        // means adding it to this list, adding a placeholder, and shifting every bind index after
        // it.
        return "INSERT OR ABORT INTO `fvc_trials` (`pef`,`fev1`,`fvc`,`fev1_fvc`,`fef2575`,`fev6`,`quality_code`,`fv_points_compressed`,`vt_points_compressed`,`volume_step`,`temp_celsius`,`fef_25`,`fef_50`,`fef_75`,`pif`,`btps`,`fet`,`fev6_perc`,`fev6_fvc`,`fivc`,`fiv1`,`fiv1_perc`,`fev3`,`fev3_perc`,`time_to_pef`,`fev05`,`fev05_perc`,`fev075`,`fev075_perc`,`fev2`,`fev2_perc`,`fef7585`,`fif25`,`fif50`,`fif75`,`vext`,`atsStandard`,`turbineType`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialFvc entity) {
        // The Java names differ from some column names: fev1perc is written to fev1_fvc and
        // qualityMessage to quality_code. The readers map the same pairs back the other way.
        statement.bindDouble(1, entity.pef_Lsec);
        statement.bindDouble(2, entity.fev1_L);
        statement.bindDouble(3, entity.fvc_L);
        statement.bindDouble(4, entity.fev1perc);
        statement.bindDouble(5, entity.fef2575_Ls);
        statement.bindDouble(6, entity.fev6_L);
        // quality_code receives the integer qualityMessage field.
        statement.bindLong(7, entity.qualityMessage);
        // The two compressed curves are byte arrays stored as BLOBs; a null array becomes SQL NULL
        // instead of an empty blob, and the readers restore null from it.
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
        // volumeStep_mL and tempCelsius are bound as integers into volume_step and temp_celsius.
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
        // turbineType is a boxed Integer. It is tested for null before bindLong, because unboxing
        // a null Integer would throw a NullPointerException.
        if (entity.turbineType == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.turbineType);
        }
        // testId at 39 matches the nullif(?, 0) slot; indices 40 to 52 carry the timestamp,
        // session, patient and device columns.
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
    // Insert adapter for SVC trials; 22 placeholders with trial_id at position 9.
    this.__insertionAdapterOfTrialSvc = new EntityInsertionAdapter<TrialSvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same layout as the other trial inserts: SVC result columns first, then trial_id through
        // nullif(?, 0), then the shared columns. OR ABORT throws on a key clash.
        return "INSERT OR ABORT INTO `svc_trials` (`vc_L`,`evc_L`,`ivc_L`,`ic_L`,`set_or_sit_s`,`quality_code`,`vt_points_compressed`,`turbineType`,`trial_id`,`test_timestamp`,`session_id`,`patient_id`,`patient_birthDate`,`patient_gender`,`patient_height`,`patient_weight`,`patient_ethnicity`,`getTestScore`,`deviceName`,`swVersionDevice`,`deviceSerialNumber`,`appVersion`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialSvc entity) {
        // Five volume and time values are bound as doubles, followed by the integer quality code
        // at index 6.
        statement.bindDouble(1, entity.vc_L);
        statement.bindDouble(2, entity.evc_L);
        statement.bindDouble(3, entity.ivc_L);
        statement.bindDouble(4, entity.ic_L);
        statement.bindDouble(5, entity.setOrSit_s);
        statement.bindLong(6, entity.qualityCode);
        // The SVC curve field compressedCurvePoints is stored in the column vt_points_compressed;
        // null is written as SQL NULL.
        if (entity.compressedCurvePoints == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.compressedCurvePoints);
        }
        // Null-checked before bindLong for the same unboxing reason as in the FVC adapter.
        if (entity.turbineType == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.turbineType);
        }
        // testId at index 9 feeds the nullif(?, 0) placeholder.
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
    // Insert adapter for sessions. It uses OR REPLACE, so inserting a session whose non-zero id
    // already exists deletes the old row and writes this one in full, instead of throwing.
    this.__insertionAdapterOfSpirobankSession =
        new EntityInsertionAdapter<SpirobankSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // session_id is the first column and is wrapped in nullif(?, 0): a new session built with
        // id 0 reaches the table as NULL, while a session read back earlier keeps its id and
        // replaces its own row. The 35 columns must stay in step with the 35 bind calls below.
        return "INSERT OR REPLACE INTO `sessions` (`session_id`,`session_timestamp`,`trial_type`,`session_mode`,`session_uploaded`,`symptom_shortbreath`,`symptom_cough`,`symptom_weeze`,`symptom_chest`,`symptom_awakening`,`symptom_confusion`,`symptom_notes`,`best_fvc`,`best_fev1`,`best_pef`,`best_fev6`,`best_fef2575`,`best_fev1fvc`,`best_fef25`,`best_fef50`,`best_fef75`,`best_pefTime`,`best_vext`,`spo2_mean`,`hr_mean`,`evc_L`,`ivc_L`,`ic_L`,`set_or_sit_s`,`getTestScore`,`session_closed`,`device_name`,`device_serial_number`,`temp_celsius`,`pressure_atm`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SpirobankSession entity) {
        // Index 1 is the session id that nullif may turn into NULL. For example, sessionId 0 is
        // stored as NULL, and sessionId 42 either replaces row 42 or creates it.
        statement.bindLong(1, entity.sessionId);
        statement.bindLong(2, entity.sessionTimestamp);
        // sessionType is a Java byte and is written to trial_type through bindLong, so it is
        // stored as a value from -128 to 127.
        statement.bindLong(3, entity.sessionType);
        statement.bindLong(4, entity.sessionMode);
        // sessionUploaded is a plain integer. The three readers below select the values 0, 1 and
        // -1 of this column, and updateSessionIsUploaded changes it in place.
        statement.bindLong(5, entity.sessionUploaded);
        statement.bindLong(6, entity.symptomShortBreath);
        statement.bindLong(7, entity.symptomCough);
        statement.bindLong(8, entity.symptomWheezing);
        statement.bindLong(9, entity.symptomChest);
        statement.bindLong(10, entity.symptomAwakening);
        statement.bindLong(11, entity.symptomConfusion);
        // symptomNotes is the only nullable String among the symptom columns; the six symptom
        // values before it are bound as integers with no null check.
        if (entity.symptomNotes == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.symptomNotes);
        }
        // Indices 13 to 23 carry the session's best spirometry values as doubles, in the same
        // order as the best_ columns of the SQL.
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
        // bestSpo2Mean and bestHrMean are written to columns named spo2_mean and hr_mean, the same
        // names the oximetry_trials table uses for its own columns.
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
        // isSessionClosed is stored as 1 or 0 at index 31; the readers treat any non-zero value as
        // closed.
        final int _tmp;
        _tmp = entity.isSessionClosed ? 1 : 0;
        statement.bindLong(31, _tmp);
        // The sessions table spells its device columns device_name and device_serial_number, while
        // the trial tables use deviceName and deviceSerialNumber. Queries against each table must
        // use that table's spelling.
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
        // temperature and pressure are written to temp_celsius and pressure_atm as doubles.
        statement.bindDouble(34, entity.temperature);
        statement.bindDouble(35, entity.pressure);
      }
    };
    // Delete adapter for FVC trials. Its SQL has a single placeholder, so only the key of the
    // passed entity matters.
    this.__deletionAdapterOfTrialFvc = new EntityDeletionOrUpdateAdapter<TrialFvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on trial_id only. When no row has that id, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `fvc_trials` WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialFvc entity) {
        // The entity's testId fills the only placeholder. An object whose testId was never set
        // from the database (for example still 0) matches no row stored with a non-zero id.
        statement.bindLong(1, entity.testId);
      }
    };
    // Delete adapter for oximetry trials, keyed on trial_id like the FVC one.
    this.__deletionAdapterOfTrialOximetry = new EntityDeletionOrUpdateAdapter<TrialOximetry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `oximetry_trials` WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialOximetry entity) {
        // Only testId is bound; none of the measurement fields of the object are checked against
        // the stored row.
        statement.bindLong(1, entity.testId);
      }
    };
    // Delete adapter for SVC trials, keyed on trial_id.
    this.__deletionAdapterOfTrialSvc = new EntityDeletionOrUpdateAdapter<TrialSvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `svc_trials` WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialSvc entity) {
        // Binds testId as the sole WHERE value.
        statement.bindLong(1, entity.testId);
      }
    };
    // Update adapter for FVC trials. It writes all 52 columns from the entity and finds the row by
    // its trial_id.
    this.__updateAdapterOfTrialFvc = new EntityDeletionOrUpdateAdapter<TrialFvc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, trial_id included, is set from the entity. The extra 53rd placeholder in
        // the WHERE clause selects the row. OR ABORT makes a constraint clash throw instead of
        // changing the row. If no row has the id, zero rows change and no error is raised.
        return "UPDATE OR ABORT `fvc_trials` SET `pef` = ?,`fev1` = ?,`fvc` = ?,`fev1_fvc` = ?,`fef2575` = ?,`fev6` = ?,`quality_code` = ?,`fv_points_compressed` = ?,`vt_points_compressed` = ?,`volume_step` = ?,`temp_celsius` = ?,`fef_25` = ?,`fef_50` = ?,`fef_75` = ?,`pif` = ?,`btps` = ?,`fet` = ?,`fev6_perc` = ?,`fev6_fvc` = ?,`fivc` = ?,`fiv1` = ?,`fiv1_perc` = ?,`fev3` = ?,`fev3_perc` = ?,`time_to_pef` = ?,`fev05` = ?,`fev05_perc` = ?,`fev075` = ?,`fev075_perc` = ?,`fev2` = ?,`fev2_perc` = ?,`fef7585` = ?,`fif25` = ?,`fif50` = ?,`fif75` = ?,`vext` = ?,`atsStandard` = ?,`turbineType` = ?,`trial_id` = ?,`test_timestamp` = ?,`session_id` = ?,`patient_id` = ?,`patient_birthDate` = ?,`patient_gender` = ?,`patient_height` = ?,`patient_weight` = ?,`patient_ethnicity` = ?,`getTestScore` = ?,`deviceName` = ?,`swVersionDevice` = ?,`deviceSerialNumber` = ?,`appVersion` = ? WHERE `trial_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TrialFvc entity) {
        // Indices 1 to 52 repeat the insert adapter's binding exactly, so both must change
        // together when a column is added.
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
        // trial_id is set to the same testId that the WHERE clause uses, so the row keeps its key.
        // Unlike the insert, there is no nullif here, so a testId of 0 is written as 0.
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
        // The 53rd value is the WHERE key. It is bound from the same testId as index 39, so an
        // update cannot move a row to another id.
        statement.bindLong(53, entity.testId);
      }
    };
    // Update adapter for oximetry trials: 23 SET values plus one WHERE value.
    this.__updateAdapterOfTrialOximetry = new EntityDeletionOrUpdateAdapter<TrialOximetry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all 23 columns and selects the row by trial_id through the 24th placeholder. A
        // missing row gives zero changes and no error.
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
        // trial_id at 10 is set to testId without nullif, and the same testId is bound again at 24
        // for the WHERE clause.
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
        // Index 24 is the WHERE trial_id value; it has to be the last bind because the WHERE
        // placeholder comes after all the SET placeholders.
        statement.bindLong(24, entity.testId);
      }
    };
    // Shared statement that changes only the upload flag of one session, leaving the rest of the
    // row alone, unlike re-inserting the whole session.
    this.__preparedStmtOfUpdateSessionIsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new flag value and placeholder 2 the session id.
        // updateSessionIsUploaded binds them in that order.
        final String _query = "UPDATE sessions SET session_uploaded=? WHERE session_id = ? ";
        return _query;
      }
    };
    // Shared statement that removes a session row by id.
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the sessions table is named; trials in the other tables that carry this session_id
        // are not part of this statement.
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
        // Matches every peak-flow row with the given session_id, so zero, one or many rows may be
        // removed by one call.
        final String _query = "DELETE FROM peak_flow_trials WHERE session_id = ?";
        return _query;
      }
    };
    // Shared statement that removes all oximetry trials of one session.
    this.__preparedStmtOfDeleteOximetryTest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on session_id, so every oximetry row of that session goes, not a single trial.
        final String _query = "DELETE FROM oximetry_trials WHERE session_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one oximetry trial and returns the row id SQLite assigned to the new row. With a
   * testId of 0, nullif stores NULL in trial_id; when that column is the integer primary key, the
   * returned value is the newly chosen key.
   */
  @Override
  public long insertTrialOximetry(final TrialOximetry trial) {
    // Room check that throws if this blocking call is made inside a coroutine-based transaction.
    // It runs before any transaction is opened, so a failure here leaves nothing to undo.
    __db.assertNotSuspendingTransaction();
    // The transaction groups the insert so that an exception from insertAndReturnId leaves the
    // table unchanged. If the caller already holds a transaction, this one nests inside it and the
    // outer one decides the commit.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared statement, binds the trial, runs the INSERT and
      // releases the statement. A constraint clash throws here under OR ABORT, skipping
      // setTransactionSuccessful.
      long _result = __insertionAdapterOfTrialOximetry.insertAndReturnId(trial);
      // Marked successful only after the insert returns, so endTransaction commits. When the
      // insert throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so the transaction never stays open, whether the insert succeeded or threw.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one peak-flow trial in its own transaction and returns the new row id. A testId of 0
   * is stored as NULL in trial_id through the adapter's nullif.
   */
  @Override
  public long insertTrialPeakFlow(final TrialPeakFlow trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Throws under OR ABORT on a key clash; the finally block then rolls the insert back.
      long _result = __insertionAdapterOfTrialPeakFlow.insertAndReturnId(trial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one FVC trial with all 52 columns and returns the new row id. It follows the same
   * commit-or-roll-back pattern as the other inserts.
   */
  @Override
  public long insertTrialFvc(final TrialFvc trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binding covers both compressed curve blobs; large blobs make this the heaviest insert in
      // the class.
      long _result = __insertionAdapterOfTrialFvc.insertAndReturnId(trial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one SVC trial and returns the new row id.
   */
  @Override
  public long insertTrialSvc(final TrialSvc trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here means setTransactionSuccessful is skipped and the insert is undone in
      // endTransaction.
      long _result = __insertionAdapterOfTrialSvc.insertAndReturnId(trial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a session through INSERT OR REPLACE and returns its row id. For example, a session
   * built with sessionId 0 gets a fresh id, while passing a session read back with id 7 replaces
   * row 7 as a whole. Fields left at default values overwrite what was stored.
   */
  @Override
  public long insertSession(final SpirobankSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR REPLACE a clash on the key does not throw; SQLite removes the old row and inserts
      // this one, and the returned id is that of the inserted row.
      long _result = __insertionAdapterOfSpirobankSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the FVC trial whose trial_id equals trialFvc.testId. It reports nothing; when no row
   * matches, the call simply changes nothing.
   */
  @Override
  public void deleteTrialFvc(final TrialFvc trialFvc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key, runs the DELETE and returns the number of removed rows, which this
      // method discards.
      __deletionAdapterOfTrialFvc.handle(trialFvc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the oximetry trial with the same trial_id as trialOximetry.testId, inside a
   * transaction.
   */
  @Override
  public void deleteTrialOxi(final TrialOximetry trialOximetry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count from handle is not passed back to the caller.
      __deletionAdapterOfTrialOximetry.handle(trialOximetry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the SVC trial whose trial_id equals trialSvc.testId.
   */
  @Override
  public void deleteTrialSvc(final TrialSvc trialSvc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row yields a count of 0, which is ignored here.
      __deletionAdapterOfTrialSvc.handle(trialSvc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored FVC trial with the values of trialFvc. The row is found
   * by testId; a trial not yet in the table is not inserted by this call.
   */
  @Override
  public void updateTrialFvc(final TrialFvc trialFvc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT; a constraint clash throws and the finally block rolls the change
      // back.
      __updateAdapterOfTrialFvc.handle(trialFvc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored oximetry trial selected by testId.
   */
  @Override
  public void updateTrialOxi(final TrialOximetry trialOximetry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error; the changed-row count from handle is discarded.
      __updateAdapterOfTrialOximetry.handle(trialOximetry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets session_uploaded for the session with this id. Any int is accepted, but the readers below
   * only pick out the values 0, 1 and -1. An id with no row changes nothing and reports nothing.
   */
  @Override
  public void updateSessionIsUploaded(final long id, final int isUploaded) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, so repeated calls reuse one
    // prepared statement; it must be handed back with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionIsUploaded.acquire();
    int _argIndex = 1;
    // The flag fills placeholder 1 and the id fills placeholder 2, following the order of the SQL;
    // swapping them would mark the wrong session.
    _stmt.bindLong(_argIndex, isUploaded);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The outer try exists only so that release in its finally always runs, even when the
    // transaction or the update throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete runs the UPDATE and returns the number of changed rows, which this
        // void method does not return.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared holder so the next call can reuse it instead of
      // compiling a new one.
      __preparedStmtOfUpdateSessionIsUploaded.release(_stmt);
    }
  }

  /**
   * Deletes the sessions row with this id and returns how many rows were removed: 0 when no
   * session has that id. Trials of that session are left to the separate by-session trial deletes.
   */
  @Override
  public int deleteSession(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    try {
      __db.beginTransaction();
      try {
        // The count from executeUpdateDelete is kept and returned after the commit has been
        // marked.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSession.release(_stmt);
    }
  }

  /**
   * Removes every peak-flow trial whose session_id matches. A session with no such trials results
   * in no change and no error.
   */
  @Override
  public void deleteZalsarenTest(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZalsarenTest.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    try {
      __db.beginTransaction();
      try {
        // The number of removed rows is not reported to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteZalsarenTest.release(_stmt);
    }
  }

  /**
   * Removes every oximetry trial of the given session in one statement and one transaction.
   */
  @Override
  public void deleteOximetryTest(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOximetryTest.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    try {
      __db.beginTransaction();
      try {
        // Deletes any number of rows, from zero upward, without reporting the count.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOximetryTest.release(_stmt);
    }
  }

  /**
   * Returns sessions whose timestamp lies strictly between the two bounds, newest id first. With
   * timeStamp1 1000 and timeStamp2 2000, sessions at 1000 and 2000 are left out and one at 1500 is
   * kept. If timeStamp1 is not below timeStamp2 the result is empty.
   */
  @Override
  public List<SpirobankSession> getSessionsInTimeInterval(final long timeStamp1, final long timeStamp2) {
    // Both comparisons are strict, unlike the type-filtered overload below, which uses >= and <=.
    // ORDER BY session_id DESC puts the highest id first.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? ORDER BY session_id DESC";
    // acquire takes a pooled query object sized for two arguments; it must be released after the
    // cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    // Runs the same Room check as the writes before the blocking query starts.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor
    // reads directly from the query and is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, instead of for every row.
      // getColumnIndexOrThrow throws if a column is missing, so a schema that lacks any of these
      // 35 names fails here before any row is read.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      // The Java field sessionType comes from the column trial_type.
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      // The wheezing field is read from the column spelled symptom_weeze, the same name the insert
      // adapter writes.
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPEF = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFEV6 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFEF2575 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFEV1FVC = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFEF25 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFEF50 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFEF75 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPEFTime = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSPO2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHRMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfEvc = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfIvc = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfIc = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfSetOrSit = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      // The list is sized from the row count up front so it does not grow while rows are added.
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      // moveToNext walks each result row once; an empty result skips the loop and returns an empty
      // list, never null.
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        final byte _tmpSessionType;
        // trial_type is read as a short and narrowed to byte. Values written from the byte field
        // round-trip unchanged, but a stored 130 would come back as -126.
        _tmpSessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionType = _tmpSessionType;
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        // Nullable text columns are checked with isNull first, so SQL NULL becomes Java null
        // instead of whatever the cursor returns for a NULL cell.
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        // The best values are read as floats, while the insert wrote them with bindDouble, so any
        // value that needs double precision comes back rounded to float.
        _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc);
        _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1);
        _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPEF);
        _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFEV6);
        _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFEF2575);
        _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFEV1FVC);
        _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFEF25);
        _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFEF50);
        _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFEF75);
        _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPEFTime);
        _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVEXT);
        _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSPO2Mean);
        _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHRMean);
        _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfEvc);
        _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfIvc);
        _item.bestIc_L = _cursor.getFloat(_cursorIndexOfIc);
        _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfSetOrSit);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final boolean _tmpIsSessionClosed;
        final int _tmp;
        // SQLite holds this flag as an integer; any non-zero value, such as 1 or 2, reads as
        // closed.
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        _tmpIsSessionClosed = _tmp != 0;
        _item.isSessionClosed = _tmpIsSessionClosed;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.deviceSerialNumber = null;
        } else {
          _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
        _result.add(_item);
      }
      // Returned only after all rows are copied; the cursor is closed in finally, so the objects
      // hold no link to it.
      return _result;
    } finally {
      // The cursor is closed before the query is released, in that order, whether the mapping
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like the two-bound version but limited to one trial_type and with inclusive bounds. With
   * bounds 1000 and 2000, sessions at exactly 1000 and 2000 are included. Newest id comes first.
   */
  @Override
  public List<SpirobankSession> getSessionsInTimeInterval(final long timeStamp1, final long timeStamp2,
      final byte type) {
    // The three placeholders are, in order, trial_type, the lower bound and the upper bound; the
    // binds below follow that order.
    final String _sql = "SELECT * FROM sessions WHERE trial_type = ? AND session_timestamp >= ? AND session_timestamp <= ? ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The byte type is widened to long for binding, so a negative byte such as -1 matches a stored
    // -1.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPef = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFef2575 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFef25_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFef50_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFef75_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPefTime_s = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVext_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfBestEvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfBestIvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfBestIc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfBestSetOrSit_s = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        // Narrowed to byte the same way as in the other session readers.
        _item.sessionType = (byte)_cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc);
        _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1);
        _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef);
        _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6);
        _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575);
        _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
        _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25_Ls);
        _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50_Ls);
        _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75_Ls);
        _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTime_s);
        _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVext_L);
        _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
        _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
        _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvc_L);
        _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvc_L);
        _item.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIc_L);
        _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit_s);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        _item.isSessionClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.deviceSerialNumber = null;
        } else {
          _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns sessions whose timestamp lies strictly between the bounds and whose session_uploaded
   * is 0. The method name refers to yesterday, but the window is whatever the caller passes.
   */
  @Override
  public List<SpirobankSession> getUnsentSessionsFromYesterday(final long timeStamp1,
      final long timeStamp2) {
    // session_uploaded = 0 is written into the SQL, so only two arguments are bound. Rows marked 1
    // or -1 by updateSessionIsUploaded drop out of this result.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? AND session_uploaded = 0 ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPef = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFef2575 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFef25_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFef50_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFef75_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPefTime_s = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVext_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfBestEvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfBestIvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfBestIc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfBestSetOrSit_s = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _item.sessionType = (byte)_cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc);
        _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1);
        _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef);
        _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6);
        _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575);
        _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
        _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25_Ls);
        _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50_Ls);
        _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75_Ls);
        _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTime_s);
        _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVext_L);
        _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
        _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
        _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvc_L);
        _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvc_L);
        _item.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIc_L);
        _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit_s);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        _item.isSessionClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.deviceSerialNumber = null;
        } else {
          _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same strict time window as above, but only sessions with session_uploaded equal to 1.
   */
  @Override
  public List<SpirobankSession> getSentSessionsFromYesterday(final long timeStamp1,
      final long timeStamp2) {
    // The flag value 1 is fixed in the SQL; ordering is by session_id, highest first.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? AND session_uploaded = 1 ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPef_Lsec = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFev6_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFef2575_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFef25_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFef50_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFef75_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPefTime_s = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVext_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfBestEvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfBestIvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfBestIc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfBestSetOrSit_s = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        final byte _tmpSessionType;
        _tmpSessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionType = _tmpSessionType;
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc_L);
        _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1_L);
        _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef_Lsec);
        _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6_L);
        _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575_Ls);
        _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
        _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25_Ls);
        _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50_Ls);
        _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75_Ls);
        _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTime_s);
        _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVext_L);
        _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
        _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
        _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvc_L);
        _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvc_L);
        _item.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIc_L);
        _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit_s);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSessionClosed);
        _item.isSessionClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.deviceSerialNumber = null;
        } else {
          _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same strict time window, but only sessions whose session_uploaded is -1.
   */
  @Override
  public List<SpirobankSession> getIgnoredSessionsFromYesterday(final long timeStamp1,
      final long timeStamp2) {
    // The literal -1 selects the third flag state; sessions with any value other than 0, 1 or -1
    // are returned by none of these three queries.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? AND session_uploaded = -1 ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPef_Lsec = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFev6_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFef2575_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFef25_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFef50_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFef75_Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPefTime_s = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVext_L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfBestEvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfBestIvc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfBestIc_L = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfBestSetOrSit_s = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        final byte _tmpSessionType;
        _tmpSessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionType = _tmpSessionType;
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc_L);
        _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1_L);
        _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef_Lsec);
        _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6_L);
        _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575_Ls);
        _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
        _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25_Ls);
        _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50_Ls);
        _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75_Ls);
        _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTime_s);
        _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVext_L);
        _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
        _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
        _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvc_L);
        _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvc_L);
        _item.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIc_L);
        _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit_s);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSessionClosed);
        _item.isSessionClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.deviceSerialNumber = null;
        } else {
          _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns oximetry trials whose test_timestamp lies in the closed range from timeStamp1 to
   * timeStamp2, both ends included. The SQL has no ORDER BY, so the row order is whatever SQLite
   * produces.
   */
  @Override
  public List<TrialOximetry> getTrialOxiInTimeInterval(final long timeStamp1,
      final long timeStamp2) {
    // The bounds are on test_timestamp of the trial, not on the session's own timestamp.
    final String _sql = "SELECT * FROM oximetry_trials WHERE test_timestamp >= ? AND test_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfSpo2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_max");
      final int _cursorIndexOfSpo2Min = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_min");
      final int _cursorIndexOfHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfHrMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_max");
      final int _cursorIndexOfHrMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_min");
      final int _cursorIndexOfFingerStrengthMean = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerstrength_mean");
      final int _cursorIndexOfTimeIntervalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_avg");
      final int _cursorIndexOfTimeIntervalSd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_sd");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      // Rows are mapped in cursor order into a list sized to the row count.
      final List<TrialOximetry> _result = new ArrayList<TrialOximetry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrialOximetry _item;
        _item = new TrialOximetry();
        // spo2Mean and hrMean are read as floats and the other averages as doubles, following the
        // types of the model fields.
        _item.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
        _item.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
        _item.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
        _item.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _item.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _item.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        // fingerStrength_mean and the two interval statistics are read with getDouble, keeping
        // their full stored precision.
        _item.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
        _item.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
        _item.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item.patientId = null;
        } else {
          _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item.patientBirthDate = null;
        } else {
          _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null;
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns oximetry trials in the inclusive time range whose session has the given session_mode.
   * A trial whose session_id has no row in sessions gets NULL for s.session_mode, fails the
   * equality test and is left out.
   */
  @Override
  public List<TrialOximetry> getTrialOxiInTimeInterval(final long timeStamp1,
      final long timeStamp2, final int sessionMode) {
    // t.* selects only the trial's columns. Selecting the joined sessions columns as well would
    // bring in a second session_id, spo2_mean and hr_mean, and the name lookups below could then
    // pick the session's columns instead of the trial's.
    final String _sql = "SELECT t.* FROM oximetry_trials t LEFT JOIN sessions s ON t.session_id == s.session_id WHERE s.session_mode = ? AND t.test_timestamp >= ? AND t.test_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholder order is session_mode first, then the lower and upper timestamp bounds.
    _statement.bindLong(_argIndex, sessionMode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups match those of the unjoined query because t.* yields exactly the
      // oximetry_trials columns.
      final int _cursorIndexOfSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfSpo2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_max");
      final int _cursorIndexOfSpo2Min = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_min");
      final int _cursorIndexOfHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfHrMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_max");
      final int _cursorIndexOfHrMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_min");
      final int _cursorIndexOfFingerStrengthMean = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerstrength_mean");
      final int _cursorIndexOfTimeIntervalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_avg");
      final int _cursorIndexOfTimeIntervalSd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_sd");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final List<TrialOximetry> _result = new ArrayList<TrialOximetry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrialOximetry _item;
        _item = new TrialOximetry();
        _item.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
        _item.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
        _item.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
        _item.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _item.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _item.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        _item.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
        _item.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
        _item.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item.patientId = null;
        } else {
          _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item.patientBirthDate = null;
        } else {
          _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null;
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns peak-flow trials whose session_id is in idList, ordered by session id ascending. For
   * [3, 7] the SQL becomes IN (?,?) with 3 and 7 bound. An empty list gives IN (), which SQLite
   * accepts and which matches nothing, so the result is empty.
   */
  @Override
  public List<TrialPeakFlow> getZalsarenTestsFromIds(final List<Long> idList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built per call because the number of placeholders depends on the size of the
    // list.
    _stringBuilder.append("SELECT * FROM peak_flow_trials WHERE session_id IN (");
    // A null list still takes one placeholder, bound to NULL below
    final int _inputSize = idList == null ? 1 : idList.size();
    // Appends the comma-separated placeholders; a list longer than SQLite's limit on bound
    // parameters makes the query fail when it runs.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ascending order here, unlike the session queries, which return the highest session_id first.
    _stringBuilder.append(") ORDER BY session_id ASC");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to the placeholder count, so every placeholder appended above gets
    // a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (idList == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Binds each id in list order, one placeholder per element. A null element is bound as NULL,
      // and since NULL never compares equal it matches no row.
      for (Long _id : idList) {
        if (_id == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _id);
        }
        _argIndex++;
      }
    }
    // Same pre-query Room check as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQualityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfMeasuredPef = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      final int _cursorIndexOfExtrapolatedVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "extrapolated_volume");
      final int _cursorIndexOfPefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pef_time");
      final int _cursorIndexOfPersonalPef = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_pef");
      final int _cursorIndexOfIsPersonalBest = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalBest");
      final int _cursorIndexOfColorPef = CursorUtil.getColumnIndexOrThrow(_cursor, "color_pef");
      final int _cursorIndexOfPercentagePef = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_pef");
      final int _cursorIndexOfMeasuredFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfPredictedFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "predicted_fev1");
      final int _cursorIndexOfLowerLimitNormalFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerlimitnormal_fev1");
      final int _cursorIndexOfColorFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fev1");
      final int _cursorIndexOfPercentageFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_fev1");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final List<TrialPeakFlow> _result = new ArrayList<TrialPeakFlow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrialPeakFlow _item;
        _item = new TrialPeakFlow();
        _item.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
        _item.measuredPef = _cursor.getInt(_cursorIndexOfMeasuredPef);
        _item.extrapolatedVolume = _cursor.getInt(_cursorIndexOfExtrapolatedVolume);
        _item.pefTime = _cursor.getInt(_cursorIndexOfPefTime);
        _item.personalPef = _cursor.getInt(_cursorIndexOfPersonalPef);
        // The personal-best flag is read back as true for any non-zero integer.
        _item.isPersonalBest = _cursor.getInt(_cursorIndexOfIsPersonalBest) != 0;
        _item.colorPef = _cursor.getInt(_cursorIndexOfColorPef);
        _item.percentage_pef = _cursor.getFloat(_cursorIndexOfPercentagePef);
        _item.measuredFev1 = _cursor.getFloat(_cursorIndexOfMeasuredFev1);
        _item.predictedFev1 = _cursor.getDouble(_cursorIndexOfPredictedFev1);
        _item.lowerLimitNormalFev1 = _cursor.getDouble(_cursorIndexOfLowerLimitNormalFev1);
        _item.colorFev1 = _cursor.getInt(_cursorIndexOfColorFev1);
        _item.percentage_fev1 = _cursor.getFloat(_cursorIndexOfPercentageFev1);
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item.patientId = null;
        } else {
          _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item.patientBirthDate = null;
        } else {
          _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null;
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns oximetry trials whose session_id is in idList, lowest session id first. A null list
   * binds one NULL placeholder and an empty list produces IN (); both give an empty result.
   */
  @Override
  public List<TrialOximetry> getOximetryTestsFromIds(final List<Long> idList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM oximetry_trials WHERE session_id IN (");
    final int _inputSize = idList == null ? 1 : idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY session_id ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, since the IN list is the only thing
    // bound.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (idList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : idList) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfSpo2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_max");
      final int _cursorIndexOfSpo2Min = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_min");
      final int _cursorIndexOfHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfHrMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_max");
      final int _cursorIndexOfHrMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_min");
      final int _cursorIndexOfFingerStrengthMean = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerstrength_mean");
      final int _cursorIndexOfTimeIntervalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_avg");
      final int _cursorIndexOfTimeIntervalSd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_sd");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final List<TrialOximetry> _result = new ArrayList<TrialOximetry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialOximetry _item_1;
        _item_1 = new TrialOximetry();
        _item_1.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
        _item_1.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
        _item_1.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
        _item_1.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _item_1.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _item_1.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        _item_1.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
        _item_1.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
        _item_1.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
        _item_1.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item_1.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item_1.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item_1.patientId = null;
        } else {
          _item_1.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item_1.patientBirthDate = null;
        } else {
          _item_1.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item_1.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item_1.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item_1.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item_1.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item_1.testScore = null;
        } else {
          _item_1.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item_1.deviceName = null;
        } else {
          _item_1.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _item_1.swVersion = null;
        } else {
          _item_1.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item_1.serialNumber = null;
        } else {
          _item_1.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item_1.appVersion = null;
        } else {
          _item_1.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages backwards through sessions: returns up to numSessions sessions with id at most
   * lastSession, highest id first. With lastSession 50 and numSessions 10 and ids running without
   * gaps, ids 50 down to 41 come back; passing 40 then fetches the next page.
   */
  @Override
  public List<SpirobankSession> getSessions(final long lastSession, final int numSessions) {
    // Both the upper id bound and the row limit are bound values. In SQLite a negative LIMIT means
    // no limit, so numSessions -1 returns every session up to lastSession.
    final String _sql = "SELECT * FROM sessions WHERE session_id <= ? ORDER BY session_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastSession);
    _argIndex = 2;
    // numSessions is bound as the LIMIT value; 0 returns an empty list.
    _statement.bindLong(_argIndex, numSessions);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPef = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFef2575 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFef25 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFef50 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFef75 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVext = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfBestEvc = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfBestIvc = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfBestIc = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfBestSetOrSit = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfSessionTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _item.sessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc);
        _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1);
        _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef);
        _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6);
        _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575);
        _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
        _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25);
        _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50);
        _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75);
        _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTime);
        _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVext);
        _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
        _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
        _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvc);
        _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvc);
        _item.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIc);
        _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit);
        if (_cursor.isNull(_cursorIndexOfSessionTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfSessionTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        _item.isSessionClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.deviceSerialNumber = null;
        } else {
          _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the session with this id, or null when none exists.
   */
  @Override
  public SpirobankSession getSession(final long session_id) {
    // LIMIT 1 stops after the first match, so at most one row is mapped.
    final String _sql = "SELECT * FROM sessions WHERE session_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, session_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPef = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFEV6 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFEF2575 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFEV1FVC = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFEF25 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFEF50 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFEF75 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPEFTime = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSpO2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHR = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfBestVC = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfBestIVC = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfBestIC = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfBestSetOrSit = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      final SpirobankSession _result;
      // moveToFirst is false for an empty result, which leads to the null return below instead of
      // an object with default values.
      if(_cursor.moveToFirst()) {
        _result = new SpirobankSession();
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _result.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _result.sessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _result.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _result.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _result.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _result.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _result.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _result.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _result.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _result.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _result.symptomNotes = null;
        } else {
          _result.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        _result.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc);
        _result.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1);
        _result.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef);
        _result.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFEV6);
        _result.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFEF2575);
        _result.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFEV1FVC);
        _result.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFEF25);
        _result.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFEF50);
        _result.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFEF75);
        _result.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPEFTime);
        _result.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVEXT);
        _result.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpO2);
        _result.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHR);
        _result.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestVC);
        _result.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIVC);
        _result.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIC);
        _result.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _result.testScore = null;
        } else {
          _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        _result.isSessionClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _result.deviceSerialNumber = null;
        } else {
          _result.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _result.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.pressure = _cursor.getFloat(_cursorIndexOfPressure);
      } else {
        // null tells the caller that no session has this id; callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one peak-flow trial of the given session, or null when it has none. When the session
   * has several, the SQL has no ORDER BY, so which one is returned is not fixed by the query.
   */
  @Override
  public TrialPeakFlow getZalsarenTest(final long sessionId) {
    // LIMIT 1 without ORDER BY returns the first matching row SQLite produces.
    final String _sql = "SELECT * FROM peak_flow_trials WHERE session_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQualityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfMeasuredPef = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      final int _cursorIndexOfExtrapolatedVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "extrapolated_volume");
      final int _cursorIndexOfPefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pef_time");
      final int _cursorIndexOfPersonalPef = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_pef");
      final int _cursorIndexOfIsPersonalBest = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalBest");
      final int _cursorIndexOfColorPef = CursorUtil.getColumnIndexOrThrow(_cursor, "color_pef");
      final int _cursorIndexOfPercentagePef = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_pef");
      final int _cursorIndexOfMeasuredFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfPredictedFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "predicted_fev1");
      final int _cursorIndexOfLowerLimitNormalFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerlimitnormal_fev1");
      final int _cursorIndexOfColorFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fev1");
      final int _cursorIndexOfPercentageFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_fev1");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final TrialPeakFlow _result;
      if(_cursor.moveToFirst()) {
        _result = new TrialPeakFlow();
        _result.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
        _result.measuredPef = _cursor.getInt(_cursorIndexOfMeasuredPef);
        _result.extrapolatedVolume = _cursor.getInt(_cursorIndexOfExtrapolatedVolume);
        _result.pefTime = _cursor.getInt(_cursorIndexOfPefTime);
        _result.personalPef = _cursor.getInt(_cursorIndexOfPersonalPef);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPersonalBest);
        _result.isPersonalBest = _tmp != 0;
        _result.colorPef = _cursor.getInt(_cursorIndexOfColorPef);
        _result.percentage_pef = _cursor.getFloat(_cursorIndexOfPercentagePef);
        _result.measuredFev1 = _cursor.getFloat(_cursorIndexOfMeasuredFev1);
        _result.predictedFev1 = _cursor.getDouble(_cursorIndexOfPredictedFev1);
        _result.lowerLimitNormalFev1 = _cursor.getDouble(_cursorIndexOfLowerLimitNormalFev1);
        _result.colorFev1 = _cursor.getInt(_cursorIndexOfColorFev1);
        _result.percentage_fev1 = _cursor.getFloat(_cursorIndexOfPercentageFev1);
        _result.testId = _cursor.getLong(_cursorIndexOfTestId);
        _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _result.patientId = null;
        } else {
          _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _result.patientBirthDate = null;
        } else {
          _result.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _result.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _result.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _result.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _result.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _result.testScore = null;
        } else {
          _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _result.swVersion = null;
        } else {
          _result.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _result.appVersion = null;
        } else {
          _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one oximetry trial of the session, or null if none exists. With several matching
   * trials, the query does not say which one comes back.
   */
  @Override
  public TrialOximetry getOximetryTest(final long sessionId) {
    // Filters by session_id and keeps a single row; no ordering is applied.
    final String _sql = "SELECT * FROM oximetry_trials WHERE session_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpO2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfSpO2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_max");
      final int _cursorIndexOfSpO2Min = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_min");
      final int _cursorIndexOfHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfHrMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_max");
      final int _cursorIndexOfHrMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_min");
      final int _cursorIndexOfFingerStrengthMean = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerstrength_mean");
      final int _cursorIndexOfTimeIntervalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_avg");
      final int _cursorIndexOfTimeIntervalSd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_sd");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final TrialOximetry _result;
      if(_cursor.moveToFirst()) {
        _result = new TrialOximetry();
        _result.spo2Mean = _cursor.getFloat(_cursorIndexOfSpO2Mean);
        _result.spo2Max = _cursor.getInt(_cursorIndexOfSpO2Max);
        _result.spo2Min = _cursor.getInt(_cursorIndexOfSpO2Min);
        _result.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _result.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _result.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        _result.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
        _result.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
        _result.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
        _result.testId = _cursor.getLong(_cursorIndexOfTestId);
        _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _result.patientId = null;
        } else {
          _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _result.patientBirthDate = null;
        } else {
          _result.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _result.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _result.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _result.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _result.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _result.testScore = null;
        } else {
          _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _result.swVersion = null;
        } else {
          _result.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _result.appVersion = null;
        } else {
          _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * Returns the peak-flow trial with the highest session_id, or null when the table is empty. If
     * several trials share that session id, the query does not order them further, so any one of
     * them may be returned.
     */
    @Override
    public TrialPeakFlow getLastPeakFlowTrial() {
        // Sorting by session_id rather than test_timestamp makes "last" mean the newest session,
        // not the newest measurement time.
        final String _sql = "SELECT * FROM peak_flow_trials ORDER BY session_id DESC LIMIT 1";
        // The query has no placeholders, so the pooled object is acquired with zero argument
        // slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfQualityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
            final int _cursorIndexOfMeasuredPef = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
            final int _cursorIndexOfExtrapolatedVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "extrapolated_volume");
            final int _cursorIndexOfPefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pef_time");
            final int _cursorIndexOfPersonalPef = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_pef");
            final int _cursorIndexOfIsPersonalBest = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalBest");
            final int _cursorIndexOfColorPef = CursorUtil.getColumnIndexOrThrow(_cursor, "color_pef");
            final int _cursorIndexOfPercentagePef = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_pef");
            final int _cursorIndexOfMeasuredFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
            final int _cursorIndexOfPredictedFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "predicted_fev1");
            final int _cursorIndexOfLowerLimitNormalFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerlimitnormal_fev1");
            final int _cursorIndexOfColorFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fev1");
            final int _cursorIndexOfPercentageFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_fev1");
            final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
            final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
            final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
            final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
            final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
            final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
            final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final TrialPeakFlow _result;
            if (_cursor.moveToFirst()) {
                _result = new TrialPeakFlow();
                _result.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
                _result.measuredPef = _cursor.getInt(_cursorIndexOfMeasuredPef);
                _result.extrapolatedVolume = _cursor.getInt(_cursorIndexOfExtrapolatedVolume);
                _result.pefTime = _cursor.getInt(_cursorIndexOfPefTime);
                _result.personalPef = _cursor.getInt(_cursorIndexOfPersonalPef);
                final int _tmp; _tmp = _cursor.getInt(_cursorIndexOfIsPersonalBest);
                _result.isPersonalBest = _tmp != 0;
                _result.colorPef = _cursor.getInt(_cursorIndexOfColorPef);
                _result.percentage_pef = _cursor.getFloat(_cursorIndexOfPercentagePef);
                _result.measuredFev1 = _cursor.getFloat(_cursorIndexOfMeasuredFev1);
                _result.predictedFev1 = _cursor.getDouble(_cursorIndexOfPredictedFev1);
                _result.lowerLimitNormalFev1 = _cursor.getDouble(_cursorIndexOfLowerLimitNormalFev1);
                _result.colorFev1 = _cursor.getInt(_cursorIndexOfColorFev1);
                _result.percentage_fev1 = _cursor.getFloat(_cursorIndexOfPercentageFev1);
                _result.testId = _cursor.getLong(_cursorIndexOfTestId);
                _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
                _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
                if (_cursor.isNull(_cursorIndexOfPatientId)) {
                    _result.patientId = null;
                } else {
                    _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
                }
                if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
                    _result.patientBirthDate = null;
                } else {
                    _result.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
                }
                _result.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
                _result.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
                _result.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
                _result.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
                if (_cursor.isNull(_cursorIndexOfTestScore)) {
                    _result.testScore = null;
                } else {
                    _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _result.deviceName = null;
                } else {
                    _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                if (_cursor.isNull(_cursorIndexOfSwVersion)) {
                    _result.swVersion = null;
                } else {
                    _result.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
                }
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _result.serialNumber = null;
                } else {
                    _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                    _result.appVersion = null;
                } else {
                    _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the oximetry trial belonging to the highest session_id, or null when the table is
     * empty. Ties within that session are not broken by the query.
     */
    @Override
    public TrialOximetry getLastOximetryTrial() {
        // Ordered by session_id, highest first; only the first row is read.
        final String _sql = "SELECT * FROM oximetry_trials ORDER BY session_id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
            final int _cursorIndexOfSpo2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_max");
            final int _cursorIndexOfSpo2Min = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_min");
            final int _cursorIndexOfHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
            final int _cursorIndexOfHrMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_max");
            final int _cursorIndexOfHrMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_min");
            final int _cursorIndexOfFingerStrengthMean = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerstrength_mean");
            final int _cursorIndexOfTimeIntervalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_avg");
            final int _cursorIndexOfTimeIntervalSd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_sd");
            final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
            final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
            final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
            final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
            final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
            final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
            final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final TrialOximetry _result;
            if (_cursor.moveToFirst()) {
                _result = new TrialOximetry();
                _result.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
                _result.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
                _result.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
                _result.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
                _result.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
                _result.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
                _result.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
                _result.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
                _result.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
                _result.testId = _cursor.getLong(_cursorIndexOfTestId);
                _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
                _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
                if (_cursor.isNull(_cursorIndexOfPatientId)) {
                    _result.patientId = null;
                } else {
                    _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
                }
                if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
                    _result.patientBirthDate = null;
                } else {
                    _result.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
                }
                _result.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
                _result.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
                _result.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
                _result.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
                if (_cursor.isNull(_cursorIndexOfTestScore)) {
                    _result.testScore = null;
                } else {
                    _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _result.deviceName = null;
                } else {
                    _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                if (_cursor.isNull(_cursorIndexOfSwVersion)) {
                    _result.swVersion = null;
                } else {
                    _result.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
                }
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _result.serialNumber = null;
                } else {
                    _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                    _result.appVersion = null;
                } else {
                    _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the session with the highest id, or null when the table is empty.
     */
    @Override
    public SpirobankSession getLastSession() {
        // With nullif giving new sessions fresh ids, the highest session_id picks the session that
        // was inserted with the largest id.
        final String _sql = "SELECT * FROM sessions ORDER BY session_id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
            final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
            final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
            final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
            final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
            final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
            final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
            final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
            final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
            final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
            final int _cursorIndexOfBestFvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
            final int _cursorIndexOfBestFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
            final int _cursorIndexOfBestPef = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
            final int _cursorIndexOfBestFev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
            final int _cursorIndexOfBestFef2575 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
            final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
            final int _cursorIndexOfBestFef25 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
            final int _cursorIndexOfBestFef50 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
            final int _cursorIndexOfBestFef75 = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
            final int _cursorIndexOfBestPefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
            final int _cursorIndexOfBestVext = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
            final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
            final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
            final int _cursorIndexOfBestEvc = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
            final int _cursorIndexOfBestIvc = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
            final int _cursorIndexOfBestIc = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
            final int _cursorIndexOfBestSetOrSit = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
            final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
            final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
            final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
            final SpirobankSession _result;
            if (_cursor.moveToFirst()) {
                _result = new SpirobankSession();
                _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
                _result.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
                _result.sessionType = (byte)_cursor.getShort(_cursorIndexOfSessionType);
                _result.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
                _result.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
                _result.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
                _result.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
                _result.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
                _result.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
                _result.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
                _result.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
                if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
                    _result.symptomNotes = null;
                } else {
                    _result.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
                }
                _result.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc);
                _result.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1);
                _result.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef);
                _result.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6);
                _result.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575);
                _result.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
                _result.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25);
                _result.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50);
                _result.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75);
                _result.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTime);
                _result.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVext);
                _result.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
                _result.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
                _result.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvc);
                _result.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvc);
                _result.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIc);
                _result.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit);
                if (_cursor.isNull(_cursorIndexOfTestScore)) {
                    _result.testScore = null;
                } else {
                    _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
                }
                final int _tmp; _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
                _result.isSessionClosed = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _result.deviceName = null;
                } else {
                    _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
                    _result.deviceSerialNumber = null;
                } else {
                    _result.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
                }
                _result.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
                _result.pressure = _cursor.getFloat(_cursorIndexOfPressure);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the session with the highest id among those of one trial_type, or null when none has
     * that type.
     */
    @Override // com.zalsaren.sara_android.database.DatabaseDao
    public SpirobankSession getLastSession(byte trialType) {
        SpirobankSession spirobankSession;
        // The SQL and its single argument slot are passed straight to the pool; the query object
        // is released in finally after the cursor closes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE trial_type = ? ORDER BY session_id DESC LIMIT 1", 1);
        // The byte is widened to long for binding, so negative types match as stored.
        acquire.bindLong(1, trialType);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "session_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "session_timestamp");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "trial_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "session_mode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "session_uploaded");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "symptom_shortbreath");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "symptom_cough");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "symptom_weeze");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "symptom_chest");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "symptom_awakening");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "symptom_confusion");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "symptom_notes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "best_fvc");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "best_pef");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "best_fev6");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "best_fef2575");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1fvc");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "best_fef25");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "best_fef50");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "best_fef75");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "best_pefTime");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "best_vext");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "spo2_mean");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "hr_mean");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "evc_L");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "ivc_L");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "ic_L");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "set_or_sit_s");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "getTestScore");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "session_closed");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "device_name");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "device_serial_number");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "temp_celsius");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "pressure_atm");
            // Only the first row is mapped; no row yields the null set in the else branch.
            if (query.moveToFirst()) {
                spirobankSession = new SpirobankSession();
                spirobankSession.sessionId = query.getLong(columnIndexOrThrow);
                spirobankSession.sessionTimestamp = query.getLong(columnIndexOrThrow2);
                spirobankSession.sessionType = (byte) query.getShort(columnIndexOrThrow3);
                spirobankSession.sessionMode = query.getInt(columnIndexOrThrow4);
                spirobankSession.sessionUploaded = query.getInt(columnIndexOrThrow5);
                spirobankSession.symptomShortBreath = query.getInt(columnIndexOrThrow6);
                spirobankSession.symptomCough = query.getInt(columnIndexOrThrow7);
                spirobankSession.symptomWheezing = query.getInt(columnIndexOrThrow8);
                spirobankSession.symptomChest = query.getInt(columnIndexOrThrow9);
                spirobankSession.symptomAwakening = query.getInt(columnIndexOrThrow10);
                spirobankSession.symptomConfusion = query.getInt(columnIndexOrThrow11);
                if (query.isNull(columnIndexOrThrow12)) {
                    spirobankSession.symptomNotes = null;
                } else {
                    spirobankSession.symptomNotes = query.getString(columnIndexOrThrow12);
                }
                spirobankSession.bestFvc_L = query.getFloat(columnIndexOrThrow13);
                spirobankSession.bestFev1_L = query.getFloat(columnIndexOrThrow14);
                spirobankSession.bestPef_Lsec = query.getFloat(columnIndexOrThrow15);
                spirobankSession.bestFev6_L = query.getFloat(columnIndexOrThrow16);
                spirobankSession.bestFef2575_Ls = query.getFloat(columnIndexOrThrow17);
                spirobankSession.bestFev1Fvc = query.getFloat(columnIndexOrThrow18);
                spirobankSession.bestFef25_Ls = query.getFloat(columnIndexOrThrow19);
                spirobankSession.bestFef50_Ls = query.getFloat(columnIndexOrThrow20);
                spirobankSession.bestFef75_Ls = query.getFloat(columnIndexOrThrow21);
                spirobankSession.bestPefTime_s = query.getFloat(columnIndexOrThrow22);
                spirobankSession.bestVext_L = query.getFloat(columnIndexOrThrow23);
                spirobankSession.bestSpo2Mean = query.getFloat(columnIndexOrThrow24);
                spirobankSession.bestHrMean = query.getFloat(columnIndexOrThrow25);
                spirobankSession.bestEvc_L = query.getFloat(columnIndexOrThrow26);
                spirobankSession.bestIvc_L = query.getFloat(columnIndexOrThrow27);
                spirobankSession.bestIc_L = query.getFloat(columnIndexOrThrow28);
                spirobankSession.bestSetOrSit_s = query.getFloat(columnIndexOrThrow29);
                if (query.isNull(columnIndexOrThrow30)) {
                    spirobankSession.testScore = null;
                } else {
                    spirobankSession.testScore = query.getString(columnIndexOrThrow30);
                }
                spirobankSession.isSessionClosed = query.getInt(columnIndexOrThrow31) != 0;
                if (query.isNull(columnIndexOrThrow32)) {
                    spirobankSession.deviceName = null;
                } else {
                    spirobankSession.deviceName = query.getString(columnIndexOrThrow32);
                }
                if (query.isNull(columnIndexOrThrow33)) {
                    spirobankSession.deviceSerialNumber = null;
                } else {
                    spirobankSession.deviceSerialNumber = query.getString(columnIndexOrThrow33);
                }
                spirobankSession.temperature = query.getFloat(columnIndexOrThrow34);
                spirobankSession.pressure = query.getFloat(columnIndexOrThrow35);
            } else {
                // null means no session of this type exists.
                spirobankSession = null;
            }
            return spirobankSession;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Suspending version: returns, through the continuation, the highest-id session with the given
     * trial_type and session_mode, or null. The return value is the suspension result that Kotlin
     * callers see as the session itself.
     */
    @Override // com.zalsaren.sara_android.database.DatabaseDao
    public Object getLastSession(byte trialType, int sessionMode, Continuation<? super SpirobankSession> continuation) {
        // Arguments are bound on the calling thread before the work is handed off; the callable
        // then only runs the query and maps the row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE trial_type = ? AND session_mode = ? ORDER BY session_id DESC LIMIT 1", 2);
        acquire.bindLong(1, trialType);
        acquire.bindLong(2, sessionMode);
        // CoroutinesRoom.execute runs the callable off the caller's thread without a wrapping
        // transaction. The cancellation signal lets a cancelled coroutine stop the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<SpirobankSession>() {

            @Override // java.util.concurrent.Callable
            public SpirobankSession call() throws Exception {
                SpirobankSession spirobankSession;
                // No assertNotSuspendingTransaction here: the query runs on the executor chosen by
                // CoroutinesRoom, not as a blocking call on the caller's thread.
                Cursor query = DBUtil.query(DatabaseDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "session_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "session_timestamp");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "trial_type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "session_mode");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "session_uploaded");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "symptom_shortbreath");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "symptom_cough");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "symptom_weeze");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "symptom_chest");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "symptom_awakening");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "symptom_confusion");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "symptom_notes");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "best_fvc");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "best_pef");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "best_fev6");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "best_fef2575");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1fvc");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "best_fef25");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "best_fef50");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "best_fef75");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "best_pefTime");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "best_vext");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "spo2_mean");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "hr_mean");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "evc_L");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "ivc_L");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "ic_L");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "set_or_sit_s");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "getTestScore");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "session_closed");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "device_name");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "device_serial_number");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "temp_celsius");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "pressure_atm");
                    if (query.moveToFirst()) {
                        spirobankSession = new SpirobankSession();
                        spirobankSession.sessionId = query.getLong(columnIndexOrThrow);
                        spirobankSession.sessionTimestamp = query.getLong(columnIndexOrThrow2);
                        spirobankSession.sessionType = (byte) query.getShort(columnIndexOrThrow3);
                        spirobankSession.sessionMode = query.getInt(columnIndexOrThrow4);
                        spirobankSession.sessionUploaded = query.getInt(columnIndexOrThrow5);
                        spirobankSession.symptomShortBreath = query.getInt(columnIndexOrThrow6);
                        spirobankSession.symptomCough = query.getInt(columnIndexOrThrow7);
                        spirobankSession.symptomWheezing = query.getInt(columnIndexOrThrow8);
                        spirobankSession.symptomChest = query.getInt(columnIndexOrThrow9);
                        spirobankSession.symptomAwakening = query.getInt(columnIndexOrThrow10);
                        spirobankSession.symptomConfusion = query.getInt(columnIndexOrThrow11);
                        if (query.isNull(columnIndexOrThrow12)) {
                            spirobankSession.symptomNotes = null;
                        } else {
                            spirobankSession.symptomNotes = query.getString(columnIndexOrThrow12);
                        }
                        spirobankSession.bestFvc_L = query.getFloat(columnIndexOrThrow13);
                        spirobankSession.bestFev1_L = query.getFloat(columnIndexOrThrow14);
                        spirobankSession.bestPef_Lsec = query.getFloat(columnIndexOrThrow15);
                        spirobankSession.bestFev6_L = query.getFloat(columnIndexOrThrow16);
                        spirobankSession.bestFef2575_Ls = query.getFloat(columnIndexOrThrow17);
                        spirobankSession.bestFev1Fvc = query.getFloat(columnIndexOrThrow18);
                        spirobankSession.bestFef25_Ls = query.getFloat(columnIndexOrThrow19);
                        spirobankSession.bestFef50_Ls = query.getFloat(columnIndexOrThrow20);
                        spirobankSession.bestFef75_Ls = query.getFloat(columnIndexOrThrow21);
                        spirobankSession.bestPefTime_s = query.getFloat(columnIndexOrThrow22);
                        spirobankSession.bestVext_L = query.getFloat(columnIndexOrThrow23);
                        spirobankSession.bestSpo2Mean = query.getFloat(columnIndexOrThrow24);
                        spirobankSession.bestHrMean = query.getFloat(columnIndexOrThrow25);
                        spirobankSession.bestEvc_L = query.getFloat(columnIndexOrThrow26);
                        spirobankSession.bestIvc_L = query.getFloat(columnIndexOrThrow27);
                        spirobankSession.bestIc_L = query.getFloat(columnIndexOrThrow28);
                        spirobankSession.bestSetOrSit_s = query.getFloat(columnIndexOrThrow29);
                        if (query.isNull(columnIndexOrThrow30)) {
                            spirobankSession.testScore = null;
                        } else {
                            spirobankSession.testScore = query.getString(columnIndexOrThrow30);
                        }
                        spirobankSession.isSessionClosed = query.getInt(columnIndexOrThrow31) != 0;
                        if (query.isNull(columnIndexOrThrow32)) {
                            spirobankSession.deviceName = null;
                        } else {
                            spirobankSession.deviceName = query.getString(columnIndexOrThrow32);
                        }
                        if (query.isNull(columnIndexOrThrow33)) {
                            spirobankSession.deviceSerialNumber = null;
                        } else {
                            spirobankSession.deviceSerialNumber = query.getString(columnIndexOrThrow33);
                        }
                        spirobankSession.temperature = query.getFloat(columnIndexOrThrow34);
                        spirobankSession.pressure = query.getFloat(columnIndexOrThrow35);
                    } else {
                        spirobankSession = null;
                    }
                    return spirobankSession;
                } finally {
                    query.close();
                    // The pooled query is released inside the callable's finally block, after the
                    // cursor closes, because the query is only used there.
                    acquire.release();
                }
            }
        }, continuation);
    }

  /**
   * Reads all FVC trials of the given session and maps each row onto a {@link TrialFvc};
   * nullable columns are set to null when the row holds no value.
   */
  @Override
  public List<TrialFvc> getAllFvcTrials(final long sessionId) {
    // No ORDER BY, so trials come back in whatever order SQLite produces; an unknown session
    // yields an empty list.
    final String _sql = "SELECT * FROM fvc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      final int _cursorIndexOfFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "fvc");
      // The column fev1_fvc is read into the field fev1perc, mirroring the mapping the insert
      // adapter uses.
      final int _cursorIndexOfFev1perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1_fvc");
      final int _cursorIndexOfFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef2575");
      final int _cursorIndexOfFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6");
      final int _cursorIndexOfQualityMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfFlowVolumePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "fv_points_compressed");
      final int _cursorIndexOfVolumeTimePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_points_compressed");
      final int _cursorIndexOfVolumeStepMl = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_step");
      final int _cursorIndexOfTempCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfFef25Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_25");
      final int _cursorIndexOfFef50Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_50");
      final int _cursorIndexOfFef75Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_75");
      final int _cursorIndexOfPifLs = CursorUtil.getColumnIndexOrThrow(_cursor, "pif");
      final int _cursorIndexOfBtps = CursorUtil.getColumnIndexOrThrow(_cursor, "btps");
      final int _cursorIndexOfFet = CursorUtil.getColumnIndexOrThrow(_cursor, "fet");
      final int _cursorIndexOfFev6Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6_perc");
      final int _cursorIndexOfFev6Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6_fvc");
      final int _cursorIndexOfFivc = CursorUtil.getColumnIndexOrThrow(_cursor, "fivc");
      final int _cursorIndexOfFiv1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fiv1");
      final int _cursorIndexOfFiv1Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fiv1_perc");
      final int _cursorIndexOfFev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev3");
      final int _cursorIndexOfFev3Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev3_perc");
      final int _cursorIndexOfTimeToPefS = CursorUtil.getColumnIndexOrThrow(_cursor, "time_to_pef");
      final int _cursorIndexOfFev05 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev05");
      final int _cursorIndexOfFev05Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev05_perc");
      final int _cursorIndexOfFev075 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev075");
      final int _cursorIndexOfFev075Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev075_perc");
      final int _cursorIndexOfFev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev2");
      final int _cursorIndexOfFev2Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev2_perc");
      final int _cursorIndexOfFef7585 = CursorUtil.getColumnIndexOrThrow(_cursor, "fef7585");
      final int _cursorIndexOfFif25 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif25");
      final int _cursorIndexOfFif50 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif50");
      final int _cursorIndexOfFif75 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif75");
      final int _cursorIndexOfVextL = CursorUtil.getColumnIndexOrThrow(_cursor, "vext");
      final int _cursorIndexOfAtsStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "atsStandard");
      final int _cursorIndexOfTurbineType = CursorUtil.getColumnIndexOrThrow(_cursor, "turbineType");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      // One TrialFvc is built per row, including both compressed curves, so a session with many
      // trials holds all of their blobs in memory at once.
      final List<TrialFvc> _result = new ArrayList<TrialFvc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialFvc _item;
        _item = new TrialFvc();
        _item.pef_Lsec = _cursor.getFloat(_cursorIndexOfPefLsec);
        _item.fev1_L = _cursor.getFloat(_cursorIndexOfFev1L);
        _item.fvc_L = _cursor.getFloat(_cursorIndexOfFvcL);
        _item.fev1perc = _cursor.getFloat(_cursorIndexOfFev1perc);
        _item.fef2575_Ls = _cursor.getFloat(_cursorIndexOfFef2575Ls);
        _item.fev6_L = _cursor.getFloat(_cursorIndexOfFev6L);
        _item.qualityMessage = _cursor.getInt(_cursorIndexOfQualityMessage);
        if (_cursor.isNull(_cursorIndexOfFlowVolumePointsCompressed)) {
          _item.flowVolumePointsCompressed = null;
        } else {
          _item.flowVolumePointsCompressed = _cursor.getBlob(_cursorIndexOfFlowVolumePointsCompressed);
        }
        if (_cursor.isNull(_cursorIndexOfVolumeTimePointsCompressed)) {
          _item.volumeTimePointsCompressed = null;
        } else {
          _item.volumeTimePointsCompressed = _cursor.getBlob(_cursorIndexOfVolumeTimePointsCompressed);
        }
        _item.volumeStep_mL = _cursor.getInt(_cursorIndexOfVolumeStepMl);
        _item.tempCelsius = _cursor.getInt(_cursorIndexOfTempCelsius);
        _item.fef25_Ls = _cursor.getFloat(_cursorIndexOfFef25Ls);
        _item.fef50_Ls = _cursor.getFloat(_cursorIndexOfFef50Ls);
        _item.fef75_Ls = _cursor.getFloat(_cursorIndexOfFef75Ls);
        _item.pif_Ls = _cursor.getFloat(_cursorIndexOfPifLs);
        // btps is read as a double while most measurement columns are read as floats, following
        // the field types.
        _item.btps = _cursor.getDouble(_cursorIndexOfBtps);
        _item.fet = _cursor.getFloat(_cursorIndexOfFet);
        _item.fev6Perc = _cursor.getFloat(_cursorIndexOfFev6Perc);
        _item.fev6Fvc = _cursor.getFloat(_cursorIndexOfFev6Fvc);
        _item.fivc = _cursor.getFloat(_cursorIndexOfFivc);
        _item.fiv1 = _cursor.getFloat(_cursorIndexOfFiv1);
        _item.fiv1Perc = _cursor.getFloat(_cursorIndexOfFiv1Perc);
        _item.fev3 = _cursor.getFloat(_cursorIndexOfFev3);
        _item.fev3Perc = _cursor.getFloat(_cursorIndexOfFev3Perc);
        _item.timeToPef_s = _cursor.getFloat(_cursorIndexOfTimeToPefS);
        _item.fev05 = _cursor.getFloat(_cursorIndexOfFev05);
        _item.fev05Perc = _cursor.getFloat(_cursorIndexOfFev05Perc);
        _item.fev075 = _cursor.getFloat(_cursorIndexOfFev075);
        _item.fev075Perc = _cursor.getFloat(_cursorIndexOfFev075Perc);
        _item.fev2 = _cursor.getFloat(_cursorIndexOfFev2);
        _item.fev2Perc = _cursor.getFloat(_cursorIndexOfFev2Perc);
        _item.fef7585 = _cursor.getFloat(_cursorIndexOfFef7585);
        _item.fif25 = _cursor.getFloat(_cursorIndexOfFif25);
        _item.fif50 = _cursor.getFloat(_cursorIndexOfFif50);
        _item.fif75 = _cursor.getFloat(_cursorIndexOfFif75);
        _item.vext_L = _cursor.getFloat(_cursorIndexOfVextL);
        _item.atsStandard = _cursor.getInt(_cursorIndexOfAtsStandard);
        // A NULL turbineType stays null in the boxed field instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfTurbineType)) {
          _item.turbineType = null;
        } else {
          _item.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
        }
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item.patientId = null;
        } else {
          _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item.patientBirthDate = null;
        } else {
          _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null;
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all SVC trials of the given session and maps each row onto a {@link TrialSvc};
   * nullable columns are set to null when the row holds no value.
   */
  @Override
  public List<TrialSvc> getAllSvcTrials(final long sessionId) {
    // Returns every SVC trial of the session in unspecified order; an unknown session gives an
    // empty list.
    final String _sql = "SELECT * FROM svc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVcL = CursorUtil.getColumnIndexOrThrow(_cursor, "vc_L");
      final int _cursorIndexOfEvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfIvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfIcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfSetOrSitS = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfQualityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      // The SVC curve is read from vt_points_compressed into compressedCurvePoints, the same
      // pairing the insert adapter writes.
      final int _cursorIndexOfCompressedCurvePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_points_compressed");
      final int _cursorIndexOfTurbineType = CursorUtil.getColumnIndexOrThrow(_cursor, "turbineType");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final List<TrialSvc> _result = new ArrayList<TrialSvc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialSvc _item;
        _item = new TrialSvc();
        _item.vc_L = _cursor.getFloat(_cursorIndexOfVcL);
        _item.evc_L = _cursor.getFloat(_cursorIndexOfEvcL);
        _item.ivc_L = _cursor.getFloat(_cursorIndexOfIvcL);
        _item.ic_L = _cursor.getFloat(_cursorIndexOfIcL);
        _item.setOrSit_s = _cursor.getFloat(_cursorIndexOfSetOrSitS);
        _item.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
        if (_cursor.isNull(_cursorIndexOfCompressedCurvePoints)) {
          _item.compressedCurvePoints = null;
        } else {
          _item.compressedCurvePoints = _cursor.getBlob(_cursorIndexOfCompressedCurvePoints);
        }
        if (_cursor.isNull(_cursorIndexOfTurbineType)) {
          _item.turbineType = null;
        } else {
          _item.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
        }
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item.patientId = null;
        } else {
          _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item.patientBirthDate = null;
        } else {
          _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null;
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending form of getAllFvcTrials: the same SQL and row mapping, run off the caller's thread
   * and delivered through the continuation. Cancelling the coroutine fires the cancellation signal
   * and stops the query.
   */
  @Override
  public Object getAllFvcTrialsAsync(final long sessionId,
      final Continuation<? super List<? extends TrialFvc>> arg1) {
    final String _sql = "SELECT * FROM fvc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // A fresh signal per call; CoroutinesRoom triggers it if the waiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so the read runs without a wrapping transaction, like the blocking
    // version.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends TrialFvc>>() {
      @Override
      public List<? extends TrialFvc> call() throws Exception {
        // The cursor is opened inside the callable so that it lives only on the thread that runs
        // the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
          final int _cursorIndexOfFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
          final int _cursorIndexOfFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "fvc");
          final int _cursorIndexOfFev1perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1_fvc");
          final int _cursorIndexOfFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef2575");
          final int _cursorIndexOfFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6");
          final int _cursorIndexOfQualityMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
          final int _cursorIndexOfFlowVolumePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "fv_points_compressed");
          final int _cursorIndexOfVolumeTimePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_points_compressed");
          final int _cursorIndexOfVolumeStepMl = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_step");
          final int _cursorIndexOfTempCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
          final int _cursorIndexOfFef25Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_25");
          final int _cursorIndexOfFef50Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_50");
          final int _cursorIndexOfFef75Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_75");
          final int _cursorIndexOfPifLs = CursorUtil.getColumnIndexOrThrow(_cursor, "pif");
          final int _cursorIndexOfBtps = CursorUtil.getColumnIndexOrThrow(_cursor, "btps");
          final int _cursorIndexOfFet = CursorUtil.getColumnIndexOrThrow(_cursor, "fet");
          final int _cursorIndexOfFev6Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6_perc");
          final int _cursorIndexOfFev6Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6_fvc");
          final int _cursorIndexOfFivc = CursorUtil.getColumnIndexOrThrow(_cursor, "fivc");
          final int _cursorIndexOfFiv1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fiv1");
          final int _cursorIndexOfFiv1Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fiv1_perc");
          final int _cursorIndexOfFev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev3");
          final int _cursorIndexOfFev3Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev3_perc");
          final int _cursorIndexOfTimeToPefS = CursorUtil.getColumnIndexOrThrow(_cursor, "time_to_pef");
          final int _cursorIndexOfFev05 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev05");
          final int _cursorIndexOfFev05Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev05_perc");
          final int _cursorIndexOfFev075 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev075");
          final int _cursorIndexOfFev075Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev075_perc");
          final int _cursorIndexOfFev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev2");
          final int _cursorIndexOfFev2Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev2_perc");
          final int _cursorIndexOfFef7585 = CursorUtil.getColumnIndexOrThrow(_cursor, "fef7585");
          final int _cursorIndexOfFif25 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif25");
          final int _cursorIndexOfFif50 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif50");
          final int _cursorIndexOfFif75 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif75");
          final int _cursorIndexOfVextLVal = CursorUtil.getColumnIndexOrThrow(_cursor, "vext");
          final int _cursorIndexOfAtsspec = CursorUtil.getColumnIndexOrThrow(_cursor, "atsStandard");
          final int _cursorIndexOfTurbineType = CursorUtil.getColumnIndexOrThrow(_cursor, "turbineType");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
          final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
          final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
          final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
          final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
          final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
          final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final List<TrialFvc> _result = new ArrayList<TrialFvc>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrialFvc _item;
            _item = new TrialFvc();
            _item.pef_Lsec = _cursor.getFloat(_cursorIndexOfPefLsec);
            _item.fev1_L = _cursor.getFloat(_cursorIndexOfFev1L);
            _item.fvc_L = _cursor.getFloat(_cursorIndexOfFvcL);
            _item.fev1perc = _cursor.getFloat(_cursorIndexOfFev1perc);
            _item.fef2575_Ls = _cursor.getFloat(_cursorIndexOfFef2575Ls);
            _item.fev6_L = _cursor.getFloat(_cursorIndexOfFev6L);
            _item.qualityMessage = _cursor.getInt(_cursorIndexOfQualityMessage);
            if (_cursor.isNull(_cursorIndexOfFlowVolumePointsCompressed)) {
              _item.flowVolumePointsCompressed = null;
            } else {
              _item.flowVolumePointsCompressed = _cursor.getBlob(_cursorIndexOfFlowVolumePointsCompressed);
            }
            if (_cursor.isNull(_cursorIndexOfVolumeTimePointsCompressed)) {
              _item.volumeTimePointsCompressed = null;
            } else {
              _item.volumeTimePointsCompressed = _cursor.getBlob(_cursorIndexOfVolumeTimePointsCompressed);
            }
            _item.volumeStep_mL = _cursor.getInt(_cursorIndexOfVolumeStepMl);
            _item.tempCelsius = _cursor.getInt(_cursorIndexOfTempCelsius);
            _item.fef25_Ls = _cursor.getFloat(_cursorIndexOfFef25Ls);
            _item.fef50_Ls = _cursor.getFloat(_cursorIndexOfFef50Ls);
            _item.fef75_Ls = _cursor.getFloat(_cursorIndexOfFef75Ls);
            _item.pif_Ls = _cursor.getFloat(_cursorIndexOfPifLs);
            _item.btps = _cursor.getDouble(_cursorIndexOfBtps);
            _item.fet = _cursor.getFloat(_cursorIndexOfFet);
            _item.fev6Perc = _cursor.getFloat(_cursorIndexOfFev6Perc);
            _item.fev6Fvc = _cursor.getFloat(_cursorIndexOfFev6Fvc);
            _item.fivc = _cursor.getFloat(_cursorIndexOfFivc);
            _item.fiv1 = _cursor.getFloat(_cursorIndexOfFiv1);
            _item.fiv1Perc = _cursor.getFloat(_cursorIndexOfFiv1Perc);
            _item.fev3 = _cursor.getFloat(_cursorIndexOfFev3);
            _item.fev3Perc = _cursor.getFloat(_cursorIndexOfFev3Perc);
            _item.timeToPef_s = _cursor.getFloat(_cursorIndexOfTimeToPefS);
            _item.fev05 = _cursor.getFloat(_cursorIndexOfFev05);
            _item.fev05Perc = _cursor.getFloat(_cursorIndexOfFev05Perc);
            _item.fev075 = _cursor.getFloat(_cursorIndexOfFev075);
            _item.fev075Perc = _cursor.getFloat(_cursorIndexOfFev075Perc);
            _item.fev2 = _cursor.getFloat(_cursorIndexOfFev2);
            _item.fev2Perc = _cursor.getFloat(_cursorIndexOfFev2Perc);
            _item.fef7585 = _cursor.getFloat(_cursorIndexOfFef7585);
            _item.fif25 = _cursor.getFloat(_cursorIndexOfFif25);
            _item.fif50 = _cursor.getFloat(_cursorIndexOfFif50);
            _item.fif75 = _cursor.getFloat(_cursorIndexOfFif75);
            _item.vext_L = _cursor.getFloat(_cursorIndexOfVextLVal);
            _item.atsStandard = _cursor.getInt(_cursorIndexOfAtsspec);
            if (_cursor.isNull(_cursorIndexOfTurbineType)) {
              _item.turbineType = null;
            } else {
              _item.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
            }
            _item.testId = _cursor.getLong(_cursorIndexOfTestId);
            _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
            _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _item.patientId = null;
            } else {
              _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
              _item.patientBirthDate = null;
            } else {
              _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
            }
            _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
            _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
            _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
            _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
            if (_cursor.isNull(_cursorIndexOfTestScore)) {
              _item.testScore = null;
            } else {
              _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _item.deviceName = null;
            } else {
              _item.deviceName = _cursor.getString(_cursorIndexOfDeviceType);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceSwVersion)) {
              _item.swVersion = null;
            } else {
              _item.swVersion = _cursor.getString(_cursorIndexOfDeviceSwVersion);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
              _item.serialNumber = null;
            } else {
              _item.serialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            }
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _item.appVersion = null;
            } else {
              _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released here, after the cursor is closed, whether the mapping
          // finished or threw.
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Returns every peak-flow trial of the session in unspecified order; an empty list when there
   * are none.
   */
  @Override
  public List<TrialPeakFlow> getAllPeakFlowTrials(final long sessionId) {
    // Unlike getZalsarenTest, this query has no LIMIT, so all trials of the session are returned.
    final String _sql = "SELECT * FROM peak_flow_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQualityCodePf = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfMeasuredPefL = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      // The extrapolated_volume column is read into extrapolatedVolume even though the index
      // variable carries a different name; only the column string decides what is read.
      final int _cursorIndexOfExtrapolatedFVC = CursorUtil.getColumnIndexOrThrow(_cursor, "extrapolated_volume");
      final int _cursorIndexOfPefTimePf = CursorUtil.getColumnIndexOrThrow(_cursor, "pef_time");
      final int _cursorIndexOfPersonalPefBest = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_pef");
      final int _cursorIndexOfPersonalPefBestType = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalBest");
      final int _cursorIndexOfColorPefIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_pef");
      final int _cursorIndexOfPercentagePef = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_pef");
      final int _cursorIndexOfMeasuredFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfPredictedFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "predicted_fev1");
      final int _cursorIndexOfLowerLimitNormalFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerlimitnormal_fev1");
      final int _cursorIndexOfColorFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fev1");
      final int _cursorIndexOfPercentageFev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_fev1");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final List<TrialPeakFlow> _result = new ArrayList<TrialPeakFlow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrialPeakFlow _item;
        _item = new TrialPeakFlow();
        _item.qualityCode = _cursor.getInt(_cursorIndexOfQualityCodePf);
        _item.measuredPef = _cursor.getInt(_cursorIndexOfMeasuredPefL);
        _item.extrapolatedVolume = _cursor.getInt(_cursorIndexOfExtrapolatedFVC);
        _item.pefTime = _cursor.getInt(_cursorIndexOfPefTimePf);
        _item.personalPef = _cursor.getInt(_cursorIndexOfPersonalPefBest);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPersonalPefBestType);
        _item.isPersonalBest = _tmp != 0;
        _item.colorPef = _cursor.getInt(_cursorIndexOfColorPefIndex);
        _item.percentage_pef = _cursor.getFloat(_cursorIndexOfPercentagePef);
        _item.measuredFev1 = _cursor.getFloat(_cursorIndexOfMeasuredFev1Pf);
        _item.predictedFev1 = _cursor.getDouble(_cursorIndexOfPredictedFev1Pf);
        _item.lowerLimitNormalFev1 = _cursor.getDouble(_cursorIndexOfLowerLimitNormalFev1Pf);
        _item.colorFev1 = _cursor.getInt(_cursorIndexOfColorFev1Pf);
        _item.percentage_fev1 = _cursor.getFloat(_cursorIndexOfPercentageFev1);
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item.patientId = null;
        } else {
          _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item.patientBirthDate = null;
        } else {
          _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceType);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfDeviceSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null;
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every oximetry trial of the session, in the order SQLite yields them.
   */
  @Override
  public List<TrialOximetry> getAllOximetryTrials(final long sessionId) {
    // No LIMIT, unlike getOximetryTest, so all matching rows are mapped.
    final String _sql = "SELECT * FROM oximetry_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfSpo2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_max");
      final int _cursorIndexOfSpo2Min = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_min");
      final int _cursorIndexOfHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfHrMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_max");
      final int _cursorIndexOfHrMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_min");
      final int _cursorIndexOfFingerStrengthMean = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerstrength_mean");
      final int _cursorIndexOfTimeIntervalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_avg");
      final int _cursorIndexOfTimeIntervalSd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_sd");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final List<TrialOximetry> _result = new ArrayList<TrialOximetry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialOximetry _item;
        _item = new TrialOximetry();
        _item.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
        _item.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
        _item.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
        _item.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _item.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _item.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        _item.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
        _item.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
        _item.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _item.patientId = null;
        } else {
          _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _item.patientBirthDate = null;
        } else {
          _item.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _item.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _item.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _item.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _item.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.appVersion = null;
        } else {
          _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the FVC trial of the session with the latest test_timestamp, or null when the session
   * has none. Two trials with the same latest timestamp are not ordered further by the query.
   */
  @Override
  public TrialFvc getLastPerformedFvcTrial(final long sessionId) {
    // "Last performed" is decided by test_timestamp, not by trial_id or insertion order.
    final String _sql = "SELECT * FROM fvc_trials WHERE session_id = ? ORDER BY test_timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      final int _cursorIndexOfFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "fvc");
      final int _cursorIndexOfFev1perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1_fvc");
      final int _cursorIndexOfFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef2575");
      final int _cursorIndexOfFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6");
      final int _cursorIndexOfQualityMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfFlowVolumePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "fv_points_compressed");
      final int _cursorIndexOfVolumeTimePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_points_compressed");
      final int _cursorIndexOfVolumeStep_mL = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_step");
      final int _cursorIndexOfTempCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfFef25Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_25");
      final int _cursorIndexOfFef50Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_50");
      final int _cursorIndexOfFef75Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef_75");
      final int _cursorIndexOfPifLs = CursorUtil.getColumnIndexOrThrow(_cursor, "pif");
      final int _cursorIndexOfBtps = CursorUtil.getColumnIndexOrThrow(_cursor, "btps");
      final int _cursorIndexOfFet = CursorUtil.getColumnIndexOrThrow(_cursor, "fet");
      final int _cursorIndexOfFev6Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6_perc");
      final int _cursorIndexOfFev6Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6_fvc");
      final int _cursorIndexOfFivc = CursorUtil.getColumnIndexOrThrow(_cursor, "fivc");
      final int _cursorIndexOfFiv1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fiv1");
      final int _cursorIndexOfFiv1Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fiv1_perc");
      final int _cursorIndexOfFev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev3");
      final int _cursorIndexOfFev3Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev3_perc");
      final int _cursorIndexOfTimeToPefS = CursorUtil.getColumnIndexOrThrow(_cursor, "time_to_pef");
      final int _cursorIndexOfFev05 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev05");
      final int _cursorIndexOfFev05Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev05_perc");
      final int _cursorIndexOfFev075 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev075");
      final int _cursorIndexOfFev075Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev075_perc");
      final int _cursorIndexOfFev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fev2");
      final int _cursorIndexOfFev2Perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev2_perc");
      final int _cursorIndexOfFef7585 = CursorUtil.getColumnIndexOrThrow(_cursor, "fef7585");
      final int _cursorIndexOfFif25 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif25");
      final int _cursorIndexOfFif50 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif50");
      final int _cursorIndexOfFif75 = CursorUtil.getColumnIndexOrThrow(_cursor, "fif75");
      final int _cursorIndexOfVextL = CursorUtil.getColumnIndexOrThrow(_cursor, "vext");
      final int _cursorIndexOfAtsStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "atsStandard");
      final int _cursorIndexOfTurbineType = CursorUtil.getColumnIndexOrThrow(_cursor, "turbineType");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final TrialFvc _result;
      // An empty result leaves the result null instead of building an empty TrialFvc.
      if (_cursor.moveToFirst()) {
        _result = new TrialFvc();
        _result.pef_Lsec = _cursor.getFloat(_cursorIndexOfPefLsec);
        _result.fev1_L = _cursor.getFloat(_cursorIndexOfFev1L);
        _result.fvc_L = _cursor.getFloat(_cursorIndexOfFvcL);
        _result.fev1perc = _cursor.getFloat(_cursorIndexOfFev1perc);
        _result.fef2575_Ls = _cursor.getFloat(_cursorIndexOfFef2575Ls);
        _result.fev6_L = _cursor.getFloat(_cursorIndexOfFev6L);
        _result.qualityMessage = _cursor.getInt(_cursorIndexOfQualityMessage);
        if (_cursor.isNull(_cursorIndexOfFlowVolumePointsCompressed)) {
          _result.flowVolumePointsCompressed = null;
        } else {
          _result.flowVolumePointsCompressed = _cursor.getBlob(_cursorIndexOfFlowVolumePointsCompressed);
        }
        if (_cursor.isNull(_cursorIndexOfVolumeTimePointsCompressed)) {
          _result.volumeTimePointsCompressed = null;
        } else {
          _result.volumeTimePointsCompressed = _cursor.getBlob(_cursorIndexOfVolumeTimePointsCompressed);
        }
        _result.volumeStep_mL = _cursor.getInt(_cursorIndexOfVolumeStep_mL);
        _result.tempCelsius = _cursor.getInt(_cursorIndexOfTempCelsius);
        _result.fef25_Ls = _cursor.getFloat(_cursorIndexOfFef25Ls);
        _result.fef50_Ls = _cursor.getFloat(_cursorIndexOfFef50Ls);
        _result.fef75_Ls = _cursor.getFloat(_cursorIndexOfFef75Ls);
        _result.pif_Ls = _cursor.getFloat(_cursorIndexOfPifLs);
        _result.btps = _cursor.getDouble(_cursorIndexOfBtps);
        _result.fet = _cursor.getFloat(_cursorIndexOfFet);
        _result.fev6Perc = _cursor.getFloat(_cursorIndexOfFev6Perc);
        _result.fev6Fvc = _cursor.getFloat(_cursorIndexOfFev6Fvc);
        _result.fivc = _cursor.getFloat(_cursorIndexOfFivc);
        _result.fiv1 = _cursor.getFloat(_cursorIndexOfFiv1);
        _result.fiv1Perc = _cursor.getFloat(_cursorIndexOfFiv1Perc);
        _result.fev3 = _cursor.getFloat(_cursorIndexOfFev3);
        _result.fev3Perc = _cursor.getFloat(_cursorIndexOfFev3Perc);
        _result.timeToPef_s = _cursor.getFloat(_cursorIndexOfTimeToPefS);
        _result.fev05 = _cursor.getFloat(_cursorIndexOfFev05);
        _result.fev05Perc = _cursor.getFloat(_cursorIndexOfFev05Perc);
        _result.fev075 = _cursor.getFloat(_cursorIndexOfFev075);
        _result.fev075Perc = _cursor.getFloat(_cursorIndexOfFev075Perc);
        _result.fev2 = _cursor.getFloat(_cursorIndexOfFev2);
        _result.fev2Perc = _cursor.getFloat(_cursorIndexOfFev2Perc);
        _result.fef7585 = _cursor.getFloat(_cursorIndexOfFef7585);
        _result.fif25 = _cursor.getFloat(_cursorIndexOfFif25);
        _result.fif50 = _cursor.getFloat(_cursorIndexOfFif50);
        _result.fif75 = _cursor.getFloat(_cursorIndexOfFif75);
        _result.vext_L = _cursor.getFloat(_cursorIndexOfVextL);
        _result.atsStandard = _cursor.getInt(_cursorIndexOfAtsStandard);
        if (_cursor.isNull(_cursorIndexOfTurbineType)) {
          _result.turbineType = null;
        } else {
          _result.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
        }
        _result.testId = _cursor.getLong(_cursorIndexOfTestId);
        _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _result.patientId = null;
        } else {
          _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _result.patientBirthDate = null;
        } else {
          _result.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _result.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _result.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _result.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _result.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _result.testScore = null;
        } else {
          _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _result.swVersion = null;
        } else {
          _result.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _result.appVersion = null;
        } else {
          _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the SVC trial of the session with the latest test_timestamp, or null when the session
   * has none.
   */
  @Override
  public TrialSvc getLastPerformedSvcTrial(final long sessionId) {
    // Sorts by test_timestamp descending and keeps one row.
    final String _sql = "SELECT * FROM svc_trials WHERE session_id = ? ORDER BY test_timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVcL = CursorUtil.getColumnIndexOrThrow(_cursor, "vc_L");
      final int _cursorIndexOfEvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfIvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfIcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfSetOrSitS = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfQualityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfCompressedCurvePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_points_compressed");
      final int _cursorIndexOfTurbineType = CursorUtil.getColumnIndexOrThrow(_cursor, "turbineType");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final TrialSvc _result;
      if (_cursor.moveToFirst()) {
        _result = new TrialSvc();
        _result.vc_L = _cursor.getFloat(_cursorIndexOfVcL);
        _result.evc_L = _cursor.getFloat(_cursorIndexOfEvcL);
        _result.ivc_L = _cursor.getFloat(_cursorIndexOfIvcL);
        _result.ic_L = _cursor.getFloat(_cursorIndexOfIcL);
        _result.setOrSit_s = _cursor.getFloat(_cursorIndexOfSetOrSitS);
        _result.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
        if (_cursor.isNull(_cursorIndexOfCompressedCurvePoints)) {
          _result.compressedCurvePoints = null;
        } else {
          _result.compressedCurvePoints = _cursor.getBlob(_cursorIndexOfCompressedCurvePoints);
        }
        if (_cursor.isNull(_cursorIndexOfTurbineType)) {
          _result.turbineType = null;
        } else {
          _result.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
        }
        _result.testId = _cursor.getLong(_cursorIndexOfTestId);
        _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _result.patientId = null;
        } else {
          _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _result.patientBirthDate = null;
        } else {
          _result.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _result.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _result.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _result.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _result.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _result.testScore = null;
        } else {
          _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _result.swVersion = null;
        } else {
          _result.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _result.appVersion = null;
        } else {
          _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the oximetry trial of the session with the latest test_timestamp, or null.
   */
  @Override
  public TrialOximetry getLastPerformedOximetryTrial(final long sessionId) {
    // Same newest-by-timestamp rule as the FVC and SVC versions.
    final String _sql = "SELECT * FROM oximetry_trials WHERE session_id = ? ORDER BY test_timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfSpo2Max = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_max");
      final int _cursorIndexOfSpo2Min = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_min");
      final int _cursorIndexOfHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfHrMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_max");
      final int _cursorIndexOfHrMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_min");
      final int _cursorIndexOfFingerStrengthMean = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerstrength_mean");
      final int _cursorIndexOfTimeIntervalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_avg");
      final int _cursorIndexOfTimeIntervalSd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeinterval_sd");
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_id");
      final int _cursorIndexOfTestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "test_timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfPatientBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_birthDate");
      final int _cursorIndexOfPatientGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
      final int _cursorIndexOfPatientHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height");
      final int _cursorIndexOfPatientWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight");
      final int _cursorIndexOfPatientEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_ethnicity");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final TrialOximetry _result;
      if (_cursor.moveToFirst()) {
        _result = new TrialOximetry();
        _result.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
        _result.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
        _result.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
        _result.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _result.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _result.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        _result.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
        _result.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
        _result.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
        _result.testId = _cursor.getLong(_cursorIndexOfTestId);
        _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _result.patientId = null;
        } else {
          _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
        }
        if (_cursor.isNull(_cursorIndexOfPatientBirthDate)) {
          _result.patientBirthDate = null;
        } else {
          _result.patientBirthDate = _cursor.getString(_cursorIndexOfPatientBirthDate);
        }
        _result.patientGender = _cursor.getInt(_cursorIndexOfPatientGender);
        _result.patientHeight = _cursor.getDouble(_cursorIndexOfPatientHeight);
        _result.patientWeight = _cursor.getDouble(_cursorIndexOfPatientWeight);
        _result.patientEthnicity = _cursor.getInt(_cursorIndexOfPatientEthnicity);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _result.testScore = null;
        } else {
          _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfSwVersion)) {
          _result.swVersion = null;
        } else {
          _result.swVersion = _cursor.getString(_cursorIndexOfSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _result.appVersion = null;
        } else {
          _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows the sessions table holds; 0 for an empty table.
   */
  @Override
  public int getSessionsCount() {
    // COUNT(*) always yields one row, so the count is read from column 0.
    final String _sql = "SELECT COUNT(*) FROM sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch returning 0 covers a cursor with no rows, which this aggregate does not
      // normally produce.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many FVC trials carry this session_id; 0 when none do, including for an id no
   * session has.
   */
  @Override
  public int getFvcTrialCountForSession(final long sessionId) {
    // The count is per session_id only; trials whose session row was deleted are still counted.
    final String _sql = "SELECT COUNT(*) FROM fvc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored session in unspecified order, one SpirobankSession per row, all held in
   * memory at once.
   */
  @Override
  public List<SpirobankSession> getAllSession() {
    // No WHERE, ORDER BY or LIMIT; callers needing an order must sort the list themselves.
    final String _sql = "SELECT * FROM sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
      final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
      final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
      final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
      final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
      final int _cursorIndexOfBestFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
      final int _cursorIndexOfBestFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
      final int _cursorIndexOfBestPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
      final int _cursorIndexOfBestFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
      final int _cursorIndexOfBestFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
      final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
      final int _cursorIndexOfBestFef25Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
      final int _cursorIndexOfBestFef50Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
      final int _cursorIndexOfBestFef75Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
      final int _cursorIndexOfBestPefTimeS = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
      final int _cursorIndexOfBestVextL = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
      final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
      final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
      final int _cursorIndexOfBestEvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfBestIvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfBestIcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfBestSetOrSitS = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _item.sessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvcL);
        _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1L);
        _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPefLsec);
        _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6L);
        _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575Ls);
        _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
        _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25Ls);
        _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50Ls);
        _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75Ls);
        _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTimeS);
        _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVextL);
        _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
        _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
        _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvcL);
        _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvcL);
        _item.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIcL);
        _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSitS);
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _item.testScore = null;
        } else {
          _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        _item.isSessionClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.deviceSerialNumber = null;
        } else {
          _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        }
        _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending form of getAllSession: the same unfiltered, unordered query, run off the caller's
   * thread and delivered through $completion.
   */
  @Override
  public Object getAllSessions(final Continuation<? super List<? extends SpirobankSession>> $completion) {
    final String _sql = "SELECT * FROM sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the query before every session has been mapped.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SpirobankSession>>() {
      @Override
      public List<? extends SpirobankSession> call() throws Exception {
        // Runs on the executor used by CoroutinesRoom; the query object acquired on the caller's
        // thread is released in this block's finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
          final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
          final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
          final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
          final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
          final int _cursorIndexOfSymptomWheezing = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_weeze");
          final int _cursorIndexOfSymptomChest = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_chest");
          final int _cursorIndexOfSymptomAwakening = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_awakening");
          final int _cursorIndexOfSymptomConfusion = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_confusion");
          final int _cursorIndexOfSymptomNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_notes");
          final int _cursorIndexOfBestFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fvc");
          final int _cursorIndexOfBestFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1");
          final int _cursorIndexOfBestPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pef");
          final int _cursorIndexOfBestFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev6");
          final int _cursorIndexOfBestFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef2575");
          final int _cursorIndexOfBestFev1Fvc = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fev1fvc");
          final int _cursorIndexOfBestFef25Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef25");
          final int _cursorIndexOfBestFef50Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef50");
          final int _cursorIndexOfBestFef75Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "best_fef75");
          final int _cursorIndexOfBestPefTimeS = CursorUtil.getColumnIndexOrThrow(_cursor, "best_pefTime");
          final int _cursorIndexOfBestVextL = CursorUtil.getColumnIndexOrThrow(_cursor, "best_vext");
          final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
          final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
          final int _cursorIndexOfBestEvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
          final int _cursorIndexOfBestIvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
          final int _cursorIndexOfBestIcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
          final int _cursorIndexOfBestSetOrSitS = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
          final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
          final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
          final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpirobankSession _item;
            _item = new SpirobankSession();
            _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
            _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
            _item.sessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
            _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
            _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
            _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
            _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
            _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
            _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
            _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
            _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
            if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
              _item.symptomNotes = null;
            } else {
              _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
            }
            _item.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvcL);
            _item.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1L);
            _item.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPefLsec);
            _item.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6L);
            _item.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575Ls);
            _item.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
            _item.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25Ls);
            _item.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50Ls);
            _item.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75Ls);
            _item.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTimeS);
            _item.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVextL);
            _item.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
            _item.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
            _item.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvcL);
            _item.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvcL);
            _item.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIcL);
            _item.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSitS);
            if (_cursor.isNull(_cursorIndexOfTestScore)) {
              _item.testScore = null;
            } else {
              _item.testScore = _cursor.getString(_cursorIndexOfTestScore);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
            _item.isSessionClosed = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _item.deviceName = null;
            } else {
              _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
              _item.deviceSerialNumber = null;
            } else {
              _item.deviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            }
            _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.pressure = _cursor.getFloat(_cursorIndexOfPressure);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending count of the FVC trials of one session, delivered as an Integer through
   * $completion.
   */
  @Override
  public Object getFvcTrialCountOfSession(final long sessionId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM fvc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Returns a boxed Integer because the suspending DAO signature expects an object result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result starts out as a possibly null Integer; COUNT(*) yields one non-NULL row for
          // a plain query, so a real count is what normally comes back.
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL in column 0 becomes null instead of 0, keeping the two cases apart for the
            // caller.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // An empty cursor gives null rather than 0, unlike the blocking
            // getFvcTrialCountForSession.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending count of the SVC trials of one session, following the same path as the FVC count
   * above.
   */
  @Override
  public Object getSvcTrialCountOfSession(final long sessionId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM svc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every field in this class is bound and read with the cursor's
   * plain types, so no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

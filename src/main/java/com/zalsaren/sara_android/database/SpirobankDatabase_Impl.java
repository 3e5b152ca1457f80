/*
 * Defines the concrete Room database over five tables: four per-trial result tables (fvc_trials,
 * peak_flow_trials, svc_trials, oximetry_trials) and a sessions table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates the tables on a fresh file and writes the identity hash
 * into room_master_table. After creation or migration, the delegate checks each table's live
 * columns against the layout the entities expect. createInvalidationTracker registers the same
 * five table names so observers hear about writes, and clearAllTables empties them in one
 * transaction. dbDao builds the single DAO instance lazily and shares it with every caller of this
 * database object.
 */
package com.zalsaren.sara_android.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binds the abstract database class to the five tables below and supplies the schema hooks the
 * Room runtime calls while opening the file. The only per-instance state it adds is the cached
 * DAO; mDatabase and mCallbacks are inherited from RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpirobankDatabase_Impl extends SpirobankDatabase {
  // Cached DAO, created on the first call to dbDao. It is volatile so that a thread seeing it
  // non-null outside the lock also sees the fully built object.
  private volatile DatabaseDao _databaseDao;

  // Called by RoomDatabase during init with the builder's configuration. The returned helper owns
  // the SQLite file, and its callback drives table creation, migration checks and open-time
  // bookkeeping through the delegate built here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 8 given to the delegate is the schema version this code expects. When the file on disk
    // has another version, RoomOpenHelper applies the migrations held in config, or calls
    // dropAllTables and then createAllTables if the builder allows destructive fallback; otherwise
    // the open fails. The two hash strings after the delegate are what the helper compares with
    // the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Runs on a new database file and after a destructive drop; IF NOT EXISTS keeps a repeated
      // call from failing on tables that already exist. The four trial tables share the same
      // trailing block of columns from trial_id to appVersion, so a change to that block has to be
      // made in each statement and in each matching map in onValidateSchema.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // trial_id is the only primary key and is AUTOINCREMENT, so SQLite never reuses the id of
        // a deleted row. The two compressed point columns are the only BLOBs and may be NULL, as
        // may turbineType. Every other numeric column is NOT NULL, so each insert must supply a
        // value for it. temp_celsius is INTEGER here but REAL in sessions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fvc_trials` (`pef` REAL NOT NULL, `fev1` REAL NOT NULL, `fvc` REAL NOT NULL, `fev1_fvc` REAL NOT NULL, `fef2575` REAL NOT NULL, `fev6` REAL NOT NULL, `quality_code` INTEGER NOT NULL, `fv_points_compressed` BLOB, `vt_points_compressed` BLOB, `volume_step` INTEGER NOT NULL, `temp_celsius` INTEGER NOT NULL, `fef_25` REAL NOT NULL, `fef_50` REAL NOT NULL, `fef_75` REAL NOT NULL, `pif` REAL NOT NULL, `btps` REAL NOT NULL, `fet` REAL NOT NULL, `fev6_perc` REAL NOT NULL, `fev6_fvc` REAL NOT NULL, `fivc` REAL NOT NULL, `fiv1` REAL NOT NULL, `fiv1_perc` REAL NOT NULL, `fev3` REAL NOT NULL, `fev3_perc` REAL NOT NULL, `time_to_pef` REAL NOT NULL, `fev05` REAL NOT NULL, `fev05_perc` REAL NOT NULL, `fev075` REAL NOT NULL, `fev075_perc` REAL NOT NULL, `fev2` REAL NOT NULL, `fev2_perc` REAL NOT NULL, `fef7585` REAL NOT NULL, `fif25` REAL NOT NULL, `fif50` REAL NOT NULL, `fif75` REAL NOT NULL, `vext` REAL NOT NULL, `atsStandard` INTEGER NOT NULL, `turbineType` INTEGER, `trial_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `test_timestamp` INTEGER NOT NULL, `session_id` INTEGER NOT NULL, `patient_id` TEXT, `patient_birthDate` TEXT, `patient_gender` INTEGER NOT NULL, `patient_height` REAL NOT NULL, `patient_weight` REAL NOT NULL, `patient_ethnicity` INTEGER NOT NULL, `getTestScore` TEXT, `deviceName` TEXT, `swVersionDevice` TEXT, `deviceSerialNumber` TEXT, `appVersion` TEXT)");
        // pef is declared INTEGER in this table, while fvc_trials stores pef as REAL. The
        // validation map for this table also expects INTEGER, so the statement and the map must
        // change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `peak_flow_trials` (`quality_code` INTEGER NOT NULL, `pef` INTEGER NOT NULL, `extrapolated_volume` INTEGER NOT NULL, `pef_time` INTEGER NOT NULL, `personal_pef` INTEGER NOT NULL, `isPersonalBest` INTEGER NOT NULL, `color_pef` INTEGER NOT NULL, `percentage_pef` REAL NOT NULL, `fev1` REAL NOT NULL, `predicted_fev1` REAL NOT NULL, `lowerlimitnormal_fev1` REAL NOT NULL, `color_fev1` INTEGER NOT NULL, `percentage_fev1` REAL NOT NULL, `trial_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `test_timestamp` INTEGER NOT NULL, `session_id` INTEGER NOT NULL, `patient_id` TEXT, `patient_birthDate` TEXT, `patient_gender` INTEGER NOT NULL, `patient_height` REAL NOT NULL, `patient_weight` REAL NOT NULL, `patient_ethnicity` INTEGER NOT NULL, `getTestScore` TEXT, `deviceName` TEXT, `swVersionDevice` TEXT, `deviceSerialNumber` TEXT, `appVersion` TEXT)");
        // Holds a single nullable vt_points_compressed BLOB and no fv_points_compressed column,
        // unlike fvc_trials.
        db.execSQL("CREATE TABLE IF NOT EXISTS `svc_trials` (`vc_L` REAL NOT NULL, `evc_L` REAL NOT NULL, `ivc_L` REAL NOT NULL, `ic_L` REAL NOT NULL, `set_or_sit_s` REAL NOT NULL, `quality_code` INTEGER NOT NULL, `vt_points_compressed` BLOB, `turbineType` INTEGER, `trial_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `test_timestamp` INTEGER NOT NULL, `session_id` INTEGER NOT NULL, `patient_id` TEXT, `patient_birthDate` TEXT, `patient_gender` INTEGER NOT NULL, `patient_height` REAL NOT NULL, `patient_weight` REAL NOT NULL, `patient_ethnicity` INTEGER NOT NULL, `getTestScore` TEXT, `deviceName` TEXT, `swVersionDevice` TEXT, `deviceSerialNumber` TEXT, `appVersion` TEXT)");
        // The spo2 and hr extremes are INTEGER while their means are REAL; the validation map
        // mirrors exactly this split.
        db.execSQL("CREATE TABLE IF NOT EXISTS `oximetry_trials` (`spo2_mean` REAL NOT NULL, `spo2_max` INTEGER NOT NULL, `spo2_min` INTEGER NOT NULL, `hr_mean` REAL NOT NULL, `hr_max` INTEGER NOT NULL, `hr_min` INTEGER NOT NULL, `fingerstrength_mean` REAL NOT NULL, `timeinterval_avg` REAL NOT NULL, `timeinterval_sd` REAL NOT NULL, `trial_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `test_timestamp` INTEGER NOT NULL, `session_id` INTEGER NOT NULL, `patient_id` TEXT, `patient_birthDate` TEXT, `patient_gender` INTEGER NOT NULL, `patient_height` REAL NOT NULL, `patient_weight` REAL NOT NULL, `patient_ethnicity` INTEGER NOT NULL, `getTestScore` TEXT, `deviceName` TEXT, `swVersionDevice` TEXT, `deviceSerialNumber` TEXT, `appVersion` TEXT)");
        // sessions has its own AUTOINCREMENT session_id. The trial tables also carry a session_id
        // column, but no foreign key or index ties them to this table, so the schema itself
        // enforces no link between a trial and a session row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`session_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_timestamp` INTEGER NOT NULL, `trial_type` INTEGER NOT NULL, `session_mode` INTEGER NOT NULL, `session_uploaded` INTEGER NOT NULL, `symptom_shortbreath` INTEGER NOT NULL, `symptom_cough` INTEGER NOT NULL, `symptom_weeze` INTEGER NOT NULL, `symptom_chest` INTEGER NOT NULL, `symptom_awakening` INTEGER NOT NULL, `symptom_confusion` INTEGER NOT NULL, `symptom_notes` TEXT, `best_fvc` REAL NOT NULL, `best_fev1` REAL NOT NULL, `best_pef` REAL NOT NULL, `best_fev6` REAL NOT NULL, `best_fef2575` REAL NOT NULL, `best_fev1fvc` REAL NOT NULL, `best_fef25` REAL NOT NULL, `best_fef50` REAL NOT NULL, `best_fef75` REAL NOT NULL, `best_pefTime` REAL NOT NULL, `best_vext` REAL NOT NULL, `spo2_mean` REAL NOT NULL, `hr_mean` REAL NOT NULL, `evc_L` REAL NOT NULL, `ivc_L` REAL NOT NULL, `ic_L` REAL NOT NULL, `set_or_sit_s` REAL NOT NULL, `getTestScore` TEXT, `session_closed` INTEGER NOT NULL, `device_name` TEXT, `device_serial_number` TEXT, `temp_celsius` REAL NOT NULL, `pressure_atm` REAL NOT NULL)");
        // room_master_table holds one row recording which schema layout this file was built with.
        // It is not an entity table and is left out of dropAllTables, clearAllTables and the
        // invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row. The stored hash must equal
        // the first hash string given to RoomOpenHelper; otherwise a later open treats the file as
        // built from a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0f112af3f5d7c1b0f0ca015d4f93100')");
      }

      // RoomOpenHelper calls this for a destructive migration before createAllTables rebuilds the
      // layout, so every row in the five tables is lost. Registered callbacks are told through
      // onDestructiveMigration only after all the drops have run.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `fvc_trials`");
        db.execSQL("DROP TABLE IF EXISTS `peak_flow_trials`");
        db.execSQL("DROP TABLE IF EXISTS `svc_trials`");
        db.execSQL("DROP TABLE IF EXISTS `oximetry_trials`");
        db.execSQL("DROP TABLE IF EXISTS `sessions`");
        // mCallbacks is copied into a local and null-checked here and in the two methods below
        // because it may be null when the builder registered no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are notified in list order, each with the same connection that just had
            // its tables dropped.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, after createAllTables on a brand-new file, and only forwards the event to the
      // registered callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on each open once creation or migration has finished. mDatabase is set first and the
      // invalidation tracker is initialised on this same connection before any user callback runs.
      // That order lets a callback that queries or observes tables find the database ready.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migrations are applied and removes Room's FTS content-sync triggers so
      // migrations can alter tables. None of the five tables here is declared as FTS, which the
      // empty shadow-table map in createInvalidationTracker also reflects.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds, table by table, the layout the entities expect and compares it with what
      // TableInfo.read finds in the file. The checks run in the order fvc_trials,
      // peak_flow_trials, svc_trials, oximetry_trials, sessions, and the first mismatch returns at
      // once. A report therefore names only one table even when several differ.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column records the name, the SQLite type affinity, whether NOT NULL holds, the
        // primary-key position (0 for none) and a default value, which is null throughout. The
        // initial capacity of 52 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsFvcTrials = new HashMap<String, TableInfo.Column>(52);
        _columnsFvcTrials.put("pef", new TableInfo.Column("pef", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev1", new TableInfo.Column("fev1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fvc", new TableInfo.Column("fvc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev1_fvc", new TableInfo.Column("fev1_fvc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fef2575", new TableInfo.Column("fef2575", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev6", new TableInfo.Column("fev6", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("quality_code", new TableInfo.Column("quality_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only columns flagged false for NOT NULL may hold NULL: the two blobs, turbineType and
        // the TEXT columns. A flag that disagrees with the CREATE statement above makes validation
        // fail right after the tables are first created.
        _columnsFvcTrials.put("fv_points_compressed", new TableInfo.Column("fv_points_compressed", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("vt_points_compressed", new TableInfo.Column("vt_points_compressed", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("volume_step", new TableInfo.Column("volume_step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("temp_celsius", new TableInfo.Column("temp_celsius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fef_25", new TableInfo.Column("fef_25", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fef_50", new TableInfo.Column("fef_50", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fef_75", new TableInfo.Column("fef_75", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("pif", new TableInfo.Column("pif", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("btps", new TableInfo.Column("btps", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fet", new TableInfo.Column("fet", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev6_perc", new TableInfo.Column("fev6_perc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev6_fvc", new TableInfo.Column("fev6_fvc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fivc", new TableInfo.Column("fivc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fiv1", new TableInfo.Column("fiv1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fiv1_perc", new TableInfo.Column("fiv1_perc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev3", new TableInfo.Column("fev3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev3_perc", new TableInfo.Column("fev3_perc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("time_to_pef", new TableInfo.Column("time_to_pef", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev05", new TableInfo.Column("fev05", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev05_perc", new TableInfo.Column("fev05_perc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev075", new TableInfo.Column("fev075", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev075_perc", new TableInfo.Column("fev075_perc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev2", new TableInfo.Column("fev2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fev2_perc", new TableInfo.Column("fev2_perc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fef7585", new TableInfo.Column("fef7585", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fif25", new TableInfo.Column("fif25", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fif50", new TableInfo.Column("fif50", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("fif75", new TableInfo.Column("fif75", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("vext", new TableInfo.Column("vext", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("atsStandard", new TableInfo.Column("atsStandard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("turbineType", new TableInfo.Column("turbineType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks trial_id as the single-column key. A composite key would
        // number its columns 1, 2 and so on.
        _columnsFvcTrials.put("trial_id", new TableInfo.Column("trial_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("test_timestamp", new TableInfo.Column("test_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("patient_birthDate", new TableInfo.Column("patient_birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("patient_gender", new TableInfo.Column("patient_gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("patient_height", new TableInfo.Column("patient_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("patient_weight", new TableInfo.Column("patient_weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("patient_ethnicity", new TableInfo.Column("patient_ethnicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("getTestScore", new TableInfo.Column("getTestScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("swVersionDevice", new TableInfo.Column("swVersionDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("deviceSerialNumber", new TableInfo.Column("deviceSerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFvcTrials.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign keys and indices are empty sets, matching the CREATE statements,
        // which declare none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFvcTrials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFvcTrials = new HashSet<TableInfo.Index>(0);
        // The expected TableInfo carries the real table name, so equality compares the name, the
        // columns and the foreign keys against the live table.
        final TableInfo _infoFvcTrials = new TableInfo("fvc_trials", _columnsFvcTrials, _foreignKeysFvcTrials, _indicesFvcTrials);
        final TableInfo _existingFvcTrials = TableInfo.read(db, "fvc_trials");
        if (!_infoFvcTrials.equals(_existingFvcTrials)) {
          // The false result carries the entity class name and both layouts printed one after the
          // other; this is the text a failed open reports. RoomOpenHelper, not this method, aborts
          // the open.
          return new RoomOpenHelper.ValidationResult(false, "fvc_trials(com.zalsaren.sara_android.models.TrialFvc).\n"
                  + " Expected:\n" + _infoFvcTrials + "\n"
                  + " Found:\n" + _existingFvcTrials);
        }
        // Capacity 27 equals this table's column count.
        final HashMap<String, TableInfo.Column> _columnsPeakFlowTrials = new HashMap<String, TableInfo.Column>(27);
        _columnsPeakFlowTrials.put("quality_code", new TableInfo.Column("quality_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pef is INTEGER here, matching this table's CREATE statement rather than the REAL pef of
        // fvc_trials.
        _columnsPeakFlowTrials.put("pef", new TableInfo.Column("pef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("extrapolated_volume", new TableInfo.Column("extrapolated_volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("pef_time", new TableInfo.Column("pef_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("personal_pef", new TableInfo.Column("personal_pef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("isPersonalBest", new TableInfo.Column("isPersonalBest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("color_pef", new TableInfo.Column("color_pef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("percentage_pef", new TableInfo.Column("percentage_pef", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("fev1", new TableInfo.Column("fev1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("predicted_fev1", new TableInfo.Column("predicted_fev1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("lowerlimitnormal_fev1", new TableInfo.Column("lowerlimitnormal_fev1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("color_fev1", new TableInfo.Column("color_fev1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("percentage_fev1", new TableInfo.Column("percentage_fev1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("trial_id", new TableInfo.Column("trial_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("test_timestamp", new TableInfo.Column("test_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("patient_birthDate", new TableInfo.Column("patient_birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("patient_gender", new TableInfo.Column("patient_gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("patient_height", new TableInfo.Column("patient_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("patient_weight", new TableInfo.Column("patient_weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("patient_ethnicity", new TableInfo.Column("patient_ethnicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("getTestScore", new TableInfo.Column("getTestScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("swVersionDevice", new TableInfo.Column("swVersionDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("deviceSerialNumber", new TableInfo.Column("deviceSerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeakFlowTrials.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeakFlowTrials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeakFlowTrials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeakFlowTrials = new TableInfo("peak_flow_trials", _columnsPeakFlowTrials, _foreignKeysPeakFlowTrials, _indicesPeakFlowTrials);
        final TableInfo _existingPeakFlowTrials = TableInfo.read(db, "peak_flow_trials");
        if (!_infoPeakFlowTrials.equals(_existingPeakFlowTrials)) {
          return new RoomOpenHelper.ValidationResult(false, "peak_flow_trials(com.zalsaren.sara_android.models.TrialPeakFlow).\n"
                  + " Expected:\n" + _infoPeakFlowTrials + "\n"
                  + " Found:\n" + _existingPeakFlowTrials);
        }
        // Capacity 22 equals the column count. The shared trial columns from trial_id on are
        // identical to those in the other trial maps.
        final HashMap<String, TableInfo.Column> _columnsSvcTrials = new HashMap<String, TableInfo.Column>(22);
        _columnsSvcTrials.put("vc_L", new TableInfo.Column("vc_L", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("evc_L", new TableInfo.Column("evc_L", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("ivc_L", new TableInfo.Column("ivc_L", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("ic_L", new TableInfo.Column("ic_L", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("set_or_sit_s", new TableInfo.Column("set_or_sit_s", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("quality_code", new TableInfo.Column("quality_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("vt_points_compressed", new TableInfo.Column("vt_points_compressed", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("turbineType", new TableInfo.Column("turbineType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("trial_id", new TableInfo.Column("trial_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("test_timestamp", new TableInfo.Column("test_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("patient_birthDate", new TableInfo.Column("patient_birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("patient_gender", new TableInfo.Column("patient_gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("patient_height", new TableInfo.Column("patient_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("patient_weight", new TableInfo.Column("patient_weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("patient_ethnicity", new TableInfo.Column("patient_ethnicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("getTestScore", new TableInfo.Column("getTestScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("swVersionDevice", new TableInfo.Column("swVersionDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("deviceSerialNumber", new TableInfo.Column("deviceSerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvcTrials.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSvcTrials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSvcTrials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSvcTrials = new TableInfo("svc_trials", _columnsSvcTrials, _foreignKeysSvcTrials, _indicesSvcTrials);
        final TableInfo _existingSvcTrials = TableInfo.read(db, "svc_trials");
        if (!_infoSvcTrials.equals(_existingSvcTrials)) {
          return new RoomOpenHelper.ValidationResult(false, "svc_trials(com.zalsaren.sara_android.models.TrialSvc).\n"
                  + " Expected:\n" + _infoSvcTrials + "\n"
                  + " Found:\n" + _existingSvcTrials);
        }
        // Capacity 23 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsOximetryTrials = new HashMap<String, TableInfo.Column>(23);
        _columnsOximetryTrials.put("spo2_mean", new TableInfo.Column("spo2_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The spo2 and hr minimum and maximum are expected as INTEGER and the means as REAL,
        // matching the CREATE statement.
        _columnsOximetryTrials.put("spo2_max", new TableInfo.Column("spo2_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("spo2_min", new TableInfo.Column("spo2_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("hr_mean", new TableInfo.Column("hr_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("hr_max", new TableInfo.Column("hr_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("hr_min", new TableInfo.Column("hr_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("fingerstrength_mean", new TableInfo.Column("fingerstrength_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("timeinterval_avg", new TableInfo.Column("timeinterval_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("timeinterval_sd", new TableInfo.Column("timeinterval_sd", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("trial_id", new TableInfo.Column("trial_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("test_timestamp", new TableInfo.Column("test_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("patient_birthDate", new TableInfo.Column("patient_birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("patient_gender", new TableInfo.Column("patient_gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("patient_height", new TableInfo.Column("patient_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("patient_weight", new TableInfo.Column("patient_weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("patient_ethnicity", new TableInfo.Column("patient_ethnicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("getTestScore", new TableInfo.Column("getTestScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("swVersionDevice", new TableInfo.Column("swVersionDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("deviceSerialNumber", new TableInfo.Column("deviceSerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOximetryTrials.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOximetryTrials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOximetryTrials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOximetryTrials = new TableInfo("oximetry_trials", _columnsOximetryTrials, _foreignKeysOximetryTrials, _indicesOximetryTrials);
        final TableInfo _existingOximetryTrials = TableInfo.read(db, "oximetry_trials");
        if (!_infoOximetryTrials.equals(_existingOximetryTrials)) {
          return new RoomOpenHelper.ValidationResult(false, "oximetry_trials(com.zalsaren.sara_android.models.TrialOximetry).\n"
                  + " Expected:\n" + _infoOximetryTrials + "\n"
                  + " Found:\n" + _existingOximetryTrials);
        }
        // sessions is checked last. Capacity 35 equals its column count, and session_id carries
        // primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(35);
        _columnsSessions.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("session_timestamp", new TableInfo.Column("session_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("trial_type", new TableInfo.Column("trial_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("session_mode", new TableInfo.Column("session_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("session_uploaded", new TableInfo.Column("session_uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("symptom_shortbreath", new TableInfo.Column("symptom_shortbreath", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("symptom_cough", new TableInfo.Column("symptom_cough", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("symptom_weeze", new TableInfo.Column("symptom_weeze", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("symptom_chest", new TableInfo.Column("symptom_chest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("symptom_awakening", new TableInfo.Column("symptom_awakening", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("symptom_confusion", new TableInfo.Column("symptom_confusion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("symptom_notes", new TableInfo.Column("symptom_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fvc", new TableInfo.Column("best_fvc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fev1", new TableInfo.Column("best_fev1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_pef", new TableInfo.Column("best_pef", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fev6", new TableInfo.Column("best_fev6", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fef2575", new TableInfo.Column("best_fef2575", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fev1fvc", new TableInfo.Column("best_fev1fvc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fef25", new TableInfo.Column("best_fef25", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fef50", new TableInfo.Column("best_fef50", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_fef75", new TableInfo.Column("best_fef75", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_pefTime", new TableInfo.Column("best_pefTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("best_vext", new TableInfo.Column("best_vext", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("spo2_mean", new TableInfo.Column("spo2_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("hr_mean", new TableInfo.Column("hr_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("evc_L", new TableInfo.Column("evc_L", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("ivc_L", new TableInfo.Column("ivc_L", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("ic_L", new TableInfo.Column("ic_L", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("set_or_sit_s", new TableInfo.Column("set_or_sit_s", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("getTestScore", new TableInfo.Column("getTestScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("session_closed", new TableInfo.Column("session_closed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("device_serial_number", new TableInfo.Column("device_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // temp_celsius is REAL in this table but INTEGER in fvc_trials, so each map must follow
        // its own CREATE statement.
        _columnsSessions.put("temp_celsius", new TableInfo.Column("temp_celsius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("pressure_atm", new TableInfo.Column("pressure_atm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessions = new TableInfo("sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        final TableInfo _existingSessions = TableInfo.read(db, "sessions");
        if (!_infoSessions.equals(_existingSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "sessions(com.zalsaren.sara_android.models.SpirobankSession).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
        // Reached only when all five tables matched; the message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to run after migrations, because there are no FTS triggers to recreate.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "e0f112af3f5d7c1b0f0ca015d4f93100", "ec443b563c678d2d7a8548e9a895c932");
    // The file name comes from the builder configuration, and SupportSQLiteOpenHelper treats a
    // null name as an in-memory database. The callback built above is what ties creation,
    // migration and validation to this helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    // The factory in config decides the concrete SQLite implementation. This method only hands it
    // the configuration and returns what the factory builds.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the five table names that observers may watch; a query or LiveData over a table not
  // named here would never be notified of writes. The two empty maps mean there are no FTS shadow
  // tables and no views whose changes must be mapped back to base tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly, because the tracker resolves them
    // against the live schema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fvc_trials","peak_flow_trials","svc_trials","oximetry_trials","sessions");
  }

  // Removes every row from the five entity tables while keeping their structure and the
  // room_master_table row.
  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread unless the builder allowed main-thread queries, since
    // the deletes, checkpoint and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. Either every table is emptied, or, if a statement
      // throws, endTransaction rolls back all of them.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fvc_trials`");
      _db.execSQL("DELETE FROM `peak_flow_trials`");
      _db.execSQL("DELETE FROM `svc_trials`");
      _db.execSQL("DELETE FROM `oximetry_trials`");
      // sessions is deleted last, though with no foreign keys declared the order does not change
      // the outcome.
      _db.execSQL("DELETE FROM `sessions`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed even when a DELETE throws;
      // the checkpoint and VACUUM after it run in both cases.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main database file before the VACUUM
      // below rebuilds it. The cursor that query returns is closed at once because only the side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. It is skipped when the caller had opened
      // an outer transaction that is still active after the inner endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps the DAO class to the converter classes its queries need, so that RoomDatabase can check
  // during init that the builder supplied each one.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DatabaseDao.class, DatabaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration needs a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so moving an older file to version 8 relies only on the migrations
  // or destructive fallback set on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the one DAO instance for this database, creating it on first use with double-checked
  // locking so that concurrent first calls still share one object.
  @Override
  DatabaseDao dbDao() {
    // Fast path without locking once the DAO exists.
    if (_databaseDao != null) {
      return _databaseDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and acquiring the monitor; without this check two instances could be
        // created.
        if(_databaseDao == null) {
          _databaseDao = new DatabaseDao_Impl(this);
        }
        return _databaseDao;
      }
    }
  }
}

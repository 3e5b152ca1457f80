package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zalsaren.sara_android.models.TrialFvc;
import com.zalsaren.sara_android.models.TrialOximetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link DatabaseDao}. Among its queries it reads the
 * oximetry trial rows and the most recent FVC trial row of a session, mapping
 * each cursor row onto its model object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  @Override
  public List<TrialOximetry> getAllOximetryTrials(final long sessionId) {
    // Rows are filtered only by session; no ORDER BY is given, so the list order is whatever
    // SQLite returns and callers must not rely on it.
    final String _sql = "SELECT * FROM oximetry_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // Room throws here if called from inside a suspending transaction, since this blocking read
    // would run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // The cursor is read in full inside the try block and closed in finally, so an exception from
    // any column lookup or getter still closes it and returns the statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop, so each row only does positional reads;
      // getColumnIndexOrThrow throws if a named column is absent from the table.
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
      // The column is literally named "getTestScore" in the table, and the lookup must match that
      // name exactly even though the field is testScore.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      // Device and version columns use camelCase names, unlike the snake_case patient and trial
      // columns; each string must match the table schema exactly.
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      // getCount() only sizes the list up front; the loop still adds one item per row, and an
      // empty session yields an empty list, never null.
      final List<TrialOximetry> _result = new ArrayList<TrialOximetry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialOximetry _item;
        _item = new TrialOximetry();
        // Numeric columns are read without a null check, so a SQL NULL in any of them arrives as 0
        // or 0.0 and cannot be told apart from a real zero.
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
        // Only reference-typed fields get an isNull check, so a NULL column becomes Java null
        // instead of an empty string.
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
        // Gender and ethnicity are stored as plain integers; a NULL stored there is read back as
        // 0.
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
      // The cursor is closed before the statement is released, and both run on every exit path,
      // including a thrown IllegalArgumentException from a missing column.
      _cursor.close();
      // release() hands the pooled RoomSQLiteQuery back to Room for reuse, so _statement must not
      // be touched after this point.
      _statement.release();
    }
  }

  @Override
  public TrialFvc getLastPerformedFvcTrial(final long sessionId) {
    // ORDER BY test_timestamp DESC with LIMIT 1 picks the newest trial of the session; if two
    // trials share the greatest timestamp, which one comes back is not fixed by the query.
    final String _sql = "SELECT * FROM fvc_trials WHERE session_id = ? ORDER BY test_timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Several Java field names differ from their column names, such as pef_Lsec from "pef" and
      // fev1perc from "fev1_fvc"; renaming either side breaks this mapping.
      final int _cursorIndexOfPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      final int _cursorIndexOfFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "fvc");
      final int _cursorIndexOfFev1perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1_fvc");
      final int _cursorIndexOfFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef2575");
      final int _cursorIndexOfFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6");
      // The "quality_code" column fills the field named qualityMessage as an int.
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
      // moveToFirst is false when the session has no FVC trial, so this method returns null rather
      // than throwing; callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new TrialFvc();
        _result.pef_Lsec = _cursor.getFloat(_cursorIndexOfPefLsec);
        _result.fev1_L = _cursor.getFloat(_cursorIndexOfFev1L);
        _result.fvc_L = _cursor.getFloat(_cursorIndexOfFvcL);
        _result.fev1perc = _cursor.getFloat(_cursorIndexOfFev1perc);
        _result.fef2575_Ls = _cursor.getFloat(_cursorIndexOfFef2575Ls);
        _result.fev6_L = _cursor.getFloat(_cursorIndexOfFev6L);
        _result.qualityMessage = _cursor.getInt(_cursorIndexOfQualityMessage);
        // The compressed point arrays are nullable BLOBs; a trial stored without curve data yields
        // null arrays, not empty ones.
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
        // volume_step and temp_celsius are read as ints, so any fractional value stored there is
        // truncated.
        _result.volumeStep_mL = _cursor.getInt(_cursorIndexOfVolumeStep_mL);
        _result.tempCelsius = _cursor.getInt(_cursorIndexOfTempCelsius);
        _result.fef25_Ls = _cursor.getFloat(_cursorIndexOfFef25Ls);
        _result.fef50_Ls = _cursor.getFloat(_cursorIndexOfFef50Ls);
        _result.fef75_Ls = _cursor.getFloat(_cursorIndexOfFef75Ls);
        _result.pif_Ls = _cursor.getFloat(_cursorIndexOfPifLs);
        // btps is the only measurement in this row read as a double; the other flow and volume
        // values are read as floats.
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
        // turbineType is the one nullable numeric field: it is checked for NULL so it stays null,
        // unlike atsStandard, which becomes 0 when NULL.
        if (_cursor.isNull(_cursorIndexOfTurbineType)) {
          _result.turbineType = null;
        } else {
          _result.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
        }
        // The shared trial fields (trial_id, test_timestamp, session_id and the patient and device
        // columns) are mapped the same way as in getAllOximetryTrials, so a schema change to them
        // must update both methods.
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
        // An empty result is the only path that yields null here; a present row always produces a
        // fully populated object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}

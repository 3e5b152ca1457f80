package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zalsaren.sara_android.models.TrialOximetry;
import com.zalsaren.sara_android.models.TrialSvc;

/**
 * Room-style DAO implementation: each method runs its query synchronously on the calling thread
 * and maps columns to model fields by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  @Override
  public TrialSvc getLastPerformedSvcTrial(final long sessionId) {
    // Newest trial first. LIMIT 1 keeps only that row; if two trials share the same
    // test_timestamp, which one is returned is not fixed by this query.
    final String _sql = "SELECT * FROM svc_trials WHERE session_id = ? ORDER BY test_timestamp DESC LIMIT 1";
    // The argument count passed to acquire must equal the number of '?' placeholders, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indices are 1-based, so the first placeholder is index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // Throws if called from inside a suspending transaction, where a blocking query on this thread
    // could deadlock with the transaction's own thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory and no cancellation signal is passed; the
    // cursor stays live until closed below.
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
      // Column lookup uses the exact schema name "getTestScore"; getColumnIndexOrThrow throws if
      // the table has no such column, so a rename in the entity must be matched here.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final TrialSvc _result;
      // No trial in the session gives null rather than an exception, so callers must handle a
      // missing result.
      if (_cursor.moveToFirst()) {
        _result = new TrialSvc();
        _result.vc_L = _cursor.getFloat(_cursorIndexOfVcL);
        _result.evc_L = _cursor.getFloat(_cursorIndexOfEvcL);
        _result.ivc_L = _cursor.getFloat(_cursorIndexOfIvcL);
        _result.ic_L = _cursor.getFloat(_cursorIndexOfIcL);
        _result.setOrSit_s = _cursor.getFloat(_cursorIndexOfSetOrSitS);
        _result.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
        // The isNull check matters for nullable columns: Cursor.getBlob/getInt on a NULL value
        // would not give a Java null for primitives, so reading blindly would turn a missing value
        // into 0 or an empty result.
        if (_cursor.isNull(_cursorIndexOfCompressedCurvePoints)) {
          _result.compressedCurvePoints = null;
        } else {
          _result.compressedCurvePoints = _cursor.getBlob(_cursorIndexOfCompressedCurvePoints);
        }
        // turbineType is boxed, so a NULL column stays null and is kept apart from a stored 0;
        // dropping this check would make "unknown" read back as 0.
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
        // Gender, height, weight and ethnicity are read with no NULL check, so a NULL in these
        // columns comes back as 0 or 0.0.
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
      // The cursor is closed before the statement is released. Release hands the statement back to
      // Room's shared pool, so it must not be touched after this. The finally block ensures both
      // happen even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TrialOximetry getLastPerformedOximetryTrial(final long sessionId) {
    // Same latest-per-session query as the SVC lookup, against oximetry_trials; ties on
    // test_timestamp are resolved arbitrarily.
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
      // A session with no oximetry trial yields null.
      if (_cursor.moveToFirst()) {
        _result = new TrialOximetry();
        // Mean values are read as float and extremes as int; a NULL in any of these numeric
        // columns reads back as 0.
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

  @Override
  public int getSessionsCount() {
    final String _sql = "SELECT COUNT(*) FROM sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the 0 fallback is only defensive; an empty
      // table already gives 0 here.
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

  @Override
  public int getFvcTrialCountForSession(final long sessionId) {
    // Counts only trials bound to this session id; an unknown id gives 0, not an error.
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
}

package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalsaren.sara_android.models.SpirobankSession;
import com.zalsaren.sara_android.models.TrialOximetry;
import com.zalsaren.sara_android.models.TrialPeakFlow;

/**
 * Room data access object that maps single rows of the sessions, peak_flow_trials and
 * oximetry_trials tables onto model objects; each lookup returns null when no row matches.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  /**
   * Returns the session with the given id, or null when there is none.
   */
  @Override
  public SpirobankSession getSession(final long session_id) {
    final String _sql = "SELECT * FROM sessions WHERE session_id = ? LIMIT 1";
    // The statement comes from a shared pool sized for one bind argument and must be released
    // after use, which the finally block guarantees.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind arguments are numbered from 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, session_id);
    // Throws if called from inside a suspending transaction on this thread, where a blocking read
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no cursor copy and no cancellation signal, so the cursor
    // reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved before any row is read; if the table lacks one of these
      // names the lookup throws, so the names must match the table schema exactly, including the
      // spellings "symptom_weeze", "trial_type" and "getTestScore".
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
      // With LIMIT 1 at most one row comes back; an empty cursor yields null instead of an empty
      // session.
      if(_cursor.moveToFirst()) {
        _result = new SpirobankSession();
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _result.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        // The column is read as a short and narrowed to byte, so any stored value outside
        // -128..127 wraps; for example 200 becomes -56.
        _result.sessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _result.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _result.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        // Integer and float columns are read without a null check, so a SQL NULL in any of them
        // comes back as 0 or 0.0 rather than as null.
        _result.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _result.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _result.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _result.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _result.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _result.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        // Text columns are checked for NULL first so an absent value stays null in the model.
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _result.symptomNotes = null;
        } else {
          _result.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        // Floats are read as stored; values are not converted between units here, so the field
        // suffixes such as _L and _Lsec must agree with what was written.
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
        // The score is kept as text, and NULL is preserved as null.
        if (_cursor.isNull(_cursorIndexOfTestScore)) {
          _result.testScore = null;
        } else {
          _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        // SQLite has no boolean type; any nonzero integer reads as true and only 0 reads as false.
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
        // Temperature and pressure default to 0.0 when the stored value is NULL.
        _result.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.pressure = _cursor.getFloat(_cursorIndexOfPressure);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when a column
      // lookup throws, so a schema mismatch never leaks the cursor or the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first peak-flow trial recorded for the session, or null when the session has none.
   * With several trials for one session, which row comes back is not fixed, because the query has
   * no ORDER BY.
   */
  @Override
  public TrialPeakFlow getZalsarenTest(final long sessionId) {
    final String _sql = "SELECT * FROM peak_flow_trials WHERE session_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Device name, version and serial columns here use camel-case names such as "deviceName",
      // unlike the snake-case "device_name" of the sessions table; both must stay as written.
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
      // An empty cursor yields null rather than an empty trial.
      if(_cursor.moveToFirst()) {
        _result = new TrialPeakFlow();
        _result.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
        // PEF, extrapolated volume and PEF time are read as integers, so any fractional part
        // stored in those columns is truncated.
        _result.measuredPef = _cursor.getInt(_cursorIndexOfMeasuredPef);
        _result.extrapolatedVolume = _cursor.getInt(_cursorIndexOfExtrapolatedVolume);
        _result.pefTime = _cursor.getInt(_cursorIndexOfPefTime);
        _result.personalPef = _cursor.getInt(_cursorIndexOfPersonalPef);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPersonalBest);
        // Any nonzero stored value marks the trial as a personal best.
        _result.isPersonalBest = _tmp != 0;
        _result.colorPef = _cursor.getInt(_cursorIndexOfColorPef);
        _result.percentage_pef = _cursor.getFloat(_cursorIndexOfPercentagePef);
        _result.measuredFev1 = _cursor.getFloat(_cursorIndexOfMeasuredFev1);
        // Predicted and lower-limit FEV1 are read at double precision, while measured FEV1 and the
        // percentages are read as float.
        _result.predictedFev1 = _cursor.getDouble(_cursorIndexOfPredictedFev1);
        _result.lowerLimitNormalFev1 = _cursor.getDouble(_cursorIndexOfLowerLimitNormalFev1);
        _result.colorFev1 = _cursor.getInt(_cursorIndexOfColorFev1);
        _result.percentage_fev1 = _cursor.getFloat(_cursorIndexOfPercentageFev1);
        _result.testId = _cursor.getLong(_cursorIndexOfTestId);
        _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        // Patient id and birth date stay null when absent; the numeric patient fields below fall
        // back to 0 instead.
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
   * Returns the first oximetry trial recorded for the session, or null when the session has none;
   * with several trials the row chosen is not fixed, since the query has no ORDER BY.
   */
  @Override
  public TrialOximetry getOximetryTest(final long sessionId) {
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
      // An empty cursor yields null rather than an empty trial.
      if(_cursor.moveToFirst()) {
        _result = new TrialOximetry();
        // The SpO2 and heart-rate means are read as float, while the maxima and minima are read as
        // integers.
        _result.spo2Mean = _cursor.getFloat(_cursorIndexOfSpO2Mean);
        _result.spo2Max = _cursor.getInt(_cursorIndexOfSpO2Max);
        _result.spo2Min = _cursor.getInt(_cursorIndexOfSpO2Min);
        _result.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _result.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _result.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        // Finger strength and interval statistics are read at double precision; NULL values come
        // back as 0.0.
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
}

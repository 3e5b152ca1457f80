package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.zalsaren.sara_android.models.TrialOximetry;
import com.zalsaren.sara_android.models.TrialPeakFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method acquires a pooled statement, binds its arguments, reads every row into new model
 * objects and releases the statement before returning. No cursor or statement outlives a call.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  /**
   * Returns all oximetry trials whose test_timestamp lies in the closed range from timeStamp1 to
   * timeStamp2, regardless of session.
   */
  @Override
  public List<TrialOximetry> getTrialOxiInTimeInterval(final long timeStamp1,
      final long timeStamp2) {
    // Both bounds are inclusive. When timeStamp1 is greater than timeStamp2 no row can satisfy
    // both tests, and the result is empty.
    final String _sql = "SELECT * FROM oximetry_trials WHERE test_timestamp >= ? AND test_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. The assert above rejects calls made while a suspending
    // transaction is open, because this blocking read could otherwise interleave with that
    // transaction.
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
      // Column names here must match the entity's column names exactly, including odd ones like
      // getTestScore and swVersionDevice. A rename on the entity side makes getColumnIndexOrThrow
      // fail on every call, even when the table is empty.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      // getCount only presizes the list. An empty result returns an empty list, never null.
      final List<TrialOximetry> _result = new ArrayList<TrialOximetry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrialOximetry _item;
        _item = new TrialOximetry();
        // Primitive fields are read directly without an isNull check, so the model cannot
        // represent a missing numeric value here.
        _item.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
        _item.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
        _item.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
        _item.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
        _item.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
        _item.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
        // The mean is read as a double while spo2Mean and hrMean above are read as floats. The
        // reader must match each field's declared type.
        _item.fingerStrength_mean = _cursor.getDouble(_cursorIndexOfFingerStrengthMean);
        _item.timeIntervalAvg = _cursor.getDouble(_cursorIndexOfTimeIntervalAvg);
        _item.timeIntervalSd = _cursor.getDouble(_cursorIndexOfTimeIntervalSd);
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        // Text columns get an explicit isNull check, so a NULL in the database becomes a null
        // field rather than a string.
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
      // The cursor is closed before the statement goes back to Room's pool. Both happen even when
      // a column lookup throws, so a schema mismatch leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same range query, further limited to trials whose session exists and has the given
   * session_mode.
   */
  @Override
  public List<TrialOximetry> getTrialOxiInTimeInterval(final long timeStamp1,
      final long timeStamp2, final int sessionMode) {
    // A row whose session_id has no match in sessions gets NULL for s.session_mode, so the
    // equality test drops it. In effect this returns only trials with a matching session in the
    // requested mode, as an inner join would.
    final String _sql = "SELECT t.* FROM oximetry_trials t LEFT JOIN sessions s ON t.session_id == s.session_id WHERE s.session_mode = ? AND t.test_timestamp >= ? AND t.test_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding order must follow the placeholder order in the SQL text: session mode first, then
    // the two timestamps. Reordering the WHERE clause without rebinding would silently compare the
    // mode against timestamps.
    _statement.bindLong(_argIndex, sessionMode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 3;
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
        // Trial id, timestamp and session id are read as longs, matching the long bindings used
        // for the range and IN filters.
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
   * Returns peak-flow trials belonging to any of the given session ids, not trial ids, despite the
   * parameter name.
   */
  @Override
  public List<TrialPeakFlow> getZalsarenTestsFromIds(final List<Long> idList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM peak_flow_trials WHERE session_id IN (");
    // A null list still takes one placeholder, bound to NULL below
    final int _inputSize = idList == null ? 1 : idList.size();
    // An empty list yields "IN ()" with no placeholders, and SQLite evaluates that to false for
    // every row, so the result is an empty list. Duplicate ids do not duplicate rows, because IN
    // tests membership.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come back grouped by session in ascending session_id order. Within one session the
    // order is whatever SQLite returns, because no secondary key is given.
    _stringBuilder.append(") ORDER BY session_id ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above. With 3 ids the SQL
    // ends in "IN (?,?,?)" and the statement expects 3 bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (idList == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Ids are bound in list order starting at 1. A null element binds NULL, and NULL never
      // equals any session_id, so that entry matches nothing rather than failing.
      for (Long _id : idList) {
        if (_id == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _id);
        }
        _argIndex++;
      }
    }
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
        // The flag is stored as an integer, and any non-zero value reads as true. So 1, 2 and -1
        // all give true, and only 0 gives false.
        _item.isPersonalBest = _cursor.getInt(_cursorIndexOfIsPersonalBest) != 0;
        _item.colorPef = _cursor.getInt(_cursorIndexOfColorPef);
        // Percentages are read as floats, while predicted and lower-limit FEV1 values are read as
        // doubles. Changing a field's type on the model requires changing the getter used here.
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

}

package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.zalsaren.sara_android.models.SpirobankSession;
import com.zalsaren.sara_android.models.TrialOximetry;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseDao_Impl implements DatabaseDao {

  private final RoomDatabase __db;

  @Override
  public List<TrialOximetry> getOximetryTestsFromIds(final List<Long> idList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM oximetry_trials WHERE session_id IN (");
    // A null list still gets one placeholder so the SQL stays valid as "IN (?)"; that slot is
    // bound to NULL, and since nothing equals NULL in SQL the query then returns no rows. An empty
    // list gives zero placeholders, "IN ()".
    final int _inputSize = idList == null ? 1 : idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY session_id ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must match the placeholders exactly, one per list element, because the
    // statement is sized from it and each element is bound by position.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0; with three ids the placeholders are bound at 1, 2
    // and 3.
    int _argIndex = 1;
    if (idList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : idList) {
        // A null element is bound as NULL and so matches no row, but it still uses up a position
        // so later ids stay aligned with their placeholders.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Room's blocking query must not run inside a transaction opened by a suspending call; this
    // throws instead of risking a deadlock on the connection.
    __db.assertNotSuspendingTransaction();
    // The false argument means no cancellation signal is wired in, and null means no cancellation
    // handle, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The cursor and the pooled statement are freed in the finally block even if a column lookup
    // or read throws, so the statement goes back to Room's pool every time.
    try {
      // Column positions are resolved once by name before the loop; a renamed or missing column
      // fails here with an exception rather than silently reading the wrong field.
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
      // The stored column name for the score is literally "getTestScore", so a lookup must use
      // that exact string.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      // Sizing the list from the row count avoids regrowth while copying rows.
      final List<TrialOximetry> _result = new ArrayList<TrialOximetry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialOximetry _item_1;
        _item_1 = new TrialOximetry();
        // Primitive fields read a NULL column as zero, because the cursor's numeric getters return
        // 0 for NULL, so a missing measurement cannot be told apart from a real zero here.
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
        // Only the String fields check isNull first, so that they keep a true null instead of an
        // empty or converted value.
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

  // Returns at most numSessions sessions whose id is at or below lastSession, newest id first,
  // which lets a caller page backwards by passing the smallest id seen minus one.
  @Override
  public List<SpirobankSession> getSessions(final long lastSession, final int numSessions) {
    // With DESC plus LIMIT, the result starts at lastSession itself if that id exists; a negative
    // LIMIT means no limit in SQLite, and zero gives an empty list.
    final String _sql = "SELECT * FROM sessions WHERE session_id <= ? ORDER BY session_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastSession);
    _argIndex = 2;
    // The int count is widened to long for binding; the statement takes both arguments by
    // position, lastSession first.
    _statement.bindLong(_argIndex, numSessions);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      // The session type is stored in the column named "trial_type", not a session column.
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
      // These columns carry no "best_" prefix in the table, although they fill the best-value
      // fields.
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
        // The value is read as a short and narrowed to a byte, so a stored value outside -128..127
        // wraps; for example 200 reads back as -56.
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
        // The closed flag is stored as an integer; any nonzero value counts as closed, and NULL
        // reads as 0 and so as open.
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
        // A NULL temperature or pressure reads as 0.0 for the same reason as the other float
        // columns.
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

}

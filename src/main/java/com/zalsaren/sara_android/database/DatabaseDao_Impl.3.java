package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalsaren.sara_android.models.SpirobankSession;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseDao_Impl implements DatabaseDao {
	private final RoomDatabase __db;

  @Override
  public List<SpirobankSession> getSessionsInTimeInterval(final long timeStamp1, final long timeStamp2,
      final byte type) {
    // Both bounds are inclusive, so a session stamped exactly at timeStamp1 or timeStamp2 is
    // returned. Rows come back newest id first, not ordered by timestamp.
    final String _sql = "SELECT * FROM sessions WHERE trial_type = ? AND session_timestamp >= ? AND session_timestamp <= ? ORDER BY session_id DESC";
    // The statement is taken from Room's shared pool with three argument slots and must be handed
    // back with release in the finally block, or the pooled object is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The byte is widened to a long before binding, so the comparison with trial_type uses its
    // signed value.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeStamp2);
    // Throws if called while a suspending transaction is open on this thread, so this blocking
    // read is not mixed into a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and an unknown name throws
      // instead of reading a wrong column. The names must stay in step with the sessions table,
      // including the odd spellings symptom_weeze and getTestScore.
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
      // The test score is stored under the column name getTestScore, not a snake_case name like
      // the other columns.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        // The column is read as a short and then narrowed to a byte, so a stored value outside
        // -128..127 wraps; for example 200 comes back as -56. The query binds the byte argument as
        // a long, so a negative type matches only rows stored as that same negative number.
        _item.sessionType = (byte)_cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        // Text columns are checked for SQL NULL and kept as null. The numeric columns below are
        // not checked, so a NULL in them reads as 0 or 0.0.
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        // Floats are read straight from the cursor, so a NULL measurement becomes 0.0 and can't be
        // told apart from a real zero.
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
        // Stored as an integer; any nonzero value means closed, and NULL reads as 0, so it counts
        // as open.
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

  @Override
  public List<SpirobankSession> getUnsentSessionsFromYesterday(final long timeStamp1,
      final long timeStamp2) {
    // Both bounds are exclusive here, unlike the interval query, so a session stamped exactly at
    // timeStamp1 or timeStamp2 is left out. Only rows whose session_uploaded is exactly 0 match;
    // any other value counts as sent.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? AND session_uploaded = 0 ORDER BY session_id DESC";
    // Two argument slots, matching the two placeholders; the count must change whenever a
    // placeholder is added or removed, or binding goes to the wrong slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column mapping as in the interval query; both copies must change together when the
      // schema changes.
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
      // Presized to the row count; if no row matches, the result is an empty list.
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        // Narrowed to a byte as in the interval query, so stored values above 127 wrap to
        // negatives, for example 200 becomes -56.
        _item.sessionType = (byte)_cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        // Notes stay null when the column is SQL NULL rather than becoming an empty string.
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
        // Any nonzero value means the session is closed, and NULL reads as open.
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
}

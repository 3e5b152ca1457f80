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
  public List<SpirobankSession> getSentSessionsFromYesterday(final long timeStamp1,
      final long timeStamp2) {
    // Both bounds are exclusive, so a session stamped exactly at timeStamp1 or timeStamp2 is left
    // out. Only rows with session_uploaded equal to 1 match, and the newest session_id comes
    // first.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? AND session_uploaded = 1 ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    // Room rejects a blocking query on a thread that holds a suspending transaction. Doing that
    // could deadlock, so this check fails fast instead.
    __db.assertNotSuspendingTransaction();
    // The false flag means no cancellation signal, so this call blocks until the cursor is ready.
    // The cursor and the pooled statement are released in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name once, before the loop. If the schema no longer has one
      // of these names, the method throws here before it reads any row. The names must match the
      // stored columns exactly, spelling included.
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
      // The stored column is really named getTestScore. Renaming it on either side breaks this
      // lookup.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      // The list is sized from the row count. When no row matches, the method returns an empty
      // list, never null.
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        final byte _tmpSessionType;
        // trial_type is read as a short and then narrowed to a byte, so only the low eight bits
        // are kept. For example, a stored 300 becomes 44 and a stored 200 becomes -56.
        _tmpSessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionType = _tmpSessionType;
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        // This field is copied as stored, so every row here holds 1, the value the WHERE clause
        // demanded.
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        // The nullable text columns are checked first, so SQL NULL becomes Java null. Reading NULL
        // as a string without this check could give null or throw, depending on the cursor.
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        // The numeric getters do no NULL check. A NULL REAL column comes back as 0.0f, so a
        // missing measurement cannot be told apart from a real zero.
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
        // Any non-zero integer counts as closed, so 1, 2 and -1 all give true and only 0 gives
        // false. A NULL in session_closed reads as 0 through getInt, so it gives false.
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
      // The cursor is closed before the statement is released back to Room's pool. Both run even
      // when a column lookup throws, so no cursor leaks and no pool slot is lost.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SpirobankSession> getIgnoredSessionsFromYesterday(final long timeStamp1,
      final long timeStamp2) {
    // Same query as the sent-sessions lookup except that session_uploaded must equal -1. Both
    // bounds are exclusive and the rows come newest session_id first.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? AND session_uploaded = -1 ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    // Same guard as the sent-sessions query: a blocking read must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The call blocks and has no cancellation signal. Cleanup of the cursor and statement happens
    // in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once by name, and a missing column throws before any row is
      // mapped.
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
      // The column name getTestScore must stay in step with the stored schema.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      // If no row matches, the result is an empty list rather than null.
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        final byte _tmpSessionType;
        // Narrowing to byte keeps the low eight bits only, so a stored 300 arrives as 44 and a
        // stored 200 as -56.
        _tmpSessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionType = _tmpSessionType;
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        // Every row in this result holds -1, the value the WHERE clause filtered on.
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        // The NULL check keeps a missing note as Java null.
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        // A NULL in any float column arrives as 0.0f, and a NULL in any int column as 0.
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
        // Any non-zero value means closed. A NULL in session_closed reads as 0 and gives false.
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
      // Cleanup runs even if mapping throws. Releasing the statement returns it to the shared
      // pool, so it must not be used after this line.
      _cursor.close();
      _statement.release();
    }
  }
}

package com.zalsaren.sara_android.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalsaren.sara_android.models.SpirobankSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  @Override
  public List<SpirobankSession> getAllSession() {
    final String _sql = "SELECT * FROM sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking query must not run inside a suspending transaction; Room asserts that here,
    // before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every index is resolved once before the loop, so a column missing from the sessions table
      // fails here with an exception before any row is read.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
      final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
      final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
      final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
      final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
      // The column name is symptom_weeze even though the field is symptomWheezing; renaming either
      // side alone makes this lookup throw.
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
      // The column is named getTestScore in the table, not test_score; the lookup must match the
      // schema name exactly or it throws.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      // The list is sized from the row count, so an empty table gives an empty list and never
      // null.
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        // trial_type is read as a short and narrowed to byte, so any stored value outside
        // -128..127 wraps; for example 200 becomes -56.
        _item.sessionType = (byte) _cursor.getShort(_cursorIndexOfSessionType);
        _item.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
        _item.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
        _item.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
        _item.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
        _item.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
        _item.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
        _item.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
        _item.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
        // Text columns are the only ones checked for NULL, because only object fields can hold
        // null; the primitive fields above and below take the cursor's default of 0 instead.
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
        // Float columns are read without a null check, so a NULL value arrives as 0.0 and cannot
        // be told apart from a real zero reading.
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
        // session_closed is stored as an integer; any non-zero value maps to true and only 0 maps
        // to false. A NULL column reads as 0, so it comes back false.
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
  public Object getAllSessions(final Continuation<? super List<? extends SpirobankSession>> $completion) {
    final String _sql = "SELECT * FROM sessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the query be cancelled if the calling coroutine is cancelled before the
    // cursor finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SpirobankSession>>() {
      @Override
      public List<? extends SpirobankSession> call() throws Exception {
        // The statement is bound before the callable runs and is released in its finally block, so
        // each call to the method uses it exactly once.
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

  @Override
  public Object getFvcTrialCountOfSession(final long sessionId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM fvc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite argument indexes start at 1, so the single placeholder is bound at index 1.
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The null branches stay as a guard: COUNT(*) returns exactly one non-null row, so in
          // practice they are not reached for this query.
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

  // The DAO uses no type converters; every field maps directly from a SQLite column type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

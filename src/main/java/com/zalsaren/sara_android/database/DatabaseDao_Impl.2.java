package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalsaren.sara_android.models.SpirobankSession;
import com.zalsaren.sara_android.models.TrialFvc;
import com.zalsaren.sara_android.models.TrialOximetry;
import com.zalsaren.sara_android.models.TrialPeakFlow;
import com.zalsaren.sara_android.models.TrialSvc;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the sessions table and the trial tables. Every method asserts it is not inside a
 * suspending transaction and then runs its work in its own transaction, so a failure anywhere
 * rolls back that one call. Callers can still nest these calls inside an outer transaction.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrialOximetry> __insertionAdapterOfTrialOximetry;

  private final EntityInsertionAdapter<TrialPeakFlow> __insertionAdapterOfTrialPeakFlow;

  private final EntityInsertionAdapter<TrialFvc> __insertionAdapterOfTrialFvc;

  private final EntityInsertionAdapter<TrialSvc> __insertionAdapterOfTrialSvc;

  private final EntityInsertionAdapter<SpirobankSession> __insertionAdapterOfSpirobankSession;

  private final EntityDeletionOrUpdateAdapter<TrialFvc> __deletionAdapterOfTrialFvc;

  private final EntityDeletionOrUpdateAdapter<TrialOximetry> __deletionAdapterOfTrialOximetry;

  private final EntityDeletionOrUpdateAdapter<TrialSvc> __deletionAdapterOfTrialSvc;

  private final EntityDeletionOrUpdateAdapter<TrialFvc> __updateAdapterOfTrialFvc;

  private final EntityDeletionOrUpdateAdapter<TrialOximetry> __updateAdapterOfTrialOximetry;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionIsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZalsarenTest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOximetryTest;

  @Override
  public long insertTrialOximetry(final TrialOximetry trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigned. On failure nothing is marked successful and
      // endTransaction rolls back.
      long _result = __insertionAdapterOfTrialOximetry.insertAndReturnId(trial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertTrialPeakFlow(final TrialPeakFlow trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrialPeakFlow.insertAndReturnId(trial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertTrialFvc(final TrialFvc trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrialFvc.insertAndReturnId(trial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertTrialSvc(final TrialSvc trial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrialSvc.insertAndReturnId(trial);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSession(final SpirobankSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, which callers can pass to updateSessionIsUploaded or
      // deleteSession.
      long _result = __insertionAdapterOfSpirobankSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrialFvc(final TrialFvc trialFvc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The entity is matched by its primary key. If no row matches, nothing happens and no error
      // is raised.
      __deletionAdapterOfTrialFvc.handle(trialFvc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrialOxi(final TrialOximetry trialOximetry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrialOximetry.handle(trialOximetry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrialSvc(final TrialSvc trialSvc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrialSvc.handle(trialSvc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrialFvc(final TrialFvc trialFvc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is located by the primary key held in trialFvc. If no row has that key, nothing is
      // changed.
      __updateAdapterOfTrialFvc.handle(trialFvc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrialOxi(final TrialOximetry trialOximetry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is matched by primary key. An unknown key updates nothing.
      __updateAdapterOfTrialOximetry.handle(trialOximetry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSessionIsUploaded(final long id, final int isUploaded) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and its arguments are bound before the transaction begins.
    // It is released in the outer finally block, so it goes back to the pool whether the update
    // commits or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionIsUploaded.acquire();
    int _argIndex = 1;
    // Parameter order follows the prepared SQL: the uploaded flag is bound first and the session
    // id second. Swapping them would update the wrong row, or no row at all.
    _stmt.bindLong(_argIndex, isUploaded);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded. An id with no matching session is a silent no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSessionIsUploaded.release(_stmt);
    }
  }

  @Override
  public int deleteSession(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were removed, which is 0 when no session has this id.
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

  @Override
  public void deleteZalsarenTest(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZalsarenTest.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    try {
      __db.beginTransaction();
      try {
        // The row count is discarded, so deleting for an unknown session id does nothing and
        // reports nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteZalsarenTest.release(_stmt);
    }
  }

  @Override
  public void deleteOximetryTest(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOximetryTest.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    try {
      __db.beginTransaction();
      try {
        // The row count is discarded here too, so an unknown session id is not reported.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOximetryTest.release(_stmt);
    }
  }

  @Override
  public List<SpirobankSession> getSessionsInTimeInterval(final long timeStamp1, final long timeStamp2) {
    // Both bounds are exclusive. A session stamped exactly at timeStamp1 or timeStamp2 is left
    // out, so passing the same value twice always returns an empty list. Results are ordered by
    // session_id, newest id first, not by timestamp.
    final String _sql = "SELECT * FROM sessions WHERE session_timestamp > ? AND session_timestamp < ? ORDER BY session_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp2);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query must both be released in the finally block below. If they
    // are not, a thrown column lookup leaks the cursor and the RoomSQLiteQuery slot.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the named column is absent from the row set. A renamed column
      // therefore fails here before any row is read.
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
      // The column is literally named "getTestScore". A column with a different name makes this
      // lookup throw.
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
      // The list is presized to the row count, and an empty range gives an empty list, never null.
      final List<SpirobankSession> _result = new ArrayList<SpirobankSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpirobankSession _item;
        _item = new SpirobankSession();
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        final byte _tmpSessionType;
        // The column is read as a short and narrowed to a byte. A stored value outside -128..127
        // wraps around instead of failing, so 200 is read back as -56.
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
        // Nullable text columns are checked first so that a SQL NULL becomes a Java null. The
        // numeric reads below have no such check, so a NULL in a float or int column comes back as
        // 0.
        if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
          _item.symptomNotes = null;
        } else {
          _item.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
        }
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
        _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
        // Any nonzero stored value counts as closed, not just 1.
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

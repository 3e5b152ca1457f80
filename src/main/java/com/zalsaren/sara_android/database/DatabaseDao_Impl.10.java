package com.zalsaren.sara_android.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zalsaren.sara_android.models.TrialFvc;
import com.zalsaren.sara_android.models.TrialSvc;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps query rows of fvc_trials and svc_trials onto model objects; every read must run off the
 * main thread and outside a suspending transaction, which each method checks before querying.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
  private final RoomDatabase __db;

  /**
   * Reads all FVC trials of the given session and maps each row onto a {@link TrialFvc};
   * nullable columns are set to null when the row holds no value.
   */
  @Override
  public List<TrialFvc> getAllFvcTrials(final long sessionId) {
    final String _sql = "SELECT * FROM fvc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // Throws if called from inside a coroutine-based transaction on this thread, where a blocking
    // query could deadlock the connection.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not wrapped for cancellation, and the null signal
    // means the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so a renamed or dropped column
      // fails here with an exception instead of silently reading the wrong field. Each name must
      // match the entity's column name exactly, including mixed-case ones such as "getTestScore".
      final int _cursorIndexOfPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      final int _cursorIndexOfFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "fvc");
      final int _cursorIndexOfFev1perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1_fvc");
      final int _cursorIndexOfFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef2575");
      final int _cursorIndexOfFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6");
      // The column is "quality_code" but it fills qualityMessage; renaming either side alone
      // breaks the mapping.
      final int _cursorIndexOfQualityMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfFlowVolumePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "fv_points_compressed");
      final int _cursorIndexOfVolumeTimePointsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_points_compressed");
      final int _cursorIndexOfVolumeStepMl = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_step");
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
      // Sized from the row count so the list does not regrow; an unknown session yields an empty
      // list, never null.
      final List<TrialFvc> _result = new ArrayList<TrialFvc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialFvc _item;
        _item = new TrialFvc();
        // Primitive getters return 0 for a NULL cell, so a missing value in any of these float and
        // int columns reads back as 0 and cannot be told apart from a real zero.
        _item.pef_Lsec = _cursor.getFloat(_cursorIndexOfPefLsec);
        _item.fev1_L = _cursor.getFloat(_cursorIndexOfFev1L);
        _item.fvc_L = _cursor.getFloat(_cursorIndexOfFvcL);
        _item.fev1perc = _cursor.getFloat(_cursorIndexOfFev1perc);
        _item.fef2575_Ls = _cursor.getFloat(_cursorIndexOfFef2575Ls);
        _item.fev6_L = _cursor.getFloat(_cursorIndexOfFev6L);
        _item.qualityMessage = _cursor.getInt(_cursorIndexOfQualityMessage);
        // Blob and String fields are nullable on the model, so NULL is kept as null rather than
        // turned into an empty array or string.
        if (_cursor.isNull(_cursorIndexOfFlowVolumePointsCompressed)) {
          _item.flowVolumePointsCompressed = null;
        } else {
          _item.flowVolumePointsCompressed = _cursor.getBlob(_cursorIndexOfFlowVolumePointsCompressed);
        }
        if (_cursor.isNull(_cursorIndexOfVolumeTimePointsCompressed)) {
          _item.volumeTimePointsCompressed = null;
        } else {
          _item.volumeTimePointsCompressed = _cursor.getBlob(_cursorIndexOfVolumeTimePointsCompressed);
        }
        _item.volumeStep_mL = _cursor.getInt(_cursorIndexOfVolumeStepMl);
        _item.tempCelsius = _cursor.getInt(_cursorIndexOfTempCelsius);
        _item.fef25_Ls = _cursor.getFloat(_cursorIndexOfFef25Ls);
        _item.fef50_Ls = _cursor.getFloat(_cursorIndexOfFef50Ls);
        _item.fef75_Ls = _cursor.getFloat(_cursorIndexOfFef75Ls);
        _item.pif_Ls = _cursor.getFloat(_cursorIndexOfPifLs);
        // btps is read as a double while the neighbouring measures are floats; changing the field
        // type requires changing this getter too.
        _item.btps = _cursor.getDouble(_cursorIndexOfBtps);
        _item.fet = _cursor.getFloat(_cursorIndexOfFet);
        _item.fev6Perc = _cursor.getFloat(_cursorIndexOfFev6Perc);
        _item.fev6Fvc = _cursor.getFloat(_cursorIndexOfFev6Fvc);
        _item.fivc = _cursor.getFloat(_cursorIndexOfFivc);
        _item.fiv1 = _cursor.getFloat(_cursorIndexOfFiv1);
        _item.fiv1Perc = _cursor.getFloat(_cursorIndexOfFiv1Perc);
        _item.fev3 = _cursor.getFloat(_cursorIndexOfFev3);
        _item.fev3Perc = _cursor.getFloat(_cursorIndexOfFev3Perc);
        _item.timeToPef_s = _cursor.getFloat(_cursorIndexOfTimeToPefS);
        _item.fev05 = _cursor.getFloat(_cursorIndexOfFev05);
        _item.fev05Perc = _cursor.getFloat(_cursorIndexOfFev05Perc);
        _item.fev075 = _cursor.getFloat(_cursorIndexOfFev075);
        _item.fev075Perc = _cursor.getFloat(_cursorIndexOfFev075Perc);
        _item.fev2 = _cursor.getFloat(_cursorIndexOfFev2);
        _item.fev2Perc = _cursor.getFloat(_cursorIndexOfFev2Perc);
        _item.fef7585 = _cursor.getFloat(_cursorIndexOfFef7585);
        _item.fif25 = _cursor.getFloat(_cursorIndexOfFif25);
        _item.fif50 = _cursor.getFloat(_cursorIndexOfFif50);
        _item.fif75 = _cursor.getFloat(_cursorIndexOfFif75);
        _item.vext_L = _cursor.getFloat(_cursorIndexOfVextL);
        _item.atsStandard = _cursor.getInt(_cursorIndexOfAtsStandard);
        // turbineType is a boxed Integer, so the isNull check is what keeps "no turbine recorded"
        // distinct from turbine type 0.
        if (_cursor.isNull(_cursorIndexOfTurbineType)) {
          _item.turbineType = null;
        } else {
          _item.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
        }
        // trial_id, test_timestamp and session_id are read as primitive longs, so a NULL in any of
        // them becomes 0.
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
        // Gender and ethnicity are stored as int codes and height and weight as doubles; a NULL in
        // any of them reads as 0.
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
      // The cursor is closed and the pooled statement released even when a column lookup throws,
      // so neither leaks. The statement must not be used after release because acquire hands it
      // back out to later queries.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all SVC trials of the given session and maps each row onto a {@link TrialSvc};
   * nullable columns are set to null when the row holds no value.
   */
  @Override
  public List<TrialSvc> getAllSvcTrials(final long sessionId) {
    // The query string and the single bound argument must stay in step: acquire is told there is
    // exactly one argument, and it is bound at index 1 because SQLite argument indexes start at 1.
    final String _sql = "SELECT * FROM svc_trials WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // Same guard as for FVC reads: no blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVcL = CursorUtil.getColumnIndexOrThrow(_cursor, "vc_L");
      final int _cursorIndexOfEvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
      final int _cursorIndexOfIvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
      final int _cursorIndexOfIcL = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
      final int _cursorIndexOfSetOrSitS = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
      final int _cursorIndexOfQualityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      // The SVC curve is stored in the same column name used for the FVC volume-time points,
      // "vt_points_compressed", but it maps to compressedCurvePoints here.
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
      final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      // Returns an empty list when the session has no SVC trials.
      final List<TrialSvc> _result = new ArrayList<TrialSvc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrialSvc _item;
        _item = new TrialSvc();
        // As with the FVC trials, a NULL in any of these primitive columns reads back as 0.
        _item.vc_L = _cursor.getFloat(_cursorIndexOfVcL);
        _item.evc_L = _cursor.getFloat(_cursorIndexOfEvcL);
        _item.ivc_L = _cursor.getFloat(_cursorIndexOfIvcL);
        _item.ic_L = _cursor.getFloat(_cursorIndexOfIcL);
        _item.setOrSit_s = _cursor.getFloat(_cursorIndexOfSetOrSitS);
        _item.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
        if (_cursor.isNull(_cursorIndexOfCompressedCurvePoints)) {
          _item.compressedCurvePoints = null;
        } else {
          _item.compressedCurvePoints = _cursor.getBlob(_cursorIndexOfCompressedCurvePoints);
        }
        // Kept as null when absent so an unknown turbine type is not reported as 0.
        if (_cursor.isNull(_cursorIndexOfTurbineType)) {
          _item.turbineType = null;
        } else {
          _item.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
        }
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
      // Released in finally for the same reason as in getAllFvcTrials.
      _cursor.close();
      _statement.release();
    }
  }
}

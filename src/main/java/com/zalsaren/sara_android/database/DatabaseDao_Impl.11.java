package com.zalsaren.sara_android.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zalsaren.sara_android.models.TrialFvc;
import com.zalsaren.sara_android.models.TrialPeakFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

// The FVC and peak flow trial queries read rows from their tables
// and map each column onto the matching model fields.
public final class DatabaseDao_Impl implements DatabaseDao {
  /**
   * Both queries below run against this database. The FVC query hands its work to Room's coroutine
   * executor, while the peak flow query blocks the calling thread.
   */
  private final RoomDatabase __db;

  @Override
  public Object getAllFvcTrialsAsync(final long sessionId,
      final Continuation<? super List<? extends TrialFvc>> arg1) {
    final String _sql = "SELECT * FROM fvc_trials WHERE session_id = ?";
    // The second argument is the number of bind placeholders in _sql. It must stay at 1 while the
    // query has a single "?".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // The signal lets the coroutine machinery cancel the query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read is not wrapped in a transaction. The statement is bound
    // here, on the calling thread, but is only read inside call().
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends TrialFvc>>() {
      @Override
      public List<? extends TrialFvc> call() throws Exception {
        // The cursor opens on the executor thread, so the statement must stay unreleased until
        // this callable finishes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved before any row is read. A renamed or missing column
          // throws IllegalArgumentException before anything is built, so no half-filled list is
          // ever returned.
          final int _cursorIndexOfPefLsec = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
          final int _cursorIndexOfFev1L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
          final int _cursorIndexOfFvcL = CursorUtil.getColumnIndexOrThrow(_cursor, "fvc");
          final int _cursorIndexOfFev1perc = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1_fvc");
          final int _cursorIndexOfFef2575Ls = CursorUtil.getColumnIndexOrThrow(_cursor, "fef2575");
          final int _cursorIndexOfFev6L = CursorUtil.getColumnIndexOrThrow(_cursor, "fev6");
          // The quality_code column fills the qualityMessage field; the two names differ on
          // purpose of the mapping, and renaming one side alone breaks it.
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
          final int _cursorIndexOfVextLVal = CursorUtil.getColumnIndexOrThrow(_cursor, "vext");
          final int _cursorIndexOfAtsspec = CursorUtil.getColumnIndexOrThrow(_cursor, "atsStandard");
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
          // The column is literally named "getTestScore". The string must match the schema
          // exactly, whatever the field is called.
          final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          // The list is pre-sized to the row count, so adding items does not trigger a resize.
          final List<TrialFvc> _result = new ArrayList<TrialFvc>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrialFvc _item;
            _item = new TrialFvc();
            // Primitive fields read a NULL column as 0 or 0.0 without complaint. Only the
            // reference-typed fields below check isNull, so they can tell a missing value apart
            // from zero.
            _item.pef_Lsec = _cursor.getFloat(_cursorIndexOfPefLsec);
            _item.fev1_L = _cursor.getFloat(_cursorIndexOfFev1L);
            _item.fvc_L = _cursor.getFloat(_cursorIndexOfFvcL);
            _item.fev1perc = _cursor.getFloat(_cursorIndexOfFev1perc);
            _item.fef2575_Ls = _cursor.getFloat(_cursorIndexOfFef2575Ls);
            _item.fev6_L = _cursor.getFloat(_cursorIndexOfFev6L);
            _item.qualityMessage = _cursor.getInt(_cursorIndexOfQualityMessage);
            // The compressed point arrays are optional, so a NULL blob stays null instead of
            // becoming an empty array.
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
            // btps and the patient height and weight are read as double. Every other measurement
            // is read as float, so a double stored in those float columns loses precision here.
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
            _item.vext_L = _cursor.getFloat(_cursorIndexOfVextLVal);
            _item.atsStandard = _cursor.getInt(_cursorIndexOfAtsspec);
            // turbineType is a boxed Integer, so a NULL column stays null instead of being read as
            // 0.
            if (_cursor.isNull(_cursorIndexOfTurbineType)) {
              _item.turbineType = null;
            } else {
              _item.turbineType = _cursor.getInt(_cursorIndexOfTurbineType);
            }
            // The ids and timestamp are read as long, so values larger than the int range are kept
            // whole.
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
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _item.deviceName = null;
            } else {
              _item.deviceName = _cursor.getString(_cursorIndexOfDeviceType);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceSwVersion)) {
              _item.swVersion = null;
            } else {
              _item.swVersion = _cursor.getString(_cursorIndexOfDeviceSwVersion);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
              _item.serialNumber = null;
            } else {
              _item.serialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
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
    }, arg1);
  }

  @Override
  public List<TrialPeakFlow> getAllPeakFlowTrials(final long sessionId) {
    final String _sql = "SELECT * FROM peak_flow_trials WHERE session_id = ?";
    // The bind slot count matches the single "?" in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // This throws if the current thread is inside a suspending transaction, because a blocking
    // read there could deadlock against the transaction's own thread.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened with no cancellation signal, so this query runs to completion once it
    // starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As with the FVC query, all columns are resolved up front, so a schema mismatch fails
      // before any row is mapped.
      final int _cursorIndexOfQualityCodePf = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_code");
      final int _cursorIndexOfMeasuredPefL = CursorUtil.getColumnIndexOrThrow(_cursor, "pef");
      final int _cursorIndexOfExtrapolatedFVC = CursorUtil.getColumnIndexOrThrow(_cursor, "extrapolated_volume");
      final int _cursorIndexOfPefTimePf = CursorUtil.getColumnIndexOrThrow(_cursor, "pef_time");
      final int _cursorIndexOfPersonalPefBest = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_pef");
      final int _cursorIndexOfPersonalPefBestType = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalBest");
      final int _cursorIndexOfColorPefIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_pef");
      final int _cursorIndexOfPercentagePef = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_pef");
      final int _cursorIndexOfMeasuredFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "fev1");
      final int _cursorIndexOfPredictedFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "predicted_fev1");
      final int _cursorIndexOfLowerLimitNormalFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerlimitnormal_fev1");
      final int _cursorIndexOfColorFev1Pf = CursorUtil.getColumnIndexOrThrow(_cursor, "color_fev1");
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
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final List<TrialPeakFlow> _result = new ArrayList<TrialPeakFlow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrialPeakFlow _item;
        _item = new TrialPeakFlow();
        _item.qualityCode = _cursor.getInt(_cursorIndexOfQualityCodePf);
        // measuredPef, extrapolatedVolume, pefTime and personalPef are read as int, so any
        // fraction stored in those columns is dropped. For example, a stored 412.7 becomes 412.
        _item.measuredPef = _cursor.getInt(_cursorIndexOfMeasuredPefL);
        _item.extrapolatedVolume = _cursor.getInt(_cursorIndexOfExtrapolatedFVC);
        _item.pefTime = _cursor.getInt(_cursorIndexOfPefTimePf);
        _item.personalPef = _cursor.getInt(_cursorIndexOfPersonalPefBest);
        // SQLite has no boolean type, so the flag is stored as an integer.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPersonalPefBestType);
        // Any nonzero value counts as true. For example, 1 or 2 gives true, while 0 or NULL (which
        // reads as 0) gives false.
        _item.isPersonalBest = _tmp != 0;
        _item.colorPef = _cursor.getInt(_cursorIndexOfColorPefIndex);
        _item.percentage_pef = _cursor.getFloat(_cursorIndexOfPercentagePef);
        _item.measuredFev1 = _cursor.getFloat(_cursorIndexOfMeasuredFev1Pf);
        // The predicted and lower-limit FEV1 values are read as double, while the measured FEV1
        // and the percentages are read as float.
        _item.predictedFev1 = _cursor.getDouble(_cursorIndexOfPredictedFev1Pf);
        _item.lowerLimitNormalFev1 = _cursor.getDouble(_cursorIndexOfLowerLimitNormalFev1Pf);
        _item.colorFev1 = _cursor.getInt(_cursorIndexOfColorFev1Pf);
        _item.percentage_fev1 = _cursor.getFloat(_cursorIndexOfPercentageFev1);
        _item.testId = _cursor.getLong(_cursorIndexOfTestId);
        _item.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
        _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        // The shared patient, device and version text fields follow the same rule as the FVC
        // query: a NULL column stays null rather than becoming an empty string.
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
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceType);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSwVersion)) {
          _item.swVersion = null;
        } else {
          _item.swVersion = _cursor.getString(_cursorIndexOfDeviceSwVersion);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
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

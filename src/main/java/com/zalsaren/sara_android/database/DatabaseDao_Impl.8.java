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
 * Room-style DAO over three tables; each getter reads only the newest row by session_id and maps
 * columns to fields by name, returning null when the table is empty.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
    private final RoomDatabase __db;

    @Override
    public TrialPeakFlow getLastPeakFlowTrial() {
        // ORDER BY session_id DESC picks the row with the highest session id, not the latest
        // test_timestamp; if several trials share that session id, SQLite gives no fixed choice
        // among them.
        final String _sql = "SELECT * FROM peak_flow_trials ORDER BY session_id DESC LIMIT 1";
        // Zero bind arguments because the SQL has no placeholders; the statement comes from a
        // shared pool and must be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if called from a coroutine inside a suspending transaction, where a blocking
        // query on this thread could deadlock; callers must use a background thread.
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not wrapped for cancellation and null means no
        // cancellation signal, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every index is looked up by column name before any row is read, so a renamed or
            // dropped column throws IllegalArgumentException even when the table is empty.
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
            // The column really is named getTestScore; renaming it in the schema without changing
            // this lookup breaks all three getters.
            final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfSwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "swVersionDevice");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final TrialPeakFlow _result;
            // moveToFirst returns false on an empty result, which is the only path to a null
            // return.
            if (_cursor.moveToFirst()) {
                _result = new TrialPeakFlow();
                // Cursor.getInt and getFloat turn a SQL NULL into 0, so primitive fields cannot
                // tell a missing value from a stored zero.
                _result.qualityCode = _cursor.getInt(_cursorIndexOfQualityCode);
                _result.measuredPef = _cursor.getInt(_cursorIndexOfMeasuredPef);
                _result.extrapolatedVolume = _cursor.getInt(_cursorIndexOfExtrapolatedVolume);
                _result.pefTime = _cursor.getInt(_cursorIndexOfPefTime);
                _result.personalPef = _cursor.getInt(_cursorIndexOfPersonalPef);
                // Booleans are stored as integers; any non-zero value reads as true, e.g. 1 or 2
                // both give isPersonalBest true.
                final int _tmp; _tmp = _cursor.getInt(_cursorIndexOfIsPersonalBest);
                _result.isPersonalBest = _tmp != 0;
                _result.colorPef = _cursor.getInt(_cursorIndexOfColorPef);
                // percentage_pef is read as float while predicted_fev1 is read as double; the
                // accessor must match the field type or the assignment will not compile.
                _result.percentage_pef = _cursor.getFloat(_cursorIndexOfPercentagePef);
                _result.measuredFev1 = _cursor.getFloat(_cursorIndexOfMeasuredFev1);
                _result.predictedFev1 = _cursor.getDouble(_cursorIndexOfPredictedFev1);
                _result.lowerLimitNormalFev1 = _cursor.getDouble(_cursorIndexOfLowerLimitNormalFev1);
                _result.colorFev1 = _cursor.getInt(_cursorIndexOfColorFev1);
                _result.percentage_fev1 = _cursor.getFloat(_cursorIndexOfPercentageFev1);
                _result.testId = _cursor.getLong(_cursorIndexOfTestId);
                _result.testTimestamp = _cursor.getLong(_cursorIndexOfTestTimestamp);
                _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
                // Only the String fields check isNull first, so a NULL column stays null instead
                // of whatever getString would return.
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
            // The Java object is filled only from the one row read; the cursor holds no further
            // rows because of LIMIT 1.
            return _result;
        } finally {
            // Cursor is closed before the statement is released so the pooled query object is not
            // reused while the cursor still refers to it; both run even when a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TrialOximetry getLastOximetryTrial() {
        // Same newest-by-session_id rule as the peak flow getter, applied to oximetry_trials.
        final String _sql = "SELECT * FROM oximetry_trials ORDER BY session_id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns from trial_id onward are shared with peak_flow_trials, but the mapping is
            // written out here again; a schema change must be applied to both methods.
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
            if (_cursor.moveToFirst()) {
                _result = new TrialOximetry();
                // Means are read as float while maxima and minima are ints, so a stored fractional
                // max or min is truncated toward zero, e.g. 97.6 becomes 97.
                _result.spo2Mean = _cursor.getFloat(_cursorIndexOfSpo2Mean);
                _result.spo2Max = _cursor.getInt(_cursorIndexOfSpo2Max);
                _result.spo2Min = _cursor.getInt(_cursorIndexOfSpo2Min);
                _result.hrMean = _cursor.getFloat(_cursorIndexOfHrMean);
                _result.hrMax = _cursor.getInt(_cursorIndexOfHrMax);
                _result.hrMin = _cursor.getInt(_cursorIndexOfHrMin);
                // fingerstrength_mean and the interval statistics are read as double, unlike the
                // float means above.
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
    public SpirobankSession getLastSession() {
        // Sessions are also picked by highest session_id; this row need not be the session of the
        // trials returned by the other two getters.
        final String _sql = "SELECT * FROM sessions ORDER BY session_id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
            // The column is trial_type but feeds sessionType.
            final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_type");
            final int _cursorIndexOfSessionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "session_mode");
            final int _cursorIndexOfSessionUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "session_uploaded");
            final int _cursorIndexOfSymptomShortBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_shortbreath");
            final int _cursorIndexOfSymptomCough = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_cough");
            // The column is spelled symptom_weeze while the field is symptomWheezing; the lookup
            // must match the stored name.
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
            // spo2_mean and hr_mean in this table have no best_ prefix yet fill the bestSpo2Mean
            // and bestHrMean fields.
            final int _cursorIndexOfBestSpo2Mean = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2_mean");
            final int _cursorIndexOfBestHrMean = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_mean");
            final int _cursorIndexOfBestEvc = CursorUtil.getColumnIndexOrThrow(_cursor, "evc_L");
            final int _cursorIndexOfBestIvc = CursorUtil.getColumnIndexOrThrow(_cursor, "ivc_L");
            final int _cursorIndexOfBestIc = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_L");
            final int _cursorIndexOfBestSetOrSit = CursorUtil.getColumnIndexOrThrow(_cursor, "set_or_sit_s");
            final int _cursorIndexOfTestScore = CursorUtil.getColumnIndexOrThrow(_cursor, "getTestScore");
            final int _cursorIndexOfIsSessionClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_closed");
            // This table uses device_name and device_serial_number, while the trial tables use
            // deviceName and deviceSerialNumber.
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_celsius");
            final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_atm");
            final SpirobankSession _result;
            if (_cursor.moveToFirst()) {
                _result = new SpirobankSession();
                _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
                _result.sessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
                // The value is read as a short and cast to byte, keeping only the low 8 bits: 300
                // becomes 44 and 200 becomes -56.
                _result.sessionType = (byte)_cursor.getShort(_cursorIndexOfSessionType);
                _result.sessionMode = _cursor.getInt(_cursorIndexOfSessionMode);
                // sessionUploaded is kept as an int, not as a boolean like session_closed, so
                // values other than 0 and 1 pass through unchanged.
                _result.sessionUploaded = _cursor.getInt(_cursorIndexOfSessionUploaded);
                _result.symptomShortBreath = _cursor.getInt(_cursorIndexOfSymptomShortBreath);
                _result.symptomCough = _cursor.getInt(_cursorIndexOfSymptomCough);
                _result.symptomWheezing = _cursor.getInt(_cursorIndexOfSymptomWheezing);
                _result.symptomChest = _cursor.getInt(_cursorIndexOfSymptomChest);
                _result.symptomAwakening = _cursor.getInt(_cursorIndexOfSymptomAwakening);
                _result.symptomConfusion = _cursor.getInt(_cursorIndexOfSymptomConfusion);
                if (_cursor.isNull(_cursorIndexOfSymptomNotes)) {
                    _result.symptomNotes = null;
                } else {
                    _result.symptomNotes = _cursor.getString(_cursorIndexOfSymptomNotes);
                }
                // Field suffixes give the units: _L for litres, _Ls or _Lsec for litres per
                // second, _s for seconds.
                _result.bestFvc_L = _cursor.getFloat(_cursorIndexOfBestFvc);
                _result.bestFev1_L = _cursor.getFloat(_cursorIndexOfBestFev1);
                _result.bestPef_Lsec = _cursor.getFloat(_cursorIndexOfBestPef);
                _result.bestFev6_L = _cursor.getFloat(_cursorIndexOfBestFev6);
                _result.bestFef2575_Ls = _cursor.getFloat(_cursorIndexOfBestFef2575);
                _result.bestFev1Fvc = _cursor.getFloat(_cursorIndexOfBestFev1Fvc);
                _result.bestFef25_Ls = _cursor.getFloat(_cursorIndexOfBestFef25);
                _result.bestFef50_Ls = _cursor.getFloat(_cursorIndexOfBestFef50);
                _result.bestFef75_Ls = _cursor.getFloat(_cursorIndexOfBestFef75);
                _result.bestPefTime_s = _cursor.getFloat(_cursorIndexOfBestPefTime);
                _result.bestVext_L = _cursor.getFloat(_cursorIndexOfBestVext);
                _result.bestSpo2Mean = _cursor.getFloat(_cursorIndexOfBestSpo2Mean);
                _result.bestHrMean = _cursor.getFloat(_cursorIndexOfBestHrMean);
                _result.bestEvc_L = _cursor.getFloat(_cursorIndexOfBestEvc);
                _result.bestIvc_L = _cursor.getFloat(_cursorIndexOfBestIvc);
                _result.bestIc_L = _cursor.getFloat(_cursorIndexOfBestIc);
                _result.bestSetOrSit_s = _cursor.getFloat(_cursorIndexOfBestSetOrSit);
                if (_cursor.isNull(_cursorIndexOfTestScore)) {
                    _result.testScore = null;
                } else {
                    _result.testScore = _cursor.getString(_cursorIndexOfTestScore);
                }
                // Non-zero session_closed means closed; a NULL column reads as 0 and so as open.
                final int _tmp; _tmp = _cursor.getInt(_cursorIndexOfIsSessionClosed);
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
                // temp_celsius and pressure_atm are floats, so a NULL reads as 0.0 and cannot be
                // told apart from a real zero reading.
                _result.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
                _result.pressure = _cursor.getFloat(_cursorIndexOfPressure);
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

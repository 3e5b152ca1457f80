package com.zalsaren.sara_android.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalsaren.sara_android.models.SpirobankSession;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation that maps rows of the sessions table onto SpirobankSession by column
 * name. Both lookups return at most one session, the one with the largest session_id that matches
 * the filter, or null.
 */
public final class DatabaseDao_Impl implements DatabaseDao {
    private final RoomDatabase __db;

    @Override // com.zalsaren.sara_android.database.DatabaseDao
    public SpirobankSession getLastSession(byte trialType) {
        SpirobankSession spirobankSession;
        // ORDER BY session_id DESC with LIMIT 1 picks the row with the highest id, not the latest
        // session_timestamp. Only the first row is ever read, and no match gives null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE trial_type = ? ORDER BY session_id DESC LIMIT 1", 1);
        // The byte widens to long with its sign, so (byte) -1 binds as -1, not 255. Stored
        // trial_type values must use the same signed range for the equality match to hit.
        acquire.bindLong(1, trialType);
        // Room throws here if this blocking call runs inside a suspending transaction. Callers
        // inside such a transaction must use the suspend overload instead.
        this.__db.assertNotSuspendingTransaction();
        // false keeps the live cursor rather than a copied one, so the cursor must be closed in
        // finally. No cancellation signal is passed, so this read cannot be interrupted.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are resolved by name, not position, so SELECT * column order does not
            // matter. A renamed or dropped column throws IllegalArgumentException at read time
            // rather than returning defaults. Every name below must match the sessions table
            // exactly, and both getLastSession overloads must be kept in step.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "session_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "session_timestamp");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "trial_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "session_mode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "session_uploaded");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "symptom_shortbreath");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "symptom_cough");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "symptom_weeze");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "symptom_chest");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "symptom_awakening");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "symptom_confusion");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "symptom_notes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "best_fvc");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "best_pef");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "best_fev6");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "best_fef2575");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1fvc");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "best_fef25");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "best_fef50");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "best_fef75");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "best_pefTime");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "best_vext");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "spo2_mean");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "hr_mean");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "evc_L");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "ivc_L");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "ic_L");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "set_or_sit_s");
            // The column is literally named getTestScore. Renaming either the column or this
            // string alone makes the lookup throw.
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "getTestScore");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "session_closed");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "device_name");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "device_serial_number");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "temp_celsius");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "pressure_atm");
            // moveToFirst is false on an empty result, which leads to the null return below.
            // Callers must handle null when no session of this trial type exists.
            if (query.moveToFirst()) {
                spirobankSession = new SpirobankSession();
                spirobankSession.sessionId = query.getLong(columnIndexOrThrow);
                spirobankSession.sessionTimestamp = query.getLong(columnIndexOrThrow2);
                // The column is read as a short and narrowed to byte, so stored values outside
                // -128..127 wrap. For example, 200 becomes -56 and 300 becomes 44, and the result
                // would then no longer equal the trialType that was bound.
                spirobankSession.sessionType = (byte) query.getShort(columnIndexOrThrow3);
                spirobankSession.sessionMode = query.getInt(columnIndexOrThrow4);
                // Integer and float columns are read without a null check. A NULL there comes back
                // as 0 or 0.0 through the platform cursor, indistinguishable from a stored zero.
                spirobankSession.sessionUploaded = query.getInt(columnIndexOrThrow5);
                spirobankSession.symptomShortBreath = query.getInt(columnIndexOrThrow6);
                spirobankSession.symptomCough = query.getInt(columnIndexOrThrow7);
                spirobankSession.symptomWheezing = query.getInt(columnIndexOrThrow8);
                spirobankSession.symptomChest = query.getInt(columnIndexOrThrow9);
                spirobankSession.symptomAwakening = query.getInt(columnIndexOrThrow10);
                spirobankSession.symptomConfusion = query.getInt(columnIndexOrThrow11);
                // Text columns are null-checked so a NULL stays null in the model rather than
                // being read through getString.
                if (query.isNull(columnIndexOrThrow12)) {
                    spirobankSession.symptomNotes = null;
                } else {
                    spirobankSession.symptomNotes = query.getString(columnIndexOrThrow12);
                }
                spirobankSession.bestFvc_L = query.getFloat(columnIndexOrThrow13);
                spirobankSession.bestFev1_L = query.getFloat(columnIndexOrThrow14);
                spirobankSession.bestPef_Lsec = query.getFloat(columnIndexOrThrow15);
                spirobankSession.bestFev6_L = query.getFloat(columnIndexOrThrow16);
                spirobankSession.bestFef2575_Ls = query.getFloat(columnIndexOrThrow17);
                spirobankSession.bestFev1Fvc = query.getFloat(columnIndexOrThrow18);
                spirobankSession.bestFef25_Ls = query.getFloat(columnIndexOrThrow19);
                spirobankSession.bestFef50_Ls = query.getFloat(columnIndexOrThrow20);
                spirobankSession.bestFef75_Ls = query.getFloat(columnIndexOrThrow21);
                spirobankSession.bestPefTime_s = query.getFloat(columnIndexOrThrow22);
                spirobankSession.bestVext_L = query.getFloat(columnIndexOrThrow23);
                spirobankSession.bestSpo2Mean = query.getFloat(columnIndexOrThrow24);
                spirobankSession.bestHrMean = query.getFloat(columnIndexOrThrow25);
                spirobankSession.bestEvc_L = query.getFloat(columnIndexOrThrow26);
                spirobankSession.bestIvc_L = query.getFloat(columnIndexOrThrow27);
                spirobankSession.bestIc_L = query.getFloat(columnIndexOrThrow28);
                spirobankSession.bestSetOrSit_s = query.getFloat(columnIndexOrThrow29);
                if (query.isNull(columnIndexOrThrow30)) {
                    spirobankSession.testScore = null;
                } else {
                    spirobankSession.testScore = query.getString(columnIndexOrThrow30);
                }
                // Any nonzero value counts as closed. A value of 0 or a NULL read as 0 means open.
                spirobankSession.isSessionClosed = query.getInt(columnIndexOrThrow31) != 0;
                if (query.isNull(columnIndexOrThrow32)) {
                    spirobankSession.deviceName = null;
                } else {
                    spirobankSession.deviceName = query.getString(columnIndexOrThrow32);
                }
                if (query.isNull(columnIndexOrThrow33)) {
                    spirobankSession.deviceSerialNumber = null;
                } else {
                    spirobankSession.deviceSerialNumber = query.getString(columnIndexOrThrow33);
                }
                spirobankSession.temperature = query.getFloat(columnIndexOrThrow34);
                spirobankSession.pressure = query.getFloat(columnIndexOrThrow35);
            } else {
                spirobankSession = null;
            }
            return spirobankSession;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.zalsaren.sara_android.database.DatabaseDao
    public Object getLastSession(byte trialType, int sessionMode, Continuation<? super SpirobankSession> continuation) {
        // Same newest-by-id rule as the blocking variant, further narrowed by session_mode. The
        // two bindings are applied before execute, so the Callable only reads the already-bound
        // query.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE trial_type = ? AND session_mode = ? ORDER BY session_id DESC LIMIT 1", 2);
        acquire.bindLong(1, trialType);
        acquire.bindLong(2, sessionMode);
        // false means the read is not wrapped in a transaction. The cancellation signal lets a
        // cancelled coroutine abort the running query instead of waiting for it.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<SpirobankSession>() {

            @Override // java.util.concurrent.Callable
            public SpirobankSession call() throws Exception {
                SpirobankSession spirobankSession;
                // Runs on Room's executor when the coroutine resumes. The field mapping here
                // duplicates the blocking variant line for line, so a schema change has to be
                // applied in both places.
                Cursor query = DBUtil.query(DatabaseDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "session_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "session_timestamp");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "trial_type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "session_mode");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "session_uploaded");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "symptom_shortbreath");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "symptom_cough");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "symptom_weeze");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "symptom_chest");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "symptom_awakening");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "symptom_confusion");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "symptom_notes");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "best_fvc");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "best_pef");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "best_fev6");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "best_fef2575");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "best_fev1fvc");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "best_fef25");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "best_fef50");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "best_fef75");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "best_pefTime");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "best_vext");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "spo2_mean");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "hr_mean");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "evc_L");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "ivc_L");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "ic_L");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "set_or_sit_s");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "getTestScore");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "session_closed");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "device_name");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "device_serial_number");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "temp_celsius");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "pressure_atm");
                    // No row for this trial type and mode gives null as the suspend result.
                    if (query.moveToFirst()) {
                        spirobankSession = new SpirobankSession();
                        spirobankSession.sessionId = query.getLong(columnIndexOrThrow);
                        spirobankSession.sessionTimestamp = query.getLong(columnIndexOrThrow2);
                        // Same signed narrowing as the blocking variant: a stored value outside
                        // the byte range wraps.
                        spirobankSession.sessionType = (byte) query.getShort(columnIndexOrThrow3);
                        spirobankSession.sessionMode = query.getInt(columnIndexOrThrow4);
                        spirobankSession.sessionUploaded = query.getInt(columnIndexOrThrow5);
                        spirobankSession.symptomShortBreath = query.getInt(columnIndexOrThrow6);
                        spirobankSession.symptomCough = query.getInt(columnIndexOrThrow7);
                        spirobankSession.symptomWheezing = query.getInt(columnIndexOrThrow8);
                        spirobankSession.symptomChest = query.getInt(columnIndexOrThrow9);
                        spirobankSession.symptomAwakening = query.getInt(columnIndexOrThrow10);
                        spirobankSession.symptomConfusion = query.getInt(columnIndexOrThrow11);
                        if (query.isNull(columnIndexOrThrow12)) {
                            spirobankSession.symptomNotes = null;
                        } else {
                            spirobankSession.symptomNotes = query.getString(columnIndexOrThrow12);
                        }
                        spirobankSession.bestFvc_L = query.getFloat(columnIndexOrThrow13);
                        spirobankSession.bestFev1_L = query.getFloat(columnIndexOrThrow14);
                        spirobankSession.bestPef_Lsec = query.getFloat(columnIndexOrThrow15);
                        spirobankSession.bestFev6_L = query.getFloat(columnIndexOrThrow16);
                        spirobankSession.bestFef2575_Ls = query.getFloat(columnIndexOrThrow17);
                        spirobankSession.bestFev1Fvc = query.getFloat(columnIndexOrThrow18);
                        spirobankSession.bestFef25_Ls = query.getFloat(columnIndexOrThrow19);
                        spirobankSession.bestFef50_Ls = query.getFloat(columnIndexOrThrow20);
                        spirobankSession.bestFef75_Ls = query.getFloat(columnIndexOrThrow21);
                        spirobankSession.bestPefTime_s = query.getFloat(columnIndexOrThrow22);
                        spirobankSession.bestVext_L = query.getFloat(columnIndexOrThrow23);
                        spirobankSession.bestSpo2Mean = query.getFloat(columnIndexOrThrow24);
                        spirobankSession.bestHrMean = query.getFloat(columnIndexOrThrow25);
                        spirobankSession.bestEvc_L = query.getFloat(columnIndexOrThrow26);
                        spirobankSession.bestIvc_L = query.getFloat(columnIndexOrThrow27);
                        spirobankSession.bestIc_L = query.getFloat(columnIndexOrThrow28);
                        spirobankSession.bestSetOrSit_s = query.getFloat(columnIndexOrThrow29);
                        if (query.isNull(columnIndexOrThrow30)) {
                            spirobankSession.testScore = null;
                        } else {
                            spirobankSession.testScore = query.getString(columnIndexOrThrow30);
                        }
                        // Nonzero means closed, matching the blocking variant.
                        spirobankSession.isSessionClosed = query.getInt(columnIndexOrThrow31) != 0;
                        if (query.isNull(columnIndexOrThrow32)) {
                            spirobankSession.deviceName = null;
                        } else {
                            spirobankSession.deviceName = query.getString(columnIndexOrThrow32);
                        }
                        if (query.isNull(columnIndexOrThrow33)) {
                            spirobankSession.deviceSerialNumber = null;
                        } else {
                            spirobankSession.deviceSerialNumber = query.getString(columnIndexOrThrow33);
                        }
                        spirobankSession.temperature = query.getFloat(columnIndexOrThrow34);
                        spirobankSession.pressure = query.getFloat(columnIndexOrThrow35);
                    } else {
                        spirobankSession = null;
                    }
                    return spirobankSession;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}

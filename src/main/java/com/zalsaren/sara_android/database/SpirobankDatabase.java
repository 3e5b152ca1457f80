/*
 * Declares the Room database of five entity tables at schema version 8 and hands out one lazily
 * built instance; the DAO is reached through dbDao.
 */
package com.zalsaren.sara_android.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalsaren.sara_android.constants.DatabaseConstants;
import com.zalsaren.sara_android.models.SpirobankSession;
import com.zalsaren.sara_android.models.TrialFvc;
import com.zalsaren.sara_android.models.TrialOximetry;
import com.zalsaren.sara_android.models.TrialPeakFlow;
import com.zalsaren.sara_android.models.TrialSvc;

/**
 * The app's Room database, one instance per process; Room builds SpirobankDatabase_Impl for it.
 */
@Database(entities = {TrialFvc.class, TrialPeakFlow.class, TrialSvc.class, TrialOximetry.class, SpirobankSession.class}, version = 8)
public abstract class SpirobankDatabase extends RoomDatabase {

    // volatile ensures that a thread reading outside the lock sees a fully built instance.
    private static volatile SpirobankDatabase INSTANCE;

    abstract DatabaseDao dbDao();

    public static SpirobankDatabase getDatabase(final Context context) {
        // The outer check skips locking once the instance is built; the inner one stops two
        // threads that both saw null from building it twice.
        if (INSTANCE == null) {
            synchronized (SpirobankDatabase.class) {
                if (INSTANCE == null) {
                    // Using the application context keeps the shared instance from holding an
                    // activity alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            SpirobankDatabase.class, DatabaseConstants.DBNAME)
                            .addMigrations(SpirobankMigrationContainer.getMigrations())
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}

/*
 * Holds the Room Migration steps that carry the on-device SQLite schema from version 1 up to 8,
 * one object per single-version step. getMigrations returns all seven so Room can chain them from
 * whatever version is installed. Each step runs raw SQL that adds columns or, in the 3→4 step, the
 * svc_trials table. Room then checks the resulting schema against its entities, so the SQL here
 * must match the model classes.
 */
package com.zalsaren.sara_android.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SpirobankMigrationContainer {

    private val MIGRATION_1_2: Migration = object : Migration(1,2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 is needed;
            // it fills existing sessions with 0, which SessionMode.from reads as NORMAL.
            database.execSQL("ALTER TABLE sessions ADD session_mode INTEGER DEFAULT 0 NOT NULL")
        }
    }

    private val MIGRATION_2_3: Migration = object : Migration(2,3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing fvc_trials rows get atsStandard 1.
            database.execSQL("ALTER TABLE fvc_trials ADD atsStandard INTEGER DEFAULT 1 NOT NULL")
        }
    }

    private val MIGRATION_3_4: Migration = object : Migration(3,4) {
        // Creates svc_trials, then adds four matching numeric columns to sessions; NOT NULL
        // columns need no DEFAULT in a new, empty table, but each ALTER TABLE ADD of a NOT NULL
        // column does.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create svc_trials table
            database.execSQL("CREATE TABLE svc_trials (trial_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "test_timestamp INTEGER NOT NULL, " +
                    "session_id INTEGER NOT NULL, " +
                    "patient_id TEXT, " +
                    "patient_birthDate TEXT, " +
                    "patient_gender INTEGER NOT NULL, " +
                    "patient_height REAL DEFAULT 0 NOT NULL, " +
                    "patient_weight REAL DEFAULT 0 NOT NULL, " +
                    "patient_ethnicity INTEGER NOT NULL," +
                    " getTestScore TEXT, " +
                    "deviceName TEXT, " +
                    "swVersionDevice TEXT, " +
                    "deviceSerialNumber TEXT, " +
                    "appVersion TEXT, " +
                    "vc_L REAL DEFAULT 0 NOT NULL, " +
                    "evc_L REAL DEFAULT 0 NOT NULL, " +
                    "ivc_L REAL DEFAULT 0 NOT NULL, " +
                    "ic_L REAL DEFAULT 0 NOT NULL, " +
                    "set_or_sit_s REAL DEFAULT 0 NOT NULL, " +
                    "quality_code INTEGER NOT NULL," +
                    "vt_points_compressed BLOB)")

            // Add evc_L, ivc_L, ic_L, and set_or_sit_s to sessions table
            database.execSQL("ALTER TABLE sessions ADD evc_L REAL DEFAULT 0 NOT NULL")
            database.execSQL("ALTER TABLE sessions ADD ivc_L REAL DEFAULT 0 NOT NULL")
            database.execSQL("ALTER TABLE sessions ADD ic_L REAL DEFAULT 0 NOT NULL")
            database.execSQL("ALTER TABLE sessions ADD set_or_sit_s REAL DEFAULT 0 NOT NULL")
        }
    }

    private val MIGRATION_4_5: Migration = object : Migration(4,5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable column with no default value, so rows written before version 5 read back
            // turbineType as null.
            database.execSQL("ALTER TABLE fvc_trials ADD turbineType INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE svc_trials ADD turbineType INTEGER DEFAULT NULL")
        }
    }

    private val MIGRATION_5_6: Migration = object : Migration(5,6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing sessions start with session_uploaded 0, which updateSessionIsUploaded later
            // overwrites.
            database.execSQL("ALTER TABLE sessions ADD session_uploaded INTEGER DEFAULT 0 NOT NULL")
        }
    }

    private val MIGRATION_6_7: Migration = object : Migration(6,7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // NOT NULL columns again need defaults: every session stored before version 7 gets
            // 20.0 for temp_celsius and 1.0 for pressure_atm.
            database.execSQL("ALTER TABLE sessions ADD temp_celsius REAL NOT NULL DEFAULT 20.0")
            database.execSQL("ALTER TABLE sessions ADD pressure_atm REAL NOT NULL DEFAULT 1.0")
        }
    }

    private val MIGRATION_7_8: Migration = object : Migration(7,8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing FVC rows get pif 0.
            database.execSQL("ALTER TABLE fvc_trials ADD pif REAL DEFAULT 0 NOT NULL")
        }
    }

    /**
     * Room applies a step only when its start version equals the installed version, so a database
     * at version 5 runs only 5→6, 6→7 and 7→8; a version with no path here makes Room fail to open
     * the database unless the builder allows destructive fallback.
     */
    @JvmStatic
    fun getMigrations(): Array<Migration> {
        return arrayOf(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8)
    }
}

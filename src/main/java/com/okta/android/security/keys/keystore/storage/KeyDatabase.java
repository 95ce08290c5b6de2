/*
 * Declares the Room database at schema version 1, with one entity table and a converter that
 * stores KeyManagerType values as strings.
 */
package com.okta.android.security.keys.keystore.storage;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Database storing metadata about managed keys.
 *
 */
@Database(entities = {KeyMetadata.class}, version = 1)
@TypeConverters({KeyManagerTypeConverter.class})
public abstract class KeyDatabase extends RoomDatabase {
    // KeyDatabase_Impl implements this by returning one lazily created DAO per database instance.
    public abstract KeyMetadataDao keyMetadataDao();
}

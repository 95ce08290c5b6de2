/*
 * Implements KeyDatabase for Room. Its open helper creates the key_metadata table with a unique
 * index on key_alias and records the schema identity in room_master_table. After a migration it
 * checks the table against the expected layout, and on open it stores the database and starts
 * invalidation tracking. It also clears the table inside a transaction and creates the DAO once,
 * using double-checked locking.
 */
package com.okta.android.security.keys.keystore.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class KeyDatabase_Impl extends KeyDatabase {
  /**
   * Volatile so the unsynchronized first read in keyMetadataDao sees a fully constructed DAO
   * published by another thread.
   */
  private volatile KeyMetadataDao _keyMetadataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here must match the @Database version. The first identity string is the one
    // written into room_master_table at creation, and the helper compares it with the stored value
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so an insert binding null for created, last_updated, key_alias
        // or key_storage fails at the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_metadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `key_alias` TEXT NOT NULL, `key_storage` TEXT NOT NULL, `os_version` INTEGER NOT NULL, `app_version` INTEGER NOT NULL)");
        // Unique index: a second row with the same alias makes the DAO's insert abort and throw.
        _db.execSQL("CREATE UNIQUE INDEX `index_key_metadata_key_alias` ON `key_metadata` (`key_alias`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one identity row, however often creation
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8cc0ff62548c9c38b3a8765ff843b85d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `key_metadata`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised and before
        // registered callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The last argument is the primary-key position: 1 for id and 0 for the other six columns.
        final HashMap<String, TableInfo.Column> _columnsKeyMetadata = new HashMap<String, TableInfo.Column>(7);
        _columnsKeyMetadata.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsKeyMetadata.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsKeyMetadata.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0));
        _columnsKeyMetadata.put("key_alias", new TableInfo.Column("key_alias", "TEXT", true, 0));
        _columnsKeyMetadata.put("key_storage", new TableInfo.Column("key_storage", "TEXT", true, 0));
        _columnsKeyMetadata.put("os_version", new TableInfo.Column("os_version", "INTEGER", true, 0));
        _columnsKeyMetadata.put("app_version", new TableInfo.Column("app_version", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyMetadata = new HashSet<TableInfo.Index>(1);
        _indicesKeyMetadata.add(new TableInfo.Index("index_key_metadata_key_alias", true, Arrays.asList("key_alias")));
        final TableInfo _infoKeyMetadata = new TableInfo("key_metadata", _columnsKeyMetadata, _foreignKeysKeyMetadata, _indicesKeyMetadata);
        final TableInfo _existingKeyMetadata = TableInfo.read(_db, "key_metadata");
        // A mismatch in columns, types, nullability or the index throws with both layouts, so a
        // schema change without a matching migration fails at open.
        if (! _infoKeyMetadata.equals(_existingKeyMetadata)) {
          throw new IllegalStateException("Migration didn't properly handle key_metadata(com.okta.android.security.keys.keystore.storage.KeyMetadata).\n"
                  + " Expected:\n" + _infoKeyMetadata + "\n"
                  + " Found:\n" + _existingKeyMetadata);
        }
      }
    }, "8cc0ff62548c9c38b3a8765ff843b85d", "9f3c05617f37d794a1b14f55f67aa4c8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room refuses to run this on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, endTransaction in finally runs without the success mark, so the
      // delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `key_metadata`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only key_metadata is watched for changes.
    return new InvalidationTracker(this, "key_metadata");
  }

  @Override
  public KeyMetadataDao keyMetadataDao() {
    // Fast path without locking; the second check inside the lock stops two threads from each
    // creating a DAO.
    if (_keyMetadataDao != null) {
      return _keyMetadataDao;
    } else {
      synchronized(this) {
        if(_keyMetadataDao == null) {
          _keyMetadataDao = new KeyMetadataDao_Impl(this);
        }
        return _keyMetadataDao;
      }
    }
  }
}

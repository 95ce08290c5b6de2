/*
 * Implements KeyMetadataDao against a RoomDatabase. The constructor prepares an insertion adapter
 * and reusable statements bound to that database. insertAll and delete each run inside a database
 * transaction. Values are bound in the column order of the insert and delete statements.
 */
package com.okta.android.security.keys.keystore.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public class KeyMetadataDao_Impl implements KeyMetadataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfKeyMetadata;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfKeyMetadata;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByStorage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAlias;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KeyMetadataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyMetadata = new EntityInsertionAdapter<KeyMetadata>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement value;
        // an id of 5 is stored as 5. OR ABORT makes a duplicate id or alias throw instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `key_metadata`(`id`,`created`,`last_updated`,`key_alias`,`key_storage`,`os_version`,`app_version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyMetadata value) {
        // Bind positions 1 to 7 follow the column list order in the insert statement above.
        stmt.bindLong(1, value.id);
        if (value.created == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.created);
        }
        if (value.lastUpdated == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastUpdated);
        }
        if (value.keyAlias == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.keyAlias);
        }
        // The enum is stored by its constant name, so renaming a constant stops it matching rows
        // already stored.
        final String _tmp = KeyManagerTypeConverter.fromKeyManagerType(value.keyStorage);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.osVersion);
        stmt.bindLong(7, value.appVersion);
      }
    };
    this.__deletionAdapterOfKeyMetadata = new EntityDeletionOrUpdateAdapter<KeyMetadata>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `key_metadata` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyMetadata value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteByStorage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM key_metadata WHERE key_storage = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM key_metadata WHERE key_alias = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM key_metadata";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(KeyMetadata... keyMetadata) {
    // All entities go in one transaction: if any insert throws, the transaction ends unmarked and
    // none of the batch is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyMetadata.insert(keyMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String keyAlias) {
    // The statement comes from a shared pool and must be released, which the finally block does
    // after ending the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAlias.acquire();
    __db.beginTransaction();
    try {
      // Binding NULL matches no rows, because key_alias = NULL is never true in SQL.
      if (keyAlias == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, keyAlias);
      }
      // An alias with no row deletes nothing and is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAlias.release(_stmt);
    }
  }
}

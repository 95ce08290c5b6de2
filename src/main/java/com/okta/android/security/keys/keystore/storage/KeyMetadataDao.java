package com.okta.android.security.keys.keystore.storage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * Interface for database operations around KeyMetadata.
 *
 */
@Dao
public interface KeyMetadataDao {

    /**
     * Add one or more  KeyMetadata entities.
     *
     * @param keyMetadata entities to insert
     */
    @Insert
    void insertAll(KeyMetadata... keyMetadata);

    /**
     * Delete all entries associated with the key alias provided.
     *
     * @param keyAlias alias of the key whose entries are deleted
     */
    @Query("DELETE FROM key_metadata WHERE key_alias = :keyAlias")
    void delete(String keyAlias);
}

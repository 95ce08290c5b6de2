package com.okta.android.security.keys.keystore.storage;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.okta.android.security.keys.keystore.KeyManagerType;
import com.okta.lib.android.common.utilities.CalendarUtils;

import java.util.Date;

/**
 * Model identifying details and associated metadata about a given managed key.
 *
 */
@Entity(tableName = "key_metadata", indices = {@Index(value = {"key_alias"}, unique = true)})
public class KeyMetadata {
    // An id of 0 means the row has not been stored yet. The insert turns 0 into NULL, so SQLite
    // assigns the next id.
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "created")
    public String created;
    @ColumnInfo(name = "last_updated")
    public String lastUpdated;
    @ColumnInfo(name = "key_alias")
    public String keyAlias;
    @ColumnInfo(name = "key_storage")
    public KeyManagerType keyStorage;
    @ColumnInfo(name = "os_version")
    public int osVersion;
    @ColumnInfo(name = "app_version")
    public int appVersion;

    // No-argument constructor for Room to use when it creates entities.
    public KeyMetadata() { };

    /**
     * Constructor for KeyMetadata.
     *
     * @param createdTimestamp time the key was first saved
     * @param lastUpdatedTimestamp time the key metadata was last updated
     * @param keyAlias unique identifier for the key
     * @param keyStorage KeyManagerType which is currently being used to store the key
     * @param osVersion the device API level which is running the app
     * @param appVersion the version code of the app
     */
    public KeyMetadata(long createdTimestamp, long lastUpdatedTimestamp, String keyAlias,
                       KeyManagerType keyStorage, int osVersion, int appVersion) {
        // Epoch-millisecond inputs are stored as ISO date-time text, not as numbers.
        created = CalendarUtils.formatTimestampAsIsoDateTime(new Date(createdTimestamp));
        lastUpdated = CalendarUtils.formatTimestampAsIsoDateTime(new Date(lastUpdatedTimestamp));
        // Must be unique across the table. Inserting a second row with the same alias fails.
        this.keyAlias = keyAlias;
        this.keyStorage = keyStorage;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }
}

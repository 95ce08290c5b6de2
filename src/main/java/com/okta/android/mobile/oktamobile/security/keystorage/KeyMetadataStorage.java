/*
 * Contract for saving, deleting by alias and listing stored key metadata.
 */
package com.okta.android.mobile.oktamobile.security.keystorage;

import java.util.List;

public interface KeyMetadataStorage {
    boolean addKeyEntry(KeyMetadata entry);
    boolean deleteKeyEntry(String alias);
    List<KeyMetadata> getAll();
}

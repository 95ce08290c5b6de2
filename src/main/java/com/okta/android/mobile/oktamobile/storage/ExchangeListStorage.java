/*
 * Keeps a map of ExchangeSettings, keyed by app instance id, as one Gson JSON string under a
 * single preferences key. Every public method calls load to rebuild the whole map, works on that
 * fresh copy, and the methods that change it call save to write the whole map back, so nothing is
 * cached between calls.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class ExchangeListStorage {
    private static final String EXCHANGE_LIST_PREF_NAME = "exchange_list_preference";

    private final CommonPreferences commonPreferences;

    @Inject
    public ExchangeListStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    /**
     * Returns an empty map when nothing is stored yet. Otherwise the TypeToken passes the generic
     * type to Gson, so values come back as ExchangeSettings rather than as generic maps.
     */
    private HashMap<String, ExchangeSettings> load() {
        final Gson gson = new Gson();
        String json = commonPreferences.getString(EXCHANGE_LIST_PREF_NAME);

        if (json == null) {
            return new HashMap<>();
        } else {
            Type type = new TypeToken<HashMap<String, ExchangeSettings>>() {}.getType();
            return gson.fromJson(json, type);
        }
    }

    private void save(HashMap<String, ExchangeSettings> map) {
        final Gson gson = new Gson();
        String serialized = gson.toJson(map);
        commonPreferences.set(EXCHANGE_LIST_PREF_NAME, serialized);
    }

    /**
     * This changes the caller's object: afterwards its password is empty and its SCEP payload is
     * null. An entry with the same app instance id is replaced.
     */
    public void upsert(ExchangeSettings settings) {
        settings.clearSensitiveData();
        HashMap<String, ExchangeSettings> exchangeSettingsHashMap = load();
        settings.clearSensitiveData();
        exchangeSettingsHashMap.put(settings.getAppInstanceId(), settings);
        save(exchangeSettingsHashMap);
    }
    /**
     * Returns the removed entry, or null when the id was absent; the map is written back in both
     * cases.
     */
    public ExchangeSettings remove(String appId) {
        HashMap<String, ExchangeSettings> exchangeSettingsHashMap = load();
        ExchangeSettings added = exchangeSettingsHashMap.remove(appId);
        save(exchangeSettingsHashMap);
        return added;
    }

    public ExchangeSettings findByAppInstanceId(String appInstanceId) {
        HashMap<String, ExchangeSettings> exchangeSettingsHashMap = load();
        return exchangeSettingsHashMap.get(appInstanceId);
    }

    /**
     * The returned view belongs to a map loaded only for this call, so edits to it are never
     * saved.
     */
    public Collection<ExchangeSettings> getAll() {
        HashMap<String, ExchangeSettings> exchangeSettingsHashMap = load();
        return exchangeSettingsHashMap.values();
    }

}

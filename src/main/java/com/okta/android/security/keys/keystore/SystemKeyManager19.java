/*
 * Builds an AndroidKeyStore key pair for API levels below 23 by describing it in a
 * KeyPairGeneratorSpec and passing that spec to the superclass overload generateKeyPair(alias,
 * algorithmName, spec), which does the generation. The constructor hands keyUtils, clock,
 * commonUtil and dbHandler to SystemKeyManager and keeps context, keyUtils and clock for building
 * the spec.
 */
package com.okta.android.security.keys.keystore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.CommonUtil;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import javax.inject.Inject;
import javax.security.auth.x500.X500Principal;

/**
 * Key manager for API levels below 23, which build AndroidKeyStore keys with KeyPairGeneratorSpec.
 */
public class SystemKeyManager19 extends SystemKeyManager {

    /**
     * KeyPairGeneratorSpec.Builder takes a Context, so it is kept here.
     */
    private final Context context;
    private final KeyUtils keyUtils;
    private final Clock clock;

    @Inject
    public SystemKeyManager19(Context context, KeyUtils keyUtils, Clock clock, CommonUtil commonUtil,
                              DbHandler dbHandler) {
        super(keyUtils, clock, commonUtil, dbHandler);
        this.context = context;
        this.keyUtils = keyUtils;
        this.clock = clock;
    }

    /**
     * Same validity window and serial number as SystemKeyManager23. This spec has no purposes, so
     * the key types are not used.
     */
    @Override
    public KeyPair generateKeyPair(String alias, int keySize, Set<Integer> keyTypes, String algorithmName)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, NoSuchProviderException {
        // The window starts 25 hours before now and ends ten years after that start. For example,
        // a call at 12:00 gives a notBefore of 11:00 the day before. The key's certificate is then
        // already valid for a clock that is up to 25 hours behind this one.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, -25);
        Date notBefore = cal.getTime();
        cal.add(Calendar.YEAR, 10);
        Date notAfter = cal.getTime();

        // The subject is "CN=" followed by the alias. The serial number is the clock's current
        // time in milliseconds, so two keys made in the same millisecond share a serial. The
        // algorithm name is converted by keyUtils into the key type this spec takes.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(clock.currentTimeMillis()))
                .setKeyType(keyUtils.parseKeyPairGeneratorAlgorithm(algorithmName))
                .setKeySize(keySize)
                .setStartDate(notBefore)
                .setEndDate(notAfter)
                .build();

        // Generation, and anything done with the new pair, happens in the superclass overload with
        // this spec.
        return generateKeyPair(alias, algorithmName, spec);
    }
}

package com.okta.android.mobile.oktamobile.command.model;

import com.okta.android.mobile.oktamobile.security.SubjectDN;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.net.URI;
import java.util.Map;
import java.util.Set;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;

/**
 * The SCEP profile of a GetSCEPProfile or Exchange command: where to enroll, the key to generate
 * and the subject of the certificate to request.
 */
public class SCEPPayloadModel extends BaseGsonMapping {

    private URI scepServerURI;
    private String caIdentifier;
    private String keyType;
    private int keySize;
    private Set<Integer> keyUsages;
    private SubjectDN subjectDN;
    private String plainTextChallenge;
    private int retryAttempts;
    private int retryDelaySeconds;
    private String certAlias;

    public URI getScepServerURI() {
        return scepServerURI;
    }

    public String getCaIdentifier() {
        return caIdentifier;
    }

    /**
     * The key algorithm, e.g. "RSA".
     */
    public String getKeyType() {
        return keyType;
    }

    public int getKeySize() {
        return keySize;
    }

    public Set<Integer> getKeyUsages() {
        return keyUsages;
    }

    public SubjectDN getSubjectDN() {
        return subjectDN;
    }

    /**
     * The subject's RDNs in payload order, each keyed by its attribute name, e.g. "CN" or "O".
     * An unknown attribute name throws IllegalArgumentException.
     */
    public X500Name getSubjectDNAsX500Name() {
        X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE);
        for (Map.Entry<String, String> rdn : subjectDN.getRDNs().entrySet()) {
            builder.addRDN(BCStyle.INSTANCE.attrNameToOID(rdn.getKey()), rdn.getValue());
        }
        return builder.build();
    }

    public String getPlainTextChallenge() {
        return plainTextChallenge;
    }

    public int getRetryAttempts() {
        return retryAttempts;
    }

    public int getRetryDelaySeconds() {
        return retryDelaySeconds;
    }

    /**
     * The alias to install the issued certificate under; may be left out.
     */
    public String getCertAlias() {
        return certAlias;
    }
}

/*
 * Models an ASN.1 SEQUENCE of two X.500 names, issuer then subject, on Spongy Castle's ASN1Object.
 * The byte-array constructor parses encoded bytes into a sequence and hands it to the sequence
 * constructor. toASN1Primitive writes both names back as a DER sequence in the same order.
 */
package com.okta.mobile.android.scep.asn1;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.x500.X500Name;

public final class IssuerAndSubject extends ASN1Object {

    private final X500Name issuer;
    private final X500Name subject;

    public IssuerAndSubject(ASN1Sequence seq) {
        // Position 0 is read as the issuer and position 1 as the subject, and any further elements
        // are ignored.
        this.issuer = X500Name.getInstance(seq.getObjectAt(0));
        this.subject = X500Name.getInstance(seq.getObjectAt(1));
    }

    public IssuerAndSubject(byte[] encoded) {
        this(ASN1Sequence.getInstance(encoded));
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(issuer);
        vector.add(subject);
        return new DERSequence(vector);
    }
}

// Stand-in for an org's SCEP server (which can't be had here): jscep's server side (ScepServlet) in a small Jetty on
// 127.0.0.1, with a CA of its own (Bouncy Castle) that signs the requests whose challenge password is the one it gives.
// Tests: ScepStub s = ScepStub.start("challenge"); s.getUrl(); s.issued(); s.getCaCertificate(); s.stop().
package stubserver;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.jscep.server.ScepServlet;
import org.jscep.transaction.OperationFailureException;
import org.jscep.transaction.TransactionId;
import org.jscep.transport.response.Capability;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ScepStub extends ScepServlet {
    private final String challenge;
    private final KeyPair caKey;
    private final X509Certificate caCert;
    private final List<X509Certificate> issued = new ArrayList<>();
    private Server server;

    private ScepStub(String challenge) throws Exception {
        this.challenge = challenge;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        caKey = generator.generateKeyPair();
        X500Name ca = new X500Name("CN=Stand-in SCEP CA");
        caCert = sign(ca, caKey.getPublic(), true);
    }

    /** Starts on 127.0.0.1 (any free port); requests must carry this challenge password. */
    public static ScepStub start(String challenge) throws Exception {
        ScepStub scep = new ScepStub(challenge);
        scep.server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(scep), "/scep");
        scep.server.setHandler(context);
        scep.server.start();
        return scep;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/scep";
    }

    public X509Certificate getCaCertificate() {
        return caCert;
    }

    /** The certificates this CA has issued, in order. */
    public synchronized List<X509Certificate> issued() {
        return new ArrayList<>(issued);
    }

    public void stop() throws Exception {
        server.stop();
    }

    private X509Certificate sign(X500Name subject, PublicKey key, boolean isCa) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(isCa ? subject
                : new X500Name(caCert.getSubjectX500Principal().getName()), BigInteger.valueOf(now),
                new Date(now - TimeUnit.HOURS.toMillis(1)), new Date(now + TimeUnit.DAYS.toMillis(365)), subject, key);
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(isCa));
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey.getPrivate())));
    }

    @Override
    protected synchronized List<X509Certificate> doEnrol(PKCS10CertificationRequest csr, X509Certificate sender,
            TransactionId transId) throws Exception {
        String password = null;
        for (Attribute attribute : csr.getAttributes(PKCSObjectIdentifiers.pkcs_9_at_challengePassword)) {
            for (ASN1Encodable value : attribute.getAttributeValues()) {
                password = value.toString();
            }
        }
        if (!challenge.equals(password)) {
            throw new OperationFailureException(org.jscep.transaction.FailInfo.badRequest);
        }
        X509Certificate cert = sign(csr.getSubject(), new JcaPKCS10CertificationRequest(csr).getPublicKey(), false);
        issued.add(cert);
        return Collections.singletonList(cert);
    }

    @Override
    protected Set<Capability> doCapabilities(String identifier) {
        return EnumSet.of(Capability.POST_PKI_OPERATION, Capability.SHA_256, Capability.AES);
    }

    @Override
    protected List<X509Certificate> doGetCaCertificate(String identifier) {
        return Collections.singletonList(caCert);
    }

    @Override
    protected List<X509Certificate> getNextCaCertificate(String identifier) {
        return Collections.emptyList();
    }

    @Override
    protected List<X509Certificate> doGetCert(X500Name issuer, BigInteger serial) {
        return Collections.emptyList();
    }

    /**
     * This stub answers every enrolment at once, with a certificate or a failure, so no request is
     * ever left pending to poll for here. SCEP lets a CA answer PENDING and issue later through
     * GetCertInitial polls.
     */
    @Override
    protected List<X509Certificate> doGetCertInitial(X500Name issuer, X500Name subject, TransactionId transId) {
        return Collections.emptyList();
    }

    @Override
    protected X509CRL doGetCrl(X500Name issuer, BigInteger serial) {
        return null;
    }

    @Override
    protected PrivateKey getRecipientKey() {
        return caKey.getPrivate();
    }

    @Override
    protected X509Certificate getRecipient() {
        return caCert;
    }

    @Override
    protected PrivateKey getSignerKey() {
        return caKey.getPrivate();
    }

    @Override
    protected X509Certificate getSigner() {
        return caCert;
    }

    @Override
    protected X509Certificate[] getSignerCertificateChain() {
        return new X509Certificate[]{caCert};
    }
}

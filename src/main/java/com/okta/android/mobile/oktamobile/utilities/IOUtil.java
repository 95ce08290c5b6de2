package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;
import android.util.Base64;

import com.okta.lib.android.common.utilities.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * File, byte, certificate and script helpers bound to the injected app context.
 */
public class IOUtil {

    private final Context context;
    private final DeviceInfoCollector deviceInfoCollector;

    private static final String TAG = IOUtil.class.getSimpleName();

    @Inject
    public IOUtil(final Context context,
                  final DeviceInfoCollector deviceInfoCollector) {
        this.context = context;
        this.deviceInfoCollector = deviceInfoCollector;
    }

	/**
     * Reads a file into a byte array.
     *
     * @param aFilename
     *            The path of the file to read.
     * @return The contents of the file.
     */
    public byte[] readFileToByteArray(final String aFilename) {
        // Stays null when the file is missing or a read fails, so callers get null instead of an
        // exception.
        byte[] fileArray = null;

        // Internal Storage:
        InputStream fis = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Reads from the app's private internal storage, so aFilename is a bare name there and
            // not a full path.
            fis = context.openFileInput(aFilename);
            while (fis.available() > 0) {
                int read = fis.read();
                baos.write(read);
            }
            fileArray = baos.toByteArray();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File could not be found", e);
        } catch (IOException e) {
            Log.e(TAG, "Cannot read file", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e(TAG, "FileInputStream close failed.", e);
                }
            }
            try {
                baos.close();
            } catch (IOException e) {
                Log.e(TAG, "FileInputStream close failed.", e);
            }
        }

        return fileArray;
    }

	/**
     * Write to a file using a byte array to contain the content.
     *
     * @param aFilename
     *            The path of the file to write to.
     * @param aContent
     *            The content to write to the file.
     */
    public void writeFileWithByteArray(final String aFilename, final byte[] aContent) {

        // Null content is only logged. No file is created or truncated.
        if (aContent == null) {
            Log.d(TAG, "Cannot write file with null content");
            return;
        }

        // Internal Storage:
        FileOutputStream fos = null;

        try {
            // MODE_PRIVATE replaces any existing file of that name instead of appending to it.
            fos = context.openFileOutput(aFilename, Context.MODE_PRIVATE);
            fos.write(aContent);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File could not be found", e);
        } catch (IOException e) {
            Log.e(TAG, "Cannot write file", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "FileInputStream close failed.", e);
                }
            }
        }
    }

    /**
     *
     * @param bytes
     *            The byte array that will be converted into an integer array.
     * @return An integer array (every 4 bytes = 1 integer).
     */
    public int[] toIntArray(byte[] bytes) {
        int byteArraySize = bytes.length;

        // Rounds up so that a trailing partial group still gets an int, e.g. 5 bytes give 2 ints.
        int intArraySize = byteArraySize / 4;
        if (byteArraySize % 4 != 0) {
            intArraySize = intArraySize + 1;
        }

        // The buffer starts zero filled, so the missing bytes of the last int are zeros at its low
        // end. For example, 01 02 03 04 05 gives 0x01020304 and 0x05000000.
        ByteBuffer readBuffer = ByteBuffer.allocate(4 * intArraySize);
        readBuffer.put(bytes);
        // The first byte of each group becomes the most significant.
        readBuffer.order(ByteOrder.BIG_ENDIAN);
        // put() leaves the position at the end. Rewinding lets the int view start at byte 0.
        readBuffer.rewind();
        IntBuffer intBuffer = readBuffer.asIntBuffer();
        int[] intArray = new int[intArraySize];
        intBuffer.get(intArray);

        return intArray;
    }

	/**
     * @param array
     *            The integer array that will be converted into a byte array.
     * @return An byte array (every 1 integer = 4 byte).
     */
    public byte[] toByteArray(int[] array) {
        // Output is always 4 big-endian bytes per int, e.g. {1} becomes 00 00 00 01. toIntArray
        // reverses this exactly when the byte length was a multiple of 4.
        ByteBuffer writeBuffer = ByteBuffer.allocate(4 * array.length);
        IntBuffer intBuffer = writeBuffer.asIntBuffer();
        intBuffer.put(array);
        byte[] byteArray = writeBuffer.array();

        return byteArray;
    }

	public byte[] certToPfxByteArray(final X509Certificate aCert, final KeyPair aKeyPair,
                                     final String aPassword) throws CertificateException, KeyStoreException,
	NoSuchAlgorithmException, IOException {
        // Builds an in-memory PKCS12 store holding one private key with a single-certificate
        // chain. The same password protects both the key entry and the whole store.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            KeyStore ksOut = KeyStore.getInstance("PKCS12");
            // Loading with a null stream creates an empty store.
            ksOut.load(null, aPassword.toCharArray());
            ksOut.setKeyEntry("Exchange Authentication",
                    aKeyPair.getPrivate(),
                    aPassword.toCharArray(),
                    new Certificate[] { aCert });
            ksOut.store(baos, aPassword.toCharArray());
            baos.flush();
            return baos.toByteArray();
        }
	}

    /**
     * Converts a list of String representations of certificates into a list of
     * X509Certificates.
     *
     * @param listOfCertsAsStrings the list of certs as strings to convert.
     * @return the list of X509Certificates
     * @throws CertificateException if there's a problem creating any of them
     */
    public List<X509Certificate> stringsToCerts(final List<String> listOfCertsAsStrings)
            throws CertificateException {
        // Input order is kept. One bad entry throws and discards the whole list.
        List<X509Certificate> certChain = new ArrayList<>(listOfCertsAsStrings.size());
        for (String singleCertAsString : listOfCertsAsStrings) {
            X509Certificate x509Certificate = stringToCert(singleCertAsString);
            certChain.add(x509Certificate);
        }
        return certChain;
    }

    /**
     * Converts a String representation of a certificate into an X509Certificate. Tries to be forgiving
     * of any beginning or end tags, as well as newlines.
     *
     * @param certificateAsString the certificate represented as a string
     * @return the X509Certificate
     * @throws CertificateException if there's a problem creating it
     */
    public X509Certificate stringToCert(final String certificateAsString) throws CertificateException {
        // Strips the PEM markers and line breaks so that a PEM block and bare Base64 decode to the
        // same bytes. Other whitespace is left to the decoder.
        byte[] certificateAsBytes = Base64.decode(certificateAsString
                        .replace("-----BEGIN CERTIFICATE-----", "")
                        .replace("-----END CERTIFICATE-----", "")
                        .replace("\n", "").replace("\r", ""),
                Base64.DEFAULT);

        return bytesToCert(certificateAsBytes);
    }

    public X509Certificate bytesToCert(final byte[] bytes) throws CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // The factory is requested for X.509, so the generated certificate is cast to that type.
        return (X509Certificate) certificateFactory.generateCertificate(
                new ByteArrayInputStream(bytes));
    }

    public String loadJS(Context context, String name) {
        BufferedReader in = null;
        try {
            in = getBufferedReader(context, name);
            StringWriter out = new StringWriter();
            String str;
            while ((str = in.readLine()) != null) {
                out.write(str);
                out.write("\n");
            }
            in.close();
            // Joins the lines with "\n", adding one after the last line as well. On an IOException
            // the result is null.
            return out.toString();
        } catch (IOException e) {
            Log.e("WebClient", e.toString());
        }
        return null;
    }
    /**
     * The asset is opened first, so a missing asset throws IOException even when an override file
     * exists.
     */
    private BufferedReader getBufferedReader(Context context, String name) throws IOException {
        // Read from assets; on production-develop builds a same-named file in the app's own external files directory takes precedence
        BufferedReader in = new BufferedReader(
                new InputStreamReader(context.getAssets().open(name)));
        if (deviceInfoCollector.isProductionDevelop()) {
            final File appFilesDir = context.getExternalFilesDir(null);
            if (appFilesDir != null) {
                final File suppliedFile = new File(appFilesDir, name);
                // The canonical path prefix check stops a name such as "../x" from reaching a file
                // outside the external files directory.
                if (suppliedFile.exists()
                        && suppliedFile.getCanonicalPath().startsWith(appFilesDir.getCanonicalPath() + File.separator)) {
                    in.close();
                    in = new BufferedReader(new FileReader(suppliedFile));
                }
            }
        }
        return in;
    }
}

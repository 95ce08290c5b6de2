#!/bin/sh
# Stand-in server's TLS keys, made at build time with the JDK's keytool (nothing binary is committed):
#   <out>/stub-server.p12  the server's RSA key and self-signed certificate (SAN dns:localhost, ip:127.0.0.1, and
#                          dns:org.example.test, the org's host of data.json; the app's pinning passes it for its
#                          first name, localhost)
#   <out>/stub-trust.p12   a trust store holding only that certificate
# Usage: sh stubs/server/keys.sh [out-dir, default target]. Files newer than this script are kept.
# Run the app's JVM with: -Djavax.net.ssl.trustStore=<out>/stub-trust.p12
#   -Djavax.net.ssl.trustStorePassword=stubpass -Djavax.net.ssl.trustStoreType=PKCS12
set -e
out=${1:-target}
keytool=keytool
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/keytool" ] && keytool="$JAVA_HOME/bin/keytool"
[ "$out/stub-server.p12" -nt "$0" ] && [ "$out/stub-trust.p12" -nt "$0" ] && exit 0
mkdir -p "$out"
rm -f "$out/stub-server.p12" "$out/stub-trust.p12" "$out/stub-server.crt"
"$keytool" -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -sigalg SHA256withRSA -validity 3650 \
  -dname "CN=localhost" -ext "SAN=dns:localhost,dns:org.example.test,ip:127.0.0.1" \
  -storetype PKCS12 -keystore "$out/stub-server.p12" -storepass stubpass -keypass stubpass
"$keytool" -exportcert -rfc -alias stub-server -keystore "$out/stub-server.p12" -storepass stubpass \
  -file "$out/stub-server.crt"
"$keytool" -importcert -noprompt -alias stub-server -file "$out/stub-server.crt" \
  -storetype PKCS12 -keystore "$out/stub-trust.p12" -storepass stubpass

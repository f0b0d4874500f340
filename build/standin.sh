#!/usr/bin/env bash
# The host-name setting and certificate of the stand-ins (stubs/standin), made during the build (nothing secret is
# committed): <build dir>/standin/hosts maps each host name the app calls to <address> (for -Djdk.net.hosts.file);
# standin.p12 holds a self-signed certificate for those names, made by keytool, which the cloud stand-in serves;
# truststore.p12 holds the JDK's CA certificates plus that one (for -Djavax.net.ssl.trustStore).
# Store password: "standin" (not a secret).
# Usage: build/standin.sh <build dir> <address> <java home>
set -euo pipefail
out="$1/standin"
address="$2"
keytool="$3/bin/keytool"
names="cloud-api.vendor.example pns.vendor.example test-cloud.vendor.example ota.vendor.example
       api.europe.example api.europe.smartlight.example mqtt-gateway.example"
mkdir -p "$out"
{ echo "127.0.0.1 localhost"; for name in $names; do echo "$address $name"; done; } > "$out/hosts"
[ -f "$out/truststore.p12" ] && exit 0
san=$(for name in $names; do printf 'dns:%s,' "$name"; done)
rm -f "$out/standin.p12" "$out/standin.crt"
"$keytool" -genkeypair -keystore "$out/standin.p12" -storetype PKCS12 -storepass standin -alias standin \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=cloud-api.vendor.example, O=stand-in" -ext "SAN=${san%,}"
"$keytool" -exportcert -keystore "$out/standin.p12" -storepass standin -alias standin -rfc -file "$out/standin.crt"
"$keytool" -importkeystore -noprompt -srckeystore "$3/lib/security/cacerts" -srcstorepass changeit \
    -destkeystore "$out/truststore.tmp" -deststoretype PKCS12 -deststorepass standin >/dev/null 2>&1
"$keytool" -importcert -noprompt -keystore "$out/truststore.tmp" -storepass standin -alias standin \
    -file "$out/standin.crt"
mv "$out/truststore.tmp" "$out/truststore.p12"

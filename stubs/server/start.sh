#!/bin/bash
# Starts the stand-in for the app's servers (stubs/server) on 127.0.0.1:443.
# Run from the repository root: stubs/server/start.sh <class path holding Gson>
# Stops the server this script started before, compiles stubs/server/*.java, makes the TLS key
# pair and trust store once (target/server/), starts the server in the background (log in
# target/server.log) and waits until it listens on port 443. The app's JVM then needs:
#   -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/server/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=changeit
set -e
cd "$(dirname "$0")/../.."
CP="$1"
PASS=changeit
HOSTS="www.service-host.example www.beach-api.example www.payments.example www.vivapayments.com api.vivapayments.com accounts.vivapayments.com"

mkdir -p target/server target/server-classes
if [ -f target/server.pid ]; then
    PID=$(cat target/server.pid)
    if grep -q "server-classes" "/proc/$PID/cmdline" 2>/dev/null; then
        kill "$PID"
        for i in $(seq 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
    fi
    rm -f target/server.pid
fi

javac -nowarn -encoding UTF-8 -d target/server-classes -cp "$CP" stubs/server/*.java

if [ ! -f target/server/truststore.p12 ]; then
    SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
    rm -f target/server/server.p12 target/server/server.cer
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=www.service-host.example" -ext "SAN=${SAN%,}" \
        -keystore target/server/server.p12 -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
    keytool -exportcert -alias server -keystore target/server/server.p12 -storepass "$PASS" \
        -file target/server/server.cer
    keytool -importcert -noprompt -alias server -file target/server/server.cer \
        -keystore target/server/truststore.p12 -storetype PKCS12 -storepass "$PASS"
fi

setsid nohup java -Duser.timezone=Europe/Athens -cp "target/server-classes:$CP" Server stubs/server target/server/server.p12 "$PASS" \
    > target/server.log 2>&1 < /dev/null &
PID=$!
echo "$PID" > target/server.pid

for i in $(seq 100); do
    if ! kill -0 "$PID" 2>/dev/null; then
        echo "The server stopped; see target/server.log:" >&2
        cat target/server.log >&2
        exit 1
    fi
    if grep -q "listening on" target/server.log; then
        echo "Server up (pid $PID), log in target/server.log"
        exit 0
    fi
    sleep 0.2
done
echo "The server did not listen on port 443 in 20 s; see target/server.log" >&2
exit 1

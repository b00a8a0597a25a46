#!/usr/bin/env bash
# Starts the app under Robolectric and runs one component (see Launch.java and the README), without Maven:
#   tools/launch.sh activity .ui.ConnectPadSettingsActivity
#   tools/launch.sh query content://com.oplus.padconnect.provider.UserConsentDataProvider/userdata
# Needs one build first (mvn -q test-compile); BUILD_DIR picks another build directory.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
[ -f "$T/test-classpath.txt" ] || { echo "run 'mvn -q test-compile' first" >&2; exit 2; }
ARGS=$(printf '%s\001' "$@")
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.createActivityContexts=true -Dlaunch.outDir="$T" -Dlaunch.args="$ARGS" \
  -cp "$T/test-classes:$T/classes:$(cat "$T/test-classpath.txt")" \
  org.junit.runner.JUnitCore com.oplus.padconnect.Launch

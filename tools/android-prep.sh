#!/usr/bin/env bash
# Android resource/AAR step for a plain-Maven build (exec-maven-plugin, phase generate-sources).
#  1. unzips each AAR that maven-dependency-plugin copied (target/aar-files/{main,test}) into target/aars/{main,test}/<g.a-v>/
#  2. unzips its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs such as
#     androidx.test:monitor), so javac, kotlinc and surefire all see them with no classpath tricks
#  3. tools/fix-aar-res.py --tool aapt2 rewrites the AAR res/ trees into what Debian's aapt2 2.19 accepts
#  4. aapt2 compile (each AAR res, shim, app res) + aapt2 link (+ assets, --stable-ids src/main/stable-ids.txt)
#     -> target/android/resources.ap_, app R.java, final R.txt; tools/check-stable-ids.py guards the pins
#  5. tools/gen-lib-r.py: a trimmed R.java per AAR package (symbols from its R.txt, ids from the final R.txt)
#  6. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
#  7. tools/sources.py: target/app-src, the source tree of the build (src/main/java less the README's left-out list)
# usage: android-prep.sh <basedir> <app-package> [framework-res.apk] [build dir]
set -euo pipefail
B=$(cd "${1:?basedir}" && pwd); PKG=${2:?app package}; FW=${3:-/usr/share/android-framework-res/framework-res.apk}
T=${4:-$B/target}
MANIFEST=$B/src/main/AndroidManifest.xml
RES=$B/src/main/res
ASSETS=$B/src/main/assets
GEN=$T/generated-sources/r
APK=$T/android/resources.ap_
STABLE_IDS=$B/src/main/stable-ids.txt

extract() { # $1=scope $2=classes destination
  local scope=$1 dest=$2 aar name d
  mkdir -p "$dest" "$T/aars/$scope"
  shopt -s nullglob
  for aar in "$T/aar-files/$scope"/*.aar; do
    name=$(basename "$aar" .aar); d=$T/aars/$scope/$name
    # test: only the test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric)
    [ "$scope" = test ] && [ -f "$T/aar-files/main/$name.aar" ] && continue
    # re-extract when the AAR is new/changed or the classes dir was wiped
    if [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && [ -f "$dest/.aars-extracted" ]; then continue; fi
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 'META-INF/*.kotlin_module' 2>/dev/null || [ $? -eq 11 ]
      # Kotlin top-level functions are found through META-INF/*.kotlin_module: give each a unique file name
      for km in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
        mkdir -p "$dest/META-INF"; unzip -p "$j" "$km" > "$dest/META-INF/$name--$(basename "$km")"
      done
    done
    touch "$d/.done"
  done
  touch "$dest/.aars-extracted"
}
# a different AAR set (versions changed): drop everything extracted from the old one
STAMP=$( (cd "$T/aar-files" && ls main test 2>/dev/null) | md5sum | cut -d' ' -f1)
if [ -d "$T/aars" ] && [ "$(cat "$T/aars/.stamp" 2>/dev/null)" != "$STAMP" ]; then
  echo "android-prep: AAR set changed, re-extracting"
  rm -rf "$T/aars" "$T/classes" "$T/test-classes"
fi
mkdir -p "$T/aars"; echo "$STAMP" > "$T/aars/.stamp"
extract main "$T/classes"
extract test "$T/test-classes"

# ---- resources (aapt2): AAR res dirs, then the app's res LAST (with -R overlays the last one wins) ----
RESAARS=()
RPKGS=()
for d in "$T"/aars/main/*/; do
  d=${d%/}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an AAR whose R.txt is non-empty has code that may reference R: it gets its own (trimmed) R class
  [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$PKG" ] && RPKGS+=("$p=$d/R.txt")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RESAARS+=("$d")
done
A=$T/android
FIXED=$A/aar-res
FLAT=$A/flat
FRAMEWORK_RES="$FW" python3 "$B/tools/fix-aar-res.py" --tool aapt2 "$FIXED" "${RESAARS[@]}"
rm -rf "$FLAT"; mkdir -p "$FLAT"
# 1. aapt2 compile: one zip of .flat files per res dir (the AARs in parallel)
for d in "$FIXED"/*/; do echo "$d"; done | xargs -P "$(nproc)" -I{} sh -c 'aapt2 compile --dir "$1" -o "$2/$(basename "$1").zip"' _ {} "$FLAT"
aapt2 compile --dir "$RES" -o "$FLAT/_app.zip"
# overlay order: last wins -> AARs in reverse name order (= aapt v1's "first -S wins" over the sorted list), shim, app
RARGS=()
for d in $(printf '%s\n' "${RESAARS[@]}" | sort -r); do RARGS+=(-R "$FLAT/$(basename "$d").zip"); done
RARGS+=(-R "$FLAT/_shim.zip" -R "$FLAT/_app.zip")
# 2. stable ids: src/main/stable-ids.txt (comments allowed) -> validated copy without comments
IDARGS=()
if [ -f "$STABLE_IDS" ]; then
  python3 "$B/tools/check-stable-ids.py" pre "$STABLE_IDS" "$A/stable-ids.txt" "$PKG"
  IDARGS=(--stable-ids "$A/stable-ids.txt")
fi
rm -rf "$GEN"; mkdir -p "$GEN"
AARGS=()
[ -d "$ASSETS" ] && AARGS=(-A "$ASSETS")
# 3. aapt2 link -> resources.ap_ (binary manifest + resources.arsc + res/ + assets/), R.java, R.txt
# --min/--target-sdk-version only fill in a manifest without <uses-sdk> (AGP injects it from build.gradle): without
# them aapt2 assumes minSdk 1 (every vector drawable is versioned into drawable-v21) and writes no targetSdk
aapt2 link -o "$APK" --manifest "$MANIFEST" -I "$FW" "${RARGS[@]}" --auto-add-overlay \
  --min-sdk-version "${MIN_SDK:-21}" --target-sdk-version "${TARGET_SDK:-35}" \
  "${IDARGS[@]}" --emit-ids "$A/emitted-ids.txt" "${AARGS[@]}" \
  --java "$GEN" --custom-package "$PKG" --output-text-symbols "$A/R.txt"
[ -f "$STABLE_IDS" ] && python3 "$B/tools/check-stable-ids.py" post "$STABLE_IDS" "$A/R.txt"
python3 "$B/tools/gen-lib-r.py" "$A/R.txt" "$GEN" "${RPKGS[@]}"

# ---- Robolectric build-system config ----
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
PROPS

# ---- sources: src/main/java less the README's left-out list ----
python3 "$B/tools/sources.py" "$B" "$T/app-src"

#!/usr/bin/env bash
# Whole-tree compile: every file of src/main/java with stubs/ (the README's left-out list ignored), kotlinc
# then javac, into $BUILD_DIR (default target-all). Prints the errors counted per file and per part; the full
# messages are in $BUILD_DIR/errors.txt.
#   tools/compile-all.sh [parts-dir]     parts-dir: a folder of <part>-files.txt lists (default ../shared/gaps/parts)
# ONLY=path-prefix limits the per-file table to matching files.
set -uo pipefail
cd "$(dirname "$0")/.."
B=$(pwd)
D=$(mkdir -p "${BUILD_DIR:-target-all}" && cd "${BUILD_DIR:-target-all}" && pwd)
PARTS=${1:-../shared/gaps/parts}
M2=${M2_REPO:-$HOME/.m2/repository}

# AAR classes, R and the dependency class path, from the build's own first phases
mvn -q -B -Dbuild.dir="$D" generate-sources dependency:build-classpath \
  -Dmdep.outputFile="$D/cp.txt" -Dmdep.includeScope=compile -Dmdep.excludeTypes=aar >"$D/prep.log" 2>&1 \
  || { cat "$D/prep.log"; exit 2; }
CP="$D/classes:$(cat "$D/cp.txt")"
KC=$M2/org/jetbrains/kotlin
KOTLINC_CP="$KC/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar:$KC/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar"
KOTLINC_CP+=":$KC/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar:$KC/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar"
KOTLINC_CP+=":$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar"
KOTLINC_CP+=":$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar"
KOTLINC_CP+=":$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar"

rm -rf "$D/kt-out" "$D/java-out"; mkdir -p "$D/kt-out" "$D/java-out"
find src/main/java stubs "$D/generated-sources/r" "$D/generated-sources/protobuf" -name '*.java' 2>/dev/null | sort >"$D/java-files.txt"
find src/main/java stubs -name '*.kt' 2>/dev/null | sort >"$D/kt-files.txt"
echo "kotlinc: $(wc -l <"$D/kt-files.txt") Kotlin files (with the Java sources for reference)..."
kotlinc() {
  java -Xmx3g -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -nowarn -cp "$CP" -d "$D/kt-out" $(cat "$1") $(cat "$D/java-files.txt") >"$2" 2>&1
}
kotlinc "$D/kt-files.txt" "$D/kotlinc.txt"
# while some Kotlin files fail, no Kotlin class exists for javac: compile again without the failing files
# (and what then fails), so that javac sees the Kotlin classes that do compile
cp "$D/kt-files.txt" "$D/kt-ok.txt"; : >"$D/kotlinc-passes.txt"
for pass in $(seq 1 12); do
  grep -q "error:" "$D/kotlinc-last.txt" 2>/dev/null || [ $pass = 1 ] || break
  [ $pass = 1 ] && cp "$D/kotlinc.txt" "$D/kotlinc-last.txt"
  grep -oE "^[^ :]+\.kt:[0-9]+:[0-9]+: error" "$D/kotlinc-last.txt" | cut -d: -f1 | sort -u >"$D/kt-bad.txt"
  [ -s "$D/kt-bad.txt" ] || break
  grep -vxF -f "$D/kt-bad.txt" "$D/kt-ok.txt" >"$D/kt-next.txt"; mv "$D/kt-next.txt" "$D/kt-ok.txt"
  rm -rf "$D/kt-out"; mkdir -p "$D/kt-out"
  kotlinc "$D/kt-ok.txt" "$D/kotlinc-last.txt"
  { echo "== pass $pass"; grep "error:" "$D/kotlinc-last.txt"; } >>"$D/kotlinc-passes.txt"
done
echo "kotlinc: $(wc -l <"$D/kt-ok.txt") Kotlin files compiled for javac's class path"
echo "javac: $(wc -l <"$D/java-files.txt") Java files..."
javac -J-Xmx2g -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 -proc:none -d "$D/java-out" \
  -cp "$D/kt-out:$CP" @"$D/java-files.txt" >"$D/javac.txt" 2>&1
cat "$D/kotlinc.txt" "$D/javac.txt" >"$D/errors.txt"

python3 - "$D/errors.txt" "$PARTS" "${ONLY:-}" "$B" <<'EOF'
import collections, os, re, sys
errs, parts_dir, only, base = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4]
per = collections.Counter()
for line in open(errs, errors='replace'):
    m = re.match(r'(?:e: )?(?:file://)?([^:\s]+\.(?:java|kt)):\d+(?::\d+)?:? (?:error: )?', line)
    if m and ('error' in line or line.startswith('e: ')):
        p = os.path.relpath(m.group(1), base) if m.group(1).startswith('/') else m.group(1)
        per[p] += 1
print(f'\n== errors per file ({sum(per.values())} errors in {len(per)} files)')
for p, n in per.most_common():
    if p.startswith(only):
        print(f'{n:6d}  {p}')
if os.path.isdir(parts_dir):
    print('\n== errors per part (errors, files with errors / files)')
    for fn in sorted(os.listdir(parts_dir)):
        if not fn.endswith('-files.txt'):
            continue
        files = [l.strip() for l in open(os.path.join(parts_dir, fn)) if l.strip()]
        e = sum(per[f] for f in files)
        bad = sum(1 for f in files if per[f])
        print(f'{fn[:-10]:10s} {e:6d} errors, {bad:4d} / {len(files)} files')
    stubs = sum(n for p, n in per.items() if p.startswith('stubs/'))
    print(f'{"stubs":10s} {stubs:6d} errors')
EOF
../shared/limits 2>/dev/null | grep kept
[ -f ../lead-notes.txt ] && cat ../lead-notes.txt
exit 0

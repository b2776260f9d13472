#!/usr/bin/env bash
# Developer's quick compile check, not part of the build: javac over every source the build compiles
# once PENDING is empty (src/main/java less the OTHER VERSIONS and LEFT OUT files, stubs/, the R classes of the
# current res), printing the errors of the files under the given path prefixes (default: all).
# Needs one earlier `mvn generate-sources` (unpacked AARs, jar list). Kotlin classes are taken from
# kotlinc first with -k (its errors are printed too; KT_SKIP: a regex of .kt paths left out, by default the
# kotlin/ and com/afollestad/ copies, which stay out: LEFT OUT).
# usage: scripts/check.sh [-s] [-k] [path-prefix ...]   (-s: error counts per file)
set -euo pipefail
cd "$(dirname "$0")/.."
summary=; kt=
while [ $# -gt 0 ]; do case $1 in -s) summary=1; shift;; -k) kt=1; shift;; *) break;; esac; done
T=$(mktemp -d); trap 'rm -rf "$T"' EXIT
APP=com/oblabex/partner
# 1. R classes of the current res (library R classes as the last build wrote them)
mapfile -t RES < target/android/res-args.txt
RES=("${RES[@]/#*\/src\/main\/res/src/main/res}")
cp -r target/generated-sources/r "$T/r"
EXTRA_PKGS=$(awk '!/^#/ && $2 == "aapt" { sub(/\.R$/, "", $1); print $1 }' scripts/module-r.txt | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA_PKGS" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -J "$T/r" > "$T/aapt.log" 2>&1 \
  || { grep -v '^\s*$' "$T/aapt.log" | head -40; exit 1; }
sed -i 's/^public final class R {/public class R {/' "$T/r/$APP/R.java"
for cls in $(awk '!/^#/ && $2 != "aapt" { print $1 }' scripts/module-r.txt); do
  pkg=${cls%.*}; mkdir -p "$T/r/${pkg//.//}"
  printf 'package %s;\npublic final class %s extends com.oblabex.partner.R {}\n' "$pkg" "${cls##*.}" > "$T/r/${pkg//.//}/${cls##*.}.java"
done
# 2. sources and class path
find src/main/java -name '*.java' | sort > "$T/all"
# OTHER VERSIONS and LEFT OUT of the pom ('*' stands for '$$')
python3 - "$T" <<'PY'
import re, sys
t = sys.argv[1]; pom = open("pom.xml", encoding="utf-8").read()
pats = {"src/main/java/" + x for x in re.findall(r"<exclude>([^<]+)</exclude>", pom[pom.index("OTHER VERSIONS"):pom.index("@PENDING-START")])}
import glob
files = open(t + "/all").read().split() + glob.glob("src/main/java/**/*.kt", recursive=True)
out = [f for f in files if f in pats or f.replace("$$", "*") in pats]
open(t + "/lo", "w").write("".join(f + "\n" for f in sorted(out)))
PY
comm -23 "$T/all" "$T/lo" > "$T/src"
[ -d stubs ] && find stubs -name '*.java' >> "$T/src"
find "$T/r" -name '*.java' >> "$T/src"
CP=$(cat target/jars-main.txt)
for j in $(find target/aars -name '*.jar' | sort); do CP=$CP:$j; done
if [ -n "$kt" ]; then   # the compiler that the Kotlin Maven plugin downloaded (see scripts/pending.py)
  M=~/.m2/repository/org/jetbrains
  KC=$(for p in "kotlin/kotlin-compiler-embeddable/2.2.21/*.jar" kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar "kotlin/kotlin-script-runtime/2.2.21/*.jar" "kotlin/kotlin-reflect/*/kotlin-reflect-*.jar" "kotlin/kotlin-daemon-embeddable/2.2.21/*.jar" "intellij/deps/trove4j/*/*.jar" "kotlinx/kotlinx-coroutines-core-jvm/*/*.jar" "annotations/*/*.jar"; do ls $M/$p | tail -1; done | paste -sd:)
  find src/main/java -name '*.kt' | sort | comm -23 - "$T/lo" | grep -Ev "${KT_SKIP-^src/main/java/(kotlin|com/afollestad)/}" > "$T/kt" || true
  java -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -d "$T/kout" -cp "$CP" \
    -Xnullability-annotations=@android.annotation:warn \
    "-Xjava-source-roots=$PWD/src/main/java,$PWD/stubs,$T/r" $(cat "$T/kt") > "$T/klog" 2>&1 || true
  pre=("$@"); [ ${#pre[@]} -eq 0 ] && pre=("")
  for p in "${pre[@]}"; do grep -E -A2 "^[^ ]*${p}[^ ]*\.kt:[0-9]+:[0-9]+: error" "$T/klog" || true; done
  echo "kotlinc: $(grep -cE '\.kt:[0-9]+:[0-9]+: error' "$T/klog" || true) errors in all"
  CP=$T/kout:$CP
fi
mkdir -p "$T/out"
javac -nowarn -encoding UTF-8 -proc:none -implicit:none -d "$T/out" -cp "$CP" -Xmaxerrs 100000 \
  -XDshould-stop.ifError=FLOW @"$T/src" > "$T/log" 2>&1 || true
# 3. errors of the files under the prefixes
python3 - "$T/log" "$summary" "$@" <<'PY'
import re, sys, collections
log, summary, prefixes = sys.argv[1], sys.argv[2], sys.argv[3:] or [""]
blocks, cur = [], None
for line in open(log, encoding="utf-8", errors="replace"):
    m = re.match(r"^(\S+\.java):\d+: error: ", line)
    if m: cur = [m.group(1), line]; blocks.append(cur)
    elif cur and not re.match(r"^\d+ errors?$", line): cur.append(line)
sel = [b for b in blocks if any(b[0].startswith(p) or ("/" + p) in b[0] for p in prefixes)]
if summary:
    for f, n in collections.Counter(b[0] for b in sel).most_common(): print(n, f)
else:
    for b in sel: sys.stdout.write("".join(b[1:]))
print(f"{len(sel)} errors in {len(set(b[0] for b in sel))} files (of {len(blocks)} in all)")
PY

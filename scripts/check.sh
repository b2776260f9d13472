#!/usr/bin/env bash
# Developer's quick compile check, not part of the build: javac over every source the build compiles
# once PENDING is empty (src/main/java less the OTHER VERSIONS files, stubs/, the R classes of the
# current res), printing the errors of the files under the given path prefixes (default: all).
# Needs one earlier `mvn generate-sources` (unpacked AARs, jar list). Kotlin classes are taken from
# $KOTLIN_CLASSES when set.  usage: scripts/check.sh [-s] [path-prefix ...]   (-s: error counts per file)
set -euo pipefail
cd "$(dirname "$0")/.."
summary=; [ "${1:-}" = -s ] && { summary=1; shift; }
T=$(mktemp -d); trap 'rm -rf "$T"' EXIT
APP=com/oblabex/partner
# 1. R classes of the current res (library R classes as the last build wrote them)
mapfile -t RES < target/android/res-args.txt
RES=("${RES[@]/#*\/src\/main\/res/src/main/res}")
cp -r target/generated-sources/r "$T/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -J "$T/r" > "$T/aapt.log" 2>&1 \
  || { grep -v '^\s*$' "$T/aapt.log" | head -40; exit 1; }
sed -i 's/^public final class R {/public class R {/' "$T/r/$APP/R.java"
for cls in $(grep -v '^#' scripts/module-r.txt); do
  pkg=${cls%.*}; mkdir -p "$T/r/${pkg//.//}"
  printf 'package %s;\npublic final class %s extends com.oblabex.partner.R {}\n' "$pkg" "${cls##*.}" > "$T/r/${pkg//.//}/${cls##*.}.java"
done
# 2. sources and class path
find src/main/java -name '*.java' | sort > "$T/all"
sort /work/shared/leave-out.txt > "$T/lo"
comm -23 "$T/all" "$T/lo" > "$T/src"
[ -d stubs ] && find stubs -name '*.java' >> "$T/src"
find "$T/r" -name '*.java' >> "$T/src"
CP=$(cat target/jars-main.txt)
for j in $(find target/aars -name '*.jar' | sort); do CP=$CP:$j; done
[ -n "${KOTLIN_CLASSES:-}" ] && CP=$KOTLIN_CLASSES:$CP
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

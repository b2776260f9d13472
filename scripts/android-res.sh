#!/usr/bin/env bash
# Android resource step, run by Maven (exec-maven-plugin) in the generate-sources phase.
#
#  1. installs aapt / android-framework-res / unzip with apt-get when they are missing (root only)
#  2. unpacks every resolved AAR (lists written by maven-dependency-plugin:build-classpath, in Maven's
#     classpath order) into target/aars/<group path>/<artifact>/<version>/ and copies each AAR's
#     classes.jar (+ libs/*.jar) into target/classes (compile-scope AARs) or target/test-classes
#     (test-only AARs), so kotlinc, javac and surefire all see them with no extra classpath entry
#  3. AndroidRes.java prep (only when the AAR set or this code changed): makes repeated attr
#     definitions references (aapt v1 rejects them) and gives the support-28 libraries' resources
#     their own names (prefix sup_), so that they no longer collide with androidx's
#  4. aapt (v1): app res + every AAR's res (-S order = priority, app first), R.java of the app
#     package, binary resources apk (resources.ap_), R.txt; then AndroidRes.java rgen writes each
#     library's R class (fields from its own R.txt, ids from the app's R.txt)
#  5. writes com/android/tools/test_config.properties for Robolectric
#
# Inputs (environment, set in pom.xml): BASEDIR TARGET APP_PACKAGE GEN_DIR TESTCFG_DIR LOCAL_REPO JAVA_BIN
# Optional: NS_GROUPS (repository paths whose AARs get namespaced; "" = none), NS_PREFIX, FRAMEWORK_RES
set -euo pipefail

: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${GEN_DIR:?}" "${TESTCFG_DIR:?}"
LOCAL_REPO=${LOCAL_REPO:-$HOME/.m2/repository}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST_SRC=$BASEDIR/src/main/AndroidManifest.xml
RES_SRC=$BASEDIR/src/main/res
ASSETS_SRC=$BASEDIR/src/main/assets
OUT=$TARGET/android            # resources.ap_, R.txt, merged manifest
AARS=$TARGET/aars              # unpacked AARs
NS_GROUPS=${NS_GROUPS-"com/android/support android/arch"}   # repository paths of namespaced groups
NS_PREFIX=${NS_PREFIX:-sup_}
JAVA_BIN=${JAVA_BIN:-java}
log() { echo "[android-res] $*"; }

# ---------------------------------------------------------------- 1. tools
missing=()
command -v aapt  >/dev/null 2>&1 || missing+=(aapt)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
[ -f "$FRAMEWORK_RES" ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
  if [ "$(id -u)" != 0 ]; then
    echo "[android-res] missing: ${missing[*]} -- run: sudo apt-get install ${missing[*]}" >&2
    exit 1
  fi
  log "installing ${missing[*]} with apt-get"
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq >/dev/null
  apt-get install -y -qq --no-install-recommends "${missing[@]}" >/dev/null
fi

# ---------------------------------------------------------------- 2. AARs
read_list() { # build-classpath output: one line, ':'-separated (may be empty)
  [ -s "$1" ] || return 0
  tr ':' '\n' < "$1" | sed '/^$/d'
}
# React Native's AAR comes from the npm package (Maven serves no version that fits): added to the lists
TARGET=$TARGET bash "$BASEDIR/scripts/react-native.sh"
mapfile -t MAIN_AARS < <(read_list "$TARGET/aars-main.txt")
mapfile -t ALL_AARS  < <(read_list "$TARGET/aars-all.txt")

aar_rel() { # path of the AAR inside the local repository, without .aar (unique per group/artifact/version)
  local rel=${1#"$LOCAL_REPO"/}
  if [ "$rel" = "$1" ]; then rel=unknown/$(basename "$1"); fi
  echo "${rel%.aar}"
}

copy_classes() { # $1 = unpacked AAR dir, $2 = destination classes dir
  # first run after a change of the AAR set: target/classes was emptied and everything is written;
  # later runs only add missing files (-n), so classes that javac compiled from sources of the same
  # name (decompiled copies of library classes) are not replaced by the AAR's version
  local jar mode=-n
  [ -n "$fresh" ] && mode=-o
  mkdir -p "$2"
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    local entries ex=()
    entries=$(unzip -Z1 "$jar")
    grep -q '^META-INF/MANIFEST.MF$' <<<"$entries" && ex+=('META-INF/MANIFEST.MF')
    if grep -q '^META-INF/services/.' <<<"$entries"; then
      # META-INF/services files of different jars must be merged, not overwritten
      ex+=('META-INF/services/*')
      local tmp s; tmp=$(mktemp -d)
      unzip -q -o "$jar" 'META-INF/services/*' -d "$tmp"
      mkdir -p "$2/META-INF/services"
      for s in "$tmp"/META-INF/services/*; do
        [ -f "$s" ] && { cat "$s"; echo; } >> "$2/META-INF/services/$(basename "$s")"
      done
      rm -rf "$tmp"
    fi
    unzip -q "$mode" "$jar" -d "$2" ${ex[@]:+-x "${ex[@]}"}
  done
}

is_ns() { # resources of these groups get their own namespace (prefix), see AndroidRes.java
  local g
  for g in $NS_GROUPS; do [[ $1 == "$g"/* ]] && return 0; done
  return 1
}

declare -A IS_MAIN=()
for a in "${MAIN_AARS[@]}"; do IS_MAIN[$a]=1; done

# unpack again whenever the resolved AAR set changed (the prep step edits the res copies)
# (stamp: the AAR list + this step's code and settings)
stamp=$( { cat "$TARGET/aars-all.txt" "$BASEDIR/scripts/AndroidRes.java" "$0"; echo "$NS_GROUPS $NS_PREFIX"; } | md5sum | cut -d' ' -f1)
fresh=
if [ "$(cat "$AARS/.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$AARS" "$TARGET/classes" "$TARGET/test-classes"; mkdir -p "$AARS"; fresh=1
fi

RES_ARGS=(-S "$RES_SRC")
PREP_ARGS=(--app "$RES_SRC")
RGEN_ARGS=()
n_res=0
rm -rf "$TARGET/classes/META-INF/services" "$TARGET/test-classes/META-INF/services"
for aar in "${ALL_AARS[@]}"; do
  rel=$(aar_rel "$aar")
  d=$AARS/$rel
  if [ -n "$fresh" ]; then
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
  fi
  if [ -n "${IS_MAIN[$aar]:-}" ]; then
    copy_classes "$d" "$TARGET/classes"
  else
    copy_classes "$d" "$TARGET/test-classes"
  fi
  ns=; is_ns "$rel" && ns=1
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$d/res"); n_res=$((n_res + 1))
    PREP_ARGS+=("--${ns:+ns}lib" "$d/res")
  fi
  # the library's R class: only the fields its R.txt names (AARs' classes.jar carry no R classes)
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
      RGEN_ARGS+=("$pkg=$d/R.txt${ns:+:ns}")
    fi
  fi
done
log "${#ALL_AARS[@]} AARs (${#MAIN_AARS[@]} main), $n_res with res, ${#RGEN_ARGS[@]} with an R.txt"

if [ -n "$fresh" ]; then
  "$JAVA_BIN" "$BASEDIR/scripts/AndroidRes.java" prep --prefix "$NS_PREFIX" --renamed "$AARS/.renamed.txt" "${PREP_ARGS[@]}"
  echo "$stamp" > "$AARS/.stamp"
fi

# ---------------------------------------------------------------- 4. aapt + R classes
mkdir -p "$OUT"
cp "$MANIFEST_SRC" "$OUT/AndroidManifest.xml"
# assets: the libraries' (e.g. the date picker's fonts) merged under the app's, which win
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for aar in "${ALL_AARS[@]}"; do
  d=$AARS/$(aar_rel "$aar")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
done
[ -d "$ASSETS_SRC" ] && cp -r "$ASSETS_SRC/." "$OUT/assets/"
ASSET_ARGS=(-A "$OUT/assets")

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
printf '%s\n' "${RES_ARGS[@]}" > "$OUT/res-args.txt"   # for scripts/check.sh
set +e
# -S order = priority (first wins); each -S after the first is an overlay
EXTRA_PKGS=$(awk '!/^#/ && $2 == "aapt" { sub(/\.R$/, "", $1); print $1 }' "$BASEDIR/scripts/module-r.txt" | paste -sd:)
aapt package -f -m --auto-add-overlay ${EXTRA_PKGS:+--extra-packages "$EXTRA_PKGS"} \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN_DIR" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1
rc=$?
set -e
if [ $rc -ne 0 ]; then
  grep -v '^\s*$' "$OUT/aapt.log" | head -60 >&2
  echo "[android-res] aapt failed ($rc); full log: $OUT/aapt.log" >&2
  exit $rc
fi
# the app's modules keep their own R (and butterknife R2) packages: each is a subclass of the app's R,
# so its nested classes (R.id, R.layout, ...) are the app's, with the same constant ids
sed -i 's/^public final class R {/public class R {/' "$GEN_DIR/${APP_PACKAGE//.//}/R.java"
for cls in $(awk '!/^#/ && $2 != "aapt" { print $1 }' "$BASEDIR/scripts/module-r.txt"); do
  pkg=${cls%.*}; name=${cls##*.}
  mkdir -p "$GEN_DIR/${pkg//.//}"
  printf 'package %s;\n\n/** R of the %s module: the app'"'"'s resources (written by scripts/android-res.sh). */\npublic final class %s extends %s.R {\n}\n' \
    "$pkg" "$pkg" "$name" "$APP_PACKAGE" > "$GEN_DIR/${pkg//.//}/$name.java"
done
"$JAVA_BIN" "$BASEDIR/scripts/AndroidRes.java" rgen --app-rtxt "$OUT/R.txt" --renamed "$AARS/.renamed.txt" \
  --prefix "$NS_PREFIX" --out "$GEN_DIR" "${RGEN_ARGS[@]}"
log "aapt: resources apk $(stat -c %s "$OUT/resources.ap_") bytes; $(find "$GEN_DIR" -name R.java | wc -l) R.java files"

# ---------------------------------------------------------------- 5. Robolectric build-system config
mkdir -p "$TESTCFG_DIR/com/android/tools"
cat > "$TESTCFG_DIR/com/android/tools/test_config.properties" <<EOF
# written by scripts/android-res.sh; read by Robolectric's DefaultManifestFactory
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF

#!/usr/bin/env bash
# React Native's Android library (com.facebook.react:react-native, an AAR) for the build.
#
# Maven Central serves it only up to 0.20.1, which lacks what the code uses (the 4-argument
# ActivityEventListener.onActivityResult, PermissionAwareActivity). The npm package react-native ships
# the AAR inside itself, as a small Maven repository (package/android/); 0.33.0 is the first release
# with those signatures. This step fetches that package with npm pack into target/npm (once: it stays
# while target/ stays), checks the AAR against the .sha1 shipped beside it, and adds the AAR to the
# lists that maven-dependency-plugin wrote (target/aars-main.txt, aars-all.txt), so that step 2 of
# scripts/android-res.sh unpacks it like every other AAR: classes.jar and libs/*.jar (infer-annotations)
# into target/classes, its res to aapt, its R.txt to the com.facebook.react.R class.
# Its Java dependencies are declared in pom.xml (<!-- react native -->).
#
# Runs after the AAR lists are written and before android-res.sh reads them (its step 2 calls it, or an
# exec step in the initialize phase). Inputs (environment): TARGET; optional RN_VERSION.
set -euo pipefail

: "${TARGET:?}"
RN_VERSION=${RN_VERSION:-0.33.0}
DIR=$TARGET/npm
AAR=$DIR/react-native-$RN_VERSION.aar
log() { echo "[react-native] $*"; }

if [ ! -s "$AAR" ]; then
  if ! command -v npm >/dev/null 2>&1; then
    [ "$(id -u)" = 0 ] || { echo "[react-native] npm is missing -- run: sudo apt-get install npm" >&2; exit 1; }
    log "installing npm with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >/dev/null
    apt-get install -y -qq --no-install-recommends npm >/dev/null
  fi
  mkdir -p "$DIR"
  tmp=$(mktemp -d "$DIR/pack.XXXXXX")
  trap 'rm -rf "$tmp"' EXIT
  log "npm pack react-native@$RN_VERSION"
  (cd "$tmp" && npm pack --silent "react-native@$RN_VERSION" >/dev/null)
  entry=package/android/com/facebook/react/react-native/$RN_VERSION/react-native-$RN_VERSION.aar
  tar -xzf "$tmp/react-native-$RN_VERSION.tgz" -C "$tmp" "$entry" "$entry.sha1"
  want=$(tr -dc '0-9a-f' < "$tmp/$entry.sha1")
  have=$(sha1sum "$tmp/$entry" | cut -d' ' -f1)
  [ "$want" = "$have" ] || { echo "[react-native] $entry: sha1 $have, expected $want" >&2; exit 1; }
  mv "$tmp/$entry" "$AAR"
fi

# the lists are one ':'-separated line each (maybe empty); add the AAR once
for list in "$TARGET/aars-main.txt" "$TARGET/aars-all.txt"; do
  [ -f "$list" ] || : > "$list"
  if ! tr ':' '\n' < "$list" | grep -qxF "$AAR"; then
    line=$(tr -d '\n' < "$list")
    printf '%s\n' "${line:+$line:}$AAR" > "$list"
  fi
done
log "react-native-$RN_VERSION.aar in the AAR lists"

#!/usr/bin/env bash
# Links the .kt files of src/main/java that the build compiles (all but the .kt entries of the pom's
# exclude lists) into one folder for kotlinc. usage: kotlin-src.sh <project dir> <out dir>
set -euo pipefail
base=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
grep -o '<exclude>[^<]*\.kt</exclude>' "$base/pom.xml" | sed 's/<[^>]*>//g' | sort > "$out.excluded"
(cd "$base/src/main/java" && find . -name '*.kt' | sed 's#^\./##' | sort) | comm -23 - "$out.excluded" |
while read -r f; do mkdir -p "$out/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$out/$f"; done

#!/usr/bin/env bash
# Unpack AARs (copied by maven-dependency-plugin) and compile Android resources with Debian's aapt (v1).
# usage: aapt.sh <aar-dir> <AndroidManifest.xml> <app-res-dir> <R-java-out-dir> <resources-apk-out> [framework-res.apk] [extra:packages]
#   the app keeps its own committed Manifest class: aapt's generated copy is dropped
#   assets: <app-res-dir>/../assets (if present) is packed into the apk (-A)
#   <aar-dir>/main/*.aar -> <aar-dir>/main/<name>/ (res used by aapt), <aar-dir>/test/*.aar -> <aar-dir>/test/<name>/
set -euo pipefail
AARS=$1; MANIFEST=$2; APP_RES=$3; GEN=$4; OUT=$5
FW=${6:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAR:-jar}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

for kind in main test; do
  for aar in "$AARS/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && "$JAR" xf "$aar")
      # aapt v1 does not know AAPT2's <id name="x"/> shorthand (lifecycle-runtime >= 2.3 uses it)
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
    fi
  done
done

S_ARGS=(-S "$APP_RES")      # first -S wins on duplicates: app, then libraries
PKGS=()
[ -n "${7:-}" ] && IFS=: read -r -a PKGS <<< "$7"
for d in "$AARS"/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); has_res=1; fi
  # a library needs its own R class if it has resources or references any (non-empty R.txt)
  if [ $has_res = 1 ] || [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
A_ARGS=()
[ -d "$APP_RES/../assets" ] && A_ARGS=(-A "$(cd "$APP_RES/../assets" && pwd)")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$OUT")"
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${S_ARGS[@]}" ${A_ARGS[@]+"${A_ARGS[@]}"} \
  -I "$FW" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$OUT"
set +x
rm -f "$GEN"/com/*/*/Manifest.java

#!/bin/bash
# Unzips the aars (classes into target/classes or target/test-classes) and runs Debian's aapt:
# R for the app and each library package, and target/resources.ap_ that Robolectric reads.
set -euo pipefail
BASE="$1"; T="$BASE/target"; FRAMEWORK_RES="$2"; GEN="$T/generated-sources/aapt"
mkdir -p "$GEN" "$T/classes" "$T/test-classes"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
RES=(); PKGS=()
for scope in main test; do
  dest="$T/classes"; [ $scope = test ] && dest="$T/test-classes"
  for a in "$T"/aars/$scope/*.aar; do
    [ -f "$a" ] || continue
    d="${a%.aar}/"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "${d}jar"; done
    # Libraries built on the old support library are pointed at androidx, as Jetifier does.
    [ -d "${d}jar" ] && python3 "$BASE/src/build/jetify.py" "${d}jar" && cp -r "${d}jar/." "$dest"
    if [ $scope = main ]; then
      if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then RES+=(-S "${d}res"); fi
      if [ -s "${d}R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)"); fi
    fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" -F "$T/resources.ap_" ${EXTRA:+--extra-packages "$EXTRA"}

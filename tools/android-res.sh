#!/usr/bin/env bash
# Android resource step of the Maven build (no Gradle, no Android SDK).
#   usage: android-res.sh <basedir> <build dir> <framework-res.apk>
# After copy-dependencies has put every AAR in <build dir>/aars: unpacks their classes into
# <build dir>/classes, makes R for the app and each AAR package and the resource APK with one aapt
# run, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
BASE=$1 TARGET=$2 FRAMEWORK=$3
AARS=$TARGET/aars OUT=$TARGET/android GEN=$TARGET/generated-sources/r
TCFG=$TARGET/generated-test-resources/robolectric/com/android/tools
MANIFEST=$BASE/src/main/AndroidManifest.xml
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "android-res: apt-get install aapt android-framework-res" >&2; exit 1; }

manifest_package() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
app_pkg=$(manifest_package "$MANIFEST")
rm -rf "$GEN"; mkdir -p "$TARGET/classes" "$OUT" "$TCFG" "$GEN"

pkgs=() resdirs=()
for f in "$AARS"/*.aar; do
  d=${f%.aar}
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$f")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$TARGET/classes" && "$JAR" xf "$j"); fi
    done
    touch "$d/.unpacked"
  fi
  pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
done
rm -rf "$TARGET/classes/META-INF/MANIFEST.MF"

# App res first (the first -S wins); each library package gets its own R with the same ids.
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$BASE/src/main/res" "${resdirs[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$GEN" -F "$OUT/resources.ap_"

cat > "$TCFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
PROPS

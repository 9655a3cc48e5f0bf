#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied every AAR to target/aar/main/*.aar (compile+runtime scope) and target/aar/test/*.aar
# (test-only scope).
#   1. explodes each AAR into target/aar/<main|test>/<name>/ and extracts its classes.jar and
#      libs/*.jar into target/classes (main) or target/test-classes (test-only): Maven puts those
#      dirs on the compile / test class paths, so kotlinc, javac and surefire all see AAR classes.
#   2. merges assets (AARs, then app) into target/assets
#   3. aapt2 compile (each AAR's res/, then the app's res/) + aapt2 link against Debian's API-29
#      framework-res.apk:
#        -> target/generated-sources/r/**/R.java for the app and every AAR package (--extra-packages)
#        -> target/resources.ap_ (resources.arsc + compiled XML + binary manifest) for Robolectric
# usage: android-res.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
BASE=$1 TARGET=$2 FRAMEWORK=$3
AAPT2=${AAPT2:-aapt2}
for t in "$AAPT2" unzip; do
  command -v "$t" >/dev/null || { echo "android-res.sh: '$t' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
ASSETS=$TARGET/assets
FLAT=$TARGET/aar/flat
APK=$TARGET/resources.ap_
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$FLAT"
shopt -s nullglob

# 1. explode AARs (the pom's clean-aars execution empties target/aar and the class dirs first)
explode() { # $1 = aar file, $2 = class output dir
  local aar=$1 out=$2 dir=${1%.aar}
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do unzip -q -o "$j" -d "$out"; done
}
for aar in "$TARGET"/aar/main/*.aar; do explode "$aar" "$TARGET/classes"; done
for aar in "$TARGET"/aar/test/*.aar; do explode "$aar" "$TARGET/test-classes"; done

# 2 + 3. assets and resources
rm -rf "$GEN" "$ASSETS"; mkdir -p "$GEN" "$ASSETS"
overlays=() pkgs=()
for d in "$TARGET"/aar/main/*/; do
  d=${d%/}; name=$(basename "$d")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  "$AAPT2" compile --dir "$d/res" -o "$FLAT/$name.zip"
  overlays+=(-R "$FLAT/$name.zip")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
if [ -d "$BASE/src/main/res" ]; then
  rm -f "$FLAT/app.zip"
  "$AAPT2" compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
  overlays+=(-R "$FLAT/app.zip")    # last overlay wins: app overrides libraries
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sed '/^$/d' | sort -u | paste -sd: -)

"$AAPT2" link -o "$APK" \
  -I "$FRAMEWORK" \
  --manifest "$MANIFEST" --warn-manifest-validation \
  --stable-ids "$BASE/tools/stable-ids.txt" \
  -A "$ASSETS" \
  --java "$GEN" \
  --extra-packages "$extra" \
  --auto-add-overlay "${overlays[@]}"
# drop aapt2's javadoc (styleable docs make the 28 R.java files ~5x larger); javac is noticeably faster
find "$GEN" -name R.java -exec perl -0777 -pi -e 's#^[ \t]*/\*\*.*?\*/[ \t]*\n##gms' {} +
echo "android-res.sh: R.java for $(find "$GEN" -name R.java | wc -l) packages from $(( ${#overlays[@]} / 2 )) res dirs -> $APK"

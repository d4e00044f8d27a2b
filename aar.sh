#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks each aar's classes into target/classes, then has aapt
# make R for the app and every aar, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r" && mkdir -p "$t/aar/lstar/res/values" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res) pkgs=() n=0
for f in ${1//:/ }; do
  d=$t/aar/$((n += 1)) && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  [ -d "$d/res" ] || continue
  # Debian's aapt takes no <id> element in values files
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' {} +
  res+=(-S "$d/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# androidx.core uses android:lStar (API 31), which Debian's framework-res (API 29) lacks
echo '<manifest package="android"/>' > "$t/aar/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$t/aar/lstar/res/values/public.xml"
aapt package -f -x -M "$t/aar/lstar/AndroidManifest.xml" -S "$t/aar/lstar/res" -F "$t/aar/lstar.apk"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -J "$t/generated-sources/r" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$t/aar/lstar.apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/app.ap_"
echo "android_resource_apk=$t/app.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

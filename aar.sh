#!/usr/bin/env bash
# Run by the build: unpacks the aars' classes into target/classes; aapt makes R and Robolectric's resource apk.
set -euo pipefail
cd "$(dirname "$0")" && mkdir -p target && cd target
rm -rf aar generated-sources/r && mkdir -p aar/lstar/res/values generated-sources/r classes test-classes/com/android/tools
res=(-S ../src/main/res) pkgs=() n=0
for f in ${1//:/ }; do
  d=aar/$((n += 1)) && unzip -qo "$f" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes -x 'META-INF/*'; done
  [ -d $d/res ] || continue
  # Debian's aapt takes no <id> element in values files
  find $d/res -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' {} +
  res+=(-S $d/res) && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)")
done
# androidx.core uses android:lStar (API 31), which Debian's framework-res lacks
echo '<manifest package="android"/>' > aar/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > aar/lstar/res/values/public.xml
aapt package -f -x -M aar/lstar/AndroidManifest.xml -S aar/lstar/res -F aar/lstar.apk
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -J generated-sources/r \
  -I /usr/share/android-framework-res/framework-res.apk -I aar/lstar.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.ap_
echo "android_resource_apk=$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties

#!/usr/bin/env bash
# Android build steps Maven can't do: unpack the AARs that maven-dependency-plugin copied to
# target/aar, put their classes.jar on the class path (unpacked into target/classes), run aapt
# over the app's and the AARs' resources (R.java for every package with resources, plus a
# resource apk holding the assets), and tell Robolectric where that apk is.
# Usage: android-res.sh <basedir> <build dir>
set -euo pipefail
base=$(cd "$1" && pwd); out=$(mkdir -p "$2" && cd "$2" && pwd)
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
x=$out/aar-x gen=$out/generated-sources/r
rm -rf "$x" "$gen"; mkdir -p "$x" "$gen" "$out/classes" "$out/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$out"/aar/*.aar; do
  d=$x/$(basename "$aar" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out/classes" && jar xf "$j")
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt (v1) rejects the <id name=".."/> shorthand, and framework-res (API 29) lacks
    # android:lStar (API 31): a local attr keeps the R field's name.
    { grep -rlE '<id |android:lStar' "$d/res" || true; } | xargs -r sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g'
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$fw" -F "$out/resources.ap_" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.brimero.dreamcatchers
PROPS

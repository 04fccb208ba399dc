#!/usr/bin/env bash
# Resource step of the Maven build: unpacks the AARs that copy-dependencies put in target/aars
# (their classes go to target/classes), then lets Debian's aapt make R for the app, for every AAR
# with resources and for the packages `common` and `com.google.android.gms.maps` (the map stand-in's
# layout attributes), and packs the resources that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $out/classes $out/generated-sources/r
res_args=()
packages=common:com.google.android.gms.maps
for aar in $out/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes -x 'META-INF/*'
    touch "$dir/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    packages="$packages:$pkg"
    case "$pkg" in
      android.support.*|android.arch.*) ;;
      *) res_args+=(-S "$dir/res") ;;
    esac
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-classes.
mkdir -p $out/test-classes
for aar in $out/test-aars/*.aar; do
  [ -f "$out/aars/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d "${aar%.aar}" && unzip -qo "${aar%.aar}/classes.jar" -d $out/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I $framework -J $out/generated-sources/r --extra-packages "$packages" \
  -F $out/resources.ap_
mkdir -p $out/classes/com/android/tools
cat > $out/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=step.counter.gps.tracker.walking.pedometer
PROPS

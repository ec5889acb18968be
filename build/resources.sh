#!/usr/bin/env bash
# generate-sources step: puts the AARs' classes on the class paths and makes R and the
# resource package (target/ggdr.ap_) with Debian's aapt, for the build and for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for d in $T/aar/*/; do
  name=$(basename "$d")
  out=$T/classes
  case "$name" in androidx.test.*) out=$T/test-classes ;; esac
  if [ ! -f "$d/.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=com.yang.base
for p in "${pkgs[@]}"; do extra="$extra:$p"; done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/ggdr.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/ggdr.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.torvelio.ggdr
PROPS

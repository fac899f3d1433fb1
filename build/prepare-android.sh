#!/usr/bin/env bash
# Build step for the Maven build (exec-maven-plugin, generate-sources): unpacks each AAR that
# maven-dependency-plugin copied to target/aars, puts its classes on the class path (target/classes),
# runs aapt over the app's and the AARs' res to make R and resources.ap_, and writes the
# test_config.properties that Robolectric reads for binary resources.
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "${2:-$target/..}" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/assets"

res_args=()
packages=com.zallato.core:com.zallato.lotusCloud:com.github.mikephil.charting:com.calvitia.lib.snt_calendar_chooser:com.calvitia.lib.snt_image_browser:com.codbking.calendar
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir.done" ] || [ "$aar" -nt "$dir.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit code 11: the jar holds nothing outside META-INF
      [ ! -f "$jar" ] || unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]
    done
    touch "$dir.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages="$packages:$package"
done

assets="$root/src/main/assets"
[ -d "$assets" ] || assets="$target/assets"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -A "$assets" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$packages" \
  -F "$target/resources.ap_"

config="$target/robolectric-config/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=com.zallato.partner
PROPS

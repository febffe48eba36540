#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts each unpacked AAR's classes on the class path
# (target/classes), makes R for the app and every library package with Debian's aapt, packs the
# resources and assets into target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
target=$2
fw=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"
rm -rf "$target/aar-res"
unpack() { # an AAR into a folder beside it, named for it
  d=${1%.aar}
  [ -d "$d" ] && [ "$d" -nt "$1" ] || { rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$1"); }
}
for f in "$target"/aar-test/*.aar; do unpack "$f"; done # test-only: surefire's class path
res_args=()
pkgs=()
for f in "$target"/aar/*.aar; do
  unpack "$f"
  name=$(basename "$d")
  [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$target/aar-res"
    cp -r "$d/res" "$target/aar-res/$name"
    # aapt v1 can't read three forms that newer AARs use
    find "$target/aar-res/$name" -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$target/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$target/aar-res/$name")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.talbebex.makemyresume
PROPS

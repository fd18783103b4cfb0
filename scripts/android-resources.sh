#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): puts the AARs' classes on the class path,
# merges their res and assets, and links R and the resource package with Debian's aapt.
# Usage: android-resources.sh [R_OUTPUT_DIR]   (with a dir: only regenerate R there, for checks)
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
mkdir -p "$T"

aar_name() { basename "$1" .aar; }

# 1. Unpack each AAR once (stamp on the AAR list); AARs only tests need go to test classes.
if [ ! -f "$T/aar.stamp" ] || ! cmp -s "$T/aars-all.txt" "$T/aar.stamp"; then
  rm -rf "$T/aar" "$T/aar-classes" "$T/aar-test-classes" "$T/aar-assets"
  mkdir -p "$T/aar" "$T/aar-classes" "$T/aar-test-classes" "$T/aar-assets"
  main=" $(tr ':' ' ' < "$T/aars-main.txt") "
  for a in $(tr ':' ' ' < "$T/aars-all.txt"); do
    d="$T/aar/$(aar_name "$a")"
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    case "$main" in *" $a "*) dest="$T/aar-classes" ;; *) dest="$T/aar-test-classes" ;; esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/aar-assets/"
    if [ -d "$d/res" ]; then
      # aapt v1 predates some aapt2 syntax: rewrite the copies it links.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  rm -rf "$T/aar-classes/META-INF" "$T/aar-test-classes/META-INF"
  cp "$T/aars-all.txt" "$T/aar.stamp"
fi
if [ $# -eq 0 ]; then
  mkdir -p "$T/classes" "$T/test-classes"
  cp -r "$T/aar-classes/." "$T/classes/"
  cp -r "$T/aar-test-classes/." "$T/test-classes/"
fi

# 2. The app's res, through the same rewrite, on a copy.
R=${1:-$T/generated-sources/r}
W=$T; [ $# -gt 0 ] && W=$R.work
RES=$W/res-app ASSETS=$W/merged-assets AP=$W/resources.ap_
rm -rf "$RES" "$ASSETS" "$R"; mkdir -p "$ASSETS" "$R" src/main/res
cp -r src/main/res "$RES"
find "$RES" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
cp -r "$T/aar-assets/." "$ASSETS/"
[ -d src/main/assets ] && cp -r src/main/assets/. "$ASSETS/"

# 3. Link: app res first (it overrides), then each main AAR's res; an R for every library package.
args=(-S "$RES")
pkgs=com.elvazo.towsteppayment
for a in $(tr ':' ' ' < "$T/aars-main.txt"); do
  d="$T/aar/$(aar_name "$a")"
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
# API 29's foregroundServiceType has no "microphone" (0x80, API 30): link a copy with a flag set that
# no service declares (0x3f), then put 0x80 in its place in the linked manifest.
mkdir -p "$W/manifest"
sed 's/foregroundServiceType="microphone"/foregroundServiceType="dataSync|mediaPlayback|phoneCall|location|connectedDevice|mediaProjection"/' \
  "$MANIFEST" > "$W/manifest/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$W/manifest/AndroidManifest.xml" -I "$FRAMEWORK" "${args[@]}" \
  -A "$ASSETS" --min-sdk-version 24 --target-sdk-version 34 \
  --extra-packages "$pkgs" -J "$R" -F "$AP"
python3 - "$AP" <<'PY'
import sys, zipfile
with zipfile.ZipFile(sys.argv[1]) as z:
    entries = [(info, z.read(info)) for info in z.infolist()]
with zipfile.ZipFile(sys.argv[1], "w") as z:
    for info, data in entries:
        if info.filename == "AndroidManifest.xml":  # Res_value: size 8, TYPE_INT_HEX, data
            data = data.replace(bytes.fromhex("080000113f000000"), bytes.fromhex("0800001180000000"))
        z.writestr(info, data)
PY

# 4. Where Robolectric finds the app's resources.
if [ $# -eq 0 ]; then
  mkdir -p "$T/test-classes/com/android/tools"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$AP
android_custom_package=com.elvazo.captionstranslate
PROPS
fi

#!/usr/bin/env bash
# Takes the AARs apart: classes.jar onto the class path (target/classes; androidx.test's into test-aar-classes),
# res/ into one aapt call that writes R.java for the app and each library package, and the resource package
# (resources.ap_) that Robolectric reads.
set -euo pipefail
T=$1
FRAMEWORK=$2
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r"
pkgs=com.calvilia.us:com.dordato.ipclibrary:top.defaults.colorpicker
res=()
for f in "$T"/aar-files/*.aar; do
    n=$(basename "$f" .aar)
    d="$T/aar/$n"
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    out="$T/classes"
    case "$n" in monitor-*|core-1.*-alpha*) out="$T/test-aar-classes";; esac
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
    for l in "$d"/libs/*.jar; do [ -f "$l" ] && unzip -q -o "$l" -d "$out" -x 'META-INF/*'; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1: no android:lStar in the API 29 framework; <id name> must be <item type="id">
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e '/<attr name="android:lStar"\/>/d' \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (Maven puts no AAR on a class path): their classes go to the
# main or test classes folder. Then packages src/main/res with the AARs' res/ into one resource
# APK for Robolectric, writes the R classes of the AAR packages that have resources, and tells
# Robolectric where the manifest and that APK are.
# Usage: aapt.sh TARGET CLASSES TEST_CLASSES FRAMEWORK_RES_APK (Maven runs it in generate-sources).
set -euo pipefail
target=$1
classes=$2
test_classes=$3
android_jar=$4
root=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # unpack AAR_FOLDER CLASSES_FOLDER
    mkdir -p "$2"
    for aar in "$target/aar-files/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aars/$1/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then
            (cd "$2" && jar xf "$dir/classes.jar")
        fi
    done
}
unpack main "$classes"
unpack test "$test_classes"
rm -rf "$classes/META-INF" "$test_classes/META-INF"

res=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aars/main/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$android_jar" -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
EOF

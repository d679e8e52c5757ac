#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (main/ for the app, all/ with the tests' too):
# their classes go to target/classes (test-only ones to target/test-classes), and aapt links
# src/main/res with every AAR's res/ and assets into target/resources.ap_ and writes R to target/gen.
set -euo pipefail
framework_res="$1"
root=$(pwd)
t="$root/target"
rm -rf "$t/aar-x" "$t/gen" "$t/assets"
mkdir -p "$t/aar-x" "$t/gen" "$t/assets" "$t/classes" "$t/test-classes"
cp -r src/main/assets/. "$t/assets/"

unpack() { # aar, folder for its classes
    local d="$t/aar-x/$(basename "$1" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$1")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
    rm -rf "$2/META-INF"
}

res=()
pkgs=()
for aar in "$t"/aar/main/*.aar; do
    unpack "$aar" "$t/classes"
    d="$t/aar-x/$(basename "$aar" .aar)"
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in "$t"/aar/all/*.aar; do
    [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${res[@]}" -A "$t/assets" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/gen" -F "$t/resources.ap_"

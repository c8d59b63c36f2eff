#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the support library's classes into target/classes, then
# packs each app's resources with Debian's aapt (target/apps/<app>.ap_) and writes R.
# libtest.ap_ holds the library tests' raw data (src/test/res) and is used by the tests only.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APPS="Interpretationkathir bookdreams interpretationjalalain interpretationkathiren sahihbukhari"

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/apps"
for aar in "$T"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$T/classes"; fi
done
APPCOMPAT_RES=$(ls -d "$T"/aar/appcompat-v7-*/res)

pack() { # pack <package file> <manifest> <res folder>...
    local out=$1 manifest=$2; shift 2
    local res=()
    for r in "$@" src/main/res "$APPCOMPAT_RES"; do res+=(-S "$r"); done
    aapt package -f -m -J "$T/generated-sources/r" -M "$manifest" "${res[@]}" -I "$FRAMEWORK" \
        --auto-add-overlay --custom-package com.bridanor.chm \
        --extra-packages com.dalvevex.arbabout:com.dalvevex.arbactivity:com.dalvevex.arbstandard:android.support.v7.appcompat \
        -F "$out"
}

pack "$T/apps/libtest.ap_" src/bookdreams/AndroidManifest.xml src/test/res src/bookdreams/res
for app in $APPS; do
    pack "$T/apps/$app.ap_" "src/$app/AndroidManifest.xml" "src/$app/res"
done

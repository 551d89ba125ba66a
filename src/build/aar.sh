#!/usr/bin/env bash
# Run by the build (pom.xml) after maven-dependency-plugin copied the AARs to target/aar: unpacks
# each one, puts its classes into target/classes and hands its res/ to Debian's aapt, which makes
# R for the app and for each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
top=$PWD
mkdir -p target/classes target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar; do
    dir=$top/${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -J target/generated-sources/r -F target/resources.ap_

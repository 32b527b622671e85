#!/usr/bin/env bash
# Called by pom.xml: unpacks the AARs that Maven copied to target/aar, puts their classes in
# target/classes and makes every R class and target/app.apk (resources and assets) with Debian's aapt.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
res=(-S src/main/res)
packages=
for aar in $t/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $t/classes
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    [ ! -s "$dir/R.txt" ] || packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "${packages#:}" -F $t/app.apk

#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path, links resources with aapt,
# and copies the sources that compile into target/src (build-excludes.txt lists those left out).
set -euo pipefail
shopt -s globstar nullglob
T=target; A=$T/aars
mkdir -p $T/classes $T/test-classes/com/android/tools
# The sources that compile: src/main/java and stubs/, less the files build-excludes.txt names.
rm -rf $T/src && mkdir -p $T/src
cp -r src/main/java/. $T/src/
[ -d stubs ] && cp -r stubs/. $T/src/
while read -r pattern; do
  pattern=${pattern%%#*}; pattern=$(echo "$pattern" | xargs)
  [ -n "$pattern" ] || continue
  for f in $T/src/$pattern; do rm -rf "$f"; done
done < build-excludes.txt

resdirs=(); pkgs=()
for aar in $A/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  [ -d "$d/libs" ] && for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 reads ids only in the long form
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/src \
  --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zalsaren.sara_android
P

#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar/<scope>, puts their classes on the class paths, makes R and the resource
# package (.ap_) with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/tmp"
res=() pkgs=()
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  out=$t/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
  classes=$t/classes
  [ "$scope" = test ] && classes=$t/test-classes
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  [ "$scope" = test ] && continue
  if [ -n "$(ls -A "$out/res" 2>/dev/null)" ]; then
    # aapt v1 does not take the <id name="x"/> shorthand
    find "$out/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$out/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/repertory_ru.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/repertory_ru.ap_
android_custom_package=evreren.repertory_ru
EOF

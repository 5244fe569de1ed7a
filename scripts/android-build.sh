#!/usr/bin/env bash
# The Android part of the Maven build, run by maven-antrun-plugin in generate-sources:
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/<scope>/,
#     and puts its classes.jar (and libs/*.jar) on the class path (target/classes, or
#     target/test-classes for test-scope AARs), since Maven puts no AAR on a class path;
#  2. runs Debian's aapt on the app's res/ and assets/ and the AARs' res/, which writes R
#     for the app and for every library package that has resources, and the resource apk;
#  3. writes com/android/tools/test_config.properties, through which Robolectric finds
#     the manifest, the resource apk and the package.
set -euo pipefail
target=${1:?target directory}
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk

res_args=()
packages=()
for scope in compile runtime test; do
  [ -d "$target/aar-files/$scope" ] || continue
  classes="$target/classes"
  [ "$scope" = test ] && classes="$target/test-classes"
  mkdir -p "$classes"
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$scope/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # (unzip exits 11 when the jar has no META-INF to leave out)
        [ -e "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
      done
    fi
    [ "$scope" = test ] && continue
    # AndroidX resources clash with the support library's: their res is left out, their R kept
    if [ -d "$dir/res" ] && [[ "$name" != androidx.* ]]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

mkdir -p "$target/generated-sources/r" src/main/assets
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.selnotec.restrokings
EOF

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, links the app's
# resources over theirs with Debian's aapt into R and a resources apk, and tells Robolectric
# where those are.
set -euo pipefail
target=$1
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes
mkdir -p "$classes" "$target/aar" "$target/test-aar-classes" "$target/generated-sources/r"

unpack() { # aar file, folder
  local aar=$1 dir=$2
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    touch "$dir/.done"
  fi
}
jars_into() { # folder with classes.jar/libs, destination
  local dir=$1 dest=$2 j
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$dest" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
}

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  unpack "$aar" "$dir"
  jars_into "$dir" "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2's shorthand and an API 31 attribute that Debian's aapt can't read
    find "$dir/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g'
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
for aar in "$target"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$target/aars/$name.aar" ] && continue
  dir=$target/aar-test/$name
  unpack "$aar" "$dir"
  jars_into "$dir" "$target/test-aar-classes"
done

# other modules' R that the code imports for the app's own resources
packages+=(jiguang.chat com.dalvaro.netlibrary)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.dalvaro.memoryrace$' | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

tc=$target/test-classes/com/android/tools
mkdir -p "$tc"
cat > "$tc/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.dalvaro.memoryrace
EOF

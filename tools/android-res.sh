#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project folder, after
# maven-dependency-plugin listed every AAR dependency (transitive and test ones too) in target/aars.txt.
#  1. unzips each AAR into target/aars/ and its classes.jar (+ libs/*.jar) into target/classes,
#     which is on every class path (kotlinc, javac, surefire); redone from scratch when the AAR set changes
#  2. compiles src/main/res + every AAR's res with Debian's aapt (v1) into target/resources.ap_ (the
#     resource apk Robolectric loads) and R.java, with one set of ids, for the manifest's package,
#     every AAR's package and $EXTRA_R_PACKAGES, in target/generated-sources/r (a source root)
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
#  4. copies src/main/java less the files named in left-out.txt into target/app-src (the build's source root)
set -euo pipefail
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-unnamed:com.xyz.sdk.e.core:com.xyz.sdk.e.hezan:com.bykv.vk.openvk}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
command -v aapt >/dev/null && [ -f $FRAMEWORK ] ||
  { echo "android-res.sh: run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
package_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

aars=$(tr ':' '\n' < "$T/aars.txt")
if [ "$aars" != "$(cat "$T/classes/.aars" 2>/dev/null)" ]; then
  rm -rf "$T/aars" "$T/classes" && mkdir -p "$T/aars" "$T/classes"
  while read -r aar; do # dir name: last part of the groupId + file name, e.g. fresco-soloader-2.6.0
    dir=$T/aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
    unzip -q "$aar" -d "$dir"
    # aapt v1 knows <item type="id" name=".."/>, not the <id name=".."/> of newer AARs
    find "$dir" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name=("[^"]*") ?/>#<item type="id" name=\1/>#g' {} +
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do # keep META-INF/*.kotlin_module: kotlinc needs them
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes" || [ $? = 1 ]; fi # 1: a warning (empty jar)
    done
  done <<< "$aars"
  echo "$aars" > "$T/classes/.aars"
fi
# classes compiled by an earlier build (newer than the unpacked AAR classes) go: a file now left out
# must not be found through its old class
find "$T/classes" -name '*.class' -newer "$T/classes/.aars" -delete

res=() packages=(${EXTRA_R_PACKAGES//:/ })
for dir in "$T"/aars/*/; do
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res") && packages+=("$(package_of "$dir/AndroidManifest.xml")")
  fi
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
assets=() && if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" "${assets[@]}" -I $FRAMEWORK --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(package_of src/main/AndroidManifest.xml)
EOF

rm -rf "$T/app-src" && cp -r src/main/java "$T/app-src"
{ grep -v '^#' left-out.txt || true; } | (cd "$T/app-src" && xargs -r rm -f --)

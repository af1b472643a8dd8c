#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/libs and makes the app's R with Debian's aapt.
# Output (in target/): android-libs.jar (all library classes for the app's class path), test-libs.jar (Robolectric's
# androidx.test AAR), gen/ (R.java of cn.calnefen and of the support libraries), resources.ap_ and
# test-config/com/android/tools/test_config.properties (where Robolectric finds the manifest and resources).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/.." && pwd)
out="$here/target"
cd "$out"
rm -rf unpacked merged gen res-libs test-config android-libs.jar test-libs.jar resources.ap_
mkdir -p unpacked merged gen res-libs test-config/com/android/tools

res_args=()
packages=()
for lib in libs/*; do
    name=$(basename "$lib"); name=${name%.*}
    case "$lib" in
        *.jar) cp "$lib" "unpacked/$name.jar" ;;
        *.aar)
            unzip -q -o "$lib" classes.jar -d "unpacked/$name" && mv "unpacked/$name/classes.jar" "unpacked/$name.jar"
            rmdir "unpacked/$name"
            if unzip -q -o "$lib" 'res/*' -d "res-libs/$name" 2>/dev/null && [ -n "$(find "res-libs/$name/res" -type f)" ]; then
                res_args+=(-S "res-libs/$name/res")
                packages+=("$(unzip -p "$lib" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)")
            fi ;;
    esac
done

# All library classes in one jar, Robolectric's androidx.test classes in another.
mv unpacked/androidx.test.monitor-*.jar test-libs.jar
for j in unpacked/*.jar; do unzip -q -o "$j" -d merged; done
rm -rf merged/META-INF
jar cf android-libs.jar -C merged .

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J gen --extra-packages "$extra" -F resources.ap_

cat > test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=cn.calnefen
PROPS

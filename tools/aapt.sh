#!/usr/bin/env bash
# Run by the Maven build (generate-sources) with the build folder as its argument: unpacks the AARs
# that the dependency plugin copied to <build>/aar, puts their classes on the class path
# (androidx.test's, a test dependency, on the test class path) and has Debian's aapt make R for the
# app and every library, and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
res=() assets=() packages=()
for aar in $(find "$target/aar" -name '*.aar' | sort); do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in */androidx/test/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -d "$dir/assets" ] && assets=(-A "$dir/assets")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

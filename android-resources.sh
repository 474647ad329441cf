#!/usr/bin/env bash
# Build step run by Maven (antrun) before compiling: unpacks the AARs (AndroidX, Material, the
# audio widget), puts their classes on the class path, links the app's resources with theirs
# through aapt into R.java and target/resources.apk, and tells Robolectric where that apk and the
# manifest are.
# Usage: bash android-resources.sh <framework-res.apk>
set -e
framework=$1
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # unpack <aar> <classes folder>
    local dir="$target/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    echo "$dir"
}

resources=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$(unpack "$aar" "$target/classes")
    # The old support library's resources clash with AndroidX's; only its classes are used.
    case "$(basename "$aar")" in support-*) continue;; esac
    if [ -d "$dir/res" ]; then
        # aapt 10 does not read these newer forms: mend them on the unpacked copy.
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/test-aars/*.aar; do
    unpack "$aar" "$target/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${resources[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.apk
android_custom_package=elvefen.ravibharathofficial
EOF

#!/usr/bin/env bash
# Unpacks the AARs Maven copied to $1/aar-files, puts their classes on the (test) class path, and
# compiles src/main/res with their res into R.java files and the APK Robolectric reads.
set -e
target=$1; cd "$(dirname "$0")/.."
args=(); packages=com.hw.fyread.customdialog:com.hw.fyread.recharge:com.hw.fyread.lib
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for file in "$target"/aar-files/*.aar; do
  aar=$target/aars/$(basename "$file" .aar); classes=$target/classes
  case $(basename "$file") in androidx.test*) classes=$target/test-classes;; esac
  mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  [ -f "$aar/classes.jar" ] && (cd "$classes" && jar xf "$aar/classes.jar")
  [ -d "$aar/res" ] || continue
  args+=(-S "$aar/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.apk"

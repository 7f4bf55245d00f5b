#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks every AAR that copy-dependencies put in
# target/aar (classes onto target/classes, res kept for aapt), then runs Debian's aapt once to make
# the R classes of the app and of every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
M2="${1:-$HOME/.m2/repository}"
ASM="$M2/org/ow2/asm/asm/9.7/asm-9.7.jar:$M2/org/ow2/asm/asm-commons/9.7/asm-commons-9.7.jar:$M2/org/ow2/asm/asm-tree/9.7/asm-tree-9.7.jar"
mkdir -p "$T/classes" "$T/aar-unpacked" "$T/generated-sources/r"

packages=(com.renvenia.panda.base com.renvenia.panda.business.teacher
          com.renvenia.panda.business.assignments com.renvenia.panda.business.im)
res_args=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rm -rf "$dir/jar"; unzip -qo "$jar" -d "$dir/jar"
      if [ ! -d "$dir/jar/android/support" ] && grep -rqa 'android/support/' "$dir/jar"; then
        java -cp "$ASM" build/Jetify.java "$dir/jar"
        { grep -rlE 'android\.support\.' "$dir/res" 2>/dev/null || true; } | xargs -r sed -i \
          -e 's/android\.support\.v7\.widget\.Toolbar/androidx.appcompat.widget.Toolbar/g'
      fi
      cp -r "$dir/jar/." "$T/classes/"; rm -rf "$dir/jar"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 does not read the short form <id name="x"/>, nor a format given again to an
      # android: attribute, nor an @id/ that a layout declares further down: rewrite the first two
      # and declare every layout id in values.
      grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$dir/res" | xargs -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' || true
      mkdir -p "$dir/res/values"
      { echo '<resources>'
        (cat "$dir"/res/layout*/*.xml 2>/dev/null || true) | { grep -oE '@\+id/[A-Za-z0-9_]+' || true; } | sort -u \
          | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
        echo '</resources>'; } > "$dir/res/values/layout_ids.xml"
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

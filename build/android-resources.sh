#!/usr/bin/env bash
# Build glue run by Maven in generate-sources: puts the classes of the AAR dependencies
# (copied by maven-dependency-plugin into target/aar-files) on the compile classpath, links the
# app's and the libraries' resources with Debian's aapt into R classes and a resource apk,
# and writes the test_config.properties through which Robolectric reads that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
# Compiled classes are made anew each build, so none stays from a source that left the build.
rm -rf "$target/classes" "$target/kotlin-classes"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/res-libs" "$target/test-classes/com/android/tools"

for file in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$file" .aar)"
  [ "$dir" -nt "$file" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$file" -d "$dir"; }
done

res_args=(-S src/main/res)
res_dirs=()
packages=(com.welveno.ad)
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar="$target/aar/$name"
  # AAR classes (and their bundled jars) join the compiled classes.
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes" -x 'META-INF/*'
  # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
  [ -f "$aar/classes.jar" ] && { unzip -qo "$aar/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # Debian's framework is API 29: resource folders for newer API levels are left out,
    # and the one newer framework attribute in plain folders (android:lStar) is dropped.
    out="$target/res-libs/$name"
    rm -rf "$out"; mkdir -p "$out"
    for dir in "$aar"/res/*/; do
      d=$(basename "$dir")
      level=$(echo "$d" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
      if [ -n "$level" ] && [ "$level" -gt 29 ]; then continue; fi
      cp -r "$dir" "$out/$d"
    done
    res_dirs+=("$out")

    res_args+=(-S "$out")
  fi
done

# What the old aapt can't read is written the old way: <id> tags as items, macros inlined,
# formats on framework attributes dropped, ids referred to before they are declared made.
python3 - "${res_dirs[@]}" <<'PY'
import pathlib, re, sys
for root in map(pathlib.Path, sys.argv[1:]):
    files = [f for f in root.rglob('*.xml')]
    macros = {}
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text('utf-8')):
            macros[name] = value.strip()
    for f in files:
        text = original = f.read_text('utf-8')
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        if not f.parent.name.startswith('values'):
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            f.write_text(text, 'utf-8')
PY

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.jsddx.cfspeedbrowser$' | paste -sd: -)
aapt package -f --auto-add-overlay --no-version-vectors -m \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
# Library code reads the API 31 attribute under this name; it stands for the app:lStar one.
{ grep -rl 'ColorStateListItem_lStar' "$target/generated-sources/r" || true; } | xargs -r sed -i \
  's/\(\s*\)public static \(final \)\?int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/'

# View binding classes for the app's layouts, as the Android build makes them.
python3 build/viewbinding.py src/main/res "$target/generated-sources/r"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jsddx.cfspeedbrowser
PROPS

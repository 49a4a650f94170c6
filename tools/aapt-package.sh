#!/usr/bin/env bash
# Compiles src/main/res with the AARs' resources through Debian's aapt, pinning the ids of the
# R$*.java files, and writes R.java, resources.ap_ and Robolectric's test_config.properties.
# Usage: aapt-package.sh <basedir> <builddir> <package> <framework-res.apk>
set -euo pipefail
base=$1 build=$2 pkg=$3 framework=$4
rdir="$base/src/main/java/${pkg//.//}"
unpacked="$build/aar-unpacked"

for scope in main test; do
  mkdir -p "$unpacked/$scope"
  for aar in "$build/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$unpacked/$scope/$(basename "$aar" .aar)"
    [ -d "$dir" ] && continue
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    # aapt 1 reads neither <id name=".."/> nor format= on redefined android: attributes.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
    fi
  done
done

gen="$build/generated-res"
rm -rf "$gen" && mkdir -p "$gen"
python3 "$base/tools/gen-public-xml.py" "$rdir" "$base/src/main/res" "$gen"

args=(-S "$base/src/main/res" -S "$gen")
extra=()
for dir in $(ls -d "$unpacked"/main/*/ | sort); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets="$base/src/main/assets"
[ -d "$assets" ] || { assets="$build/empty-assets"; mkdir -p "$assets"; }

rm -rf "$build/generated-sources/r" && mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" -A "$assets" \
  -J "$build/generated-sources/r" -F "$build/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"

# Every pinned value must come out of aapt unchanged.
rjava="$build/generated-sources/r/${pkg//.//}/R.java"
python3 - "$rdir" "$rjava" "$gen/values/public.xml" <<'PY'
import re, sys
rdir, rjava, public = sys.argv[1:4]
text = open(rjava, encoding='utf-8').read()
got = {}
for kind, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
    for name, value in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', body):
        got[(kind, name)] = int(value, 16)
bad = 0
for kind, name, value in re.findall(r'<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-f]+)"', open(public).read()):
    key = (kind, name.replace('.', '_'))
    if got.get(key) != int(value, 16):
        print(f'ID MISMATCH {kind}/{name}: R$ {value}, aapt {hex(got.get(key, 0))}')
        bad += 1
sys.exit(1 if bad else 0)
PY

conf="$build/generated-test-resources/com/android/tools"
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_merged_assets=$assets
android_custom_package=$pkg
PROPS

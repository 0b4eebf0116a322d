#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AndroidX AARs for their classes and resources, links
# the resources with Debian's aapt into the APK that Robolectric loads, and writes R for the app,
# the library and each AAR's package. Argument: the framework-res.apk to link against.
set -euo pipefail
fw=$1
t=target
gen=$t/generated-sources/r
rm -rf "$t/aar-x" "$gen" "$t/symbols"
mkdir -p "$t/aar-x" "$gen" "$t/symbols" "$t/classes" "$t/test-classes"

unpack() { # aar, classes folder
  local d=$t/aar-x/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]; fi
  done
}

res=()
for aar in "$t"/aars/main/*.aar; do
  unpack "$aar" "$t/classes"
  d=$t/aar-x/$(basename "$aar" .aar)
  [ -d "$d/res" ] || continue
  # Three rewrites that let aapt v1 read the libraries' resources without changing their meaning.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${res[@]}" -A src/main/assets -J "$gen" \
  --extra-packages com.samsung.android.utilityapp.common \
  --output-text-symbols "$t/symbols" -F "$t/resources.ap_"

# Each library's R: the names of its R.txt with the values that aapt gave them.
for d in "$t"/aar-x/*/; do
  [ -f "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ ! -f "$gen/${pkg//.//}/R.java" ] || continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { line[$2 " " $3] = $0; next }
    ($2 " " $3) in line {
      split(line[$2 " " $3], f, " "); v = line[$2 " " $3]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static " f[1] " " $3 " = " v ";\n"
    }
    END {
      print "package " pkg ";\npublic final class R {"
      for (c in body) print "  public static final class " c " {\n" body[c] "  }"
      print "}"
    }' "$t/symbols/R.txt" "$d/R.txt" > "$gen/${pkg//.//}/R.java"
done

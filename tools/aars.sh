#!/usr/bin/env bash
# Unpacks every AAR dependency (listed by maven-dependency-plugin in target/aars.txt): its classes go into
# target/classes, its res/ into aapt, which writes R for the app and the libraries from src/main/res.
set -eu
shopt -s nullglob
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r"
res=(-S src/main/res) pkgs=()
n=0
for aar in $(tr ':' '\n' < "$t/aars.txt"); do
  n=$((n + 1))
  d="$t/aars/$(printf %02d $n)-$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$t/classes" || [ $? -eq 11 ]
    done
    if [ -d "$d/res" ]; then
      grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' || true
    fi
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "com.okta.android.mobile.oktamobile${pkgs[*]:+:${pkgs[*]}}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/app.ap_"

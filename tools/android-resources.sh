# Run by the pom in generate-sources, from the project root: bash tools/android-resources.sh <build dir>
set -euo pipefail
out=$(cd "${1:-target}" && pwd); root=$(pwd)
fw=/usr/share/android-framework-res/framework-res.apk
manifest=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
res_args=() pkgs=()
unpack() {  # <AAR list from build-classpath> <unpack dir> <classes dir>
  local list=$1 dir=$2 classes=$3 i=0 aar d j
  rm -rf "$dir"; mkdir -p "$dir" "$classes"
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars < "$list" || true            # one line without a newline
  for aar in "${aars[@]}"; do
    i=$((i + 1)); d="$dir/$(printf %03d $i)-$(basename "$aar" .aar)"   # NNN-: names can repeat
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes" -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*'; fi
    done
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
      res_args+=(-S "$d/res"); pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
    fi
  done
}
unpack "$out/aars.txt" "$out/aars" "$out/classes"
unpack "$out/test-aars.txt" "$out/test-aars" "$out/test-classes"

args=(-M "$manifest" -S src/main/res "${res_args[@]}")
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
if [ ${#pkgs[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay "${args[@]}" -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.ap_"

assets=$root/src/main/assets
[ -d "$assets" ] || { assets=$out/no-assets; mkdir -p "$assets"; }
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/$manifest
android_resource_apk=$out/resources.ap_
android_merged_assets=$assets
android_custom_package=$(pkg_of "$manifest")
PROPS

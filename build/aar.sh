#!/usr/bin/env bash
# aar.sh BASEDIR LOCAL_MAVEN_REPOSITORY -- run by Maven (exec-maven-plugin, phase generate-sources). Needs apt: aapt android-framework-res unzip.
#  1. unpacks every AAR that dependency:build-classpath listed in target/aars-{main,test}.txt,
#  2. merges their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs):
#     Maven fixes the class path before any plugin runs, and these two dirs are on javac's and surefire's anyway,
#  3. runs aapt over the app's res + every AAR's res -> target/generated-sources/r/**/R.java + target/resources.ap_,
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where those resources are.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target; M=$B/src/main
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for t in aapt unzip; do command -v $t >/dev/null || { echo "aar.sh: $t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FW" ] || { echo "aar.sh: $FW missing: apt-get install android-framework-res" >&2; exit 1; }

aars() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }   # build-classpath output, in resolution order
mapfile -t MAIN < <(aars "$T/aars-main.txt"); mapfile -t ALL < <(aars "$T/aars-test.txt")
# the AAR set changed since the last run: drop what was merged before (javac recompiles what goes missing)
if ! cat "$T/aars-main.txt" "$T/aars-test.txt" 2>/dev/null | cmp -s - "$T/aar/.lists"; then
  rm -rf "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
fi
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

R2=${2:-$HOME/.m2/repository}
JET=com/android/tools/build/jetifier; ASM=org/ow2/asm; KT=org/jetbrains/kotlin
JETCP=$(printf "$R2/%s.jar:" $JET/jetifier-processor/1.0.0-beta10/jetifier-processor-1.0.0-beta10 \
  $JET/jetifier-core/1.0.0-beta10/jetifier-core-1.0.0-beta10 com/google/code/gson/gson/2.8.0/gson-2.8.0 \
  $ASM/asm/8.0.1/asm-8.0.1 $ASM/asm-util/8.0.1/asm-util-8.0.1 $ASM/asm-tree/8.0.1/asm-tree-8.0.1 \
  $ASM/asm-analysis/8.0.1/asm-analysis-8.0.1 $ASM/asm-commons/8.0.1/asm-commons-8.0.1 org/jdom/jdom2/2.0.6/jdom2-2.0.6 \
  $KT/kotlin-stdlib/1.3.71/kotlin-stdlib-1.3.71 $KT/kotlin-stdlib-common/1.3.71/kotlin-stdlib-common-1.3.71)
# AARs built on the old support library: rewritten to androidx by jetifier-processor (build/Jet.java)
jetify() {  # $1 = .aar file; prints the .aar to unpack
  case "$(basename "$1")" in
    materialdatetimepicker-*|android-crop-*)
      local o="$T/jetified/$(basename "$1")"
      if [ ! -f "$o" ]; then
        mkdir -p "$T/jetified"
        java -cp "$JETCP" "$B/build/Jet.java" "$1" "$o" >&2
      fi
      echo "$o" ;;
    *) echo "$1" ;;
  esac
}
unpack() {  # $1 = .aar file, $2 = where its classes go; prints the unpacked dir
  local d="$T/aar/$(basename "$1" .aar)" j src
  if [ ! -f "$d/.done" ]; then
    src=$(jetify "$1")
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$src" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    # AAR res are written for aapt2; rewrite the constructs that aapt (v1) rejects:
    #  <id name="x"/>                        -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/>  -> <attr name="android:x"/>   (re-declaring a framework attr's format)
    #  "@id/x" used before its "@+id/x"      -> "@+id/x"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  echo "$d"
}
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

RES=(-S "$M/res"); PKGS=()              # aapt: the first -S that defines a resource wins -> app first
for a in "${MAIN[@]}"; do
  d=$(unpack "$a" "$T/classes")
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(pkg "$d/AndroidManifest.xml"); [ -n "$p" ] && PKGS+=("$p")
done
for a in "${ALL[@]}"; do                # test-only AARs, e.g. androidx.test:monitor (classes only)
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$a" || unpack "$a" "$T/test-classes" >/dev/null
done
cat "$T/aars-main.txt" "$T/aars-test.txt" > "$T/aar/.lists"

APP_PKG=$(pkg "$M/AndroidManifest.xml")
PKGS+=(co.ralrenor co.ralrenor.common co.ralrenor.geofence)   # SDK packages that use R unqualified
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vxF "$APP_PKG" | paste -sd: -)
ASSETS=(); [ -d "$M/assets" ] && ASSETS=(-A "$M/assets")
# the aapt arguments, for a quick R regeneration elsewhere (/tmp/check.sh)
printf '%s\n' -M "$M/AndroidManifest.xml" -I "$FW" "${RES[@]}" "${ASSETS[@]}" ${EXTRA:+--extra-packages "$EXTRA"} > "$T/aapt.args"
# no --non-constant-id: every R (app and --extra-packages) gets final ids, so `case R.id.x:` compiles
aapt package -f -m --auto-add-overlay -M "$M/AndroidManifest.xml" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$M/AndroidManifest.xml
android_merged_assets=$M/assets
android_custom_package=$APP_PKG
P

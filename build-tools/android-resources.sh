#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#  0. unpacks the AARs that maven-dependency-plugin copied to target/aar-files,
#  1. puts each unpacked AAR's classes.jar (and libs/*.jar) into target/classes,
#  2. links app + AAR resources with Debian's aapt against the API 29 framework-res.apk,
#     writing target/resources.ap_ and R.java for the app package and every AAR package,
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?build dir}
APP_PACKAGE=${3:?app package}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
mkdir -p "$CLASSES" "$GEN"

# 0. unpack each AAR (copied by maven-dependency-plugin) to target/aars/<name>/
rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$TARGET"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")
done

# 0b. AARs are built with aapt2; rewrite the few aapt2-only constructs that aapt (v1) rejects:
#     <id name="x"/>                       -> <item type="id" name="x"/>
#     <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (framework attrs cannot be re-typed)
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
#     android:lStar (API 31) is unknown to the API 29 framework-res that aapt links against. core 1.7.0+
#     lists it in its ColorStateListItem styleable, and ColorStateListInflaterCompat (used by
#     ResourcesCompat/ContextCompat.getColorStateList; appcompat 1.3.1's AppCompatResources goes to the
#     framework on API 23+) reads the field R.styleable.ColorStateListItem_android_lStar. Deleting the
#     line (LSTAR_FIX=delete) links, but that field then is missing: NoSuchFieldError on the first
#     <selector> inflated through core.
#     Default (LSTAR_FIX=rename): declare it as an app attribute named android_lStar instead, so aapt
#     still generates a field named ColorStateListItem_android_lStar; no XML can set that attribute,
#     so the inflater sees "no android:lStar", as on an API <= 30 device, and falls back to app:lStar.
case "${LSTAR_FIX:-rename}" in
  delete) lstar_sub='/^[[:space:]]*<attr name="android:lStar"[[:space:]]*\/>[[:space:]]*$/d' ;;
  *)      lstar_sub='s#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' ;;
esac
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E -e "$lstar_sub"
#     and aapt (v1) cannot resolve @id/x before the @+id/x that creates it (aapt2 can),
#     so every id an AAR creates with @+id is also declared up front in a values file.
for res in "$AARS"/*/res; do
  [ -d "$res" ] || continue
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" --include='*.xml' | sed 's#@+id/##' | sort -u || true)
  [ -n "$ids" ] || continue
  mkdir -p "$res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for id in $ids; do echo "  <item type=\"id\" name=\"$id\"/>"; done
    echo '</resources>'; } > "$res/values/aapt1_layout_ids.xml"
done

# 1. library classes -> target/classes (javac, kotlinc and surefire all have target/classes on their class path)
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  (cd "$CLASSES" && jar xf "$jar")
done
rm -rf "$CLASSES/META-INF/MANIFEST.MF"

# 2. resources
res_args=(-S "$BASEDIR/src/main/res")
packages=()
for aar in "$AARS"/*/; do
  aar=${aar%/}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  # an AAR whose R.txt is non-empty has code that reads its own R class
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN" && mkdir -p "$GEN"
# aapt's API 29 framework-res does not know the "microphone" service type (API 30): aapt links a copy
# without it; Robolectric reads the manifest itself.
mkdir -p "$TARGET/aapt"
sed -E 's# android:foregroundServiceType="microphone"##' "$BASEDIR/src/main/AndroidManifest.xml" > "$TARGET/aapt/AndroidManifest.xml"
# R_MODE=thin (default): aapt writes R.java for the app package only; each library package then gets a
#   small R whose nested classes extend the app's (the JVM resolves an inherited static field), so
#   androidx.appcompat.R$attr.foo read by appcompat's bytecode finds com.galvetro.findphone.R$attr.foo.
# R_MODE=extra-packages: aapt --extra-packages writes a full copy of R.java for every library package
#   (works too, but ~2.3 MB of Java per package, ~68 MB for this app).
R_MODE=${R_MODE:-thin}
extra_args=()
[ "$R_MODE" = extra-packages ] && extra_args=(--extra-packages "$extra")
# -0 tflite: the model asset stays uncompressed, so AssetManager.openFd can open it
cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors -0 tflite
     -M "$TARGET/aapt/AndroidManifest.xml"
     -I "$FRAMEWORK_RES"
     "${res_args[@]}" "${asset_args[@]}"
     -J "$GEN" --output-text-symbols "$TARGET"
     "${extra_args[@]}"
     -F "$TARGET/resources.ap_")
printf '%q ' "${cmd[@]}" > "$TARGET/aapt-command.txt"; echo >> "$TARGET/aapt-command.txt"
echo "[android-resources] aapt command in $TARGET/aapt-command.txt"
"${cmd[@]}"

if [ "$R_MODE" = thin ]; then
  app_r="$GEN/${APP_PACKAGE//.//}/R.java"
  sed -i -E 's/^(    public static) final (class [a-z]+ \{)/\1 \2/' "$app_r"
  types=$(sed -n -E 's/^    public static class ([a-z]+) \{.*/\1/p' "$app_r")
  for pkg in "${packages[@]}"; do
    dir="$GEN/${pkg//.//}"; mkdir -p "$dir"
    { echo "/* generated by build-tools/android-resources.sh: library R backed by $APP_PACKAGE.R */"
      echo "package $pkg;"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $types; do echo "    public static final class $t extends $APP_PACKAGE.R.$t { private $t() {} }"; done
      echo "}"; } > "$dir/R.java"
  done
fi

# 3. Robolectric binary-resources config
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_merged_assets=$BASEDIR/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS

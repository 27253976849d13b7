#!/bin/bash
# Generates R.java (app package + one R per library package) and a binary resource APK with Debian's aapt,
# plus Robolectric's com/android/tools/test_config.properties. Called by exec-maven-plugin in generate-sources.
# usage: aapt.sh [ANDROID_JAR]   (env: AARS=dir of unpacked AARs, ORDER=priority list)
set -euo pipefail
APP=$(cd "$(dirname "$0")" && pwd)
AARS=${AARS:-$APP/../aar-deps/target/aars}
ORDER=${ORDER:-$APP/../aar-deps/aar-order.txt}
# -I: the framework resources to link against. Debian's framework-res.apk is API 29 and lacks android:lStar &
# co. that AndroidX/Material (core >= 1.7) use; aapt v1 cannot read android-all 15's resources.arsc; android-all
# 14 works. Default: the android-all 14 jar from the local Maven repo (the app pom fetches it).
ANDROID_JAR=${1:-$HOME/.m2/repository/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar}
OUT=$APP/target
GEN=$OUT/generated-sources/aapt
GEN_LIBS=$OUT/generated-sources/aapt-libs
CFG=$OUT/generated-test-resources/aapt/com/android/tools
MANIFEST=$APP/../src/main/AndroidManifest.xml
mkdir -p "$GEN" "$CFG"

# Stage the library res/ folders and the app's res/, rewritten for aapt v1 (see tools/aapt1-fix-res.py):
# res/navigation -> res/xml (R.navigation is added back below as an alias of the same ids), macros inlined, ...
LIBRES=$OUT/aapt-libres
STAGED=$OUT/aapt-res
mapfile -t NAVS < <(python3 "$APP/../tools/aapt1-fix-res.py" "$AARS" "$ORDER" "$LIBRES" "$APP/../src/main/res" "$STAGED" | sed -n 's/^NAV //p')

# -S order = resource priority: the app first, then libraries, dependents before dependencies
S_ARGS=(-S "$STAGED")
while read -r dir; do
  case "$dir" in ''|'#'*) continue;; esac
  [ -d "$AARS/$dir" ] || { echo "aapt.sh: missing $AARS/$dir (run the aar-deps module first)" >&2; exit 1; }
  [ -d "$LIBRES/$dir/res" ] && S_ARGS+=(-S "$LIBRES/$dir/res")
done < "$ORDER"

rm -rf "$GEN" "$GEN_LIBS"; mkdir -p "$GEN" "$GEN_LIBS"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$ANDROID_JAR" "${S_ARGS[@]}" -A "$APP/../src/main/assets" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
# library R classes (only their own symbols, app ids) go to a javac-only source root: Kotlin never parses them
python3 "$APP/../tools/lib-r.py" "$OUT/R.txt" "$AARS" "$ORDER" "$GEN_LIBS"

# R.navigation.X as an alias of R.xml.X in every generated R.java
if [ ${#NAVS[@]} -gt 0 ]; then
  python3 - "$GEN" "${NAVS[@]}" <<'PY'
import os, re, sys
gen, navs = sys.argv[1], sys.argv[2:]
for root, _, files in os.walk(gen):
    for f in files:
        if f != 'R.java': continue
        p = os.path.join(root, f); s = open(p).read()
        m = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S)
        if not m: continue
        ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', m.group(1)))
        body = ''.join('        public static final int %s=%s;\n' % (n, ids[n]) for n in navs if n in ids)
        s = s.replace('    public static final class xml {', '    public static final class navigation {\n' + body + '    }\n    public static final class xml {', 1)
        open(p, 'w').write(s)
PY
fi

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.zalbedex.whatisit
PROPS
echo "aapt.sh: app R $(du -sh "$GEN" | cut -f1), $(find "$GEN_LIBS" -name R.java | wc -l) library R classes $(du -sh "$GEN_LIBS" | cut -f1)"

#!/usr/bin/env bash
# Unpacks the AAR libraries and makes the resources at generate-sources (called from pom.xml):
#  - each AAR's classes.jar (and libs/*.jar) into target/classes, so the compilers and tests see them;
#  - each AAR's res/, rewritten for Debian's aapt (build/aar.py), then one aapt run over
#    src/main/res and the libraries' res: R.java of the app packages, target/resources.ap_ for Robolectric;
#  - R.java of each library package, from its R.txt with the ids that aapt gave;
#  - target/test-classes/com/android/tools/test_config.properties, which tells Robolectric where these are.
set -euo pipefail
cd "$(dirname "$0")/.."
aar_path=${1:-target/aar-path.txt}
framework=/usr/share/android-framework-res/framework-res.apk
# The R packages that the code imports (the app's, and two of stand-in libraries): one resource pool serves them all.
app_package=com.solrino.kilaaudio
extra_packages=com.solrino.room:com.solrino.collect:com.solrino.person:com.solrino.radio:com.solrino.video:com.solrino.novel:com.solrino.giftmodule:com.solrino.group:com.solrino.im:com.solrino.base:com.solrino.sharedbox:com.solrino.ui:com.solrino.common:com.solrino.datamodel:com.solrino.uxglview:com.solrino.login:com.solrino.permission:com.solrino.popwindow:me.nereo.multi_image_selector:com.dtf.face.calvatra

command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

python3 build/aar.py unpack "$aar_path" target/aars target/classes
gen=target/generated-sources/r
rm -rf "$gen" target/r-txt && mkdir -p "$gen" target/r-txt
res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
for d in target/aars/*/res-aapt; do res_args+=(-S "$d"); done
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" -J "$gen" --custom-package "$app_package" --extra-packages "$extra_packages" \
  --output-text-symbols target/r-txt -F target/resources.ap_
python3 build/aar.py rclasses target/aars target/r-txt/R.txt "$gen" "$app_package:$extra_packages:androidx.activity"

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$app_package
PROPS

#!/usr/bin/env bash
# ARouter's route tables and @Autowired injectors, made at process-classes (called from pom.xml). The app's own
# build runs arouter-compiler over each module's sources; here it runs once, over the compiled classes (Kotlin and
# Java alike) whose files carry @Route or @Autowired, named by class for javac's annotation processing. The tables
# land in target/classes as com.alibaba.android.arouter.routes.ARouter$$Root$$app (and its groups and providers),
# which router.UxRouter hands to ARouter at setup.
set -euo pipefail
cd "$(dirname "$0")/.."
compile_cp=$1 processor_cp=$2 src=target/src-selected gen=target/generated-sources/arouter
classes=()
for f in $(grep -rlE '^\s*@(Route|Autowired)\b' --include=*.java --include=*.kt "$src"); do
  pkg=$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1)
  classes+=("$pkg.$(basename "${f%.*}")")
done
rm -rf "$gen" && mkdir -p "$gen/support"
[ ${#classes[@]} -eq 0 ] && exit 0
# The app's build runs the processor through Jetifier, which points the support library's Fragment it looks up at
# AndroidX; here that Fragment is an empty class on the processor's class path only (no route here is a fragment).
mkdir -p "$gen/support/android/support/v4/app"
echo 'package android.support.v4.app; public class Fragment {}' > "$gen/support/android/support/v4/app/Fragment.java"
javac -nowarn -d "$gen/support" "$gen/support/android/support/v4/app/Fragment.java"
rm "$gen/support/android/support/v4/app/Fragment.java"
javac -nowarn -implicit:none -processorpath "$processor_cp" -AAROUTER_MODULE_NAME=app -cp "$compile_cp:$gen/support" \
  -d target/classes -s "$gen" "${classes[@]}"

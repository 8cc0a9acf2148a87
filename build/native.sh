#!/usr/bin/env bash
# Builds the stand-in native libraries from source with the machine's C compiler: stubs/native/<name>.c becomes
# target/native/lib<name>.so, the folder the test JVM's java.library.path names (pom.xml, surefire argLine).
# $1: the JDK's home (its include/ holds jni.h).
set -euo pipefail
cd "$(dirname "$0")/.."
jdk="$1"
mkdir -p target/native
for src in stubs/native/*.c; do
  name=$(basename "$src" .c)
  cc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "target/native/lib$name.so" "$src"
done

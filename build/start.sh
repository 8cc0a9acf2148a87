#!/usr/bin/env bash
# Starts the app under Robolectric (README "Start"): compiles, then runs com.solrino.kilaaudio.Start with surefire's
# argLine and systemPropertyVariables (pom.xml). nativeruntime-dist-compat goes ahead of target/classes: Robolectric
# takes its fonts from the first fonts/ folder on the class path, which the app's package `fonts` would otherwise be.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start-cp.txt -Dmdep.includeScope=test >/dev/null
jars=$(tr ':' '\n' < target/start-cp.txt | grep -v '\.aar$')
argline=$(sed -n 's:.*<argLine>\(.*\)</argLine>.*:\1:p' pom.xml)
props=$(sed -n '/<systemPropertyVariables>/,/<\/systemPropertyVariables>/s:.*<\([A-Za-z.]*\)>\(.*\)</\1>.*:\1=\2:p' pom.xml)
exec java $argline -cp "$(grep nativeruntime-dist-compat <<<"$jars"):target/test-classes:target/classes:$(paste -sd: <<<"$jars")" \
  com.solrino.kilaaudio.Start $props

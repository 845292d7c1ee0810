#!/usr/bin/env bash
# Compiles the whole tree (profile "whole") and writes every javac error to target/whole.log,
# in the form "src/...:LINE: error: MESSAGE" that ../shared/gaps.py reads.
cd "$(dirname "$0")/.." || exit 1
# A parallel run gives its own folder: tools/whole.sh target-x   (the log is then target-x/whole.log)
out=${1:-target}; mkdir -p "$out"
mvn -B -q compile -Pwhole -DbuildDir="$PWD/$out" 2>&1 | sed -E "s#^(\x1b\[[0-9;]*m)*\[ERROR\] $PWD/([^:]+):\[([0-9]+),[0-9]+\] #\2:\3: error: #" > "$out/whole.log.tmp"
mv "$out/whole.log.tmp" "$out/whole.log"
grep -c ': error: ' "$out/whole.log"

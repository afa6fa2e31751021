#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into target/aar, puts their classes on the class paths and links all resources with Debian's aapt.
set -eu
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(-S src/main/res)
packages=()
for scope in main test; do
  classes=$t/classes; [ $scope = test ] && classes=$t/test-classes
  mkdir -p "$classes"
  for aar in $t/aar/$scope/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"; unzip -qqo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes"; done
    [ $scope = test ] && continue
    if [ -d "$dir/res" ]; then
      # aapt v1 does not know <id name="x"/> in values files.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
done
rm -rf $t/aapt-r; mkdir -p $t/aapt-r
extra=$(IFS=:; echo "${packages[*]}")
if ! err=$(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A src/main/assets -I $framework --extra-packages "$extra" -F $t/resources.ap_ -J $t/aapt-r 2>&1); then
  echo "aapt failed: $err" >&2
  exit 1
fi
# The committed R classes are the ones compiled.
rm -f $t/aapt-r/com/welbetor/translate/R.java $t/aapt-r/androidx/recyclerview/R.java

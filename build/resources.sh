#!/bin/bash
# Run by Maven (generate-sources). Unpacks the AARs that the pom copied to target/aar (classes onto
# the class path, res for aapt2), then links src/main/res and src/main/assets with every library's res
# into target/app.ap_ with Debian's aapt2, pinning the app's ids to the numbers of the checked-in R.java.
set -euo pipefail
T=target
rm -rf $T/lib $T/flat $T/generated-sources/r
mkdir -p $T/lib $T/flat $T/classes $T/test-classes $T/generated-sources/r
libs=() pkgs=()
for aar in $T/aar/*.aar $T/test-aar/*.aar; do
  name=$(basename "$aar" .aar) out=$T/classes
  dir=$T/lib/$name
  [[ $aar == $T/test-aar/* ]] && out=$T/test-classes
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
  [ -s "$dir/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$dir/res" ] || continue
  # Debian's aapt2 knows no <macro>: put each macro's value where it is used, then drop the macros.
  if [[ $name == material-* ]]; then
    MACROS=$dir/res/values/values.xml perl -0777 -i -pe '
      BEGIN { open F, "<", $ENV{MACROS}; local $/; %m = <F> =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
      s/\@macro\/(\w+)/$m{$1}/g; s/\s*<macro [^>]*>[^<]*<\/macro>//g' \
      $(grep -rlE '@macro/|<macro ' "$dir/res")
  fi
  aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
  libs+=(-R $T/flat/$name.zip)
done
rm -rf $T/{,test-}classes/{module-info.class,META-INF/MANIFEST.MF,META-INF/versions}
aapt2 compile --dir src/main/res -o $T/flat/app.zip
# Stable ids from R.java: "public static int ic_lock = 2131165349;" under "class drawable".
perl -ne '$type = $1 if /class (\w+) \{/;
  if (/int (\w+) = (\d+);/) { ($name, $id) = ($1, $2); $name =~ tr/_/./ if $type eq "style";
    printf "com.ixvalia.browser:%s/%s = 0x%08x\n", $type, $name, $id }' \
  src/main/java/com/ixvalia/browser/R.java > $T/stable-ids.txt
aapt2 link -I $T/android-all-14.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay -A src/main/assets \
  --stable-ids $T/stable-ids.txt -o $T/app.ap_ --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${libs[@]}" -R $T/flat/app.zip
# The checked-in R.java is the app's R.
rm $T/generated-sources/r/com/ixvalia/browser/R.java

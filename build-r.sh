#!/usr/bin/env bash
# Unzips the AARs that Maven copied to target/aars and makes R with Debian's aapt for the app,
# cn.tellazo.shell and each AAR's package, all with one set of ids (target/app.ap_ for Robolectric).
set -e
mkdir -p target/aar target/generated-sources/r
S=; P=
for f in target/aars/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -q -o "$f" -d "$d"
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}:cn.tellazo.shell:com.sch.share" -F target/app.ap_

#!/bin/sh
# Packages the app's resources under R's ids and checks that the package and R agree.
set -e
R=src/main/java/com/norvovel/loyalty/R.java
rm -rf target && mkdir -p target/ids/values
javac -d target/classes $R
awk '/ class /{t=$5} /static int/{print t, $4, $6}' $R | tr -d ';' | sort >target/r
awk 'BEGIN{print "<resources>"} END{print "</resources>"} {n=$2; if ($1 == "style") gsub("_", ".", n)
  print "<public type=\"" $1 "\" name=\"" n "\" id=\"" $3 "\"/>"}' target/r >target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/loyalty.apk
aapt dump resources target/loyalty.apk | awk '/spec resource/{split($4, a, /[:\/]/)
  gsub(/\./, "_", a[3]); print a[2], a[3], $3}' | sort >target/apk
diff target/r target/apk || { echo "the package and R differ (< R, > package)" >&2; exit 1; }
echo "$(wc -l <target/r) resources stand under R's ids"

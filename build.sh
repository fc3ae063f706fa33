#!/bin/bash
# Packs the app's resources into target/app.apk with aapt and checks that its ids equal R.java's.
set -e
cd "$(dirname "$0")"
rm -rf target && mkdir -p target/aar target/gen target/classes target/check
res=
for a in play-services-ads-lite:19.0.1 play-services-basement:18.3.0; do
  mvn -q dependency:copy -Dartifact=com.google.android.gms:$a:aar -DoutputDirectory=target/aar
  mkdir target/aar/${a%:*} && (cd target/aar/${a%:*} && jar xf ../${a/:/-}.aar res)
  res="$res -S target/aar/${a%:*}/res"
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S stubs/res $res -F target/app.apk -J target/gen
javac -d target/classes src/main/java/com/bz/colorcube/R.java
javac -d target/check target/gen/R.java
passed=0 failed=0
for c in attr drawable integer string style styleable; do
  if diff <(javap -c -constants -cp target/classes "com.bz.colorcube.R\$$c") <(javap -c -constants -cp target/check "com.bz.colorcube.R\$$c"); then
    passed=$((passed + 1))
  else
    failed=$((failed + 1)) && echo "R.$c differs"
  fi
done
echo && echo "$passed passed, $failed failed"
[ $failed = 0 ]

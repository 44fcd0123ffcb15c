# Called by pom.xml with every AAR: unpacks their classes into target/classes, then makes R for the
# app, its module com.zm.sport_zy and each AAR, and the resource APK that Robolectric loads.
set -e
o=target/classes g=target/aar
rm -rf $g && mkdir -p $o $g
s= p=com.zm.sport_zy
for a; do
  d=$g/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $o
  [ ! -d $d/res ] || s="$s -S $d/res"
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $s -J $g -F target/app.apk --extra-packages $p
javac -nowarn -d $o $(find $g -name R.java)

set -e
cd target/aar
S= P=
for a in *.aar; do
  unzip -qo "$a" -d "${a%.aar}"
  unzip -qo "${a%.aar}/classes.jar" -d ../classes
done
for r in */res; do
  S="$S -S $r"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${r%res}AndroidManifest.xml")"
done
rm -f ../classes/META-INF/MANIFEST.MF
mkdir -p ../r
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J ../r --extra-packages "${P#:}" -F ../app.apk
javac -nowarn -d ../classes $(find ../r -name R.java)

#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of the androidx AARs (and a few jars) into target/classes,
# gives each AAR its R class out of its R.txt, and builds the app's resource table for Robolectric.
# $1: Maven's local repository.
set -eu
mkdir -p target/aar
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
[ -f target/aar/done ] && exit 0
cd target/aar
A=androidx X=androidx.compose T=androidx.test C=1.7.6 L=2.8.7
deps=($A.activity:activity{,-compose}:1.9.3 $X.animation:animation-core-android:$C
  $X.foundation:foundation{,-layout}-android:$C $X.material:material-ripple-android:$C $X.material3:material3-android:1.3.1
  $X.runtime:runtime{,-saveable}-android:$C $X.ui:ui{,-geometry,-graphics,-text,-unit,-test,-test-junit4}-android:$C
  $A.arch.core:core-runtime:2.2.0 $A.core:core{,-ktx}:1.13.1 $A.emoji2:emoji2:1.3.0 $A.tracing:tracing:1.2.0
  $A.customview:customview-poolingcontainer:1.0.0 $A.savedstate:savedstate:1.2.1
  $A.lifecycle:lifecycle-{runtime,runtime-compose,viewmodel}-android:$L $A.lifecycle:lifecycle-viewmodel-savedstate:$L
  $T:core:1.7.0 $T:monitor:1.8.0 $T.espresso:espresso-{core,idling-resource}:3.7.0 $T.ext:junit:1.3.0
  $A.arch.core:core-common:2.2.0:jar $A.collection:collection-jvm:1.4.4:jar $A.lifecycle:lifecycle-common-jvm:$L:jar
  org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1:jar org.hamcrest:hamcrest-library:1.3:jar)
{
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>"
  for d in "${deps[@]}"; do
    IFS=: read -r g a v p <<<"$d"
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${p:-aar}</type>"
    echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
  echo "</dependencies></project>"
} > pom.xml
mvn -q -Dmaven.repo.local="$1" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=.
for f in *.jar; do unzip -qo "$f" -d ../classes; done
for f in *.aar; do
  rm -rf x && unzip -qo "$f" -d x
  unzip -qo x/classes.jar -d ../classes
  [ -s x/R.txt ] && sed -n 's/.*package="\([^"]*\)".*/package \1/p' x/AndroidManifest.xml | cat - x/R.txt
done > r.txt
# One id per type and name, shared by every package; View.setTag takes no key below 0x02000000.
awk '$1 == "package" { if (o) { print "}}" > o; close(o) } p = $2; t = ""; o = "../r/" p "/R.java"
    system("mkdir -p ../r/" p); print "package " p "; public final class R {" > o; next }
  $2 != t { print (t ? "}" : "") "public static final class " $2 " {" > o; t = $2 }
  $2 == "styleable" { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v) }
  $2 != "styleable" { k = $2 " " $3; if (!(k in id)) id[k] = 33554432 + n++; v = sprintf("0x%x", id[k]) }
  { print "public static " $1 " " $3 " = " v ";" > o }
  END { print "}}" > o }' r.txt
javac -nowarn -d ../classes $(find ../r -name R.java)
touch done

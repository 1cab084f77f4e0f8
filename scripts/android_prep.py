#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR that maven-dependency-plugin copied to <target>/aars and expands its
   classes.jar and libs/*.jar into <target>/classes, which is on every class path.
2. Rewrites the unpacked library resources that Debian's aapt (v1) rejects.
3. Links the app's res with every library's res against the framework-res.apk given, writing
   R for the app, for the EU application id and for each library package, and the resource
   APK that Robolectric reads (<target>/resources.ap_).

Usage: android_prep.py <target dir> <framework-res.apk>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET, FRAMEWORK = sys.argv[1], sys.argv[2]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
EU_PACKAGE = 'com.brironia.mobile.android.ulsinventory.eu'
# Library R classes that the first commit holds with their own values: aapt writes no copy.
KEPT_R = {'androidx.cardview', 'androidx.savedstate.ktx'}
# Dependents before their dependencies, so that a library's resources win over those it uses.
ORDER = '''com.google.dagger.dagger-android-support com.google.dagger.dagger-android
com.google.android.gms.play-services-vision com.google.android.gms.play-services-vision-common
com.google.android.gms.play-services-flags com.google.android.gms.play-services-clearcut
com.google.android.gms.play-services-phenotype com.google.android.gms.play-services-base
com.google.android.gms.play-services-tasks com.google.android.gms.play-services-basement
com.facebook.stetho.stetho com.squareup.picasso.picasso androidx.room.room-ktx androidx.room.room-runtime
androidx.sqlite.sqlite-framework androidx.sqlite.sqlite androidx.preference.preference
androidx.navigation.navigation-ui-ktx androidx.navigation.navigation-ui com.google.android.material.material
androidx.viewpager2.viewpager2 androidx.transition.transition androidx.recyclerview.recyclerview
androidx.navigation.navigation-fragment-ktx androidx.navigation.navigation-runtime-ktx
androidx.navigation.navigation-fragment androidx.navigation.navigation-runtime
androidx.navigation.navigation-common-ktx androidx.navigation.navigation-common
androidx.lifecycle.lifecycle-extensions androidx.lifecycle.lifecycle-service androidx.lifecycle.lifecycle-process
androidx.fragment.fragment-ktx androidx.lifecycle.lifecycle-livedata-core-ktx
androidx.dynamicanimation.dynamicanimation androidx.legacy.legacy-support-core-utils androidx.print.print
androidx.localbroadcastmanager.localbroadcastmanager androidx.documentfile.documentfile
androidx.databinding.databinding-adapters androidx.databinding.databinding-runtime
androidx.databinding.viewbinding androidx.coordinatorlayout.coordinatorlayout
androidx.constraintlayout.constraintlayout androidx.cardview.cardview androidx.appcompat.appcompat
androidx.drawerlayout.drawerlayout androidx.appcompat.appcompat-resources
androidx.vectordrawable.vectordrawable-animated androidx.interpolator.interpolator
androidx.vectordrawable.vectordrawable androidx.fragment.fragment androidx.loader.loader
androidx.lifecycle.lifecycle-livedata androidx.viewpager.viewpager androidx.customview.customview
androidx.cursoradapter.cursoradapter androidx.activity.activity-ktx androidx.savedstate.savedstate-ktx
androidx.lifecycle.lifecycle-viewmodel-ktx androidx.lifecycle.lifecycle-runtime-ktx androidx.core.core-ktx
androidx.activity.activity androidx.tracing.tracing androidx.lifecycle.lifecycle-viewmodel-savedstate
androidx.lifecycle.lifecycle-livedata-core androidx.savedstate.savedstate androidx.lifecycle.lifecycle-viewmodel
androidx.core.core androidx.versionedparcelable.versionedparcelable androidx.lifecycle.lifecycle-runtime
androidx.arch.core.core-runtime androidx.annotation.annotation-experimental
androidx.test.core androidx.test.monitor androidx.test.annotation'''.split()


def newest(paths):
    return max((os.path.getmtime(p) for p in paths), default=0)


def files_under(*dirs):
    return [os.path.join(d, f) for top in dirs for d, _, fs in os.walk(top) for f in fs]


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)

    def styleable(block):
        seen = set()

        def attr(m):
            tag = m.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                tag = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', tag)
            return tag
        return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?[^/]>.*?</attr>', attr, block.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)


def unpack():
    aars = glob.glob(os.path.join(TARGET, 'aars', '*.aar'))
    stamp = os.path.join(TARGET, 'aar', '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(aars):
        return
    shutil.rmtree(os.path.join(TARGET, 'aar'), ignore_errors=True)
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in aars:
        out = os.path.join(TARGET, 'aar', os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                            if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        for path in files_under(os.path.join(out, 'res')):
            kind = os.path.basename(os.path.dirname(path))
            if not path.endswith('.xml') or not kind.startswith(('values', 'layout', 'xml')):
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            fixed = fix_values(text) if kind.startswith('values') else text.replace('"@id/', '"@+id/')
            if fixed != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(fixed)
    open(stamp, 'w').close()


def link():
    apk = os.path.join(TARGET, 'resources.ap_')
    inputs = files_under(APP_RES) + [MANIFEST, os.path.join(TARGET, 'aar', '.unpacked'), __file__]
    if os.path.exists(apk) and os.path.getmtime(apk) >= newest(inputs):
        return
    libs = [os.path.join(TARGET, 'aar', name) for name in ORDER]
    libs = [d for d in libs if os.path.isdir(d)]
    packages = [EU_PACKAGE]
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        package = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and package not in KEPT_R and package not in packages:
            packages.append(package)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', APP_RES]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    cmd += ['-J', gen, '-F', apk, '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)


unpack()
link()

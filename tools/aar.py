#!/usr/bin/env python3
"""AAR support for a plain Maven build. Run by exec-maven-plugin in generate-sources, from the project root.

Input (put there by maven-dependency-plugin):
  target/aar/*.aar        the app's AARs (the list in pom.xml)
  target/aar-test/*.aar   AARs among the test dependencies (androidx.test:monitor from Robolectric)
Output:
  target/classes/...      each app AAR's classes.jar, unzipped (so javac, kotlinc, surefire and the jar see them)
  target/test-classes/... each test AAR's classes.jar, unzipped
  target/generated-sources/r/**/R.java   R for the app package and for every AAR package
  target/app.ap_          the compiled resources (resources.arsc, binary XML, manifest)
  target/test-classes/com/android/tools/test_config.properties   tells Robolectric where the two above are
"""
import glob, io, os, re, struct, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'   # apt-get install aapt android-framework-res
MANIFEST, RES = 'src/main/AndroidManifest.xml', 'src/main/res'
BUILD_DIR = sys.argv[1] if len(sys.argv) > 1 else 'target'   # the build folder (pom: ${project.build.directory})
STUB_RES, ASSETS = 'stubs/res', 'src/main/assets'
# packages of the app's modules whose R the code names: they share the app's resources
MODULE_PACKAGES = ['com.calrolix.lib.base', 'com.calrolix.livelib']


def manifest_package(path):
    return re.search(r'\bpackage="([^"]+)"', open(path, encoding='utf-8').read()).group(1)


# Old support-library names still used by arouter-api 1.5.2 -> their AndroidX classes (what Gradle's Jetifier does).
JETIFY = {
    b'android/support/v4/app/ActivityCompat': b'androidx/core/app/ActivityCompat',
    b'android/support/v4/app/ActivityOptionsCompat': b'androidx/core/app/ActivityOptionsCompat',
    b'android/support/v4/app/Fragment': b'androidx/fragment/app/Fragment',
    b'android/support/annotation/': b'androidx/annotation/',
}
JETIFY_RE = re.compile(b'|'.join(re.escape(k) + (b'' if k.endswith(b'/') else rb'(?![A-Za-z0-9_])') for k in JETIFY))
CP_SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(cls):
    """Rewrite the JETIFY names in a class file's constant pool (its Utf8 entries); the rest is copied."""
    if b'android/support/' not in cls:
        return cls
    out, i, k, count = bytearray(cls[:10]), 10, 1, struct.unpack('>H', cls[8:10])[0]
    while k < count:
        tag = cls[i]
        if tag == 1:
            n = struct.unpack('>H', cls[i + 1:i + 3])[0]
            s = JETIFY_RE.sub(lambda m: JETIFY[m.group(0)], cls[i + 3:i + 3 + n])
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + n
        else:
            out += cls[i:i + 1 + CP_SIZE[tag]]
            i += 1 + CP_SIZE[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + cls[i:])


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' not in z.namelist():
            return
        jar = zipfile.ZipFile(io.BytesIO(z.read('classes.jar')))
    for name in jar.namelist():
        if name.endswith('/'):
            continue
        data = jar.read(name)
        if name.endswith('.class') and not name.startswith(('android/', 'androidx/')):   # third-party code only
            data = jetify(data)
            if b'android/support/' in data:
                print('aar.py: %s still names android.support classes (extend JETIFY)' % name)
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)


def fix_res(res_dir):
    """The three mechanical fixes that Debian's aapt1 needs in AndroidX res folders."""
    for f in glob.glob(res_dir + '/**/*.xml', recursive=True):
        s = o = open(f, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            # 1. <id name="x"/>  ->  <item type="id" name="x"/>
            s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            # 2. android:* attrs inside declare-styleable: no format, no duplicates
            def styleable(m):
                seen, out = set(), []
                for line in m.group(0).split('\n'):
                    a = re.search(r'<attr\b[^>]*name="([^"]+)"', line)
                    if a and a.group(1).startswith('android:'):
                        line = re.sub(r'\s+format="[^"]*"', '', line)
                    if a and line.strip().endswith('/>'):
                        if a.group(1) in seen:
                            continue
                        seen.add(a.group(1))
                    out.append(line)
                return '\n'.join(out)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, s, flags=re.S)
        else:
            # 3. forward references: "@id/x" -> "@+id/x"
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def main():
    app_pkg = manifest_package(MANIFEST)
    res_dirs, packages = [d for d in (RES, STUB_RES) if os.path.isdir(d)], list(MODULE_PACKAGES)
    for aar in sorted(glob.glob(BUILD_DIR + '/aar/*.aar')):
        unzip_classes(aar, BUILD_DIR + '/classes')
        out = aar[:-len('.aar')]
        with zipfile.ZipFile(aar) as z:
            z.extractall(out, [n for n in z.namelist() if n == 'AndroidManifest.xml' or n.startswith('res/')])
        pkg = manifest_package(out + '/AndroidManifest.xml')
        if pkg != app_pkg and pkg not in packages:
            packages.append(pkg)
        if os.path.isdir(out + '/res'):
            fix_res(out + '/res')
            res_dirs.append(out + '/res')
    for aar in sorted(glob.glob(BUILD_DIR + '/aar-test/*.aar')):
        unzip_classes(aar, BUILD_DIR + '/test-classes')

    gen = BUILD_DIR + '/generated-sources/r'
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', gen, '-F', BUILD_DIR + '/app.ap_', '--extra-packages', ':'.join(packages)]
    for d in res_dirs:   # the first -S wins when two folders define the same resource: the app's own res first
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    subprocess.run(cmd, check=True)

    cfg = BUILD_DIR + '/test-classes/com/android/tools'
    os.makedirs(cfg, exist_ok=True)
    with open(cfg + '/test_config.properties', 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(MANIFEST))
        f.write('android_resource_apk=%s\n' % os.path.abspath(BUILD_DIR + '/app.ap_'))
        f.write('android_custom_package=%s\n' % app_pkg)
        if os.path.isdir(ASSETS):
            f.write('android_merged_assets=%s\n' % os.path.abspath(ASSETS))


if __name__ == '__main__':
    main()

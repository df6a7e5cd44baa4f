#!/usr/bin/env python3
"""Build step (Maven generate-sources): unpacks the AARs, pins the resource ids of the first
commit's R classes and compiles the resources with Debian's aapt.

1. Each AAR in target/aars is unzipped to target/aar/<name>; its classes.jar (and libs/*.jar)
   into target/classes, where javac and surefire both see it.
2. The hand-written R.java files under src/main/java hold one resource table: every name they
   give gets that value through target/generated-res/values/public.xml (ids are declared there
   too), so aapt's table and the code cannot drift.
3. aapt makes the resource APK and R for the AARs' packages and for the app packages that read
   an R of their own; the R of a package that holds a hand-written R.java is left to that file.
4. Robolectric finds manifest and APK through com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile, collections

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')
target = os.path.join(base, 'target')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
framework = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars():
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    dirs = []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        stamp = os.path.join(out, '.unpacked')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            open(stamp, 'w').close()
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith('.class') and not os.path.exists(os.path.join(classes, n)):
                            z.extract(n, classes)
        dirs.append(out)
    return dirs


def hand_r_table():
    """{type: {name: value}} and the packages whose R is hand-written."""
    table, packages = collections.defaultdict(dict), set()
    for path in glob.glob(os.path.join(src, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        packages.add(re.search(r'^package ([\w.]+);', text, re.M).group(1))
        for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
            for name, value in re.findall(r'(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', m.group(2)):
                value = int(value, 0)
                old = table[m.group(1)].setdefault(name, value)
                if old != value:
                    sys.exit('R conflict: %s.%s is %#x in %s and %#x elsewhere' % (m.group(1), name, value, path, old))
    return table, packages


def write_public(table):
    values = os.path.join(target, 'generated-res', 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by scripts/resources.py from the R.java files. -->\n<resources>\n')
        for t in sorted(table):
            for name, value in sorted(table[t].items(), key=lambda kv: kv[1]):
                if t == 'id':
                    f.write('  <item type="id" name="%s"/>\n' % name)
                f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, name, value))
        f.write('</resources>\n')


def r_readers():
    """App packages that read an R: imported ones, and the own package where none is imported."""
    packages = set()
    for path in glob.glob(os.path.join(src, '**', '*.java'), recursive=True):
        text = open(path, encoding='utf-8', errors='replace').read()
        imports = re.findall(r'^import ([\w.]+)\.R;', text, re.M)
        packages.update(imports)
        if not imports and re.search(r'(?<![\w.])R\.\w+\.\w', text):
            m = re.search(r'^package ([\w.]+);', text, re.M)
            if m:
                packages.add(m.group(1))
    return packages


def package_of(manifest_path):
    return re.search(r'package="([\w.]+)"', open(manifest_path, encoding='utf-8').read()).group(1)


def main():
    aars = unpack_aars()
    table, hand = hand_r_table()
    write_public(table)
    extra = set()
    res_dirs = [os.path.join(base, 'src/main/res'), os.path.join(target, 'generated-res')]
    for d in aars:
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(m):
            extra.add(re.search(r'package="([\w.]+)"', open(m, encoding='utf-8').read()).group(1))
        if os.path.isdir(os.path.join(d, 'res')):
            res_dirs.append(os.path.join(d, 'res'))
    extra |= r_readers()
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest, '--auto-add-overlay',
           '-I', framework, '-F', apk, '--extra-packages', ':'.join(sorted(extra))]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    shutil.copy(os.path.join(gen, *package_of(manifest).split('.'), 'R.java'), os.path.join(target, 'full-R.java'))
    for p in hand:
        rj = os.path.join(gen, *p.split('.'), 'R.java')
        if os.path.exists(rj):
            os.remove(rj)
    package = package_of(manifest)
    cfg = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, package))


if __name__ == '__main__':
    main()

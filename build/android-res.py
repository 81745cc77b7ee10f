#!/usr/bin/env python3
"""Android step of the Maven build (generate-sources).

Puts the classes of every unpacked AAR on the class paths, prepares the libraries' res folders
for Debian's aapt 1, links src/main/res over them into R.java files and the resources APK, patches
androidx.core's ColorStateListItem_android_lStar into R, and writes Robolectric's test_config.properties.
Usage: android-res.py <project dir>
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
res_out = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = ('androidx.test.monitor',)


def unpack_classes(d, dest):
    jars = [os.path.join(d, 'classes.jar')]
    if os.path.isdir(os.path.join(d, 'libs')):
        jars += [os.path.join(d, 'libs', j) for j in sorted(os.listdir(os.path.join(d, 'libs'))) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('.class') and not n.startswith('META-INF/'):
                        z.extract(n, dest)


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def prepare(src, dest, macros):
    for folder in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in sorted(os.listdir(os.path.join(src, folder))):
            p = os.path.join(src, folder, f)
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            q = os.path.join(dest, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q)
                continue
            text = open(p, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            for n, v in macros.items():
                text = text.replace('@macro/' + n, v)
            open(q, 'w', encoding='utf-8').write(text)


def main():
    shutil.rmtree(res_out, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs, packages = [], []
    for aar in sorted(f for f in os.listdir(aars) if f.endswith('.aar')):
        name = aar[:-4]
        d = os.path.join(aars, name)
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            z.extractall(d)
        unpack_classes(d, test_classes if name.startswith(TEST_ONLY) else classes)
        res = os.path.join(d, 'res')
        if name.startswith(TEST_ONLY) or not os.path.isdir(res) or not os.listdir(res):
            continue
        macros = {}
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    p = os.path.join(res, folder, f)
                    text = open(p, encoding='utf-8').read()
                    for n, v in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text):
                        macros[n] = v
        dest = os.path.join(res_out, name)
        prepare(res, dest, macros)
        for folder in os.listdir(dest):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(dest, folder)):
                    p = os.path.join(dest, folder, f)
                    text = open(p, encoding='utf-8').read()
                    open(p, 'w', encoding='utf-8').write(re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', '', text))
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        libs.append(dest)
        if pkg not in packages:
            packages.append(pkg)
    orphan_styles(libs)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', os.path.join(base, 'src', 'main', 'res')]
    for lib in libs:
        cmd += ['-S', lib]
    cmd += ['-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_'), '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    for root, _, files in os.walk(gen):
        for f in files:
            if f == 'R.java':
                patch_lstar(os.path.join(root, f))
    os.makedirs(os.path.join(test_classes, 'com', 'android', 'tools'), exist_ok=True)
    assets = os.path.join(base, 'src', 'main', 'assets')
    with open(os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties'), 'w') as out:
        out.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=kim.funtime.app\n'
                  % (manifest, assets, os.path.join(target, 'resources.ap_')))


def orphan_styles(libs):
    """A style named A.B without a parent inherits A; where no library defines A, it gets parent=""."""
    files = [os.path.join(r, f) for lib in libs + [os.path.join(base, 'src', 'main', 'res')]
             for r, _, fs in os.walk(lib) if os.path.basename(r).startswith('values') for f in fs if f.endswith('.xml')]
    names = set()
    for f in files:
        names.update(re.findall(r'<style\s+name="([^"]+)"', open(f, encoding='utf-8').read()))

    def fix(m):
        name, rest = m.group(1), m.group(2)
        if 'parent=' in rest or '.' not in name or name.rsplit('.', 1)[0] in names:
            return m.group(0)
        return '<style name="%s" parent=""%s' % (name, rest)
    for f in files:
        if f.startswith(res_out):
            text = open(f, encoding='utf-8').read()
            open(f, 'w', encoding='utf-8').write(re.sub(r'<style\s+name="([^"]+)"([^>]*>)', fix, text))


def patch_lstar(path):
    text = open(path, encoding='utf-8').read()
    m = re.search(r'(public static final int\[\] ColorStateListItem\s*=\s*\{)([^}]*)(\};)', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    ids = [x.strip() for x in m.group(2).split(',') if x.strip()]
    pos = len([x for x in ids if x.lower().startswith('0x0101')])
    ids.insert(pos, '0x01010647')
    text = text[:m.start()] + m.group(1) + ', '.join(ids) + m.group(3) + text[m.end():]

    def shift(mm):
        idx = int(mm.group(2))
        return mm.group(1) + str(idx + 1 if idx >= pos else idx) + ';'
    text = re.sub(r'(public static (?:final )?int ColorStateListItem_\w+\s*=\s*)(\d+);', shift, text)
    anchor = re.search(r'public static (?:final )?int ColorStateListItem_\w+\s*=\s*\d+;', text)
    text = text[:anchor.start()] + 'public static final int ColorStateListItem_android_lStar = %d;\n        ' % pos + text[anchor.start():]
    open(path, 'w', encoding='utf-8').write(text)


main()

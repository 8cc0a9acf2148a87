"""Helpers of build/resources.sh.

unpack AAR_PATH AARS CLASSES: unzip each AAR listed (colon-separated) into AARS/<name>, its classes.jar
  and libs/*.jar into CLASSES, and its res/ into AARS/<name>/res-aapt with the rewrites that Debian's aapt
  (which links against the API 29 framework) needs. Class files that still name support-library classes
  (ARouter's) are pointed at their AndroidX names, as the app's build does with Jetifier.
rclasses AARS R_TXT GEN SKIP: write R.java for each library package from its R.txt, with the final ids
  from aapt's R.txt; packages in SKIP (colon-separated) are left alone.
"""
import os, re, shutil, sys, zipfile

def unzip_jar(jar_bytes_path, dest):
    with zipfile.ZipFile(jar_bytes_path) as z:
        for n in z.namelist():
            if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                continue
            if n.endswith('.class'):
                data = z.read(n)
                if any(name in data for name in SUPPORT_TO_ANDROIDX):
                    data = jetify(data)
                os.makedirs(os.path.dirname(os.path.join(dest, n)), exist_ok=True)
                open(os.path.join(dest, n), 'wb').write(data)
            else:
                z.extract(n, dest)

# The support-library classes that the unpacked libraries name, with their AndroidX names (Jetifier's mapping).
SUPPORT_TO_ANDROIDX = {b'android/support/v4/app/ActivityCompat': b'androidx/core/app/ActivityCompat',
                       b'android/support/v4/app/ActivityOptionsCompat': b'androidx/core/app/ActivityOptionsCompat',
                       b'android/support/v4/app/Fragment': b'androidx/fragment/app/Fragment',
                       b'android/support/annotation/NonNull': b'androidx/annotation/NonNull',
                       b'android/support/annotation/Nullable': b'androidx/annotation/Nullable',
                       b'android/support/annotation/RequiresApi': b'androidx/annotation/RequiresApi'}
SUPPORT_NAME = re.compile(b'(' + b'|'.join(map(re.escape, SUPPORT_TO_ANDROIDX)) + b')(?=[;$<]|$)')

def jetify(data):
    """Rewrites the class file's UTF-8 constants that name a class of SUPPORT_TO_ANDROIDX."""
    out, i = bytearray(data[:10]), 10
    count, index = int.from_bytes(data[8:10], 'big'), 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = SUPPORT_NAME.sub(lambda m: SUPPORT_TO_ANDROIDX[m.group(1)], data[i + 3:i + 3 + length])
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])

NEW_QUALIFIER = re.compile(r'-v(\d+)$')

def rewrite_res(src, dest):
    macros, fractions = {}, set()
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
                fractions.update(re.findall(r'<dimen\s+name="([^"]+)"\s*>[0-9.]+%</dimen>', text))
    for folder in sorted(os.listdir(src)):
        m = NEW_QUALIFIER.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        sdir, ddir = os.path.join(src, folder), os.path.join(dest, folder)
        os.makedirs(ddir, exist_ok=True)
        for f in os.listdir(sdir):
            sp, dp = os.path.join(sdir, f), os.path.join(ddir, f)
            if not f.endswith('.xml'):
                shutil.copyfile(sp, dp)
                continue
            t = open(sp, encoding='utf-8').read()
            t = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda x: macros[x.group(1)], t)
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                       lambda x: re.sub(r'\s+format="[^"]*"', '', x.group(0)), t)
            t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
            t = re.sub(r'<attr\s+name="android:lStar"[^>]*/>', '', t)
            t = re.sub(r'<item\s+name="android:lStar"[^>]*>[^<]*</item>', '', t)
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', t)
            t = re.sub(r'@dimen/([A-Za-z0-9_.]+)', lambda x: ('@fraction/' if x.group(1) in fractions else '@dimen/') + x.group(1), t)
            if folder.startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            open(dp, 'w', encoding='utf-8').write(t)

def unpack(aar_path, aars, classes):
    os.makedirs(aars, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    for aar in filter(None, open(aar_path).read().strip().split(':')):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(aars, name)
        stamp = os.path.join(out, '.stamp')
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
                rewrite_res(os.path.join(out, 'res'), os.path.join(out, 'res-aapt'))
            open(stamp, 'w').close()
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                unzip_jar(j, classes)

def read_symbols(path):
    syms = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms

def rclasses(aars, r_txt, gen, skip):
    skip = set(skip.split(':'))
    final = read_symbols(r_txt)
    by_package = {}
    for name in sorted(os.listdir(aars)):
        rt, mf = os.path.join(aars, name, 'R.txt'), os.path.join(aars, name, 'AndroidManifest.xml')
        if not (os.path.exists(rt) and os.path.exists(mf)):
            continue
        m = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read())
        if not m or m.group(1) in skip:
            continue
        by_package.setdefault(m.group(1), {}).update(read_symbols(rt))
    for pkg, syms in by_package.items():
        types = {}
        for (typ, name) in syms:
            if (typ, name) in final:
                types.setdefault(typ, []).append((name, final[(typ, name)]))
            elif typ == 'styleable' and '_android_' in name and (typ, name.replace('_android_', '_')) in final:
                # an android: attr newer than the API 29 framework (lStar) was dropped from the styleable:
                # its index names the library's own attr of the same name, which the styleable keeps
                types.setdefault(typ, []).append((name, final[(typ, name.replace('_android_', '_'))]))
        out = ['package %s;' % pkg, '', 'public final class R {']
        for typ in sorted(types):
            out.append('  public static final class %s {' % typ)
            for name, (jtype, value) in sorted(types[typ]):
                out.append('    public static final %s %s = %s;' % (jtype, name, value))
            out.append('  }')
        out.append('}')
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')

if __name__ == '__main__':
    {'unpack': unpack, 'rclasses': rclasses}[sys.argv[1]](*sys.argv[2:])

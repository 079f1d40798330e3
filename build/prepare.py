#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), which Maven alone can't do.

1. Copies src/main/java, less the files named in the not-compiled list, into the source root
   that kotlinc and javac compile.
2. Unpacks each AAR that maven-dependency-plugin copied: classes.jar and libs/*.jar into
   target/classes (androidx.test ones into target/test-classes), res/ for aapt.
3. Runs Debian's aapt once over the app's res and every library's res: R for the app package
   and every library package, and the resource apk that Robolectric reads.
4. Writes BuildConfig.
5. Relocates the Kotlin Android Extensions compiler plugin (shaded for the embeddable
   compiler) to the plain compiler's com.intellij names.
Libraries built on the old Support Library (Mosby 3, Ion 2) get their class files' support names
rewritten to AndroidX on the way, as Jetifier does.
"""
import argparse
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_list(path):
    names = set()
    if os.path.exists(path):
        with open(path) as f:
            for line in f:
                line = line.split("#", 1)[0].strip()
                if line:
                    names.add(line)
    return names


def copy_sources(base, excluded_list, included):
    excluded = read_list(excluded_list)
    src = os.path.join(base, "src", "main", "java")
    if os.path.isdir(included):
        shutil.rmtree(included)
    count = 0
    for root, _, files in os.walk(src):
        for name in files:
            full = os.path.join(root, name)
            rel = os.path.relpath(full, src)
            if rel in excluded or not name.endswith((".java", ".kt")):
                continue
            out = os.path.join(included, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(full, out)
            count += 1
    print("sources: %d compiled, %d on %s" % (count, len(excluded), os.path.basename(excluded_list)))


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                  lambda m: '<item name="%s" type="fraction">%s%%</item>' % (m.group(1), m.group(2)), text)
    return text


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


# the Support Library names that Mosby 3's (and Ion 2's) classes use, and their AndroidX classes
SUPPORT_TO_ANDROIDX = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/app/BackstackAccessor", b"androidx/fragment/app/BackstackAccessor"),
    (b"android/support/v4/app/DialogFragment", b"androidx/fragment/app/DialogFragment"),
    (b"android/support/v4/app/FragmentActivity", b"androidx/fragment/app/FragmentActivity"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android/support/v4/os/ParcelableCompat", b"androidx/core/os/ParcelableCompat"),
    (b"android/support/v4/util/ArrayMap", b"androidx/collection/ArrayMap"),
    (b"android/support/v4/view/AbsSavedState", b"androidx/customview/view/AbsSavedState"),
    (b"android/support/v7/app/AppCompatActivity", b"androidx/appcompat/app/AppCompatActivity"),
]
SUPPORT_LIBRARIES = (os.path.join("com", "hannesdorfmann") + os.sep, os.path.join("com", "koushikdutta", "ion") + os.sep)


def unpack_aars(target):
    aar_root = os.path.join(target, "aars")
    out_root = os.path.join(target, "aar")
    if os.path.isdir(out_root):
        shutil.rmtree(out_root)
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_root, "**", "*.aar"), recursive=True)):
        rel = os.path.relpath(aar, aar_root)
        test_only = rel.startswith(os.path.join("androidx", "test") + os.sep)
        name = os.path.splitext(os.path.basename(aar))[0]
        dest = os.path.join(out_root, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        classes = os.path.join(target, "test-classes" if test_only else "classes")
        jetify = rel.startswith(SUPPORT_LIBRARIES)
        jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not (entry.endswith(".class") or not entry.startswith("META-INF/")):
                            continue
                        if not (jetify and entry.endswith(".class")):
                            z.extract(entry, classes)
                            continue
                        name = entry
                        for old, new in SUPPORT_TO_ANDROIDX:
                            name = name.replace(old.decode(), new.decode())
                        out = os.path.join(classes, name)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(relocate_class(z.read(entry), SUPPORT_TO_ANDROIDX))
        res = os.path.join(dest, "res")
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if test_only or not os.path.isdir(res) or not os.path.exists(manifest):
            continue
        for folder in os.listdir(res):
            path = os.path.join(res, folder)
            if api_level(folder) >= 30:
                shutil.rmtree(path)
                continue
            if folder.startswith("values"):
                for xml in glob.glob(os.path.join(path, "*.xml")):
                    with open(xml, encoding="utf-8") as f:
                        text = f.read()
                    fixed = fix_values(text)
                    if fixed != text:
                        with open(xml, "w", encoding="utf-8") as f:
                            f.write(fixed)
        with open(manifest, encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        libs.append((res, package))
    return libs


def write_ids(res_dirs, out_dir):
    ids = set()
    for res in res_dirs:
        for xml in glob.glob(os.path.join(res, "*", "*.xml")):
            with open(xml, encoding="utf-8", errors="replace") as f:
                ids.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', f.read()))
    values = os.path.join(out_dir, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "generated_ids.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(ids):
            f.write('    <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")


def run_aapt(base, target, package, libs):
    app_res = os.path.join(base, "src", "main", "res")
    gen_java = os.path.join(target, "generated-sources", "android")
    ids_res = os.path.join(target, "generated-res")
    os.makedirs(gen_java, exist_ok=True)
    res_dirs = [app_res] + [res for res, _ in libs]
    write_ids(res_dirs, ids_res)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen_java, "-F", os.path.join(target, "resources.ap_")]
    for res in [app_res, ids_res] + [res for res, _ in libs]:
        if os.path.isdir(res):
            cmd += ["-S", res]
    # The APK's assets: each library's (time-zone rules of ThreeTenABP ...), then the app's own over them
    assets = os.path.join(target, "merged-assets")
    if os.path.isdir(assets):
        shutil.rmtree(assets)
    for folder in sorted(glob.glob(os.path.join(target, "aar", "*", "assets"))) + [os.path.join(base, "src", "main", "assets")]:
        if os.path.isdir(folder):
            shutil.copytree(folder, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    packages = sorted(set(p for _, p in libs if p != package))
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def write_build_config(target, package, version_code, version_name):
    folder = os.path.join(target, "generated-sources", "android", *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "BuildConfig.java"), "w") as f:
        f.write("""package %s;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "%s";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = %s;
  public static final String VERSION_NAME = "%s";
}
""" % (package, package, version_code, version_name))


SHADED = (b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/")
SHADED_DOTS = (b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")


def relocate_class(data, replacements):
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    at, i = 10, 1
    while i < count:
        tag = data[at]
        if tag == 1:
            length = struct.unpack(">H", data[at + 1:at + 3])[0]
            text = data[at + 3:at + 3 + length]
            for old, new in replacements:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            at += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[at:at + size]
            at += size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[at:]
    return bytes(out)


def relocate_plugin(target):
    raw = glob.glob(os.path.join(target, "kotlin-plugins", "raw", "kotlin-android-extensions-*.jar"))
    if not raw:
        return
    out = os.path.join(target, "kotlin-plugins", "android-extensions-compiler.jar")
    if os.path.exists(out) and os.path.getmtime(out) >= os.path.getmtime(raw[0]):
        return
    with zipfile.ZipFile(raw[0]) as src, zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as dst:
        for info in src.infolist():
            data = src.read(info.filename)
            name = info.filename.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
            if name.endswith(".class"):
                data = relocate_class(data, (SHADED, SHADED_DOTS))
            elif name.startswith("META-INF/"):
                data = data.replace(*SHADED_DOTS)
                name = name.replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.")
            dst.writestr(name, data)


def main():
    parser = argparse.ArgumentParser()
    for option in ("base", "target", "package", "excluded", "included", "version-code", "version-name"):
        parser.add_argument("--" + option, required=True)
    args = parser.parse_args()
    copy_sources(args.base, args.excluded, args.included)
    libs = unpack_aars(args.target)
    run_aapt(args.base, args.target, args.package, libs)
    write_build_config(args.target, args.package, args.version_code, args.version_name)
    relocate_plugin(args.target)


if __name__ == "__main__":
    main()

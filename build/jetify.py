#!/usr/bin/env python3
# Build step (called by prepare-android.sh for each unpacked AAR): moves a library built on the old
# Android support library onto AndroidX, as the Android build's jetifier does. Class names in the
# constant pools of classes.jar and in the XML of res/ are renamed by the table below; nothing else
# changes. Libraries without support-library references are left untouched.
# usage: jetify.py <unpacked AAR dir>
import os, re, struct, sys, zipfile

MAP = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
    ("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
    ("android/support/v7/widget/AppCompat", "androidx/appcompat/widget/AppCompat"),
    ("android/support/v7/widget/TintTypedArray", "androidx/appcompat/widget/TintTypedArray"),
    ("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"),
    ("android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
    ("android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"),
    ("android/support/v4/view/animation/PathInterpolatorCompat", "androidx/core/view/animation/PathInterpolatorCompat"),
]
BMAP = [(a.encode(), b.encode()) for a, b in MAP]


def remap_class(data):
    """Rewrites the Utf8 entries of a class file's constant pool; the rest is copied as it is."""
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for a, b in BMAP:
                s = s.replace(a, b)
            out += bytes([1]) + struct.pack(">H", len(s)) + s
            pos += 3 + n
        else:
            n = sizes[tag]
            out += data[pos:pos + 1 + n]
            pos += 1 + n
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


def main(d):
    jar = os.path.join(d, "classes.jar")
    if not os.path.isfile(jar):
        return
    with zipfile.ZipFile(jar) as z:
        entries = [(info, z.read(info.filename)) for info in z.infolist()]
    if not any(n.filename.endswith(".class") and b"android/support/" in b for n, b in entries):
        return
    with zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as z:
        for info, b in entries:
            if info.filename.endswith(".class") and b"android/support/" in b:
                b = remap_class(b)
            z.writestr(info.filename, b)
    os.replace(jar + ".tmp", jar)
    res = os.path.join(d, "res")
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml"):
                p = os.path.join(root, f)
                s = open(p, encoding="utf-8").read()
                t = s
                for a, b in MAP:
                    t = t.replace(a.replace("/", "."), b.replace("/", "."))
                if t != s:
                    open(p, "w", encoding="utf-8").write(t)
    print("jetified " + os.path.basename(d.rstrip("/")))


if __name__ == "__main__":
    main(sys.argv[1])

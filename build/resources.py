#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
(target/classes), pins the resource ids that com/quaretor/resourceslib/R.java names, and runs
Debian's aapt once to make every R class and target/resources.ap_ for Robolectric."""
import glob
import os
import re
import subprocess
import zipfile

TARGET = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_PACKAGES = ["it.sylera.com.commonlib", "com.github.lzyzsd.commonlibrary", "com.baidu.idl.face.platform.ui"]
PINNED_R = "src/main/java/com/quaretor/resourceslib/R.java"


def unpack_aars():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        out = os.path.join(TARGET, "aars-unpacked", os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(TARGET, "classes"))
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            for xml in glob.glob(os.path.join(res, "values*", "*.xml")):
                text = open(xml, encoding="utf-8").read()
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                if fixed != text:
                    open(xml, "w", encoding="utf-8").write(fixed)
            res_dirs.append(res)
    return res_dirs, packages


def defined_resources():
    """(type, name) of every resource that src/main/res defines."""
    found = set()
    for path in glob.glob("src/main/res/*/*"):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        if folder != "values":
            found.add((folder, os.path.splitext(os.path.basename(path))[0].split(".")[0]))
            if path.endswith(".xml"):
                for name in re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8").read()):
                    found.add(("id", name))
            continue
        text = open(path, encoding="utf-8").read()
        for tag, name in re.findall(r'<(\w[\w-]*)\s+name="([^"]+)"', text):
            kind = {"string-array": "array", "integer-array": "array", "declare-styleable": None,
                    "item": None, "public": None}.get(tag, tag)
            if kind:
                found.add((kind, name))
        for kind, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
            found.add((kind, name))
    return found


def pinned_ids():
    """<public> entries for the resources that resourceslib R names and res/ defines."""
    pins, kind = [], None
    defined = defined_resources()
    for line in open(PINNED_R, encoding="utf-8"):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'int (\w+) = (\d+);', line)
        if m and (kind, m.group(1)) in defined:
            pins.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, m.group(1), int(m.group(2))))
    out = os.path.join(TARGET, "generated-res", "values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "public_pinned.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "\n".join(pins) + "\n</resources>\n")
    return os.path.join(TARGET, "generated-res")


def main():
    res_dirs, packages = unpack_aars()
    r_out = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(r_out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-S", pinned_ids(), "-S", "src/main/res"]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "-J", r_out, "--extra-packages", ":".join(packages + OWN_PACKAGES),
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    main()

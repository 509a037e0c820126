#!/usr/bin/env python3
"""Build step (run by pom.xml in generate-sources): unpacks the AARs that Maven copied to
target/aars and target/test-aars, puts their classes on the class path (target/classes,
target/test-classes), links src/main/res with the AARs' res through Debian's aapt into
target/resources.ap_, writes the R classes from aapt's R.txt and the test_config.properties that
Robolectric reads."""
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.abspath(sys.argv[2])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# the R packages that the app's code imports; the manifest's package comes first
APP_PACKAGES = ["com.chat.app", "com.app.chat", "com.base.app", "com.base.social", "com.app.main",
                "com.l3uq7.d9k33", "account", "com.oblaria.qrcode", "imagebrowser", "com.kiwi.sdk",
                "com.app.client"]
# classes of the WebRTC AAR (io.github.webrtc-sdk:android) whose work is native: its native library
# loads nowhere here, so they stay out (with their nested classes) and stubs/org/webrtc has plain
# stand-ins of the same names
NATIVE_CLASSES = {"org/webrtc/" + name for name in (
    "PeerConnectionFactory", "PeerConnection", "MediaStreamTrack", "AudioTrack", "VideoTrack", "MediaSource",
    "AudioSource", "VideoSource", "RtpSender", "RtpReceiver", "Histogram")}


def unpack(aar_dir, classes_dir, skip=()):
    found = []
    if not os.path.isdir(aar_dir):
        return found
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar") or name in skip:
            continue
        out = os.path.join(target, "aar", name[:-4])
        found.append(out)
        stamp = os.path.join(out, ".unpacked-" + os.path.basename(classes_dir))
        if os.path.exists(stamp):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not entry.startswith("META-INF/") and not entry.endswith("/") \
                                and re.sub(r"(\$.*)?\.class$", "", entry) not in NATIVE_CLASSES:
                            z.extract(entry, classes_dir)
        open(stamp, "w").close()
    return found


def rewrite_res(src, dst):
    """aapt1 takes the AARs' aapt2-made res after three text rewrites."""
    if os.path.isdir(dst):
        return
    shutil.copytree(src, dst)
    for folder, _, files in os.walk(dst):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            with open(path, encoding="utf-8") as h:
                text = h.read()
            new = text
            if os.path.basename(folder).startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")', r'\1\2', new)
                new = re.sub(r'(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"', r'\1', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as h:
                    h.write(new)


def package_of(manifest):
    with open(manifest, encoding="utf-8") as h:
        return re.search(r'package="([^"]+)"', h.read()).group(1)


def read_symbols(path):
    rows = []
    with open(path, encoding="utf-8") as h:
        for line in h:
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                rows.append(parts)
    return rows


def write_r(package, rows, values, out_root):
    types = {}
    for kind, rtype, name, _ in rows:
        types.setdefault(rtype, []).append((kind, name, values.get((rtype, name), (kind, "0"))[1]))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("  public static final class %s {" % rtype)
        for kind, name, value in types[rtype]:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(out_root, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as h:
        h.write("\n".join(lines) + "\n")


def main():
    aars = unpack(os.path.join(target, "aars"), os.path.join(target, "classes"))
    unpack(os.path.join(target, "test-aars"), os.path.join(target, "test-classes"),
           set(os.listdir(os.path.join(target, "aars"))))
    res_dirs, libs = [], []
    for aar in aars:
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(target, "aar-res", os.path.basename(aar))
            rewrite_res(res, dst)
            res_dirs.append(dst)
        manifest = os.path.join(aar, "AndroidManifest.xml")
        r_txt = os.path.join(aar, "R.txt")
        if os.path.exists(manifest) and os.path.exists(r_txt):
            libs.append((package_of(manifest), r_txt))
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    out = os.path.join(target, "aapt")
    os.makedirs(out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-I", FRAMEWORK,
           "-M", manifest, "-J", out, "--output-text-symbols", out,
           "-F", os.path.join(target, "resources.ap_")]
    for res in [os.path.join(base, "src", "main", "res")] + res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    rows = read_symbols(os.path.join(out, "R.txt"))
    values = {(rtype, name): (kind, value) for kind, rtype, name, value in rows}
    r_root = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_root, ignore_errors=True)
    for package in APP_PACKAGES:
        write_r(package, rows, values, r_root)
    done = set(APP_PACKAGES)
    for package, r_txt in libs:
        if package in done:
            continue
        done.add(package)
        own = [r for r in read_symbols(r_txt) if (r[1], r[2]) in values]
        write_r(package, own, values, r_root)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as h:
        h.write("android_merged_manifest=%s\n" % manifest)
        h.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        h.write("android_custom_package=%s\n" % APP_PACKAGES[0])


main()

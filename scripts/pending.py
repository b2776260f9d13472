#!/usr/bin/env python3
"""Computes the pom's PENDING list: the files of src/main/java (less OTHER VERSIONS and LEFT OUT) that do not compile,
or that need one that does not, found by compiling again without them until nothing fails.
Kotlin files are checked with kotlinc against the Java files that stay in (KOTLINC = the compiler's class
path, from the local Maven repository). Developer's tool; needs one earlier `mvn generate-sources`.
usage: scripts/pending.py [--write]    (--write puts the list into pom.xml)"""
import glob, os, re, shutil, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
SRC = "src/main/java/"
tmp = tempfile.mkdtemp()
pom = open("pom.xml", encoding="utf-8").read()
# ('$$' in a pom is Maven's escape for '$': the patterns write it as '*')
other = set(x for x in re.findall(r"<exclude>([^<]+)</exclude>", pom[pom.index("OTHER VERSIONS"):pom.index("@PENDING-START")]))
def is_other(rel): return rel in other or rel.replace("$$", "*") in other

def sources(ext):
    out = []
    for root, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(ext):
                rel = os.path.join(root, f)[len(SRC):]
                if not is_other(rel): out.append(rel)
    return sorted(out)

java, kotlin = sources(".java"), sources(".kt")
# R classes of the current res
subprocess.run(["bash", "-c", f"""set -e
mapfile -t RES < target/android/res-args.txt; RES=("${{RES[@]/#*\\/src\\/main\\/res/src/main/res}}")
cp -r target/generated-sources/r {tmp}/r
EXTRA=$(awk '!/^#/ && $2 == "aapt" {{ sub(/\\.R$/, "", $1); print $1 }}' scripts/module-r.txt | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk "${{RES[@]}}" -J {tmp}/r >/dev/null
sed -i 's/^public final class R {{/public class R {{/' {tmp}/r/com/oblabex/partner/R.java
for cls in $(awk '!/^#/ && $2 != "aapt" {{ print $1 }}' scripts/module-r.txt); do pkg=${{cls%.*}}; mkdir -p {tmp}/r/${{pkg//.//}}
printf 'package %s;\\npublic final class %s extends com.oblabex.partner.R {{}}\\n' $pkg ${{cls##*.}} > {tmp}/r/${{pkg//.//}}/${{cls##*.}}.java; done"""], check=True)
extra = glob.glob(f"{tmp}/r/**/*.java", recursive=True) + glob.glob("stubs/**/*.java", recursive=True)
cp = open("target/jars-main.txt").read().strip()
cp += "".join(":" + j for j in sorted(glob.glob("target/aars/**/*.jar", recursive=True)))
def find_kotlinc():   # the compiler that the Kotlin Maven plugin downloaded
    m2 = os.path.expanduser("~/.m2/repository/org/jetbrains")
    pats = ["kotlin/kotlin-compiler-embeddable/2.2.21/*.jar", "kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar",
            "kotlin/kotlin-script-runtime/2.2.21/*.jar", "kotlin/kotlin-reflect/*/kotlin-reflect-*.jar",
            "kotlin/kotlin-daemon-embeddable/2.2.21/*.jar", "intellij/deps/trove4j/*/*.jar",
            "kotlinx/kotlinx-coroutines-core-jvm/*/*.jar", "annotations/*/*.jar"]
    jars = [sorted(glob.glob(f"{m2}/{p}"))[-1:] for p in pats]
    return ":".join(j[0] for j in jars) if all(jars) else None
kotlinc = os.environ.get("KOTLINC") or find_kotlinc()

def failing(log, prefix):
    return {m for m in re.findall(r"^(?:e: file://)?(\S+?\.(?:java|kt))(?::\d+)+:? (?:error: )?", log, re.M)}

def javac(files, kclasses):
    out = f"{tmp}/jout"; shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    with open(f"{tmp}/jsrc", "w") as f: f.write("\n".join([SRC + x for x in files] + extra))
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-implicit:none", "-d", out,
                        "-cp", (kclasses + ":" if kclasses else "") + cp, "-Xmaxerrs", "100000",
                        "-XDshould-stop.ifError=FLOW", f"@{tmp}/jsrc"], capture_output=True, text=True)
    return {p[len(SRC):] for p in re.findall(r"^(\S+\.java):\d+: error:", r.stdout + r.stderr, re.M) if p.startswith(SRC)}

def ktc(kfiles, jfiles):
    farm = f"{tmp}/jfarm"; shutil.rmtree(farm, ignore_errors=True)
    for x in jfiles:
        os.makedirs(os.path.dirname(f"{farm}/{x}"), exist_ok=True); os.symlink(os.path.abspath(SRC + x), f"{farm}/{x}")
    out = f"{tmp}/kout"; shutil.rmtree(out, ignore_errors=True)
    r = subprocess.run(["java", "-cp", kotlinc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
                        "-nowarn", "-jvm-target", "17", "-Xnullability-annotations=@android.annotation:warn", "-d", out, "-cp", cp,
                        f"-Xjava-source-roots={farm},{os.path.abspath('stubs')},{tmp}/r"] + [SRC + k for k in kfiles],
                       capture_output=True, text=True)
    bad = set()
    for p in re.findall(r"^(?:e: )?(?:file://)?(\S+\.kt):\d+:\d+", r.stdout + r.stderr, re.M):
        p = os.path.relpath(p) if os.path.isabs(p) else p
        if p.startswith(SRC): bad.add(p[len(SRC):])
    if r.returncode and not bad: bad = set(kfiles)   # kotlinc failed without naming a file
    return bad, out

pending = set() if kotlinc else set(kotlin)
while True:
    before = len(pending)
    kout = None
    if kotlinc:
        while True:
            ks = [k for k in kotlin if k not in pending]
            if not ks: break
            bad, kout = ktc(ks, [j for j in java if j not in pending])
            if not bad: break
            pending |= bad
    while True:
        bad = javac([j for j in java if j not in pending], kout)
        if not bad: break
        pending |= bad
    if len(pending) == before: break

areas = {}
for f in sorted(pending): areas.setdefault(f.split("/")[3] if f.startswith("com/oblabex/partner/") and f.count("/") > 3 else "/".join(f.split("/")[:2]), []).append(f)
print(f"{len(pending)} pending of {len(java) + len(kotlin)} files")
for a, fs in sorted(areas.items()): print(f"  {len(fs):5} {a}")
if "--write" in sys.argv:
    block = "            <!-- @PENDING-START -->\n"
    for a, fs in sorted(areas.items()):
        block += f"            <!-- {a} -->\n" + "".join(f"            <exclude>{f.replace('$$', '*')}</exclude>\n" for f in fs)
    block += "            <!-- @PENDING-END -->\n"
    s = pom.index("            <!-- @PENDING-START -->"); e = pom.index("<!-- @PENDING-END -->") + len("<!-- @PENDING-END -->\n")
    open("pom.xml", "w", encoding="utf-8").write(pom[:s] + block + pom[e:])
shutil.rmtree(tmp)

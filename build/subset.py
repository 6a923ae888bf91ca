#!/usr/bin/env python3
"""Finds the first-commit sources that compile: starts from every file under src/main/java
(or the files named on the command line as the candidates), compiles with Maven, drops each
file the compilers report and the files that name its classes, and repeats until the build
compiles. Writes build/sources-in.txt (in the build) and build/sources-out.txt (the rest)."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
every = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src)
               for f in fs if f.endswith(('.java', '.kt')))
candidates = [l.strip() for l in open(sys.argv[1])] if len(sys.argv) > 1 else every
text = {f: open(os.path.join(src, f), encoding='utf-8').read() for f in every}

def package(f):
    m = re.search(r'^\s*package\s+([\w.]+)', text[f], re.M)
    return m.group(1) if m else ''

def write(inside):
    with open(os.path.join(root, 'build/sources-in.txt'), 'w') as out:
        out.writelines(f + '\n' for f in sorted(inside))
    with open(os.path.join(root, 'build/sources-out.txt'), 'w') as out:
        out.writelines(f + '\n' for f in every if f not in inside)

error = re.compile(r'\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):\[')
inside = set(candidates)
while True:
    write(inside)
    run = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], cwd=root, capture_output=True, text=True)
    log = run.stdout + run.stderr
    bad = {os.path.relpath(p, os.path.join(root, 'target/src-subset'))
           for p in error.findall(log)}
    bad = {f for f in bad if f in inside}
    print(f'{len(inside)} files, {len(bad)} with errors', flush=True)
    if run.returncode == 0:
        break
    if not bad:
        sys.exit(log[-3000:])
    # Files that name a dropped class go too: they can't compile without it.
    while bad:
        inside -= bad
        names = {(package(f), os.path.splitext(os.path.basename(f))[0]) for f in bad}
        bad = set()
        for f in inside:
            for pkg, name in names:
                if re.search(r'\b' + re.escape(name) + r'\b', text[f]) and (
                        package(f) == pkg or (pkg + '.' + name) in text[f]):
                    bad.add(f)
                    break
write(inside)

#!/usr/bin/env python3
"""Copies src/main/java and the stand-ins in stubs/ into app/target/src, less the files and folders that README.md's section
"Left out of the build" names (one "- `path`: reason" line each, paths relative to src/main/java;
a path ending in / is a folder, * matches within a name). Run by the app module before compiling."""
import fnmatch, os, re, shutil, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src, out = os.path.join(root, 'src', 'main', 'java'), sys.argv[1]
section = re.search(r'^## Left out of the build\n(.*?)(?=^## |\Z)', open(os.path.join(root, 'README.md')).read(), re.S | re.M)
patterns = re.findall(r'^- `([^`]+)`', section.group(1), re.M) if section else []
shutil.rmtree(out, ignore_errors=True)
kept = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src).replace(os.sep, '/')
        if any(rel.startswith(p) if p.endswith('/') else fnmatch.fnmatch(rel, p) for p in patterns):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))
        kept += 1
stubs = os.path.join(root, 'stubs')
if os.path.isdir(stubs):
    shutil.copytree(stubs, out, dirs_exist_ok=True)
print('select-sources: %d files in the build, %d patterns left out' % (kept, len(patterns)))

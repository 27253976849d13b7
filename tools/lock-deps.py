#!/usr/bin/env python3
"""Lock the transitive closure of the Android (AAR + jar) dependencies into a flat list.

Maven cannot resolve Google's POMs transitively as they come: they mix <type>aar</type> and
plain (jar) references to the same AARs, and Maven keys artifacts by G:A:type, so an AAR
referenced as a jar fails ("Could not find artifact ...:jar") and G:A:jar / G:A:aar are mediated
separately. So we only *collect* the graph (POMs only, no artifact files) with
maven-dependency-plugin:tree, merge nodes by G:A (highest version wins, pins rule), read each
node's real <packaging> from its POM, and write aar-deps/pom.xml with every artifact listed
directly, with its real type and a wildcard exclusion (no further transitive resolution).

Usage: python3 tools/lock-deps.py   (from the project root; needs network to the Maven mirror)
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TOOLS = os.path.join(ROOT, 'tools')
M2 = os.path.expanduser('~/.m2/repository')

roots, pins, drops = [], {}, set()
for line in open(os.path.join(TOOLS, 'deps.txt')):
    line = line.split('#')[0].strip()
    if not line:
        continue
    kind, gav = line.split()
    g, a, v = (gav + ':').split(':')[:3]
    if kind == 'root':
        roots.append((g, a, v))
        pins.setdefault((g, a), v)
    elif kind == 'drop':
        drops.add((g, a))
    else:
        pins[(g, a)] = v

def dep(g, a, v, t=None, extra=''):
    return ('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s</dependency>'
            % (g, a, v, '<type>%s</type>' % t if t else '', extra))

work = os.path.join(TOOLS, 'resolve')
os.makedirs(work, exist_ok=True)

def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (1, 0, x) for x in re.split(r'[.\-]', v)]

def collect(effective):
    """verbose tree (collection only: POMs, no artifact files) -> {(g,a): set(requested versions)}, winners"""
    mgmt = '\n'.join(dep(g, a, v, t) for (g, a), v in sorted(effective.items()) for t in ('jar', 'aar'))
    deps = '\n'.join(dep(g, a, effective[(g, a)], 'aar' if not a.startswith('kotlinx-coroutines') else None)
                     for g, a, v in roots)
    open(os.path.join(work, 'pom.xml'), 'w').write('''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version><packaging>pom</packaging>
<dependencyManagement><dependencies>
%s
</dependencies></dependencyManagement>
<dependencies>
%s
</dependencies></project>
''' % (mgmt, deps))
    out = os.path.join(work, 'tree.txt')
    r = subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                        '-Dverbose=true', '-DoutputFile=' + out], cwd=work, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stdout.write(r.stdout[-5000:]); sys.exit('tree failed')
    requested, winners = {}, {}
    for line in open(out):
        m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(\w+)', line)
        if not m or m.group(1) == 'lock':
            continue
        g, a, t, v, scope = m.groups()
        req = requested.setdefault((g, a), set())
        req.add(v)
        for x in re.findall(r'(?:managed from|conflict with) ([\w.\-]+)', line):
            req.add(x)
        if not line.lstrip('|+\\- ').startswith('('):
            winners.setdefault((g, a), set()).add(v)
    return requested, winners

# Gradle-like mediation: highest requested version wins (Maven's nearest-wins can pick an older one);
# iterate until the set of versions is stable, since a newer version can bring new dependencies.
auto = {}
for it in range(8):
    requested, winners = collect({**auto, **pins})
    new = dict(auto)
    for ga, vs in requested.items():
        if ga not in pins:
            new[ga] = max(vs, key=vkey)
        elif max(vs, key=vkey) != pins[ga] and vkey(max(vs, key=vkey)) > vkey(pins[ga]):
            print('NOTE: %s:%s pinned at %s, but %s is requested' % (ga[0], ga[1], pins[ga], max(vs, key=vkey)))
    if new == auto:
        break
    auto = new
else:
    sys.exit('no fixed point')
effective = {**auto, **pins}

locked = []
for (g, a) in sorted(winners):
    if (g, a) in drops:
        continue
    v = effective[(g, a)]
    pom = os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    packaging = 'jar'
    if os.path.exists(pom):
        m = re.search(r'<packaging>([^<]+)</packaging>', open(pom).read())
        if m:
            packaging = m.group(1).strip()
    else:
        print('WARN: no POM for %s:%s:%s' % (g, a, v))
    t = {'bundle': 'jar'}.get(packaging, packaging)
    locked.append((g, a, v, t))

# Resource priority order for aapt (-S): dependents before their dependencies (app > material > appcompat > core),
# like Gradle's resource merge. Topological sort of the collected graph, ties by first appearance.
edges, order_seen, stack = {}, [], ['(root)']
for line in list(open(os.path.join(work, 'tree.txt')))[1:]:
    m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(\w+)', line)
    if not m:
        continue
    ga = (m.group(1), m.group(2))
    depth = (len(line) - len(line.lstrip('|+\\- '))) // 3
    del stack[depth:]
    if stack[-1] != '(root)' and 'omitted for cycle' not in line:
        edges.setdefault(stack[-1], set()).add(ga)
    stack.append(ga)
    if ga not in order_seen:
        order_seen.append(ga)
indeg = {ga: 0 for ga in order_seen}
for p_, cs in edges.items():
    for c in cs:
        indeg[c] += 1
topo, ready = [], [ga for ga in order_seen if indeg[ga] == 0]
while len(topo) < len(order_seen):
    if not ready:  # a cycle (e.g. core <-> core-ktx): break it at the earliest-seen node
        ready = [min((ga for ga in order_seen if ga not in topo and indeg[ga] > 0), key=order_seen.index)]
        indeg[ready[0]] = 0
        print("cycle broken at %s:%s" % ready[0])
    ready.sort(key=order_seen.index)
    n = ready.pop(0)
    topo.append(n)
    for c in edges.get(n, ()):
        indeg[c] -= 1
        if indeg[c] == 0 and c not in topo and c not in ready:
            ready.append(c)
types = {(g, a): (v, t) for g, a, v, t in locked}
with open(os.path.join(ROOT, 'aar-deps', 'aar-order.txt'), 'w') as f:
    f.write('# GENERATED by tools/lock-deps.py: AAR folders under aar-deps/target/aars, highest resource priority first\n')
    for ga in topo:
        if ga in types and types[ga][1] == 'aar':
            f.write('%s-%s-aar\n' % (ga[1], types[ga][0]))

excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
lines = []
for g, a, v, t in locked:
    if t == 'pom':
        print('skipped (packaging pom): %s:%s:%s' % (g, a, v))
        continue  # e.g. BOM-like or KMP metadata-only roots
    if t == 'aar':
        lines.append('    ' + dep(g, a, v, 'aar', '<scope>provided</scope>' + excl))
    else:
        lines.append('    ' + dep(g, a, v, None, excl))
tpl = open(os.path.join(ROOT, 'aar-deps', 'pom.xml.in')).read()
open(os.path.join(ROOT, 'aar-deps', 'pom.xml'), 'w').write(tpl.replace('<!--LOCKED-DEPENDENCIES-->', '\n'.join(lines)))
print('locked %d artifacts (%d aar, %d jar, %d pom-only skipped)' % (
    len(locked), sum(t == 'aar' for *_, t in locked), sum(t not in ('aar', 'pom') for *_, t in locked),
    sum(t == 'pom' for *_, t in locked)))

#!/usr/bin/env python3
"""Writes src/main/stable-ids.txt from the resource ids that the code hard-codes: every `int name = 0x7f...`
(or its decimal form) in src/main/java, typed by the id's type byte. Fails on a name with two ids or an id
with two names. usage: tools/stable-ids.py [--check]
"""
import collections, os, re, sys

TYPES = {0x01: 'anim', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
         0x08: 'drawable', 0x09: 'id', 0x0a: 'integer', 0x0c: 'layout', 0x0e: 'menu', 0x10: 'plurals',
         0x11: 'raw', 0x12: 'string', 0x13: 'style', 0x14: 'xml'}
base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
src = os.path.join(base, 'src', 'main', 'java')
out = os.path.join(base, 'src', 'main', 'stable-ids.txt')
DECL = re.compile(r'\b(?:int|Int)\b[^=;(]*?\b([A-Za-z_][A-Za-z0-9_]*)\s*(?::\s*Int\s*)?=\s*(21[0-9]{8}|0x7[fF][0-9a-fA-F]{6})\b')
ids, names, errs = collections.defaultdict(set), collections.defaultdict(set), []
for d, _, fs in os.walk(src):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            for name, v in DECL.findall(open(os.path.join(d, f), encoding='utf-8', errors='replace').read()):
                rid = int(v, 16) if v.lower().startswith('0x') else int(v)
                t = TYPES.get((rid >> 16) & 0xff)
                if t is None:
                    errs.append('%s: %s = 0x%08x has no known type byte' % (f, name, rid))
                    continue
                ids[(t, name)].add(rid)
                names[rid].add((t, name))
errs += ['%s/%s has ids %s' % (k + (', '.join('0x%08x' % i for i in sorted(v)),)) for k, v in ids.items() if len(v) > 1]
errs += ['0x%08x is %s' % (k, ', '.join('%s/%s' % n for n in sorted(v))) for k, v in names.items() if len(v) > 1]
if errs:
    sys.exit('\n'.join(errs))
# the pin needs the resource name, whose dots (styles) are underscores in the R field: the names already in
# the file (and in res/values) are kept
old = open(out).read().splitlines() if os.path.exists(out) else []
dotted = {}
for m in re.finditer(r':(\w+)/(\S+) =', '\n'.join(old)):
    dotted[(m.group(1), re.sub(r'[.\-]', '_', m.group(2)))] = m.group(2)
vals = os.path.join(base, 'src', 'main', 'res', 'values')
for f in os.listdir(vals) if os.path.isdir(vals) else []:
    for m in re.finditer(r'<style name="([^"]+)"', open(os.path.join(vals, f)).read()):
        dotted[('style', m.group(1).replace('.', '_'))] = m.group(1)
lines = ['com.oplus.padconnect:%s/%s = 0x%08x' % (t, dotted.get((t, n), n), rid)
         for rid, (t, n) in sorted((next(iter(v)), k) for k, v in ids.items())]
head = [l for l in old if l.startswith('#')]
text = '\n'.join(head + lines) + '\n'
if '--check' in sys.argv:
    sys.exit(0 if os.path.exists(out) and open(out).read() == text else 'stable-ids.txt is not up to date')
open(out, 'w').write(text)
print('stable-ids: %d pins' % len(lines))

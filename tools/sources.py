#!/usr/bin/env python3
"""The source tree of the build: src/main/java and stubs/ less the README's left-out list.
usage: sources.py BASEDIR OUT_DIR        -> OUT_DIR holds a symbolic link for every file that is built
       sources.py BASEDIR --list         -> prints the left-out paths (after glob expansion)
The list is every `backticked` path between the README's markers "<!-- left-out: begin -->" and
"<!-- left-out: end -->", relative to src/main/java (or to the project for stubs/...); `*` matches any run of
characters.
"""
import fnmatch, os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
readme = open(os.path.join(base, 'README.md'), encoding='utf-8').read()
m = re.search(r'<!-- left-out: begin -->(.*?)<!-- left-out: end -->', readme, re.S)
patterns = re.findall(r'`([^`\s]+)`', m.group(1)) if m else []
src = os.path.join(base, 'src', 'main', 'java')
files = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs)
stubs = sorted(os.path.relpath(os.path.join(d, f), base) for d, _, fs in os.walk(os.path.join(base, 'stubs'))
               for f in fs if f.endswith(('.java', '.kt')))
left = {f for f in files + stubs if any(fnmatch.fnmatchcase(f, p) for p in patterns)}
if out == '--list':
    print('\n'.join(sorted(left)))
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True)
for f in files + stubs:
    if f in left:
        continue
    dest = os.path.join(out, f[len('stubs/'):] if f.startswith('stubs/') else f)
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    os.symlink(os.path.join(base, f) if f.startswith('stubs/') else os.path.join(src, f), dest)
print(f'sources: {len(files) + len(stubs) - len(left)} of {len(files) + len(stubs)} files built (with stubs/), '
      f'{len(left)} left out')

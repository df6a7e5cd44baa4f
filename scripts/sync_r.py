#!/usr/bin/env python3
"""Developer tool: keeps the hand-written R.java files whole. Each package whose R is written by
hand (the first commit's resource table) also needs the names that its code reads and that the
resources define (layouts, anims, styles, ...). This tool drops the lines it added before (marked
"// sync_r"), lets aapt assign the resources (scripts/resources.py), and adds each name that the
package's code reads with the value aapt gave it; scripts/resources.py then pins those values.
Run after adding or using a resource, and after a merge: python3 scripts/sync_r.py"""
import glob, os, re, subprocess, sys, collections

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')
MARK = ' // sync_r'


def classes(text):
    return {m.group(1): dict(re.findall(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', m.group(2))
                             + [(n, None) for n in re.findall(r'final int (\w+);', m.group(2))])
            for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S)}


def hand_files():
    return glob.glob(os.path.join(src, '**', 'R.java'), recursive=True)


def strip():
    for path in hand_files():
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\n\n    public static final class \w+ \{' + MARK + r'\n(.*?\n)*?    \}' + MARK, '', text)
        new = ''.join(l for l in new.splitlines(True) if not l.rstrip().endswith(MARK))
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def wanted():
    w = collections.defaultdict(lambda: collections.defaultdict(set))
    for path in glob.glob(os.path.join(src, '**', '*.java'), recursive=True):
        text = open(path, encoding='utf-8', errors='replace').read()
        m = re.search(r'^import ([\w.]+)\.R;', text, re.M) or re.search(r'^package ([\w.]+);', text, re.M)
        if m:
            for t, n in re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)', text):
                w[m.group(1)][t].add(n)
        for pkg, t, n in re.findall(r'(?<![\w.])([a-z]\w*(?:\.[a-z]\w*)+)\.R\.(\w+)\.(\w+)', text):
            w[pkg][t].add(n)
            for q, t, n in re.findall(r'(?<![\w.])((?:[a-z]\w*\.)+)R\.(\w+)\.(\w+)', text):
                w[q[:-1]][t].add(n)
    return w


def add(full, w):
    for path in hand_files():
        text = open(path, encoding='utf-8').read()
        pkg = re.search(r'^package ([\w.]+);', text, re.M).group(1)
        have = classes(text)
        added = 0
        for t in sorted(w[pkg]):
            new = sorted(n for n in w[pkg][t] if n not in have.get(t, {}) and n in full.get(t, {}))
            if not new:
                continue
            lines = ''.join('        public static final int %s = 0x%08x;%s\n' % (n, int(full[t][n], 0), MARK) for n in new)
            if t in have:
                m = [m for m in re.finditer(r'public static final class %s \{(.*?)\n    \}' % t, text, re.S)][0]
                body_end = m.end() - len('\n    }')
                decl_end = list(re.finditer(r'final int \w+\s*=[^;]+;[^\n]*\n', text[:body_end]))[-1].end()
                text = text[:decl_end] + lines + text[decl_end:]
            else:
                text = text.rstrip()[:-1].rstrip() + '\n\n    public static final class %s {%s\n%s    }%s\n}\n' % (t, MARK, lines, MARK)
            added += len(new)
        if added:
            open(path, 'w', encoding='utf-8').write(text)
            print('%s: %d names added' % (os.path.relpath(path, base), added))


def main():
    strip()
    subprocess.run([sys.executable, os.path.join(base, 'scripts', 'resources.py')], check=True)
    full = classes(open(os.path.join(base, 'target', 'full-R.java'), encoding='utf-8').read())
    add(full, wanted())
    subprocess.run([sys.executable, os.path.join(base, 'scripts', 'resources.py')], check=True)


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""Developer tool: finds the files of src/main/java that do not compile yet and writes them as
the compiler's exclude list in pom.xml (between the EXCLUDES markers). It compiles with javac
against the Maven class path, drops each file that has an error, and repeats until the rest
compiles. Run after `mvn generate-sources`: python3 scripts/excludes.py [--check]"""
import glob, os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')


def classpath():
    out = os.path.join(base, 'target', 'cp.txt')
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + out],
                   cwd=base, check=True, stdout=subprocess.DEVNULL)
    return open(out).read().strip() + ':' + os.path.join(base, 'target', 'classes')


def compile_errors(files, cp):
    with tempfile.TemporaryDirectory() as out:
        lst = os.path.join(out, 'files.txt')
        with open(lst, 'w') as f:
            f.write('\n'.join(files))
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                            '-d', os.path.join(out, 'c'), '-cp', cp, '@' + lst],
                           capture_output=True, text=True)
    bad = set(re.findall(r'^(/\S+\.java):\d+: error:', r.stdout + r.stderr, re.M))
    return bad, r.returncode


def main():
    cp = classpath()
    own = sorted(glob.glob(os.path.join(src, '**', '*.java'), recursive=True))
    extra = sorted(glob.glob(os.path.join(base, 'stubs', 'java', '**', '*.java'), recursive=True)
                   + glob.glob(os.path.join(base, 'target', 'generated-sources', 'r', '**', '*.java'), recursive=True))
    excluded = set()
    while True:
        bad, rc = compile_errors([f for f in own if f not in excluded] + extra, cp)
        outside = [b for b in bad if not b.startswith(src)]
        if outside:
            sys.exit('errors outside src/main/java: %s' % outside)
        if not bad:
            if rc:
                sys.exit('javac failed without file errors')
            break
        excluded |= bad
        print('%d files excluded' % len(excluded), file=sys.stderr)
    lines = ''.join('            <exclude>%s</exclude>\n' % os.path.relpath(f, src) for f in sorted(excluded))
    pom = os.path.join(base, 'pom.xml')
    text = open(pom).read()
    new = re.sub(r'(<!--EXCLUDES-->\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), text, flags=re.S)
    if '--check' in sys.argv:
        sys.exit(0 if new == text else 'pom.xml exclude list is out of date')
    open(pom, 'w').write(new)
    print('%d of %d files compile; %d excluded' % (len(own) - len(excluded), len(own), len(excluded)))


if __name__ == '__main__':
    main()

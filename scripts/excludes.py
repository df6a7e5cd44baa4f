#!/usr/bin/env python3
"""Developer tool: finds the files of src/main/java that do not compile yet and writes them as
the compiler's exclude list in pom.xml (between the EXCLUDES markers). It compiles with javac
against the Maven class path, drops each file that has an error, and repeats until the rest
compiles; then the same for the tests, which wait in testExcludes while what they test
is left out. Run after `mvn generate-sources`: python3 scripts/excludes.py [--check]"""
import glob, os, re, shutil, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')


def classpath(scope, name):
    out = os.path.join(base, 'target', name)
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-Dmdep.includeScope=' + scope], cwd=base, check=True, stdout=subprocess.DEVNULL)
    return open(out).read().strip() + ':' + os.path.join(base, 'target', 'classes')


def compile_errors(files, cp, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    lst = os.path.join(out, 'files.txt')
    with open(lst, 'w') as f:
        f.write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-d', out, '-cp', cp, '@' + lst], capture_output=True, text=True)
    bad = set(re.findall(r'^(/\S+\.java):\d+: error:', r.stdout + r.stderr, re.M))
    return bad, r.returncode


def drop_failing(own, extra, cp, out):
    """Leaves out each file of own that has an error until the rest compiles."""
    excluded = set()
    while True:
        bad, rc = compile_errors([f for f in own if f not in excluded] + extra, cp, out)
        outside = [b for b in bad if b not in own]
        if outside:
            sys.exit('errors outside the files that may be left out: %s' % outside)
        if not bad:
            if rc:
                sys.exit('javac failed without file errors')
            return excluded
        excluded |= bad
        print('%d files excluded' % len(excluded), file=sys.stderr)


def write_list(text, marker, close, root, files):
    lines = ''.join('            <exclude>%s</exclude>\n' % os.path.relpath(f, root) for f in sorted(files))
    return re.sub(r'(<!--%s-->\n).*?(</%s>)' % (marker, close),
                  lambda m: m.group(1) + lines + '          ' + m.group(2), text, flags=re.S)


def java_files(*parts):
    return sorted(glob.glob(os.path.join(base, *parts, '**', '*.java'), recursive=True))


def main():
    out = os.path.join(base, 'target', 'excludes-check')
    own = java_files('src', 'main', 'java')
    extra = java_files('stubs', 'java') + java_files('target', 'generated-sources', 'r')
    excluded = drop_failing(own, extra, classpath('compile', 'cp.txt'), os.path.join(out, 'main'))
    # Tests of parts that are still left out wait with them.
    tests = java_files('src', 'test', 'java')
    test_cp = classpath('test', 'test-cp.txt') + ':' + os.path.join(out, 'main')
    test_excluded = drop_failing(tests, java_files('stubs', 'server', 'java'), test_cp, os.path.join(out, 'test'))
    pom = os.path.join(base, 'pom.xml')
    text = open(pom).read()
    new = write_list(text, 'EXCLUDES', 'excludes', src, excluded)
    new = write_list(new, 'TESTEXCLUDES', 'testExcludes', os.path.join(base, 'src', 'test', 'java'), test_excluded)
    if '--check' in sys.argv:
        sys.exit(0 if new == text else 'pom.xml exclude list is out of date')
    open(pom, 'w').write(new)
    print('%d of %d files compile; %d excluded; %d tests wait for them' % (len(own) - len(excluded), len(own), len(excluded), len(test_excluded)))


if __name__ == '__main__':
    main()

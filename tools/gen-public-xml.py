#!/usr/bin/env python3
"""Pins resource ids: turns the R$<type>.java constants into values/public.xml and values/ids.xml.

Usage: gen-public-xml.py <R$ dir> <res dir> <out res dir>
Only names that a resource under <res dir> defines are pinned (aapt aborts on a <public> for an
undefined name); every R$id name is declared in ids.xml. attr and anim stay unpinned: aapt 1 wants
attr as type 0x01, the R$ files use aapt2's type order. Style fields map back to the dotted names
of the <style> elements. Set VERBOSE=1 to list the names that were skipped.
"""
import os, re, sys

PINNED = ('id', 'layout', 'string', 'style', 'drawable', 'color', 'mipmap', 'xml')
FILE_TYPES = ('layout', 'drawable', 'mipmap', 'xml', 'color', 'anim')


def constants(path):
    with open(path, encoding='utf-8') as f:
        return re.findall(r'public static final int (\w+) = (-?\d+);', f.read())


def defined(res):
    names = {t: set() for t in PINNED}
    for folder in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        kind = folder.split('-')[0]
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if kind in FILE_TYPES and kind in names:
                names[kind].add(name.split('.')[0])
            if kind == 'values' or name.endswith('.xml'):
                with open(path, encoding='utf-8', errors='replace') as f:
                    text = f.read()
                for tag, value in re.findall(r'<(string|color|style|item type="id"|drawable)\s[^>]*?name="([^"]+)"', text):
                    kind2 = 'id' if tag.startswith('item') else tag
                    names[kind2].add(value)
                for value in re.findall(r'@\+id/(\w+)', text):
                    names['id'].add(value)
    return names


def main():
    rdir, res, out = sys.argv[1:4]
    have = defined(res)
    styles = {n.replace('.', '_'): n for n in have['style']}
    public, ids, skipped = [], [], []
    for kind in PINNED:
        path = os.path.join(rdir, f'R${kind}.java')
        if not os.path.exists(path):
            continue
        for name, value in constants(path):
            if kind == 'id':
                ids.append(name)
            real = styles.get(name) if kind == 'style' else name
            if kind != 'id' and real not in have[kind]:
                skipped.append(f'{kind}/{name}')
                continue
            public.append(f'  <public type="{kind}" name="{real}" id="0x{int(value) & 0xffffffff:08x}"/>')
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    with open(os.path.join(out, 'values', 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                + ''.join(f'  <item type="id" name="{n}"/>\n' for n in ids) + '</resources>\n')
    if os.environ.get('VERBOSE') == '1':
        print('not pinned (no resource defines them):', ' '.join(skipped))


if __name__ == '__main__':
    main()

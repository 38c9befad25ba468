#!/usr/bin/env python3
# Stand-in for the app's payload server (not the real one), for local runs and tests.
# Builds ROOT/uploads/payload.sqlite from stubs/payload.sql, writes a placeholder file for every
# /uploads/... path the rows name, then serves GET /api_apps_thumbed.php (file list) and the files.
# A file ROOT/.api-error makes the API answer 500.
import argparse, json, os, sqlite3, struct, sys, tempfile, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

SQL = os.path.join(os.path.dirname(os.path.abspath(__file__)), "payload.sql")


def png(path, w=120, h=160):
    c = zlib.crc32(path.encode())
    row = b"\0" + bytes([c & 255, (c >> 8) & 255, (c >> 16) & 255]) * w
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * h)) + chunk(b"IEND", b""))


def mp4():
    # ftyp plus a moov holding only an empty movie header (no tracks)
    box = lambda t, d: struct.pack(">I", len(d) + 8) + t + d
    mvhd = struct.pack(">I4I", 0, 0, 0, 1000, 0) + struct.pack(">IH10x9I24xI", 0x10000, 0x100,
        0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000, 1)
    return box(b"ftyp", b"isom\0\0\2\0isomiso2mp41") + box(b"moov", box(b"mvhd", mvhd))


def build(root):
    db = os.path.join(root, "uploads", "payload.sqlite")
    os.makedirs(os.path.dirname(db), exist_ok=True)
    if os.path.exists(db):
        os.remove(db)
    con = sqlite3.connect(db)
    with open(SQL, encoding="utf-8") as f:
        con.executescript(f.read())
    paths = set()
    for (table,) in con.execute("SELECT name FROM sqlite_master WHERE type='table'").fetchall():
        for row in con.execute("SELECT * FROM " + table):
            paths.update(v for v in row if isinstance(v, str) and v.startswith("/uploads/"))
    con.close()
    for p in paths:
        target = os.path.join(root, p.lstrip("/"))
        os.makedirs(os.path.dirname(target), exist_ok=True)
        with open(target, "wb") as f:
            f.write(mp4() if p.endswith(".mp4") else png(p))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        root = self.server.root
        path = self.path.split("?")[0]
        if path == "/api_apps_thumbed.php":
            if os.path.exists(os.path.join(root, ".api-error")):
                return self.reply(500, b"server error", "text/plain")
            files = []
            for d, dirs, names in os.walk(root):
                dirs[:] = [n for n in dirs if not n.startswith(".")]
                for n in sorted(names):
                    if not n.startswith("."):
                        full = os.path.join(d, n)
                        rel = os.path.relpath(full, root).replace(os.sep, "/")
                        files.append({"filePath": "/" + rel, "size": os.path.getsize(full)})
            return self.reply(200, json.dumps(files).encode(), "application/json")
        full = os.path.realpath(os.path.join(root, path.lstrip("/")))
        if not full.startswith(root + os.sep) or not os.path.isfile(full):
            return self.reply(404, b"not found", "text/plain")
        with open(full, "rb") as f:
            self.reply(200, f.read(), "application/octet-stream")

    def reply(self, code, body, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    args = argparse.ArgumentParser()
    args.add_argument("--port", type=int, default=8089)
    args.add_argument("--root")
    a = args.parse_args()
    root = os.path.realpath(a.root or tempfile.mkdtemp(prefix="payload-"))
    build(root)
    server = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    server.root = root
    print("payload server on http://127.0.0.1:%d root=%s" % (server.server_port, root), flush=True)
    server.serve_forever()

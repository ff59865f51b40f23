#!/usr/bin/env python3
"""Small working stand-in for the heartbeat server the app posts to (the real one can't be had).

POST /demand/heartbeat/log/source takes a JSON heartbeat, keeps it as one JSON line in the file
given by --file, and answers an SdkResponse-shaped JSON ({"code", "msg"}) worked out from it:
code 0 and what was kept. A body that is not a JSON object gets code -1 and status 400; another
path gets code -1 and status 404.

    python3 stubs/heartbeat_server.py [--port 8080] [--file heartbeats.jsonl]
"""
import argparse
import json
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PATH = "/demand/heartbeat/log/source"


class Handler(BaseHTTPRequestHandler):
    store = "heartbeats.jsonl"

    def answer(self, status, code, msg):
        body = json.dumps({"code": code, "msg": msg}, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if self.path.split("?")[0] != PATH:
            return self.answer(404, -1, "unknown path " + self.path)
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            beat = json.loads(raw.decode("utf-8"))
            if not isinstance(beat, dict):
                raise ValueError("not an object")
        except ValueError as error:
            return self.answer(400, -1, "body is not a JSON object: %s" % error)
        with open(self.store, "a", encoding="utf-8") as out:
            out.write(json.dumps(beat, ensure_ascii=False) + "\n")
        with open(self.store, encoding="utf-8") as kept:
            count = sum(1 for _ in kept)
        self.answer(200, 0, "kept heartbeat %d: event %s of %s from %s" % (
            count, beat.get("eventCode"), beat.get("gameName"), beat.get("bundleId")))


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--file", default="heartbeats.jsonl")
    args = parser.parse_args()
    Handler.store = args.file
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("heartbeat server on http://127.0.0.1:%d%s, keeping %s" % (args.port, PATH, args.file), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

#!/usr/bin/env python3
"""Local stand-in for the hash-lookup scanning service AppListAdapter asks (it cannot be reached here).

Answers, on 127.0.0.1 (port from argv[1], default 8766), the file report of an MD5:
  /file/report?resource=MD5
with the JSON fields VirusResponse and Scans read (response_code, md5, positives, total, and per
engine detected, version, result, update; an engine that finds nothing says "safe"). It knows
the hashes of the small table below; any other hash is "not in the dataset" (response_code 0,
no scans). Start: python3 scan_server.py 8766 and run the app with -Dscan.server=http://127.0.0.1:8766
"""
import hashlib, json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

ENGINES = ["Alpha AV", "Beta Scan", "Gamma Guard", "Delta Shield"]
# md5 -> each engine's verdict ("safe" when it finds nothing)
TABLE = {
    # the file "listed test app\n", which the job test installs as an app's APK
    hashlib.md5(b"listed test app\n").hexdigest(): ["Trojan.AndroidOS.Test", "safe", "Android.Test.A", "safe"],
    # the common anti-virus test file
    "44d88612fea8a8f36de82e1278abb02f": ["EICAR-Test-File"] * 4,
}


def report(md5):
    verdicts = TABLE.get(md5)
    if verdicts is None:
        return {"response_code": 0, "resource": md5, "verbose_msg": "The requested resource is not in the dataset"}
    scans = {e: {"detected": v != "safe", "version": "1.0", "result": v, "update": "20240101"} for e, v in zip(ENGINES, verdicts)}
    return {"response_code": 1, "resource": md5, "md5": md5, "verbose_msg": "Scan finished, information embedded",
            "scan_date": "2024-01-01 00:00:00", "positives": sum(s["detected"] for s in scans.values()),
            "total": len(scans), "scans": scans}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        u = urlparse(self.path)
        md5 = parse_qs(u.query).get("resource", [""])[0].lower()
        if u.path != "/file/report" or not md5:
            return self.send_error(404)
        data = json.dumps(report(md5)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8766
    print("scan stand-in on http://127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

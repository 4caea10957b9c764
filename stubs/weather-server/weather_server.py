#!/usr/bin/env python3
"""Local stand-in for the four weather services WeatherManager calls (none can be reached here).

Answers, on 127.0.0.1 (port from argv[1], default 8765), the same paths and JSON shapes:
  /data/2.5/weather?lat=..&lon=..&units=..       city lookup (OpenWeatherMap style)
  /maps/api/geocode/json?latlng=LAT,LON           reverse geocoding (Google style)
  /forecast/KEY/LAT,LON?lang=..                   forecast (Dark Sky style, Fahrenheit, miles)
  /json[/IP]                                      IP location (ip-api style)
Places come from the small table below (nearest to the coordinates; for an IP, chosen by its
hash). The weather is computed from the coordinates and the time: a latitude/season/day-hour
temperature model with a deterministic day-to-day wobble. Start: python3 weather_server.py 8765
and run the app with -Dweather.server=http://127.0.0.1:8765
"""
import json, math, sys, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

# name, id, region, country, country code, lat, lon, time zone
PLACES = [
    ("London", 1001, "England", "United Kingdom", "GB", 51.5074, -0.1278, "Europe/London"),
    ("New York", 1002, "New York", "United States", "US", 40.7128, -74.0060, "America/New_York"),
    ("San Francisco", 1003, "California", "United States", "US", 37.7749, -122.4194, "America/Los_Angeles"),
    ("Berlin", 1004, "Berlin", "Germany", "DE", 52.5200, 13.4050, "Europe/Berlin"),
    ("Shanghai", 1005, "Shanghai", "China", "CN", 31.2304, 121.4737, "Asia/Shanghai"),
    ("Tokyo", 1006, "Tokyo", "Japan", "JP", 35.6762, 139.6503, "Asia/Tokyo"),
    ("Sydney", 1007, "New South Wales", "Australia", "AU", -33.8688, 151.2093, "Australia/Sydney"),
    ("Sao Paulo", 1008, "Sao Paulo", "Brazil", "BR", -23.5505, -46.6333, "America/Sao_Paulo"),
    ("Mumbai", 1009, "Maharashtra", "India", "IN", 19.0760, 72.8777, "Asia/Kolkata"),
    ("Cairo", 1010, "Cairo", "Egypt", "EG", 30.0444, 31.2357, "Africa/Cairo"),
]
SUMMARY = {"clear": "Clear", "partly-cloudy": "Partly Cloudy", "cloudy": "Overcast", "rain": "Rain", "snow": "Snow"}


def nearest(lat, lon):
    return min(PLACES, key=lambda p: (p[5] - lat) ** 2 + ((p[6] - lon) * math.cos(math.radians(lat))) ** 2)


def sun(lat, lon, day_start):
    """Sunrise and sunset (epoch seconds) of the local day starting at day_start."""
    doy = time.gmtime(day_start + 43200).tm_yday
    decl = math.radians(-23.44 * math.cos(2 * math.pi * (doy + 10) / 365))
    x = max(-1.0, min(1.0, -math.tan(math.radians(lat)) * math.tan(decl)))
    half = math.degrees(math.acos(x)) / 15 * 3600
    noon = day_start - day_start % 86400 + (12 - lon / 15) * 3600
    noon += 86400 * round((day_start + 43200 - noon) / 86400)
    return int(noon - half), int(noon + half)


def temp_c(lat, lon, t):
    day = math.floor((t + lon / 15 * 3600) / 86400)
    season = -math.cos(2 * math.pi * (time.gmtime(t).tm_yday - 15) / 365.25) * (1 if lat >= 0 else -1)
    hour = (t / 3600 + lon / 15) % 24
    return (30 * math.cos(math.radians(lat)) - 3 + 0.25 * abs(lat) * season
            + 5 * math.sin(2 * math.pi * (hour - 9) / 24) + 3 * math.sin(day * 1.7 + lat + lon * 0.3))


def point(lat, lon, t, night=False):
    """Conditions at time t: the Dark Sky data point fields (Fahrenheit, mph, miles, hPa)."""
    day = math.floor((t + lon / 15 * 3600) / 86400)
    c, sky = temp_c(lat, lon, t), math.sin(day * 2.1 + lat * 0.7 + lon * 0.4 + t / 3600 * 0.2)
    kind = ("snow" if c < 0 else "rain") if sky > 0.7 else "cloudy" if sky > 0.3 else "partly-cloudy" if sky > -0.2 else "clear"
    wind = 4 + 6 * abs(math.sin(day * 1.1 + lon + t / 3600 * 0.1))
    return {"time": int(t), "summary": SUMMARY[kind],
            "icon": kind + ("-night" if night else "-day") if kind in ("clear", "partly-cloudy") else kind,
            "precipProbability": round(max(0.0, sky - 0.5) * 2, 2), "temperature": round(c * 1.8 + 32, 2),
            "apparentTemperature": round((c - wind / 8) * 1.8 + 32, 2),
            "humidity": round(0.65 + 0.2 * math.sin(day * 1.3 + lon) + (0.1 if sky > 0.7 else 0), 2),
            "pressure": round(1013 + 8 * math.sin(day * 0.9 + lat), 1), "windSpeed": round(wind, 2),
            "windBearing": int(day * 47 + lon) % 360, "cloudCover": round((sky + 1) / 2, 2),
            "visibility": round(10 - (6 if sky > 0.7 else 0) - 2 * (sky > 0.3), 2)}


def forecast(lat, lon, now):
    offset = round(lon / 15) * 3600
    today = (now + offset) // 86400 * 86400 - offset
    rise, down = sun(lat, lon, today)
    hour0 = now // 3600 * 3600
    hours = []
    for i in range(49):
        t = hour0 + i * 3600
        r, s = sun(lat, lon, (t + offset) // 86400 * 86400 - offset)
        hours.append(point(lat, lon, t, not r <= t < s))
    days = []
    for i in range(8):
        start = today + i * 86400
        r, s = sun(lat, lon, start)
        temps = [(temp_c(lat, lon, start + h * 3600) * 1.8 + 32, start + h * 3600) for h in range(24)]
        d = point(lat, lon, start + 13 * 3600)
        d.update(time=start, sunriseTime=r, sunsetTime=s, temperatureMin=round(min(temps)[0], 2),
                 temperatureMinTime=min(temps)[1], temperatureMax=round(max(temps)[0], 2),
                 temperatureMaxTime=max(temps)[1], temperatureHigh=round(max(temps)[0], 2),
                 temperatureLow=round(min(temps)[0], 2))
        del d["temperature"], d["apparentTemperature"]
        days.append(d)
    current = point(lat, lon, now, not rise <= now < down)
    return {"latitude": lat, "longitude": lon, "timezone": nearest(lat, lon)[7], "offset": offset // 3600,
            "currently": current,
            "hourly": {"summary": hours[0]["summary"], "icon": hours[0]["icon"], "data": hours},
            "daily": {"summary": days[0]["summary"], "icon": days[0]["icon"], "data": days},
            "flags": {"units": "us"}}


def city(q, now):
    lat, lon = float(q["lat"][0]), float(q["lon"][0])
    p, d = nearest(lat, lon), point(lat, lon, now)
    c = (d["temperature"] - 32) / 1.8
    units = q.get("units", ["standard"])[0]
    conv = (lambda v: round(v, 2)) if units == "metric" else (lambda v: round(v * 1.8 + 32, 2)) if units == "imperial" else (lambda v: round(v + 273.15, 2))
    off = round(lon / 15) * 3600
    rise, down = sun(lat, lon, (now + off) // 86400 * 86400 - off)
    main, wid, icon = {"Clear": ("Clear", 800, "01"), "Partly Cloudy": ("Clouds", 802, "03"), "Overcast": ("Clouds", 804, "04"),
                       "Rain": ("Rain", 500, "10"), "Snow": ("Snow", 600, "13")}[d["summary"]]
    return {"coord": {"lon": lon, "lat": lat}, "weather": [{"id": wid, "main": main, "description": d["summary"].lower(),
            "icon": icon + ("d" if rise <= now < down else "n")}],
            "base": "stations", "main": {"temp": conv(c), "feels_like": conv((d["apparentTemperature"] - 32) / 1.8),
            "pressure": d["pressure"], "humidity": int(d["humidity"] * 100)},
            "visibility": int(d["visibility"] * 1609), "wind": {"speed": d["windSpeed"], "deg": d["windBearing"]},
            "clouds": {"all": int(d["cloudCover"] * 100)}, "dt": now,
            "sys": {"country": p[4], "sunrise": rise, "sunset": down}, "timezone": off,
            "id": p[1], "name": p[0], "cod": 200}


def geocode(q):
    lat, lon = (float(v) for v in q["latlng"][0].split(","))
    p = nearest(lat, lon)
    comps = [(str(1 + int(abs(lat * 1000 + lon * 1000)) % 200), "street_number"), ("Central Avenue", "route"),
             (p[0], "locality"), (p[2], "administrative_area_level_1"), (p[3], "country")]
    return {"results": [{"address_components": [{"long_name": n, "short_name": p[4] if t == "country" else n, "types": [t, "political"]} for n, t in comps],
            "formatted_address": "%s %s, %s, %s" % (comps[0][0], comps[1][0], p[0], p[3]),
            "geometry": {"location": {"lat": lat, "lng": lon}}, "types": ["street_address"]}], "status": "OK"}


def ip_location(ip):
    p = PLACES[zlib.crc32(ip.encode()) % len(PLACES)]
    return {"status": "success", "country": p[3], "countryCode": p[4], "region": p[2], "regionName": p[2],
            "city": p[0], "zip": "", "lat": p[5], "lon": p[6], "timezone": p[7], "isp": "Local", "org": "Local", "as": "", "query": ip}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        u, now = urlparse(self.path), int(time.time())
        q, parts = parse_qs(u.query), u.path.strip("/").split("/")
        try:
            if u.path == "/data/2.5/weather":
                body = city(q, now)
            elif u.path == "/maps/api/geocode/json":
                body = geocode(q)
            elif parts[0] == "forecast" and len(parts) == 3:
                lat, lon = (float(v) for v in parts[2].split(","))
                body = forecast(lat, lon, now)
            elif parts[0] == "json":
                body = ip_location(parts[1] if len(parts) > 1 else self.client_address[0])
            else:
                return self.send_error(404)
        except (KeyError, ValueError):
            return self.send_error(400)
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("weather stand-in on http://127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

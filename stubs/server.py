#!/usr/bin/env python3
"""Stand-in for the betting game's server (which can't be had here), for running the app locally;
not the real server.

Usage: python3 stubs/server.py [--port N] [--data FILE]

Serves the app's POST endpoints (/mobile/tippspiel2015/<file>.php, matched on the file name only)
with JSON built from a small data file (default: data.json next to this script). Bets and special
bets posted while it runs are kept in memory only; the data file is never written.
"""
import argparse
import json
import os
import threading
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs
from zoneinfo import ZoneInfo

BERLIN = ZoneInfo("Europe/Berlin")
VIEWER_TEAM = "RB Leipzig"
U23_LIST = ["---", "1.Platz Meister", "2.-4.Platz Aufstiegskampf", "5.-11.Platz Mittelfeld",
            "12.-16.Platz Abstiegskampf", "17.-18.Platz Abstieg"]
SPECIAL_FIELDS = ["platzierung", "torjaeger", "zuschauer", "gegentore", "aufsteiger1",
                  "aufsteiger2", "absteiger1", "absteiger2", "u23sondertipp"]

DATA = {}   # the loaded data file
BETS = {}   # userkey -> match id (int) -> [home, away, viewer] (strings)
SPECIAL = {}  # userkey -> {field: value as a name or as typed}
LOCK = threading.Lock()


class BadRequest(Exception):
    pass


def load(path):
    with open(path, encoding="utf-8") as f:
        DATA.update(json.load(f))
    for key, bets in DATA.get("bets", {}).items():
        BETS[key] = {int(mid): ([str(x) for x in bet] + ["", "", ""])[:3] for mid, bet in bets.items()}
    for key, answers in DATA.get("special_bets", {}).items():
        SPECIAL[key] = dict(answers)


# --- helpers -----------------------------------------------------------------------------

def is_open(match):
    kickoff = datetime.strptime(match["date"] + " " + match["time"], "%Y-%m-%d %H:%M")
    return datetime.now(timezone.utc) < kickoff.replace(tzinfo=BERLIN)


def all_rounds():
    return DATA["matchdays"] + DATA["cup_rounds"]


def find_match(match_id):
    for rnd in all_rounds():
        for m in rnd["matches"]:
            if m["id"] == match_id:
                return m
    return None


def to_int(text):
    try:
        return int(str(text).strip())
    except ValueError:
        return None


def points(match, bet):
    """4 exact, 3 goal difference, 2 trend, 0 wrong or no bet, -1 while there is no result."""
    if not match.get("result"):
        return -1
    rh, ra = match["result"]
    bh, ba = (to_int(bet[0]), to_int(bet[1])) if bet else (None, None)
    if bh is None or ba is None:
        return 0
    if (bh, ba) == (rh, ra):
        return 4
    if bh - ba == rh - ra:
        return 3
    sign = lambda n: (n > 0) - (n < 0)
    return 2 if sign(bh - ba) == sign(rh - ra) else 0


def viewer_fields(match, bet):
    """(zuschauer, tippzuschauer, punktezuschauer) for a match."""
    if match["home"] != VIEWER_TEAM:
        return "-", "", "-1"
    tipp = bet[2] if bet and len(bet) > 2 and bet[2] else ""
    real = match.get("viewers")
    if not match.get("result") or real is None:
        return "-", tipp, "-1"
    guess = to_int(tipp)
    if guess is None:
        return str(real), tipp, "0"
    diff = abs(guess - real)
    return str(real), tipp, "2" if diff <= 1000 else "1" if diff <= 5000 else "0"


def has_bet(bet):
    return bool(bet and bet[0] != "" and bet[1] != "")


def current_round(rounds):
    for rnd in rounds:
        if any(not m.get("result") for m in rnd["matches"]):
            return rnd["id"]
    return rounds[-1]["id"]


def round_info(rnd, bets):
    info = {"sptag": rnd["id"], "spiele": len(rnd["matches"]), "offen": 0, "punkte": 0,
            "richtig": 0, "tordiff": 0, "tendenz": 0, "falsch": 0, "ohne": 0}
    names = {4: "richtig", 3: "tordiff", 2: "tendenz", 0: "falsch", -1: "ohne"}
    for m in rnd["matches"]:
        bet = bets.get(m["id"])
        p = points(m, bet)
        info[names[p]] += 1
        info["punkte"] += max(p, 0)
        if is_open(m) and not has_bet(bet):
            info["offen"] += 1
    return info


def user_by_key(key):
    return next((u for u in DATA["users"] if u["userkey"] == key), None)


def name_by_id(items, value):
    n = to_int(value)
    return next((i["name"] for i in items if i["id"] == n), "")


def parse_daten(form):
    try:
        daten = json.loads(form.get("daten", ""))
    except ValueError:
        raise BadRequest("daten ist kein gültiges JSON")
    if not isinstance(daten, dict):
        raise BadRequest("daten muss ein JSON-Objekt sein")
    return daten


# --- endpoints ---------------------------------------------------------------------------

def login(form, _user):
    res = {"tag": "login", "success": 0, "error": 1}
    name, password = form.get("username", "").strip(), form.get("password", "")
    if not name or not password:
        return dict(res, error_msg="Bitte Benutzername und Passwort eingeben")
    for u in DATA["users"]:
        if u["name"].lower() == name.lower() and u["password"] == password:
            return {"tag": "login", "success": 1, "error": 0, "username": u["name"],
                    "userkey": u["userkey"], "avatar": u.get("avatar") or ""}
    return dict(res, error_msg="Benutzername oder Passwort falsch")


def overview(tag, rounds, league):
    def handler(_form, user):
        bets = BETS.get(user["userkey"], {})
        return {"tag": tag, "success": 1, "error": 0, "liga": league, "saison": DATA["season"],
                "sptag": current_round(rounds), "sptage": [round_info(r, bets) for r in rounds]}
    return handler


def matchday(form, user):
    rnd = next((r for r in all_rounds() if r["id"] == to_int(form.get("sptag", ""))), None)
    if rnd is None:
        return {"tag": "spieltag", "success": 0, "error": 3, "error_msg": "Spieltag nicht gefunden"}
    bets = BETS.get(user["userkey"], {})
    games = []
    for m in sorted(rnd["matches"], key=lambda m: (m["date"], m["time"])):
        bet = bets.get(m["id"])
        result = m.get("result")
        zuschauer, tippzuschauer, punktezuschauer = viewer_fields(m, bet)
        games.append({
            "tippid": m["id"], "datum": m["date"], "zeit": m["time"],
            "heim": m["home"], "gast": m["away"],
            "ergheim": str(result[0]) if result else "-", "erggast": str(result[1]) if result else "-",
            "tippheim": bet[0] if bet else "", "tippgast": bet[1] if bet else "",
            "punkte": str(points(m, bet)), "zuschauer": zuschauer,
            "tippzuschauer": tippzuschauer, "punktezuschauer": punktezuschauer})
    return {"tag": "spieltag", "success": 1, "error": 0, "sptag": rnd["id"], "spiele": games}


def save_bets(form, user):
    tipps = parse_daten(form).get("tipps")
    if not isinstance(tipps, list):
        raise BadRequest("daten braucht eine Liste tipps")
    saved = 0
    for t in tipps:
        if not isinstance(t, dict) or not isinstance(t.get("tippid"), int):
            continue
        match = find_match(t["tippid"])
        home, away = str(t.get("heim", "")).strip(), str(t.get("gast", "")).strip()
        if match is None or not is_open(match) or not (home.isdigit() and away.isdigit()):
            continue
        viewer = str(t.get("zuschauer") or "").strip()
        BETS.setdefault(user["userkey"], {})[match["id"]] = [home, away, viewer]
        saved += 1
    return {"tag": "speichern", "success": 1, "error": 0, "saved": saved}


def special_bets(_form, user):
    answers = SPECIAL.get(user["userkey"], {})
    teams = [{"id": t["id"], "name": t["name"]} for t in DATA["teams"]]
    detail = {f: answers.get(f, "") for f in ("torjaeger", "zuschauer", "gegentore", "u23sondertipp")}
    for f in ("aufsteiger1", "aufsteiger2", "absteiger1", "absteiger2"):
        detail[f] = answers.get(f) or teams[0]["name"]
    detail["platzierung"] = answers.get("platzierung", "") + ". Platz"
    detail["listeMan"] = teams
    detail["listeTor"] = [{"id": g["id"], "name": g["name"]} for g in DATA["goalgetters"]]
    detail["listeU23"] = [{"id": i + 1, "name": n} for i, n in enumerate(U23_LIST)]
    return {"tag": "sondertipps", "success": 1, "error": 0, "saison": DATA["season"],
            "spdata": [detail]}


def save_special_bets(form, user):
    daten = {k: str(v).strip() for k, v in parse_daten(form).items() if v is not None}
    place = to_int(daten.get("platzierung", ""))
    u23 = [{"id": i + 1, "name": n} for i, n in enumerate(U23_LIST)]
    answers = {
        "platzierung": str(place) if place and 1 <= place <= 18 else "",
        "torjaeger": name_by_id(DATA["goalgetters"], daten.get("torjaeger")),
        "zuschauer": daten.get("zuschauer", ""),
        "gegentore": daten.get("gegentore", ""),
        "u23sondertipp": name_by_id(u23, daten.get("u23sondertipp")),
    }
    for f in ("aufsteiger1", "aufsteiger2", "absteiger1", "absteiger2"):
        answers[f] = name_by_id(DATA["teams"], daten.get(f))
    SPECIAL[user["userkey"]] = answers
    return {"tag": "sonderspeichern", "success": 1, "error": 0}


def score_table(form, _user):
    rows = []
    for u in DATA["users"]:
        bets = BETS.get(u["userkey"], {})
        total = sum(max(points(m, bets.get(m["id"])), 0) for r in all_rounds() for m in r["matches"])
        rows.append((u["name"], total))
    rows.sort(key=lambda r: (-r[1], r[0].lower()))
    adata = []
    for i, (name, total) in enumerate(rows):
        place = i + 1 if i == 0 or total != rows[i - 1][1] else adata[-1]["pl"]
        adata.append({"pl": str(place), "na": name, "pu": str(total)})
    return {"tag": "auswertung", "success": 1, "error": 0, "mode": to_int(form.get("mode", "0")) or 0,
            "adata": adata}


def make_routes():
    """PHP file name -> (tag, needs a user key, handler)."""
    return {
        "tippspiel_index.php": ("login", False, login),
        "tippspiel_sptaguebersicht.php": ("sptagliste", True,
                                          overview("sptagliste", DATA["matchdays"], DATA["league"])),
        "tippspiel_pokaluebersicht.php": ("pokalliste", True,
                                          overview("pokalliste", DATA["cup_rounds"], DATA["cup"])),
        "tippspiel_spieltag.php": ("spieltag", True, matchday),
        "tippspiel_speichern.php": ("speichern", True, save_bets),
        "tippspiel_sondertipps.php": ("sondertipps", True, special_bets),
        "tippspiel_sondertipps_speichern.php": ("sonderspeichern", True, save_special_bets),
        "tippspiel_jauswertungen.php": ("auswertung", False, score_table),
    }


class Handler(BaseHTTPRequestHandler):
    routes = {}

    def send_json(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        name = self.path.split("?")[0].rstrip("/").rsplit("/", 1)[-1]
        if name not in self.routes:
            return self.send_json(404, {"success": 0, "error": 404, "error_msg": "Nicht gefunden"})
        tag, needs_user, handler = self.routes[name]
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", errors="replace")
        form = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        with LOCK:
            user = user_by_key(form.get("userkey", "")) if needs_user else None
            if needs_user and user is None:
                return self.send_json(200, {"tag": tag, "success": 0, "error": 2,
                                            "error_msg": "Unbekannter Benutzer"})
            try:
                body = handler(form, user)
            except BadRequest as e:
                return self.send_json(400, {"tag": tag, "success": 0, "error": 4, "error_msg": str(e)})
        self.send_json(200, body)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in server for the betting game app.")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--data", default=os.path.join(here, "data.json"))
    args = parser.parse_args()
    load(args.data)
    Handler.routes = make_routes()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()

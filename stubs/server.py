#!/usr/bin/env python3
"""Stand-in for the betting game's server (which can't be had here), for running the app locally;
not the real server.

Usage: python3 stubs/server.py [--port N] [--data FILE]

Answers the app's POSTs to /mobile/tippspiel2015/<file>.php (matched on the file name only) with
JSON built from a small data file (default: data.json next to this script). Bets and special bets
posted while it runs are kept in memory only; the data file is never written.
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
VIEWER_TEAM = "RB Leipzig"  # only this team's home matches have a viewer bet
U23_LIST = [{"id": i + 1, "name": n} for i, n in enumerate([
    "---", "1.Platz Meister", "2.-4.Platz Aufstiegskampf", "5.-11.Platz Mittelfeld",
    "12.-16.Platz Abstiegskampf", "17.-18.Platz Abstieg"])]
TEAM_FIELDS = ("aufsteiger1", "aufsteiger2", "absteiger1", "absteiger2")

DATA = {}     # the loaded data file
MATCHES = {}  # match id -> match, league and cup
BETS = {}     # userkey -> match id -> [home, away, viewer], all strings ("" = none)
SPECIAL = {}  # userkey -> special bet answers, as names or as typed
LOCK = threading.Lock()


class BadRequest(Exception):
    pass


def load(path):
    with open(path, encoding="utf-8") as f:
        DATA.update(json.load(f))
    for rnd in DATA["matchdays"] + DATA["cup_rounds"]:
        MATCHES.update((m["id"], m) for m in rnd["matches"])
    for key, bets in DATA.get("bets", {}).items():
        BETS[key] = {int(mid): ([str(x) for x in b] + ["", "", ""])[:3] for mid, b in bets.items()}
    for key, answers in DATA.get("special_bets", {}).items():
        SPECIAL[key] = dict(answers)


def to_int(text):
    try:
        return int(str(text).strip())
    except ValueError:
        return None


def is_open(match):
    """Bets are open while now < kickoff (date + time in Europe/Berlin)."""
    kickoff = datetime.strptime(match["date"] + " " + match["time"], "%Y-%m-%d %H:%M")
    return datetime.now(timezone.utc) < kickoff.replace(tzinfo=BERLIN)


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
    """(zuschauer, tippzuschauer, punktezuschauer) for one match."""
    if match["home"] != VIEWER_TEAM:
        return "-", "", "-1"
    tipp = bet[2] if bet else ""
    real = match.get("viewers")
    if not match.get("result") or real is None:
        return "-", tipp, "-1"
    guess = to_int(tipp)
    diff = abs(guess - real) if guess is not None else None
    score = "0" if diff is None else "2" if diff <= 1000 else "1" if diff <= 5000 else "0"
    return str(real), tipp, score


def round_info(rnd, bets):
    info = dict(sptag=rnd["id"], spiele=len(rnd["matches"]), offen=0, punkte=0,
                richtig=0, tordiff=0, tendenz=0, falsch=0, ohne=0)
    counter = {4: "richtig", 3: "tordiff", 2: "tendenz", 0: "falsch", -1: "ohne"}
    for m in rnd["matches"]:
        bet = bets.get(m["id"])
        p = points(m, bet)
        info[counter[p]] += 1
        info["punkte"] += max(p, 0)
        if is_open(m) and not (bet and bet[0] and bet[1]):
            info["offen"] += 1
    return info


def name_by_id(items, value):
    return next((i["name"] for i in items if i["id"] == to_int(value)), "")


def parse_daten(form):
    try:
        daten = json.loads(form.get("daten", ""))
    except ValueError:
        raise BadRequest("daten ist kein gültiges JSON")
    if not isinstance(daten, dict):
        raise BadRequest("daten muss ein JSON-Objekt sein")
    return daten


# --- endpoints: each takes the form fields and the user (None without a user key) ----------

def login(form, _user):
    name, password = form.get("username", ""), form.get("password", "")
    if not name or not password:
        msg = "Bitte Benutzername und Passwort eingeben"
    else:
        for u in DATA["users"]:
            if u["name"].lower() == name.lower() and u["password"] == password:
                return {"tag": "login", "success": 1, "error": 0, "username": u["name"],
                        "userkey": u["userkey"], "avatar": u.get("avatar") or ""}
        msg = "Benutzername oder Passwort falsch"
    return {"tag": "login", "success": 0, "error": 1, "error_msg": msg}


def overview(tag, rounds_key, league_key):
    def handler(_form, user):
        rounds, bets = DATA[rounds_key], BETS.get(user["userkey"], {})
        # current = first round with a match without a result, else the last one
        current = next((r["id"] for r in rounds if any(not m.get("result") for m in r["matches"])),
                       rounds[-1]["id"])
        return {"tag": tag, "success": 1, "error": 0, "liga": DATA[league_key],
                "saison": DATA["season"], "sptag": current,
                "sptage": [round_info(r, bets) for r in rounds]}
    return handler


def matchday(form, user):
    sptag = to_int(form.get("sptag", ""))
    rnd = next((r for r in DATA["matchdays"] + DATA["cup_rounds"] if r["id"] == sptag), None)
    if rnd is None:
        return {"tag": "spieltag", "success": 0, "error": 3, "error_msg": "Spieltag nicht gefunden"}
    bets, games = BETS.get(user["userkey"], {}), []
    for m in sorted(rnd["matches"], key=lambda m: (m["date"], m["time"])):
        bet, result = bets.get(m["id"]), m.get("result")
        zuschauer, tippzuschauer, punktezuschauer = viewer_fields(m, bet)
        games.append({
            "tippid": m["id"], "datum": m["date"], "zeit": m["time"], "heim": m["home"],
            "gast": m["away"], "ergheim": str(result[0]) if result else "-",
            "erggast": str(result[1]) if result else "-",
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
        ok = isinstance(t, dict) and isinstance(t.get("tippid"), int)
        match = MATCHES.get(t["tippid"]) if ok else None
        if match is None or not is_open(match):
            continue
        home, away = str(t.get("heim", "")).strip(), str(t.get("gast", "")).strip()
        if not (home.isdigit() and away.isdigit()):
            continue
        viewer = str(t.get("zuschauer") or "").strip()
        BETS.setdefault(user["userkey"], {})[match["id"]] = [home, away, viewer]
        saved += 1
    return {"tag": "speichern", "success": 1, "error": 0, "saved": saved}


def special_bets(_form, user):
    answers, teams = SPECIAL.get(user["userkey"], {}), DATA["teams"]
    detail = {f: answers.get(f, "") for f in ("torjaeger", "zuschauer", "gegentore",
                                              "u23sondertipp")}
    for f in TEAM_FIELDS:  # the app looks team names up in listeMan, so never send ""
        detail[f] = answers.get(f) or teams[0]["name"]
    detail["platzierung"] = answers.get("platzierung", "") + ". Platz"  # ". Platz" = none
    detail["listeMan"] = [{"id": t["id"], "name": t["name"]} for t in teams]
    detail["listeTor"] = [{"id": g["id"], "name": g["name"]} for g in DATA["goalgetters"]]
    detail["listeU23"] = U23_LIST
    return {"tag": "sondertipps", "success": 1, "error": 0, "saison": DATA["season"],
            "spdata": [detail]}


def save_special_bets(form, user):
    daten = {k: str(v).strip() for k, v in parse_daten(form).items() if v is not None}
    place = to_int(daten.get("platzierung", ""))
    answers = {
        "platzierung": str(place) if place and 1 <= place <= 18 else "",
        "torjaeger": name_by_id(DATA["goalgetters"], daten.get("torjaeger")),
        "zuschauer": daten.get("zuschauer", ""),
        "gegentore": daten.get("gegentore", ""),
        "u23sondertipp": name_by_id(U23_LIST, daten.get("u23sondertipp")),
    }
    for f in TEAM_FIELDS:
        answers[f] = name_by_id(DATA["teams"], daten.get(f))
    SPECIAL[user["userkey"]] = answers
    return {"tag": "sonderspeichern", "success": 1, "error": 0}


def score_table(form, _user):
    rows = []
    for u in DATA["users"]:
        bets = BETS.get(u["userkey"], {})
        total = sum(max(points(m, bets.get(mid)), 0) for mid, m in MATCHES.items())
        rows.append((u["name"], total))
    rows.sort(key=lambda r: (-r[1], r[0].lower()))
    adata = []
    for i, (name, total) in enumerate(rows):  # equal points share the place: 1, 1, 3
        place = adata[-1]["pl"] if i and total == rows[i - 1][1] else str(i + 1)
        adata.append({"pl": place, "na": name, "pu": str(total)})
    return {"tag": "auswertung", "success": 1, "error": 0,
            "mode": to_int(form.get("mode", "0")) or 0, "adata": adata}


LEAGUE = overview("sptagliste", "matchdays", "league")
CUP = overview("pokalliste", "cup_rounds", "cup")
ROUTES = {  # PHP file name -> (tag, needs a user key, handler)
    "tippspiel_index.php": ("login", False, login),
    "tippspiel_sptaguebersicht.php": ("sptagliste", True, LEAGUE),
    "tippspiel_pokaluebersicht.php": ("pokalliste", True, CUP),
    "tippspiel_spieltag.php": ("spieltag", True, matchday),
    "tippspiel_speichern.php": ("speichern", True, save_bets),
    "tippspiel_sondertipps.php": ("sondertipps", True, special_bets),
    "tippspiel_sondertipps_speichern.php": ("sonderspeichern", True, save_special_bets),
    "tippspiel_jauswertungen.php": ("auswertung", False, score_table),
}


class Handler(BaseHTTPRequestHandler):
    def send_json(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        name = self.path.split("?")[0].rstrip("/").rsplit("/", 1)[-1]
        if name not in ROUTES:
            return self.send_json(404, {"success": 0, "error": 404, "error_msg": "Nicht gefunden"})
        tag, needs_user, handler = ROUTES[name]
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        fields = parse_qs(raw.decode("utf-8", "replace"), keep_blank_values=True)
        form = {k: v[0] for k, v in fields.items()}
        with LOCK:
            user = next((u for u in DATA["users"] if u["userkey"] == form.get("userkey")), None)
            if needs_user and user is None:
                return self.send_json(200, {"tag": tag, "success": 0, "error": 2,
                                            "error_msg": "Unbekannter Benutzer"})
            try:
                body = handler(form, user)
            except BadRequest as e:
                return self.send_json(400, {"tag": tag, "success": 0, "error": 4,
                                            "error_msg": str(e)})
        self.send_json(200, body)


def main():
    parser = argparse.ArgumentParser(description="Stand-in server for the betting game app.")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)),
                                                       "data.json"))
    args = parser.parse_args()
    load(args.data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()

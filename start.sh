#!/usr/bin/env bash
# Starts the stand-in server (stubs/), shows the app under Robolectric against it, stops the server.
# Usage: ./start.sh [user password [drawer row]]   e.g. ./start.sh anna geheim 4
set -eu
cd "$(dirname "$0")"
log=$(mktemp)
python3 stubs/server.py --port 0 2>/dev/null > "$log" &
pid=$!
trap 'kill $pid; rm -f "$log"' EXIT
until grep -q listening "$log"; do sleep 0.2; done
mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
    -Dtippspiel.server="$(sed -n 's/^listening on //p' "$log")" \
    -Dlogin.user="${1:-}" -Dlogin.password="${2:-}" -Drow="${3:-}" 2>&1 | sed 's/\x1b\[[0-9;]*m//g' | grep -v 'Robolectric\] WARN'

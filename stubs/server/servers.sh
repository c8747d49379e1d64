#!/usr/bin/env bash
# Starts/stops the local stand-ins for the app's servers: PostgreSQL (private cluster) and the Node servers of index.js.
# Usage: servers.sh start|stop   (state and logs in stubs/server/run/)
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="$DIR/run"
PG_PORT=28090
PORTS="28080 28081 28082 28083"

pgbin() {
  local b; b="$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1)"
  if [ -z "$b" ]; then
    apt-get update >/dev/null && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql >/dev/null
    b="$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)"
  fi
  echo "$b"
}

as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

stop() {
  if [ -f "$RUN/node.pid" ]; then
    kill "$(cat "$RUN/node.pid")" 2>/dev/null || true
    for _ in $(seq 50); do kill -0 "$(cat "$RUN/node.pid")" 2>/dev/null || break; sleep 0.1; done
    kill -9 "$(cat "$RUN/node.pid")" 2>/dev/null || true
    rm -f "$RUN/node.pid"
  fi
  if [ -f "$RUN/pg/postmaster.pid" ]; then
    as_pg "$(pgbin)/pg_ctl" -D "$RUN/pg" -m fast -w stop >/dev/null || true
  fi
  rm -f "$RUN/ready"
}

up() (
  for p in $PORTS; do (exec 3<>"/dev/tcp/127.0.0.1/$p") 2>/dev/null || exit 1; done
  exec 3<>/dev/tcp/127.0.0.1/28080
  printf 'GET /parse/health HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n' >&3
  grep -q '"status":"ok"' <&3
)

start() {
  stop
  mkdir -p "$RUN"
  [ -d "$DIR/node_modules" ] || (cd "$DIR" && npm ci --no-audit --no-fund --loglevel=error >/dev/null)
  local bin; bin="$(pgbin)"
  if [ ! -f "$RUN/pg/PG_VERSION" ]; then
    rm -rf "$RUN/pg"; mkdir -p "$RUN/pg"
    if [ "$(id -u)" = 0 ]; then chown postgres: "$RUN/pg"; fi
    as_pg "$bin/initdb" -D "$RUN/pg" -A trust -U postgres >"$RUN/initdb.log"
  fi
  touch "$RUN/pg.log"
  if [ "$(id -u)" = 0 ]; then chown -R postgres: "$RUN/pg" "$RUN/pg.log"; fi
  as_pg "$bin/pg_ctl" -D "$RUN/pg" -l "$RUN/pg.log" -w \
    -o "-p $PG_PORT -k $RUN/pg -c listen_addresses=127.0.0.1" start >/dev/null
  as_pg "$bin/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname='flinch'" | grep -q 1 \
    || as_pg "$bin/createdb" -h 127.0.0.1 -p "$PG_PORT" -U postgres flinch
  if [ ! -f "$RUN/truststore.jks" ]; then
    rm -f "$RUN/server.p12"
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 \
      -ext SAN=IP:127.0.0.1 -keystore "$RUN/server.p12" -storetype PKCS12 -storepass changeit -noprompt 2>/dev/null
    keytool -exportcert -rfc -alias server -keystore "$RUN/server.p12" -storepass changeit -file "$RUN/server.cer" 2>/dev/null
    keytool -importcert -alias server -file "$RUN/server.cer" -keystore "$RUN/truststore.jks" -storetype JKS \
      -storepass changeit -noprompt 2>/dev/null
  fi
  (cd "$RUN" && FLINCH_DATABASE_URI="postgres://postgres@127.0.0.1:$PG_PORT/flinch" FLINCH_RUN="$RUN" \
    exec nohup node "$DIR/index.js" >"$RUN/node.log" 2>&1 </dev/null) &
  echo $! >"$RUN/node.pid"
  for _ in $(seq 120); do
    if ! kill -0 "$(cat "$RUN/node.pid")" 2>/dev/null; then tail -20 "$RUN/node.log" >&2; echo "servers failed to start" >&2; exit 1; fi
    if [ -f "$RUN/ready" ] && up; then
      echo "servers up: parse :28080, matchmaking :28081, pubnub :28082, leaderboard https :28083 (logs in $RUN)"
      return 0
    fi
    sleep 0.5
  done
  tail -20 "$RUN/node.log" >&2; echo "servers did not come up in time" >&2; exit 1
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac

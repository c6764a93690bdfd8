#!/bin/sh
# Builds the app's shipped SQLite databases from the SQL text next to this script:
# <name>.sql -> OUTDIR/raw/<name>.db (raw resources, read by DatabaseInstaller/StaticDataInstaller).
# usage: build.sh OUTDIR
set -e
if [ -z "$1" ]; then
    echo "usage: $0 OUTDIR" >&2
    exit 2
fi
SRC=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1/raw"
OUT=$(cd "$1/raw" && pwd)
for name in msky4 static_data13 norsabex_static_data_1 mskymessage1 activitydb1; do
    rm -f "$OUT/$name.db"
    sqlite3 -bail "$OUT/$name.db" < "$SRC/$name.sql"
done

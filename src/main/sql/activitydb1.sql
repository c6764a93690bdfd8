-- activitydb1.db: the user's trips and passbooks.
-- Opened by database.DbHelper (version 1); copied from R.raw.activitydb1 by DatabaseInstaller when absent.
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

-- trips (TravelDao); cont_data is a serialised S2cTravelSub, the other columns serve filtering and sorting.
-- location is compared with the strings '0'/'1'.
CREATE TABLE UME_ACTIVITY (
    pid            INTEGER,
    pacttype       INTEGER,
    pflydate       TEXT,
    pflybegtime    TEXT,
    pflyendtime    TEXT,
    pstarttime     INTEGER,
    pendtime       INTEGER,
    pcreatetime    INTEGER,
    pmodifytime    INTEGER DEFAULT 0,
    cont_data      BLOB,
    runifyuuid     TEXT,
    pflytknum      TEXT,
    pcoupen        TEXT,
    ptktstatus     TEXT,
    uid            INTEGER,
    startPlace     TEXT,
    endPlace       TEXT,
    statInfo       TEXT,
    location       TEXT,
    airline        TEXT,
    hasQueryDetail INTEGER DEFAULT 0
);

-- passbooks (TravelDao); description_title and description are lists joined with "##"
CREATE TABLE passbook (
    _id               INTEGER PRIMARY KEY,
    username          TEXT,
    tknum             TEXT,
    coupon            TEXT,
    name              TEXT,
    flightnum         TEXT,
    starttime         TEXT,
    depart            TEXT,
    departTerminal    TEXT,
    arrive            TEXT,
    arriveTerminal    TEXT,
    boardingTime      TEXT,
    gate              TEXT,
    seatnum           TEXT,
    webServiceURL     TEXT,
    message           TEXT,
    description_title TEXT,
    description       TEXT,
    stamp             INTEGER
);

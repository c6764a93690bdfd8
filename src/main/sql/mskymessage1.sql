-- mskymessage1.db: message summaries, trip and flight messages, followed flights.
-- Opened by database.DbHelper2 (version 1); copied from R.raw.mskymessage1 by DatabaseInstaller when absent.
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

-- message summaries (MessageDao); m_content is a serialised S2cMsgSummary
CREATE TABLE message_list (
    m_id      INTEGER,
    type      TEXT,
    m_time    TEXT,
    ispublic  INTEGER,
    m_content BLOB,
    s_id      INTEGER,
    isRead    INTEGER DEFAULT 0
);

-- messages of one trip (MessageDao)
CREATE TABLE TripMessage (
    trip_id         INTEGER,
    message_id      INTEGER,
    title           TEXT,
    message_content TEXT,
    create_time     INTEGER,
    message_type    INTEGER,
    summary         TEXT,
    msgSubType      INTEGER,
    finalStateFlag  INTEGER,
    states          INTEGER
);

-- messages of one flight (MessageDao); msgSubType and finalStateFlag are read back by name
CREATE TABLE FlightMessage (
    message_id      INTEGER,
    title           TEXT,
    message_content TEXT,
    create_time     INTEGER,
    message_type    INTEGER,
    summary         TEXT,
    states          INTEGER,
    flight_no       TEXT,
    flight_date     TEXT,
    dep             TEXT,
    arr             TEXT,
    msgSubType      INTEGER DEFAULT 0,
    finalStateFlag  INTEGER DEFAULT 0
);

-- followed flights (FlightStatusDao)
CREATE TABLE subflightstatus (
    subid      INTEGER,
    airline    TEXT,
    flightNo   TEXT,
    flightDate TEXT,
    depCity    TEXT,
    arrCity    TEXT,
    mobile     TEXT,
    name       TEXT,
    subtype    TEXT,
    entrance   TEXT,
    recvrole   TEXT,
    createTime TEXT,
    departTime TEXT,
    arriveTime TEXT,
    rstartport TEXT,
    rendport   TEXT,
    status     TEXT
);

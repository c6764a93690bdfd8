-- msky4.db: client configuration, logged-in users, push messages, contacts.
-- Opened by database.DbHelper3 (version 3); copied from R.raw.msky4 by DatabaseInstaller when absent.
-- The table boardingpass is created by DbManager itself.
PRAGMA user_version = 3;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

-- key/value client configuration (SettingsDao, ConfigStore)
CREATE TABLE mskyconfig (
    keyname TEXT PRIMARY KEY,
    value   TEXT
);
-- clientid, xmpp_pw and airporttimestamp are written with UPDATE only, so their rows must exist.
-- Empty cUUID and clientid 0 mean "not registered yet".
INSERT INTO mskyconfig (keyname, value) VALUES ('clientid', '0');
INSERT INTO mskyconfig (keyname, value) VALUES ('cUUID', '');
INSERT INTO mskyconfig (keyname, value) VALUES ('uuid', '');
INSERT INTO mskyconfig (keyname, value) VALUES ('xmpp_pw', '');
INSERT INTO mskyconfig (keyname, value) VALUES ('airporttimestamp', '0');

-- logged-in users (UserInfoDao); is_active '1' marks the current user, cont_data is a serialised UserInfo
CREATE TABLE mskyuserinfo (
    uid       INTEGER,
    username  TEXT,
    sid       TEXT,
    logintime INTEGER,
    is_active TEXT NOT NULL DEFAULT '0',
    cont_data BLOB
);

-- push messages (MessageDao.insertMessage / countMessages), emptied on logout
CREATE TABLE mskymessage (
    ptimestamp INTEGER,
    pmsgstatus INTEGER,
    cont_data  BLOB,
    pmsgid     INTEGER,
    remoteid   INTEGER
);

-- phone-book cache (ContactDao); local_contact_id is the local row id the updates look rows up by
CREATE TABLE T_CONTACTS (
    local_contact_id INTEGER PRIMARY KEY,
    name             TEXT,
    phone            TEXT,
    used             INTEGER,
    flag             INTEGER,
    is_twitter_bind  INTEGER,
    is_user          INTEGER,
    client_id        TEXT,
    id               TEXT,
    is_update        INTEGER
);

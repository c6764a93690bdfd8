-- Stand-in for the app's push server (GUIDE section 4): prosody on 127.0.0.1:5222, plain
-- authentication without TLS, as the app's Smack connection (security mode disabled) asks.
-- The backend stand-in registers each device's and user's account in band and sends the
-- pushes as "pushadmin". Started by .ci/run and StartApp as the prosody user:
--   runuser -u prosody -- prosody -F --config stubs/prosody/prosody.cfg.lua
-- Its data lives in /tmp/msky-prosody, a folder the prosody user owns.
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "posix" }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
pidfile = "/tmp/msky-prosody/prosody.pid"
data_path = "/tmp/msky-prosody/data"
log = { info = "/tmp/msky-prosody/prosody.log" }
certificates = "/tmp/msky-prosody"
-- the domain the app names (XmppPushConnection, ServerConfig); the address is R.string.xmpp_host
VirtualHost "im.pushserver.example"

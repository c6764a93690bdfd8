-- static_data13.db: airports, airlines, indoor-map categories.
-- Opened by database.DatabaseHelper (version 1); copied from R.raw.static_data13 by DatabaseInstaller when absent.
-- Read by AirportDao and SqliteAirCorpAdapter; AirportDao.updateAirPorts applies the server's airport changes.
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

-- airports (AirportDao): IATA airport code, short Chinese name, IATA city code, city name,
-- domestic flag, position in degrees
CREATE TABLE T_AIRPORT (
    C_AIRPORTCODE TEXT PRIMARY KEY,
    C_AIRPORTNAME TEXT,
    C_CITYCODE    TEXT,
    C_CITYNAME    TEXT,
    C_ISDOMESTIC  INTEGER DEFAULT 1,
    C_LATITUDE    REAL,
    C_LONGITUDE   REAL
);
-- A city's main airport comes first: city-name lookups take the first row.
INSERT INTO T_AIRPORT VALUES ('PEK', '北京首都', 'BJS', '北京', 1, 40.0801, 116.5846);
INSERT INTO T_AIRPORT VALUES ('SHA', '上海虹桥', 'SHA', '上海', 1, 31.1981, 121.3364);
INSERT INTO T_AIRPORT VALUES ('CAN', '广州白云', 'CAN', '广州', 1, 23.3922, 113.2989);
INSERT INTO T_AIRPORT VALUES ('SZX', '深圳宝安', 'SZX', '深圳', 1, 22.6339, 113.8108);
INSERT INTO T_AIRPORT VALUES ('CTU', '成都双流', 'CTU', '成都', 1, 30.5781, 103.9469);
INSERT INTO T_AIRPORT VALUES ('CKG', '重庆江北', 'CKG', '重庆', 1, 29.7192, 106.6417);
INSERT INTO T_AIRPORT VALUES ('HGH', '杭州萧山', 'HGH', '杭州', 1, 30.2361, 120.4339);
INSERT INTO T_AIRPORT VALUES ('XIY', '西安咸阳', 'SIA', '西安', 1, 34.4469, 108.7519);
INSERT INTO T_AIRPORT VALUES ('KMG', '昆明长水', 'KMG', '昆明', 1, 25.1019, 102.9289);
INSERT INTO T_AIRPORT VALUES ('NKG', '南京禄口', 'NKG', '南京', 1, 31.7422, 118.8619);
INSERT INTO T_AIRPORT VALUES ('WUH', '武汉天河', 'WUH', '武汉', 1, 30.7836, 114.2078);
INSERT INTO T_AIRPORT VALUES ('CSX', '长沙黄花', 'CSX', '长沙', 1, 28.1892, 113.2200);
INSERT INTO T_AIRPORT VALUES ('XMN', '厦门高崎', 'XMN', '厦门', 1, 24.5439, 118.1275);
INSERT INTO T_AIRPORT VALUES ('TAO', '青岛胶东', 'TAO', '青岛', 1, 36.3619, 120.0881);
INSERT INTO T_AIRPORT VALUES ('TSN', '天津滨海', 'TSN', '天津', 1, 39.1244, 117.3461);
INSERT INTO T_AIRPORT VALUES ('PKX', '北京大兴', 'BJS', '北京', 1, 39.5092, 116.4106);
INSERT INTO T_AIRPORT VALUES ('PVG', '上海浦东', 'SHA', '上海', 1, 31.1433, 121.8053);
INSERT INTO T_AIRPORT VALUES ('TFU', '成都天府', 'CTU', '成都', 1, 30.3125, 104.4419);
INSERT INTO T_AIRPORT VALUES ('HKG', '香港国际', 'HKG', '香港', 0, 22.3089, 113.9144);
INSERT INTO T_AIRPORT VALUES ('NRT', '东京成田', 'TYO', '东京', 0, 35.7647, 140.3864);
INSERT INTO T_AIRPORT VALUES ('ICN', '首尔仁川', 'SEL', '首尔', 0, 37.4631, 126.4400);
INSERT INTO T_AIRPORT VALUES ('SIN', '新加坡樟宜', 'SIN', '新加坡', 0, 1.3592, 103.9894);

-- city name -> airport code (SqliteAirCorpAdapter.getCityCode); a view, so airport updates reach it
CREATE VIEW T_CITYCODE AS
    SELECT C_AIRPORTCODE AS C_CITYCODE, C_CITYNAME FROM T_AIRPORT;

-- airlines (SqliteAirCorpAdapter), listed in id order
CREATE TABLE T_AIRCORP (
    id      INTEGER PRIMARY KEY,
    C_CODE  TEXT,
    C_CNAME TEXT
);
INSERT INTO T_AIRCORP VALUES (1, 'CA', '中国国际航空');
INSERT INTO T_AIRCORP VALUES (2, 'MU', '中国东方航空');
INSERT INTO T_AIRCORP VALUES (3, 'CZ', '中国南方航空');
INSERT INTO T_AIRCORP VALUES (4, 'HU', '海南航空');
INSERT INTO T_AIRCORP VALUES (5, '3U', '四川航空');
INSERT INTO T_AIRCORP VALUES (6, 'ZH', '深圳航空');
INSERT INTO T_AIRCORP VALUES (7, 'MF', '厦门航空');
INSERT INTO T_AIRCORP VALUES (8, 'FM', '上海航空');
INSERT INTO T_AIRCORP VALUES (9, 'SC', '山东航空');
INSERT INTO T_AIRCORP VALUES (10, 'HO', '吉祥航空');
INSERT INTO T_AIRCORP VALUES (11, '9C', '春秋航空');

-- indoor-map categories (AirportDao.getCityMap, read by IndoorCategoryActivity): each category
-- groups point-of-interest kinds; categories and kinds keep id order
CREATE TABLE T_POICATEGORY (
    id         INTEGER PRIMARY KEY,
    C_CATEGORY TEXT,
    C_KIND     TEXT
);
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('服务设施', '问询台');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('服务设施', '卫生间');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('服务设施', '母婴室');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('服务设施', '吸烟室');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('服务设施', '行李寄存');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('安检', '安检口');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('交通', '出租车');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('交通', '机场大巴');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('交通', '地铁');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('交通', '停车场');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('银行', 'ATM');
INSERT INTO T_POICATEGORY (C_CATEGORY, C_KIND) VALUES ('银行', '货币兑换');

-- norsabex_static_data_1.db: the city pickers' airport list and airline names.
-- Opened by database.CacheDbHelper (version 1); copied from R.raw.norsabex_static_data_1 by
-- StaticDataInstaller on every start, so it is read-only data.
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

-- one row per airport (CityCodeStore, StaticDataQuery): C_CITYCODE is the IATA airport code,
-- C_CNBABLA the short Chinese name, C_SUMMARY its pinyin initials (the list is grouped by the
-- first letter), C_ISCIVIL 1 for domestic, C_ISHOT the hot-list rank (0 = not hot, higher first)
CREATE TABLE T_CITYCODE (
    C_CITYCODE TEXT PRIMARY KEY,
    C_CNBABLA  TEXT,
    C_SUMMARY  TEXT,
    C_ENNAME   TEXT,
    C_ISUSE    INTEGER DEFAULT 1,
    C_ISCIVIL  INTEGER,
    C_ISHOT    INTEGER DEFAULT 0
);
INSERT INTO T_CITYCODE VALUES ('PEK', '北京首都', 'BJSD', 'Beijing Capital', 1, 1, 12);
INSERT INTO T_CITYCODE VALUES ('PKX', '北京大兴', 'BJDX', 'Beijing Daxing', 1, 1, 0);
INSERT INTO T_CITYCODE VALUES ('SHA', '上海虹桥', 'SHHQ', 'Shanghai Hongqiao', 1, 1, 10);
INSERT INTO T_CITYCODE VALUES ('PVG', '上海浦东', 'SHPD', 'Shanghai Pudong', 1, 1, 11);
INSERT INTO T_CITYCODE VALUES ('CAN', '广州白云', 'GZBY', 'Guangzhou Baiyun', 1, 1, 9);
INSERT INTO T_CITYCODE VALUES ('SZX', '深圳宝安', 'SZBA', 'Shenzhen Bao''an', 1, 1, 8);
INSERT INTO T_CITYCODE VALUES ('CTU', '成都双流', 'CDSL', 'Chengdu Shuangliu', 1, 1, 7);
INSERT INTO T_CITYCODE VALUES ('TFU', '成都天府', 'CDTF', 'Chengdu Tianfu', 1, 1, 0);
INSERT INTO T_CITYCODE VALUES ('CKG', '重庆江北', 'CQJB', 'Chongqing Jiangbei', 1, 1, 6);
INSERT INTO T_CITYCODE VALUES ('HGH', '杭州萧山', 'HZXS', 'Hangzhou Xiaoshan', 1, 1, 5);
INSERT INTO T_CITYCODE VALUES ('XIY', '西安咸阳', 'XAXY', 'Xi''an Xianyang', 1, 1, 4);
INSERT INTO T_CITYCODE VALUES ('KMG', '昆明长水', 'KMCS', 'Kunming Changshui', 1, 1, 3);
INSERT INTO T_CITYCODE VALUES ('NKG', '南京禄口', 'NJLK', 'Nanjing Lukou', 1, 1, 2);
INSERT INTO T_CITYCODE VALUES ('WUH', '武汉天河', 'WHTH', 'Wuhan Tianhe', 1, 1, 1);
INSERT INTO T_CITYCODE VALUES ('CSX', '长沙黄花', 'CSHH', 'Changsha Huanghua', 1, 1, 0);
INSERT INTO T_CITYCODE VALUES ('XMN', '厦门高崎', 'XMGQ', 'Xiamen Gaoqi', 1, 1, 0);
INSERT INTO T_CITYCODE VALUES ('TAO', '青岛胶东', 'QDJD', 'Qingdao Jiaodong', 1, 1, 0);
INSERT INTO T_CITYCODE VALUES ('TSN', '天津滨海', 'TJBH', 'Tianjin Binhai', 1, 1, 0);
INSERT INTO T_CITYCODE VALUES ('HKG', '香港国际', 'XGGJ', 'Hong Kong', 1, 0, 0);
INSERT INTO T_CITYCODE VALUES ('NRT', '东京成田', 'DJCT', 'Tokyo Narita', 1, 0, 0);
INSERT INTO T_CITYCODE VALUES ('ICN', '首尔仁川', 'SERC', 'Seoul Incheon', 1, 0, 0);
INSERT INTO T_CITYCODE VALUES ('SIN', '新加坡樟宜', 'XJPZY', 'Singapore Changi', 1, 0, 0);

-- airline names (StaticDataQuery.queryAirlineName)
CREATE TABLE T_AIRCORP (
    C_CODE  TEXT,
    C_CNAME TEXT
);
INSERT INTO T_AIRCORP VALUES ('CA', '中国国际航空');
INSERT INTO T_AIRCORP VALUES ('MU', '中国东方航空');
INSERT INTO T_AIRCORP VALUES ('CZ', '中国南方航空');
INSERT INTO T_AIRCORP VALUES ('HU', '海南航空');
INSERT INTO T_AIRCORP VALUES ('3U', '四川航空');
INSERT INTO T_AIRCORP VALUES ('ZH', '深圳航空');
INSERT INTO T_AIRCORP VALUES ('MF', '厦门航空');
INSERT INTO T_AIRCORP VALUES ('FM', '上海航空');
INSERT INTO T_AIRCORP VALUES ('SC', '山东航空');
INSERT INTO T_AIRCORP VALUES ('HO', '吉祥航空');
INSERT INTO T_AIRCORP VALUES ('9C', '春秋航空');

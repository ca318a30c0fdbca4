-- The app's local database (raw/wanlixing_v1), made at build time with:
--   sqlite3 target/res/raw/wanlixing_v1 ".read src/main/db/wanlixing_v1.sql"
-- Tables and columns as WanLiXingDB names them; ReadDB.VERSION is 101.
PRAGMA user_version = 101;
CREATE TABLE Type (typeId INTEGER PRIMARY KEY, typeName TEXT, typeFatherId INTEGER, typeLogoPath TEXT, typeIntro TEXT, isInfo INTEGER, isCollect INTEGER DEFAULT 0);
CREATE TABLE Info (infoId INTEGER PRIMARY KEY, infoName TEXT, infoImagePath TEXT, infoIntro TEXT, infoAudio TEXT, contactId INTEGER, Score INTEGER, typeId INTEGER, isCollect INTEGER DEFAULT 0, definedContent TEXT);
CREATE TABLE Contact (contactId INTEGER PRIMARY KEY, contactName TEXT, contactPhone TEXT, contactAddress TEXT, contactLat REAL, conactLng REAL, other TEXT, typeId INTEGER);
-- The waterfall gallery's images: imageUrl is a name under TempData.URL_IMAG (http://203.0.113.10:81/image/)
-- or a full http: URL; imageHeight is the picture's height for a width of 200.
CREATE TABLE TopBarImage (imageId INTEGER PRIMARY KEY, imageUrl TEXT, imageHeight INTEGER);
-- The filter lists' cache: the server's answer to getConditionList, kept under its nsort.
CREATE TABLE ConditionList (conditionId INTEGER PRIMARY KEY AUTOINCREMENT, conditionNsort TEXT, conditionData TEXT);
-- 45 pictures, gallery01.jpg .. gallery45.jpg (three pages of 20), heights 158 to 300.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 45)
INSERT INTO TopBarImage (imageId, imageUrl, imageHeight) SELECT i, printf('gallery%02d.jpg', i), 133 + (i * 67) % 168 FROM n;

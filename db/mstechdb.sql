-- Schema of src/main/assets/mstechdb.db, the empty database the app copies at its first start:
-- sqlite3 src/main/assets/mstechdb.db < db/mstechdb.sql
CREATE TABLE username (username TEXT, password TEXT, token TEXT, key TEXT, type_user TEXT, group_user TEXT, parent TEXT,
  name TEXT, telp TEXT, email TEXT, user TEXT, fullname TEXT, companyname TEXT, companyaddress TEXT, remark TEXT,
  privilage TEXT, apikey TEXT, remember TEXT, photo TEXT, domain TEXT, timing TEXT);
CREATE TABLE vehicle (ID INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, imei TEXT, plate TEXT, longitude TEXT, latitude TEXT,
  altitude TEXT, speed TEXT, heading TEXT, engine TEXT, input2 TEXT, input3 TEXT, input4 TEXT, analog1 TEXT, analog2 TEXT,
  analog3 TEXT, analog4 TEXT, address TEXT, satelit TEXT, icon TEXT, last_update TEXT, output TEXT, exp TEXT, driver TEXT,
  gsm TEXT, gps_type TEXT, mileage TEXT, gsm_signal TEXT, rpm TEXT, dtc TEXT, throttle TEXT, engine_temp TEXT, sleep TEXT,
  cabin_temp TEXT, state TEXT, terminalID TEXT, lisence TEXT, sim TEXT, alarm TEXT, rotasi TEXT, statusCar TEXT,
  alamat TEXT, statusEngine TEXT, time_format TEXT, type TEXT, GPSState TEXT, owner TEXT, ownerName TEXT, ownerTelp TEXT,
  expDate TEXT, stateGSM TEXT);
CREATE TABLE dashboard (total_vehicle TEXT, parking TEXT, offline TEXT, moving TEXT, online TEXT, idling TEXT);
CREATE TABLE poi (id TEXT, name TEXT, icon TEXT, poin TEXT, radius TEXT);
CREATE TABLE user (ID INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT);
CREATE TABLE area (terminal TEXT, area_name TEXT, io_type TEXT, longitude_left TEXT, latitude_left TEXT,
  longitude_right TEXT, latitude_right TEXT);
CREATE TABLE ssc (id TEXT, namaSSC TEXT, alamatSSC TEXT, emailSSC TEXT, telpSSC TEXT, latitudeSSC TEXT, longitudeSSC TEXT);
CREATE TABLE alert (terminal TEXT, timing_license TEXT, timing_alert_show_again TEXT, alert_status TEXT, status_read TEXT);
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

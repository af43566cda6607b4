/*
 * Keeps the app's local SQLite data, which is shipped as the asset named by DB_NAME.
 * createDataBase copies that asset into a file under the cache directory, once per app
 * versionCode. openDataBase then opens the copy read-write into the shared myDataBase handle,
 * which every table method below uses. Calls must run in the order createDataBase, openDataBase,
 * then any data method, then close. Several write methods run the matching query first to choose
 * between insert, update or skip, and query methods hand back open Cursors the caller must close.
 * The vehicle and username tables are each written by two method sets with different column lists.
 */
package net.elvomex.mamigo;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses SQLiteOpenHelper only for its constructor and close; the working handle is opened by file
 * path in openDataBase, not through the inherited getters.
 */
public class DatabaseHelper extends SQLiteOpenHelper{
	/**
	 * Serves both as the helper's database name and as the asset file name read in copyDataBase;
	 * it is public and not final, so changing it before a copy changes which asset is read.
	 */
	public static String DB_NAME = "mstechdb.db";
    /**
     * Set only by openDataBase and null until then; every data method dereferences it, and close
     * releases it.
     */
    public SQLiteDatabase myDataBase; 
    /**
     * Static and assigned only when still null, so the first context passed to any instance is
     * kept and later ones are ignored; its cache dir, assets and package manager are used below.
     */
    private static Context myContext = null;
    /**
     * The app's versionCode as text, appended to "Mamigo" to name the copy, so versionCode 12
     * gives Mamigo12; a new versionCode looks for a new file name and so triggers a fresh copy.
     */
    String version;
    /**
     * Used below as a child path under the cache dir, so a data directory of /data puts the copy
     * folder at <cacheDir>/data.
     */
    String extStorageDirectory = 
    	    Environment.getDataDirectory().getAbsolutePath();
    		/**
    		 * Folder that holds the copied database; urlSdcard is its path string, from which
    		 * every method builds the file path.
    		 */
    		File myDir;
    	    String urlSdcard;
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHelper(Context context) {
    	// Schema version 1 is passed, but onCreate and onUpgrade are empty, so the tables come
    	// only from the copied asset.
    	super(context, DB_NAME, null, 1);
			if (myContext == null) 
				myContext = context;
		// File(parent, child) joins the absolute child under the parent instead of replacing it,
		// giving a nested path inside the cache dir.
		myDir = new File(myContext.getCacheDir(), extStorageDirectory);
		urlSdcard = myDir.getPath();
		 PackageInfo pInfo = null;
		try {
			// Flags 0 request only the basic package info, which is enough to read versionCode.
			pInfo = myContext.getPackageManager().getPackageInfo(myContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version  = String.valueOf(pInfo.versionCode);  
    }
 
  /** 
     * Copies the bundled database into the cache folder if it isn't there yet.
     * */
    public void createDataBase(String md5) throws IOException{
    	// Counts the database as present only if the file opens as SQLite, not merely because it
    	// exists.
    	boolean dbExist = checkDataBase();
    	System.out.println("Masih ada database "+dbExist);
    	// Copy happens only when that open failed, so a normal later start skips straight past
    	// this.
    	if(!dbExist){
    		System.out.println("copy DB");
			 createDataBaseSqlite(dbExist);
		}
    }
    
    public void createDataBaseSqlite(boolean dbExist) throws IOException{
    	// Does nothing when dbExist is true.
    	if(!dbExist){
			try {
				  // This path must match the ones built in checkDataBase, copyDataBase and
				  // openDataBase, or the copy and the open would look at different files.
				  String fpath = urlSdcard  + "/Mamigo"+version;
                  System.out.println("MMMMMMMMMMMM "+fpath);
				  File file = new File(fpath);	
                  // When the file already exists but failed to open in checkDataBase, this branch
                  // leaves it as it is and no copy is made.
                  if (!file.exists()) {
                   System.out.println("FILE BLEUM ADA");
                
                   try {
					 File newFolder3 = new File(urlSdcard);
					 File outputFile3 = new File(newFolder3, "Mamigo"+version);
					 // The folder is made first because createNewFile throws when the parent
					 // directory does not exist.
					 newFolder3.mkdirs();
					 outputFile3.createNewFile();		

					 // Writes the asset's bytes over the empty file just created.
					 copyDataBase();
					 System.out.println("Mulai copy File to sqlite "+outputFile3.getParent());
	                   }catch (Exception ex) {
	                       System.out.println("ex: "+ex);
	                       // A partial copy is removed, so the next start copies again, and the
	                       // caller learns of the failure.
	                       file.delete();
	                       throw ex;
	                   }
                    }else{
                     System.out.println("FILE EXIST..!!");
                 }
			} catch (Exception er) {
				System.out.println("Errror read CSV file "+er.getMessage());
				throw er;
			}			 
		}
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
    	
    	SQLiteDatabase checkDB = null;
    	
    	try{
    		String myPath = urlSdcard + "/Mamigo"+version;
    		// Read-only open cannot change the file; it throws SQLiteException when the file is
    		// missing or not a database, which leaves checkDB null.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		//database's not created yet.
    	}
    	// The handle served only as a probe, so it is closed at once; openDataBase opens its own.
    	if(checkDB != null){
    		checkDB.close();
    	}
    	return checkDB != null;
    }
 
    /**
     * Copies the database from the assets folder to the just created empty file in the cache folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase() throws IOException{
    	// Reads the asset with the same name as DB_NAME.
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
    	String outFileName = urlSdcard + "/Mamigo"+version;
    	System.out.println("Copy database berhasil ..!!! "+outFileName);
    	Log.e("cdb", outFileName);
    	// FileOutputStream truncates the target, so any earlier content of the file is replaced.
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	byte[] buffer = new byte[1024];
    	int length;    	 
	 	// Copies in 1024-byte chunks; read returns -1 at the end of the asset, and the loop stops
	 	// on any count that is not positive.
	 	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
	 	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
    
    /**
     * Open the database read-write, so we can query it
     * @throws SQLException
     */
    public void openDataBase() throws SQLException{
       	try {			
			 // Local variables rebuild the same folder as the constructor, so myPath equals
			 // urlSdcard plus "/Mamigo" plus version.
			 String extStorageDirectory = Environment.getDataDirectory().getAbsolutePath();
  			File myDir = new File(myContext.getCacheDir(), extStorageDirectory);
			     	 
	 	 	String myPath = myDir + "/Mamigo"+version;
	 	 	// OPEN_READWRITE does not create the file, so createDataBase must have produced it
	 	 	// first.
	 	 	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception er) {
			System.out.println("Ga lalu open DB karen "+er.getMessage());
		}
    }
 
    /**
     * Closes the handle from openDataBase, then lets the helper close anything it opened itself;
     * synchronized, as in the superclass.
     */
    @Override
	public synchronized void close() {	  
    	    if(myDataBase != null)
    		    {myDataBase.close();
    		    }
    	    super.close();
	}
 
	/**
	 * Tables come from the copied asset, so nothing is created or migrated here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    
		/**
		 * Returns true only when the table exists and holds at least one row; a missing table
		 * makes rawQuery throw and an empty table falls through, and both return false.
		 */
		public boolean doesTblExist(String tblName)
		{
			Cursor rs = null;

			try
			{
				// tblName is joined into the SQL text rather than bound, so it must be a plain
				// table name; the whole table is read just to count rows.
				rs = myDataBase.rawQuery("SELECT * FROM "+tblName,null);
				System.out.println("Hasilnya CEK TABLE "+tblName+" >>>>>> "+rs.getCount());
				if(rs.getCount() > 0)
				{				
					rs.close();
					return true;
				}
			}
			catch (Exception e) {
				if(rs != null)
					rs.close();
				return false;
			}
			finally
			{
				// The finally block also closes the cursor on the paths that return after it.
				if(rs != null)
					rs.close();
			}
			return false;
		}
		//USERNAME
		public void insertUserInfo(String username,String password,String token,String key,String type_user,String group,

				String parent,String name,String telp,String email){
			try {
				// Uses the key lookup as an existence check: a row with the same key means nothing
				// is inserted.
				Cursor cek = getUserInfoByKey(key);
				int jumlah = cek.getCount();
				cek.close();
				System.out.println("User indonyaaa jumlah "+jumlah);

			if(jumlah<1)
			{
				ContentValues cv = new ContentValues();
				cv.put("username", username);
				cv.put("password", password);
				cv.put("token", token);
				cv.put("key", key);
				cv.put("type_user", type_user);
				// The group argument is stored in column group_user.
				cv.put("group_user", group);
				cv.put("parent", parent);
				cv.put("name", name);
				cv.put("telp", telp);
				cv.put("email", email);

				myDataBase.insert("username", null, cv);
			}else{
				System.out.println("User INfo sudha adaa ");
			}
			} catch (Exception er) {
				System.out.println("Error insert userInfo "+er.getMessage());
			}
		}
		
		
		 public boolean updatePass(String key,String password) {
		       
		 		// No try block here, so query errors reach the caller.
		 		Cursor cek = getUserInfoByKey(key);
				int jumlah = cek.getCount();
				cek.close();
				System.out.println("User indonyaaa jumlah "+jumlah);

			// Returns false without writing when no row has this key.
			if(jumlah>0)
			{
				ContentValues cv = new ContentValues();
				cv.put("password", password);

				 // True when at least one row with this key was changed.
				 return myDataBase.update("username", cv,"key= ?", new String[] {String.valueOf(key)}) > 0;
			}else{
				return false;
			}
		    }
		
		public Cursor getUserInfo(){
			return  myDataBase.query("username",new String[] {"username","password","token","key","type_user","group_user","parent","name", "telp","email"}, null, null, null, null, null);
		}
		
		/**
		 * Exact match on key; insertUserInfo and updatePass rely on its row count.
		 */
		public Cursor getUserInfoByKey(String key){
			return  myDataBase.query("username",new String[] {"username","password","token","key","type_user","group_user","parent","name", "telp","email"}, "key=?", new String[] {String.valueOf(key)}, null, null, null);
		}
		
		/**
		 * Clears every row of the username table, the same effect as deleteUserName.
		 */
		public void deleteUserInfo()
		{
			try {
				myDataBase.delete("username", null, null);
				System.out.println("Berhasil username delete");
			} catch (Exception yg) {
				System.out.println("Gagal delet  "+yg.getMessage());
			}
		}
		//VEHICLE
		
		public void insertVehicle(String time,String imei,String plate,String longitude,String latitude,String altitude,String speed,

				String heading,String engine,String input2,String input3,String input4,String analog1,String analog2,String analog3,String analog4,

				String address,String satelit,String icon,String last_update,String output,String exp,String driver,String gsm, String type_gps, String mileage,
				String gsm_signal, String rpm, String dtc, String throttle, String engine_temp, String sleep, String cabin_temp,String state ){
			// Works as an upsert keyed by imei: with no matching row it inserts all 34 columns,
			// otherwise it delegates to updateVehicle; errors are logged.
			try {
				
				 Cursor dat = getVehicleByImei(imei);
				 int jumlah = dat.getCount();
				 dat.close();
					// cv is created before the branch but is filled and used only by the insert
					// path.
					ContentValues cv = new ContentValues();
				if(jumlah == 0)
				{
					
					cv.put("time", time);
					cv.put("imei", imei);
					cv.put("plate", plate);
					cv.put("longitude", longitude);
					cv.put("latitude", latitude);
					cv.put("altitude", altitude);
					cv.put("speed", speed);
					cv.put("heading", heading);
					cv.put("engine", engine);
					cv.put("input2", input2);
					cv.put("input3", input3);
					cv.put("input4", input4);
					cv.put("analog1", analog1);
					cv.put("analog2", analog2);
					cv.put("analog3", analog3);
					cv.put("analog4", analog4);
					cv.put("address", address);
					cv.put("satelit", satelit);
					cv.put("icon", icon);
					cv.put("last_update", last_update);
					cv.put("output", output);
					cv.put("exp", exp);
					cv.put("driver", driver);
					cv.put("gsm", gsm);
					// The type_gps argument is stored in column gps_type.
					cv.put("gps_type", type_gps);
					cv.put("mileage", mileage);
					cv.put("gsm_signal", gsm_signal);
					cv.put("rpm", rpm);
					cv.put("dtc", dtc);
					cv.put("throttle", throttle);
					cv.put("engine_temp", engine_temp);
					cv.put("sleep", sleep);
					cv.put("cabin_temp", cabin_temp);
					cv.put("state", state);
					myDataBase.insert("vehicle", null, cv);
				}else{//UPDATE vehicle
					// The update path passes no values for gps_type, gsm_signal, rpm, dtc,
					// throttle, engine_temp, sleep or cabin_temp, so an existing row keeps its old
					// values in those eight columns.
					updateVehicle(time,imei,plate,longitude,latitude,altitude,speed,	heading,	engine,	input2,	input3,input4
							,analog1,analog2,	analog3,	analog4,	address,satelit,	icon,	last_update,	output,	 exp,	driver,	 gsm, mileage, state);
				
				}
			} catch (Exception er) {
				System.out.println("Erro inserting Vehicle "+er.getMessage());
			}
		}
		
		 /**
		  * Writes 26 columns to every row whose imei matches, rewriting imei with the same value;
		  * returns true when at least one row changed, and exceptions are not caught.
		  */
		 public boolean updateVehicle(String time,String imei,String plate,String longitude,String latitude,String altitude,String speed,

					String heading,String engine,String input2,String input3,String input4,String analog1,String analog2,String analog3,String analog4,

					String address,String satelit,String icon,String last_update,String output,String exp,String driver,String gsm,String mileage, String state) {
		       
			 ContentValues cv = new ContentValues();
			 
				cv.put("time", time);
				cv.put("imei", imei);
				cv.put("plate", plate);
				cv.put("longitude", longitude);
				cv.put("latitude", latitude);
				cv.put("altitude", altitude);
				cv.put("speed", speed);
				cv.put("heading", heading);
				cv.put("engine", engine);
				cv.put("input2", input2);
				cv.put("input3", input3);
				cv.put("input4", input4);
				cv.put("analog1", analog1);
				cv.put("analog2", analog2);
				cv.put("analog3", analog3);
				cv.put("analog4", analog4);
				cv.put("address", address);
				cv.put("satelit", satelit);
				cv.put("icon", icon);
				cv.put("last_update", last_update);
				cv.put("output", output);
				cv.put("exp", exp);
				cv.put("driver", driver);
				cv.put("gsm", gsm);
				cv.put("mileage", mileage);
				cv.put("state", state);
		        return myDataBase.update("vehicle", cv,"imei= ?", new String[] {String.valueOf(imei)}) > 0;
		    }
	
		/**
		 * Returns all 34 columns of the imei-keyed layout, in the same order used by
		 * getVehicleByPlate and getVehicleByState.
		 */
		public Cursor getAllvehicle(){
			return  myDataBase.query("vehicle",new String[] {"time","imei","plate","longitude", "latitude","altitude","speed","heading",
					"engine","input2","input3","input4","analog1","analog2","analog3","analog4","address","satelit","icon","last_update","output","exp","driver","gsm", "gps_type", "mileage",
					"gsm_signal", "rpm", "dtc", "throttle", "engine_temp", "sleep", "cabin_temp","state"},
					null, null, null, null, null);
		}
		

		/**
		 * Lists satelit before analog4 and address, so here satelit sits at index 15, while
		 * getAllvehicle has it at 17; read columns by name to get the same field from both.
		 */
		public Cursor getVehicleByImei(String imei){
			return  myDataBase.query("vehicle",new String[] {"time","imei","plate","longitude", "latitude","altitude","speed","heading","engine",
					"input2","input3","input4","analog1","analog2","analog3","satelit","analog4","address","icon","last_update","output",
					"exp","driver","gsm", "gps_type", "mileage",
					"gsm_signal", "rpm", "dtc", "throttle", "engine_temp", "sleep", "cabin_temp","state"},
					"imei=?", new String[] {String.valueOf(imei)}, null, null, null);
		}
		
		/**
		 * Exact match on plate.
		 */
		public Cursor getVehicleByPlate(String plate){
			return  myDataBase.query("vehicle",new String[] {"time","imei","plate","longitude", "latitude","altitude","speed","heading",
					"engine","input2","input3","input4","analog1","analog2","analog3","analog4","address","satelit","icon","last_update","output",
					"exp","driver","gsm", "gps_type", "mileage",
					"gsm_signal", "rpm", "dtc", "throttle", "engine_temp", "sleep", "cabin_temp","state"},
					"plate=?", new String[] {String.valueOf(plate)}, null, null, null);
		}
		
		/**
		 * Exact match on state.
		 */
		public Cursor getVehicleByState(String state){
			return  myDataBase.query("vehicle",new String[] {"time","imei","plate","longitude", "latitude","altitude","speed","heading","engine",
					"input2","input3","input4","analog1","analog2","analog3","analog4","address","satelit","icon","last_update","output","exp",
					"driver","gsm", "gps_type", "mileage",
					"gsm_signal", "rpm", "dtc", "throttle", "engine_temp", "sleep", "cabin_temp","state"},
					"state=?", new String[] {String.valueOf(state)}, null, null, null);
		}
		
		/**
		 * Clears every row of the vehicle table, the same effect as deleteVehicle.
		 */
		public void deletVehicle()
		{
			try {
				myDataBase.delete("vehicle", null, null);
				System.out.println("Berhasil username delete");
			} catch (Exception yg) {
				System.out.println("Gagal delet  "+yg.getMessage());
			}
		}
		
		//Dashboard

		public void insertDashboard(String total_vehicle,String parking,String offline,String moving,String idling,String online){
			// Keeps the dashboard to one row: if any row exists, updateDashboard overwrites it,
			// otherwise a first row is inserted; errors are logged.
			try {
				Cursor cek = getAllDashboard();
				int jumlah = cek.getCount();
				cek.close();
				if(jumlah>0)
				{
					System.out.println("Update dahsboard ");
					updateDashboard(total_vehicle,parking,offline,moving,idling,online);
				}
				else
				{
					ContentValues cv = new ContentValues();
					cv.put("total_vehicle", total_vehicle);
					cv.put("parking", parking);
					cv.put("offline", offline);
					cv.put("moving", moving);
					cv.put("online", online);
					cv.put("idling", idling);
					myDataBase.insert("dashboard", null, cv);
				}
			} catch (Exception er) {
				System.out.println("Erro inserting Vehicle "+er.getMessage());
			}
		}

		public Cursor getAllDashboard(){
			return  myDataBase.query("dashboard",new String[] {"total_vehicle","parking", "offline", "moving", "online", "idling"}, null, null, null, null, null);
		}

		 /**
		  * With no where clause every row of dashboard is overwritten; returns false when no row
		  * changed or an exception was thrown.
		  */
		 public boolean updateDashboard(String total_vehicle,String parking,String offline,String moving,String idling, String online) {
		       
		 		try {
		 			 ContentValues cv = new ContentValues();

					cv.put("total_vehicle", total_vehicle);
					cv.put("parking", parking);
					cv.put("offline", offline);
					cv.put("moving", moving);
					cv.put("online", online);
					cv.put("idling", idling);

		        return myDataBase.update("dashboard", cv, null, null) > 0;
				} catch (Exception e) {
					return false;
				}
		        
		    }

		public void deleteDashboard()
		{
			try {
				myDataBase.delete("dashboard", null, null);
				System.out.println("Berhasil dashboard delete");
			} catch (Exception yg) {
				System.out.println("Gagal delet  "+yg.getMessage());
			}
		}

	//POI

		public void insertPoi(String id,String Name,String icon,String point,String radius){
			try {
				// Existence is checked by id alone.
				Cursor test = getPoiById(id);
				int jumlah = test.getCount();
				test.close();

				// A POI whose id already exists is skipped, not updated. Errors are logged.
				if(jumlah==0)
				{
					ContentValues cv = new ContentValues();
					cv.put("id", id);
					cv.put("name", Name);
					cv.put("icon",icon);
					// The point argument is stored in column poin.
					cv.put("poin",point);
					cv.put("radius",radius);
					myDataBase.insert("poi", null, cv);
				}

			} catch (Exception e) {
				System.out.println("Erro inserting Poi "+e.getMessage());
			}
		}

		public Cursor getAllPoi(){
			return  myDataBase.query("poi",new String[] {"id","name", "icon","poin", "radius"}, null, null, null, null, null);
		}
		
		/**
		 * Exact match on name.
		 */
		public Cursor getPoiByName(String poiname){
			return  myDataBase.query("poi",new String[] {"id","name", "icon","poin", "radius"}, "name=?", new String[] {String.valueOf(poiname)}, null, null, null);
		}

	public Cursor getPoiById(String id){
		return  myDataBase.query("poi",new String[] {"id","name", "icon","poin", "radius"}, "id=?", new String[] {String.valueOf(id)}, null, null, null);
	}
		
		 /**
		  * Rewrites id with its own value; returns false when no row has this id or an exception
		  * was thrown.
		  */
		 public boolean updatePoiByID(String id,String Name,String icon,String point,String radius) {
			 try {
				 ContentValues cv = new ContentValues();
					cv.put("id", id);
					cv.put("name", Name);
					cv.put("icon",icon);
					cv.put("poin",point);
					cv.put("radius",radius);
					 return myDataBase.update("poi", cv,"id= ?", new String[] {String.valueOf(id)}) > 0;
			} catch (Exception e) {
				return false;
			}
		        
		    }

		 /**
		  * Removes only rows with this id; errors are logged.
		  */
		 public void deletePoiByID(String id)
			{
				try {
					myDataBase.delete("poi", "id=?", new String[] {String.valueOf(id)});
					System.out.println("Berhasil delete");
				} catch (Exception yg) {
					System.out.println("Gagal delet  "+yg.getMessage());
				}
			}

		/**
		 * Clears every row of the poi table.
		 */
		public void deletePoi()
		{
			try {
				myDataBase.delete("poi", null, null);
				System.out.println("Berhasil delete");
			} catch (Exception yg) {
				System.out.println("Gagal delet  "+yg.getMessage());
			}
		}

		//UserName
		public void insertUserName(String user,String password,String fullname,String companyname,String companyaddress,

				String email,String telp,String remark,String privilage,String apikey,String remember,String photo,String domain, String timing){
			// Writes the username table with a different column set from insertUserInfo, with no
			// existence check, so each call adds a row; exceptions are not caught.
			ContentValues cv = new ContentValues();
			cv.put("user", user);
			cv.put("password", password);
			cv.put("fullname", fullname);
			cv.put("companyname", companyname);
			cv.put("companyaddress", companyaddress);
			cv.put("email", email);
			cv.put("telp", telp);
			cv.put("remark", remark);
			cv.put("privilage", privilage);
			cv.put("apikey", apikey);
			cv.put("remember", remember);
			cv.put("photo", photo);
			cv.put("domain", domain);
			cv.put("timing", timing);
			myDataBase.insert("username", null, cv);
		}
		
		/**
		 * Same effect as deleteUserInfo: every username row is removed.
		 */
		public void deleteUserName()
		{
			try {
				myDataBase.delete("username", null, null);
				System.out.println("Berhasil delete");
			} catch (Exception yg) {
				System.out.println("Gagal delet  "+yg.getMessage());
			}
		}
		
		/**
		 * remember is written by insertUserName but not listed here.
		 */
		public Cursor getAllUsername(){
			return  myDataBase.query("username",new String[] {"user","password","fullname","companyname", "companyaddress","email","telp","remark", "privilage","apikey","photo","domain","timing"}, 
					null, null, null, null, null);
		}
		
		 /**
		  * Matches rows by apikey and does not rewrite it; remark, privilage, remember, domain and
		  * timing are left unchanged.
		  */
		 public boolean updateUsername(String user,String password,String fullname,String companyname,String companyaddress,
		 String email,String telp,String apikey,String photo) {
		       
			 ContentValues cv = new ContentValues();
				cv.put("user", user);
				cv.put("password", password);
				cv.put("fullname", fullname);
				cv.put("companyname", companyname);
				cv.put("companyaddress", companyaddress);
				cv.put("email", email);
				cv.put("telp", telp);
				cv.put("photo", photo);
				
		        return myDataBase.update("username", cv,"apikey= ?", new String[] {String.valueOf(apikey)}) > 0;
		        
		    }
		 
		 /**
		  * Changes only timing, on every row whose user matches exactly.
		  */
		 public boolean updateTimingUsername(String user,String timing) {
		       
			 ContentValues cv = new ContentValues();
				cv.put("timing", timing);
				
		        return myDataBase.update("username", cv,"user= ?", new String[] {String.valueOf(user)}) > 0;
		        
		    }
		 
		//USER
		
		public void insertUser(String user){
			// No existence check, so the same user can be inserted more than once.
			ContentValues cv = new ContentValues();
			cv.put("user", user);
			myDataBase.insert("user", null, cv);
		}
		
		public Cursor getAllUser(){
			return  myDataBase.query("user",new String[] {"ID","user"}, 
					null, null, null, null, null);
		}
		
		
		//VEHICLE
		
		public void insertVehicle(String terminal,String lisence,String icon,String sim,String lon,String lat,

				String alarm,String speed,String time,String rot,String state,String statusCar,String alamat
				,String time_format,String statusEngine,String type,String GPSState,String owner,String mileage,String ownerName, String ownerTelp, String expDate, String stateGSM){
			// The overload with 23 arguments; it writes the terminalID-keyed column set into the
			// same vehicle table with no existence check, so each call adds a row.
			ContentValues cv = new ContentValues();
			cv.put("terminalID", terminal);
			cv.put("lisence", lisence);
			cv.put("icon", icon);
			cv.put("sim", sim);
			cv.put("longitude", lon);
			cv.put("latitude", lat);
			cv.put("alarm", alarm);
			cv.put("speed", speed);
			cv.put("time", time);
			cv.put("rotasi", rot);
			cv.put("state", state);
			cv.put("statusCar", statusCar);
			cv.put("alamat", alamat);
			cv.put("statusEngine", statusEngine);
			cv.put("time_format", time_format);
			cv.put("type", type);
			cv.put("GPSState", GPSState);
			cv.put("owner", owner);
			cv.put("mileage", mileage);
			cv.put("ownerName", ownerName);
			cv.put("ownerTelp", ownerTelp);
			cv.put("expDate", expDate);
			cv.put("stateGSM",stateGSM);
			myDataBase.insert("vehicle", null, cv);
		}
		
		/**
		 * Sorted by the time column, descending; unlike the lookups below it does not return
		 * expDate.
		 */
		public Cursor getAllVehiclesByTime(){
			return  myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", "sim","longitude","latitude","alarm",
					"speed","time","rotasi","state","statusCar","alamat","statusEngine","time_format","type","GPSState","owner","mileage",
					"ownerName","ownerTelp", "stateGSM"},
					null, null, null, null, "time DESC");
		}

		/**
		 * Exact match on lisence.
		 */
		public Cursor getAllVehicleByLicense(String license){
			return  myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", "sim","longitude","latitude","alarm",
					"speed","time","rotasi","state","statusCar","alamat","statusEngine","time_format","type","GPSState","owner","mileage",
					"ownerName","ownerTelp", "stateGSM","expDate"},
					"lisence=?", new String[] {String.valueOf(license)}, null, null, null);
		}

		/**
		 * Exact match on terminalID.
		 */
		public Cursor getVehicleByTerminal(String terminal){
			return  myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", "sim","longitude","latitude","alarm",
					"speed","time","rotasi","state","statusCar","alamat","statusEngine","time_format","type","GPSState","owner","mileage",
					"ownerName","ownerTelp", "stateGSM","expDate"},
					"terminalID=?", new String[] {String.valueOf(terminal)}, null, null, null);
		}

		/**
		 * Exact match on stateGSM, sorted by time descending.
		 */
		public Cursor getVehicleByGSMState(String stateGSM){
			return  myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", "sim","longitude","latitude","alarm",
					"speed","time","rotasi","state","statusCar","alamat","statusEngine","time_format","type","GPSState","owner","mileage",
					"ownerName","ownerTelp", "stateGSM","expDate"},
					"stateGSM=?", new String[] {String.valueOf(stateGSM)}, null, null, "time DESC");
		}

		/**
		 * Exact match on ID.
		 */
		public Cursor getVehicleByID(String ID){
			return  myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", "sim","longitude","latitude","alarm",
					"speed","time","rotasi","state","statusCar","alamat","statusEngine","time_format","type","GPSState","owner","mileage",
					"ownerName","ownerTelp", "stateGSM","expDate"},
					"ID=?", new String[] {String.valueOf(ID)}, null, null, null);
		}
		
		/**
		 * Substring match: user "ab" becomes pattern %ab%, which matches an owner of "ab" or
		 * "xaby"; any % or _ inside user also acts as a wildcard.
		 */
		public Cursor getAllVehicleByUser(String user){
			return  myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", "sim","longitude","latitude","alarm",
					"speed","time","rotasi","state","statusCar","alamat","statusEngine","time_format","type","GPSState","owner","mileage",
					"ownerName","ownerTelp", "stateGSM","expDate"},
					"owner LIKE ?", new String[] {"%"+user+"%"}, null, null, null);
		}
		
		 /**
		  * Sets owner on every row with this lisence; returns true when at least one changed.
		  */
		 public boolean updateVehicleByUser(String lisence,String user) {
		       
			 ContentValues args = new ContentValues();
		        args.put("owner", user);
		        return myDataBase.update("vehicle", args, "lisence= ?", new String[] {String.valueOf(lisence)}) > 0;
		        
		    }
	
		 /**
		  * Clears every row of the vehicle table.
		  */
		 public void deleteVehicle()
			{
				try {
					myDataBase.delete("vehicle", null, null);
					System.out.println("Berhasil delete");
				} catch (Exception yg) {
					System.out.println("Gagal delet  "+yg.getMessage());
				}
			}
		 
		 /**
		  * Updates only the position and status columns of rows with this terminalID, leaving
		  * lisence, icon, sim, owner and the other details as they were.
		  */
		 public boolean updateVehicle(String terminal,String gpsstate,String time,String  time_format,String longitude,String latitude,String carstate,
					String alarmState,String direction,String speed,String status,String statusEngine,String mileage) {
			       
				 ContentValues cv = new ContentValues();
					
					cv.put("longitude", longitude);
					cv.put("latitude", latitude);
					cv.put("alarm", alarmState);
					cv.put("speed", speed);
					cv.put("time", time);
					cv.put("rotasi", direction);
					// Arguments map to columns of other names: carstate to state, status to
					// statusCar, direction to rotasi, alarmState to alarm.
					cv.put("state", carstate);
					cv.put("statusCar", status);
					cv.put("statusEngine", statusEngine);
					cv.put("time_format", time_format);
					cv.put("GPSState", gpsstate);
					cv.put("mileage", mileage);
			        return myDataBase.update("vehicle", cv,"terminalID= ?", new String[] {String.valueOf(terminal)}) > 0;
			    }
		
		 /**
		  * Changes only alamat, on rows with this terminalID.
		  */
		 public boolean updateAddressVehicle(String terminal, String address) {
		       
			 ContentValues cv = new ContentValues();
				cv.put("alamat", address);
				
		        return myDataBase.update("vehicle", cv,"terminalID= ?", new String[] {String.valueOf(terminal)}) > 0;
		    }
		 
		 /**
		  * Trims status and wraps it for a substring match, so " parking " becomes %parking%;
		  * returns null instead of throwing when anything fails, so callers must check for null.
		  */
		 public Cursor getVehicleByStatus(String status)
		 {
			 try {
				 return myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", 
						 "sim","longitude","latitude","alarm","speed","time","rotasi","state","statusCar","alamat",
						 "statusEngine","time_format","type","GPSState","owner","mileage","ownerName","ownerTelp", "stateGSM"}, " statusCar LIKE ?",
							new String[] {"%"+status.trim()+"%"}, null, null, "time DESC");
			} catch (Exception ew) {
				System.out.println("Error get karena "+ew.getMessage());
				return null;
			}
		 }
		 
		 /**
		  * A row matches when statusCar contains either value; results are sorted by time, newest
		  * first, and null is returned when anything fails.
		  */
		 public Cursor getVehicleBy2Status(String status1,String status2)
		 {
			 try {
				 return myDataBase.query("vehicle",new String[] {"ID","terminalID", "lisence","icon", 
						 "sim","longitude","latitude","alarm","speed","time","rotasi","state","statusCar","alamat",
						 "statusEngine","time_format","type","GPSState","owner","mileage","ownerName","ownerTelp", "stateGSM"},
						 " statusCar LIKE ?" +" OR statusCar LIKE ?", new String[] {"%"+status1.trim()+"%", "%"+status2+"%"}, null, null, "time DESC");
			} catch (Exception ew) {
				System.out.println("Error get karena "+ew.getMessage());
				return null;
			}
		 }
		//AREA
		 public void insertArea(String terminal,String areaName,String ioType,String longitude_left,String latitude_left,

				 String longitude_right,String latitude_right){
			 try {
				 ContentValues cv = new ContentValues();
					cv.put("terminal", terminal);
					cv.put("area_name", areaName);
					cv.put("io_type", ioType);
					cv.put("longitude_left", longitude_left);
					cv.put("latitude_left", latitude_left);
					cv.put("longitude_right", longitude_right);
					cv.put("latitude_right", latitude_right);
					
					myDataBase.insert("area", null, cv);
			} catch (Exception er) {
				System.out.println("Error knpa "+er.getMessage());
			}
				
			}
		 
		 public Cursor getAllArea(){
				return  myDataBase.query("area",new String[] {"terminal", "area_name","io_type", "longitude_left","latitude_left","longitude_right","latitude_right"}, 
						null, null, null, null, null);
			}
		 /**
		  * Clears every row of the area table.
		  */
		 public void deleteArea()
			{
				try {
					myDataBase.delete("area", null, null);
					System.out.println("Berhasil delete");
				} catch (Exception yg) {
					System.out.println("Gagal delet  "+yg.getMessage());
				}
			}
		//SSC
		 
		 public void insertSSC(String id,String nama_ssc,String alamat_ssc,String email_ssc,String telp_ssc,

				 String latitude_ssc,String longitude_ssc){
			 // No existence check on id, so repeated calls add rows; errors are logged.
			 try {
				 ContentValues cv = new ContentValues();
					cv.put("id", id);
					cv.put("namaSSC", nama_ssc);
					cv.put("alamatSSC", alamat_ssc);
					cv.put("emailSSC", email_ssc);
					cv.put("telpSSC", telp_ssc);
					cv.put("latitudeSSC", latitude_ssc);
					cv.put("longitudeSSC", longitude_ssc);
					
					myDataBase.insert("ssc", null, cv);
			} catch (Exception er) {
				System.out.println("Error knpa "+er.getMessage());
			}
				
			}
		 
		 public Cursor getAllSSC(){
				return  myDataBase.query("ssc",new String[] {"id", "namaSSC","alamatSSC", "emailSSC","telpSSC","latitudeSSC","longitudeSSC"}, 
						null, null, null, null, null);
			}

		//Alert
		public void insertAlert(String terminal,String timing_license, String timing_alert_show_again, String alert_status, String status_read){
			// No existence check per terminal, so a terminal can hold several alert rows, and each
			// update below by terminal changes all of them.
			try {
				ContentValues cv = new ContentValues();
				cv.put("terminal", terminal);
				cv.put("timing_license", timing_license);
				cv.put("timing_alert_show_again", timing_alert_show_again);
				cv.put("alert_status", alert_status);
				cv.put("status_read", status_read);
				myDataBase.insert("alert", null, cv);
			} catch (Exception er) {
				System.out.println("Error knpa "+er.getMessage());
			}

		}

		/**
		 * Also resets status_read to "no", so the alert reads as unread again after new timings
		 * are set.
		 */
		public boolean updateAlert(String terminal,String timing_license, String timing_alert_show_again) {

			ContentValues cv = new ContentValues();
			cv.put("timing_license", timing_license);
			cv.put("status_read", "no");
			cv.put("timing_alert_show_again", timing_alert_show_again);

			return myDataBase.update("alert", cv,"terminal= ?", new String[] {String.valueOf(terminal)}) > 0;
		}

		/**
		 * Sets timing_alert_show_again to the literal "no" on this terminal's rows.
		 */
		public boolean updateTimingShowAlert(String terminal) {

			ContentValues cv = new ContentValues();
			cv.put("timing_alert_show_again", "no");

			return myDataBase.update("alert", cv,"terminal= ?", new String[] {String.valueOf(terminal)}) > 0;
		}

		/**
		 * Marks this terminal's alerts as read by setting status_read to "read".
		 */
		public boolean updateStatusReadAlert(String terminal) {

			ContentValues cv = new ContentValues();
			cv.put("status_read", "read");

			return myDataBase.update("alert", cv,"terminal= ?", new String[] {String.valueOf(terminal)}) > 0;
		}

		public Cursor getAllAlert(){
			return  myDataBase.query("alert",new String[] {"terminal", "timing_license","timing_alert_show_again","alert_status","status_read"},
					null, null, null, null, null);
		}

		/**
		 * Exact match on terminal.
		 */
		public Cursor getAlertByTerminal(String terminal){
			return  myDataBase.query("alert",new String[] {"terminal", "timing_license","timing_alert_show_again","alert_status","status_read"},
					"terminal=?", new String[] {String.valueOf(terminal)}, null, null, null);
		}


}

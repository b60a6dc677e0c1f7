package com.ralroren.typingspeedmaster.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TDataBase extends SQLiteOpenHelper{

	// The Android's default system path of your application database.
    private static String DB_PATH = "";
    private static String DB_NAME = "typingmaster.db";
    private SQLiteDatabase myDataBase; 
    private final Context myContext;
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public TDataBase(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH= context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path of Db :",DB_PATH);
    }	

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException{

    	// The asset database is copied only when no readable database file exists yet, so an
    	// existing file is never overwritten.
    	boolean dbExist = DataBaseChecking();
    	if(!dbExist){
    		// Opening through the helper first makes the databases directory and an empty file
    		// exist before the copy writes over it.
    		getReadableDatabase();
    		try {
    			DataBaseCopy();
    		} catch (Exception e) {
    			// The empty or partial file would pass DataBaseChecking, so it goes before the error.
    			myContext.deleteDatabase(DB_NAME);
        		throw new Error("Error copying database");
        	}
    	}

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean DataBaseChecking(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		e.toString();
    	}
    	if(checkDB != null){
    		checkDB.close();
    	}
    	// A file counts as present only if SQLite could open it; an unreadable file looks the same
    	// as a missing one.
    	return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * */
    private void DataBaseCopy() throws IOException
    	{
    		byte[] buffer = new byte[1024];
    		String outFileName = DB_PATH + DB_NAME;
    		// Both streams are closed on every path; a failed open, read or write goes to the caller.
    		try (InputStream myInput = myContext.getAssets().open(DB_NAME);
    			OutputStream myOutput = new FileOutputStream(outFileName)) {
    					int data;
    					while((data = myInput.read(buffer)) > 0)
    						{
    						myOutput.write(buffer,0,data);
    						}
    					myOutput.flush();
    		}
    }

    public void openDataBase() {
    	//Open the database
        try
        	{
        	String myPath = DB_PATH + DB_NAME;
        	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        	}
        catch(Exception e) {}
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
    	super.onOpen(db);
    	// Write-ahead logging is turned off on every open, so the copied file is used in the plain
    	// journal mode.
    	db.disableWriteAheadLogging();
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
 
	/**
	 * Returns the character column of the row whose sno equals i, or an empty string when no row
	 * matches; the other text lookups below follow the same pattern for their own column.
	 */
	public String Characters(int i)
	{
	SQLiteDatabase db= getReadableDatabase();
	Cursor cursor= db.rawQuery("select character "+ "from allDataText where sno = " + i, null);
    String a = new String();
    if(cursor.moveToFirst())
	{
	a= cursor.getString(cursor.getColumnIndex("character"));
	}
    cursor.close();
    // Closing here closes the helper's shared database, so the next call opens it again.
    db.close();
    return a;
	}
	
	public String Words(int i)
	{
	SQLiteDatabase db= getReadableDatabase();
	Cursor cursor= db.rawQuery("select word "+ "from allDataText where sno = " + i, null);
    String a = new String();
    if(cursor.moveToFirst())
	{
	a= cursor.getString(cursor.getColumnIndex("word"));
	}
    cursor.close();
    db.close();
    return a;
	}
	
	public String ParagraphEasy(int i)
	{
	SQLiteDatabase db= getReadableDatabase();
	Cursor cursor= db.rawQuery("select paragrapheasy "+ "from allDataText where sno = " + i, null);
    String a = new String();
    if(cursor.moveToFirst())
	{
	a= cursor.getString(cursor.getColumnIndex("paragrapheasy"));
	}
    cursor.close();
    db.close();
    return a;
	}
	
	public String ParagraphHard(int i)
	{
	SQLiteDatabase db= getReadableDatabase();
	Cursor cursor= db.rawQuery("select paragraphhard "+ "from allDataText where sno = " + i, null);
    String a = new String();
    if(cursor.moveToFirst())
	{
	a= cursor.getString(cursor.getColumnIndex("paragraphhard"));
	}
    cursor.close();
    db.close();
    return a;
	}
	
	public String ParagraphMedium(int i)
	{
	SQLiteDatabase db= getReadableDatabase();
	Cursor cursor= db.rawQuery("select paragraphmedium "+ "from allDataText where sno = " + i, null);
    String a = new String();
    if(cursor.moveToFirst())
	{
	a= cursor.getString(cursor.getColumnIndex("paragraphmedium"));
	}
    cursor.close();
    db.close();
    return a;
	}
	
	public boolean RecordInsertion(String correctWords, String wrongWords, String speed, String accuracy,String name, String date, String originalText,String enteredText ,String duration,String mode) 
	{
		SQLiteDatabase db= getWritableDatabase();
		// Values are bound in the order of the listed columns.
		db.execSQL("insert into userTestRecords(cword,wword,tspeed,taccuracy,name,date,odata,edata,tduration,tmode) values(?,?,?,?,?,?,?,?,?,?)",
				new Object[]{correctWords, wrongWords, speed, accuracy, name, date, originalText, enteredText, duration, mode});
		return true;
	}
	
	/**
	 * The cursor stays open for the caller, who must close it; rows come newest date first by text
	 * ordering of the date column.
	 */
	public Cursor Records()
	{
		SQLiteDatabase db= getWritableDatabase();
		Cursor cursor = db.rawQuery ("SELECT * FROM `userTestRecords` order by date desc", null);
		return cursor; 
	}
	
	public boolean RecordDeleted(String recordId) 
	{
		SQLiteDatabase db= getWritableDatabase();
		db.execSQL("delete from `userTestRecords` where recordID=?", new Object[]{recordId});
		return true;
	}
			
}

/*
 * Keeps a local SQLite record of beacon offers, one row per beacon id with the offer's title, URL,
 * description and image plus a time string. Rows are added by insertRecord or overwritten from a
 * RalreNorBeacon by updateRecord. They are looked up by beacon id through getDataWithId and
 * CheckIfItemExists, counted, deleted singly or all at once, and read back in full as
 * BeaconStorage objects by getSavedBeacons. A schema version change rebuilds the table empty.
 */
package au.com.welvaro.kirra.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.welvaro.kirra.Model.BeaconStorage;

import co.ralrenor.RalreNorBeacon;

import java.util.ArrayList;

public class SaveBeaconsDataBase extends SQLiteOpenHelper {

    public  static final String DATABASE_NAME="SavedBeacons.db";
    //Create Table And Column Names
    public static final String TABLE_NAME="Beacons";
    public static final String COLUMN_ID="id";
    public static final String COLUMN_BEACONID="BEACONUDID";
    public static final String COLUMN_BEACONTIME="BEACONTIME";
    public static final String COULUMN_OFFERTITLE="BEACONOFFERTITLE";
    public static final String COLUMN_BEACONOFFERDESC="BEACONOFFERDESC";
    public static final String COLUMN_BEACONOFFERURL="BEACONOFFERURL";
    public static final String COLUMN_BEACONOFFERIMAGE="BEACONIMAGE";


    public SaveBeaconsDataBase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here differs from the constants above, but every read goes by name
        // through getColumnIndex, so physical order does not matter.
        String CREATE_ALLBEACONSTABLE="create table "+TABLE_NAME+" ("
                +COLUMN_ID+" integer primary key AUTOINCREMENT, "
                +COLUMN_BEACONID+" text,"
                +COULUMN_OFFERTITLE+" text ,"
                +COLUMN_BEACONOFFERURL+" text,"
                +COLUMN_BEACONOFFERDESC+" text,"
                +COLUMN_BEACONOFFERIMAGE+" text,"
                +COLUMN_BEACONTIME+" text)";

        db.execSQL(CREATE_ALLBEACONSTABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(DROP_TABLE);
        // The table is dropped before it is recreated, so saved beacons are lost on upgrade rather
        // than migrated.
        onCreate(db);
    }

    public boolean insertRecord(String udid, String title, String url, String desc, String image, String beaconTime){
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(COLUMN_BEACONID,udid);
        values.put(COULUMN_OFFERTITLE,title);
        values.put(COLUMN_BEACONOFFERURL,url);
        values.put(COLUMN_BEACONOFFERDESC,desc);
        values.put(COLUMN_BEACONOFFERIMAGE,image);
        // SQLite matches column names case-insensitively, so "BeaconTime" writes into BEACONTIME.
        values.put("BeaconTime",beaconTime);
        long result=database.insert(TABLE_NAME,null ,values);
        // A return of -1 from insert means failure and is reported to the caller as false.
        if(result==-1)
            return false;
        else
            return true;
    }

    /**
     * Returns the open cursor already moved to its first row, and the caller owns it and must
     * close it. With no match the cursor is empty and moveToFirst leaves it past the end.
     */
    public Cursor getDataWithId(String beaconid) {

        SQLiteDatabase db = this.getReadableDatabase();
        // BeaconUDID resolves to BEACONUDID because names ignore case. A null id becomes the text
        // "null".
        Cursor res = db.rawQuery("Select * from "+TABLE_NAME+" where BeaconUDID = ?", new String[]{String.valueOf(beaconid)});
        if (res != null) {
            res.moveToFirst();
        }
        return res;
    }

    public int getRecordsCount() {
        SQLiteDatabase database = getReadableDatabase();
        // queryNumEntries returns a long, narrowed to int here.
        int recordsCount = (int) DatabaseUtils.queryNumEntries(database, TABLE_NAME);
        return recordsCount;
    }

    /**
     * Rewrites every stored field of the row whose primary key is id, taking the beacon id and
     * offer details from the beacon and its notification. Returns true when at least one row
     * changed, and false when no row has that id.
     */
    public boolean updateRecord(String id,RalreNorBeacon beacon,String beaconTime) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(COLUMN_BEACONID,beacon.getEddystoneUID());
        values.put(COULUMN_OFFERTITLE,beacon.getNotification().getTitle());
        values.put(COLUMN_BEACONOFFERURL,beacon.getNotification().getEddystoneURL());
        values.put(COLUMN_BEACONOFFERDESC,beacon.getNotification().getDescription());
        values.put(COLUMN_BEACONOFFERIMAGE,beacon.getNotification().getIcon());
        values.put("BeaconTime",beaconTime);
        // The id is bound as text, and SQLite applies the integer column's affinity when
        // comparing, so "5" matches row 5.
        int rows = database.update(TABLE_NAME, values, COLUMN_ID + " = ? ", new String[]{id});

        return rows > 0;
    }

    public boolean CheckIfItemExists(String beaconUDID){

        SQLiteDatabase  db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from "+TABLE_NAME+" where "+COLUMN_BEACONID +" = ?", new String[]{String.valueOf(beaconUDID)});
        // BEACONUDID is not unique, so any number of matching rows, duplicates included, returns
        // true.
        if (cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public Integer deleteRecordById(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null id deletes every row, the same as deleteAllRecords.
        if (id != null) {
            return db.delete(TABLE_NAME,
                    COLUMN_ID + " = ?",
                    new String[]{Integer.toString(id)});
        }
        return db.delete(TABLE_NAME, null, null);
    }

    public Integer deleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();

        return db.delete(TABLE_NAME, null, null);

    }

    public ArrayList<BeaconStorage> getSavedBeacons()
    {

        BeaconStorage beaconStorage;
        ArrayList<BeaconStorage> storages=new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from "+TABLE_NAME+" order by "+COLUMN_ID,null);

        // An empty table leaves the cursor past the end after moveToFirst, giving an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            // Arguments go in the order id, beacon id, title, URL, description, image, time, each
            // fetched by column name.
            beaconStorage=new BeaconStorage(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)),cursor.getString(cursor.getColumnIndex(COLUMN_BEACONID)),
                    cursor.getString(cursor.getColumnIndex(COULUMN_OFFERTITLE)),
                    cursor.getString(cursor.getColumnIndex(COLUMN_BEACONOFFERURL)),
                    cursor.getString(cursor.getColumnIndex(COLUMN_BEACONOFFERDESC)),
                    cursor.getString(cursor.getColumnIndex(COLUMN_BEACONOFFERIMAGE)),
                    cursor.getString(cursor.getColumnIndex(COLUMN_BEACONTIME))
            );
            storages.add(beaconStorage);
            cursor.moveToNext();
        }
        cursor.close();
        return storages ;
    }
    }

/*
 * Caches the dashboard's menu entries in a local SQLite table. insertRecord writes one row per
 * ModuleMenu, storing each field as text and its nested sub-module list as a Gson JSON string.
 * getAllDashBoardData reads every row back in id order and passes that JSON string, still
 * unparsed, to the ModuleMenu constructor. insertRecord only appends, so replacing the cached menu
 * means calling deleteAllRecords before it. A schema version change drops the table and its
 * contents.
 */
package au.com.welvaro.kirra.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import au.com.welvaro.kirra.Model.ModuleMenu;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaveDashBoardData extends SQLiteOpenHelper {

    public  static final String DATABASE_NAME="SAVEDASHBOARD.db";
    //Create Table And Column Names
    public static final String TABLE_NAME="Dashboard";
    public static final String COLUMN_ID="id";
    public static final String COLUMN_FID="FID";
    public static final String COLUMN_DEFAULTSCREEN="DEFAULTSCREEN";
    public static final String COLUMN_COMPANYID="COMPANYID";
    public static final String COLUMN_COMPANYFEATUREID="COMPANYFEATUREId";
    public static final String COLUMN_COMPANYCUSTOMNAME="COMPANYCUSTOMNAME";
    public static final String COLUMN_COMPANYFEATUREVIEWORDER="COMPANYFEATUREVIEWORDER";
    public static final String COLUMN_COMPANYFEATUREICON="COMPANYFEATUREICON";
    public static final String COLUMN_COMPANYFEATURESCREEN="COMPANYFEATURESCREEN";
    public static final String COLUMN_COMPANYFEATUREVERSION="COMPANYFEATUREVERSION";
    public static final String COLUMN_COMPANYFEATURENOOFRECORD="COMPANYFEATURENOOFRECORDS";
    public static final String COLUMN_COMPANYFEATUREURL="COMPANYFEATUREURL";
    public static final String COLUMN_COMPANYFEATUREISLOGINREQUIRED="COMPANYFEATUREISLOGINREQUIRED";
    public static final String COLUMN_COMPANYFEATUREVIEWTYPEID="COMPANYVIEWTYPEID";
    public static final String COLUMN_COMPANYNAVIGATIONTYPECODE="COMPANYNAVIGATIONTYPECODE";
    public static final String COLUMN_COMPANYSUBMODULES="COMPANYSUBMODULES";

    public SaveDashBoardData(Context context) {
        super(context, DATABASE_NAME, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Most column names are spelled as literals here rather than through the constants, so
        // renaming a constant also means changing this string. COMPANYFEATUREId still matches
        // because SQLite ignores case in names.
        db.execSQL("create table "+TABLE_NAME+" ("+COLUMN_ID+" integer primary key AUTOINCREMENT,"+COLUMN_FID+" text,"+COLUMN_COMPANYID+" text,"+COLUMN_DEFAULTSCREEN+" text, COMPANYFEATUREId text,COMPANYCUSTOMNAME text,COMPANYFEATUREVIEWORDER text,COMPANYFEATUREICON text,COMPANYFEATURESCREEN text,COMPANYFEATUREVERSION text,COMPANYFEATURENOOFRECORDS text,COMPANYFEATUREURL text,COMPANYFEATUREISLOGINREQUIRED text,COMPANYVIEWTYPEID text,COMPANYNAVIGATIONTYPECODE text,COMPANYSUBMODULES text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(DROP_TABLE);
        // Create tables again
        onCreate(db);

    }

    public void insertRecord(List<ModuleMenu> models){
        SQLiteDatabase database=getWritableDatabase();
        // One ContentValues is reused for every model. No value carries over between rows because
        // each pass overwrites all fifteen keys before inserting.
        ContentValues values=new ContentValues();
        // Each model is inserted on its own without a transaction, so a failed row is logged and
        // the loop moves on to the next. An empty list inserts nothing.
        for (int i=0;i<models.size();i++) {
            values.put(COLUMN_FID,models.get(i).getId());
            values.put(COLUMN_DEFAULTSCREEN,models.get(i).getIsDefaultFeature());
            values.put(COLUMN_COMPANYID,models.get(i).getCompanyId());
            values.put(COLUMN_COMPANYFEATUREID,models.get(i).getFeatureId());
            values.put(COLUMN_COMPANYCUSTOMNAME,models.get(i).getCustomName());
            values.put(COLUMN_COMPANYFEATUREVIEWORDER,models.get(i).getCustomViewOrder());
            values.put(COLUMN_COMPANYFEATUREICON,models.get(i).getImageIcon());
            values.put(COLUMN_COMPANYFEATURESCREEN,models.get(i).getScreen());
            values.put(COLUMN_COMPANYFEATUREVERSION,models.get(i).getVersion());
            values.put(COLUMN_COMPANYFEATURENOOFRECORD,models.get(i).getNoOfRecords());
            values.put(COLUMN_COMPANYFEATUREURL,models.get(i).getUrl());
            values.put(COLUMN_COMPANYFEATUREISLOGINREQUIRED,models.get(i).getIsLoginRequired());
            values.put(COLUMN_COMPANYFEATUREVIEWTYPEID,models.get(i).getViewTypeId());
            values.put(COLUMN_COMPANYNAVIGATIONTYPECODE,models.get(i).getNavigationTypeCode());
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the generic type List<ModuleMenu>, so Gson
            // serializes the sub-modules with that element type.
            Type type = new TypeToken<List<ModuleMenu>>() {
            }.getType();
            // The nested menus are flattened to one JSON string because a column holds a single
            // value, not a list.
            String listString = gson.toJson(models.get(i).getModulesModels(), type);
            values.put(COLUMN_COMPANYSUBMODULES,listString);
          long result=database.insert(TABLE_NAME,null ,values);
            if(result==-1){
                Log.v("ERRor","Some error");
            }else{
                // Success is logged with the model's screen value as the message.
                Log.v("Success",models.get(i).getScreen());
            }

        }
    }

    public Integer deleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();

        return db.delete(TABLE_NAME, null, null);

    }

    public ArrayList<ModuleMenu> getAllDashBoardData(){
        ArrayList<ModuleMenu> dashboardModelArrayList=new ArrayList<>();
        ModuleMenu models;
        // Ordering by the AUTOINCREMENT id returns menus in the order insertRecord stored them.
        // For example, a list A, B, C comes back as A, B, C, unless deleteAllRecords was skipped
        // and older rows come first.
        String selectQuery="Select * from "+TABLE_NAME+" order by "+COLUMN_ID;
        SQLiteDatabase database=getReadableDatabase();
        Cursor cursor=database.rawQuery(selectQuery,null);

        // On an empty table moveToFirst leaves the cursor past the end, so the loop never runs and
        // an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            // Values reach the constructor as id, FID, company id, feature id, custom name, view
            // order, icon, screen, version, record count, URL, login flag, view type, navigation
            // code, sub-module JSON, and last the default-screen flag. This is not the order
            // insertRecord writes them, and each value is fetched by column name.
            models=new ModuleMenu(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)),cursor.getString(cursor.getColumnIndex(COLUMN_FID)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYID)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATUREID)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYCUSTOMNAME)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATUREVIEWORDER)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATUREICON)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATURESCREEN)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATUREVERSION)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATURENOOFRECORD)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATUREURL)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATUREISLOGINREQUIRED)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYFEATUREVIEWTYPEID)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYNAVIGATIONTYPECODE)),cursor.getString(cursor.getColumnIndex(COLUMN_COMPANYSUBMODULES)),cursor.getString(cursor.getColumnIndex(COLUMN_DEFAULTSCREEN)));
            dashboardModelArrayList.add(models);
            cursor.moveToNext();
        }

        // The cursor is closed before returning, so the list holds plain values independent of the
        // database.
        cursor.close();
        return dashboardModelArrayList;
    }

}

/*
 * Keeps a local SQLite record of lecture video progress for each company, user, course and
 * lecture, with a status string and an elapsed time, in one table keyed by an autoincrement id.
 * The helper creates the table on first open and rebuilds it empty when the version rises.
 * insertRecord adds rows, updateRecord rewrites them by id, and they are read back either as a
 * whole list or by lecture id. Each method opens the database through the helper itself, so no
 * setup call is needed.
 */
package au.com.welvaro.kirra.Features.Courses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

import au.com.welvaro.kirra.Features.Courses.Pojo.VideoStatusItem;

import java.util.ArrayList;

public class VideoPlayStatusDataBase extends SQLiteOpenHelper {

    /**
     * These names are built into both the schema and every query. Changing one for an existing
     * install also needs a version bump, because onCreate only runs when the database file is
     * first made.
     */
    public static final String DATABASE_NAME = "COURSESVIDEOS.db";
    public static final String TABLE_NAME = "COURSESVIDEOS";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_COMPANYID = "COMPANYID";
    public static final String COlUMN_LECTURESTATUS = "LECTURESTATUS";
    public static final String COLUMN_USERID = "USERID";
    public static final String COlUMN_COURSEID = "COURSEID";
    public static final String COlUMN_LECTUREID = "LECTUREID";
    public static final String  COlUMN_ELAPSESTIME="ELAPSESTIME";


    public VideoPlayStatusDataBase(@Nullable Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase DB) {
        // Every column except id has text affinity, so the integer ids and times written later are
        // stored as text, and the reads convert them back with getInt or getFloat.
        DB.execSQL("create table " + TABLE_NAME + " (" + COLUMN_ID + " integer primary key AUTOINCREMENT"
                + "," + COLUMN_COMPANYID + " text," + COLUMN_USERID + " text,"  + COlUMN_COURSEID + " text,"
                + COlUMN_LECTUREID+ " text,"
                + COlUMN_LECTURESTATUS +" text,"+
                COlUMN_ELAPSESTIME +" text)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // The table is dropped rather than migrated, so any upgrade discards all saved progress
        // before the empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    public void insertRecord(String companyId, String userid, int courseid, int  lectureid,
                             String  lecturestatus,String elapsestime) {
        SQLiteDatabase DB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_COMPANYID, companyId);
        cv.put(COLUMN_USERID, userid);
        cv.put(COlUMN_COURSEID, courseid);
        cv.put(COlUMN_LECTUREID, lectureid);
        cv.put(COlUMN_LECTURESTATUS, lecturestatus);
        cv.put(COlUMN_ELAPSESTIME, elapsestime);

        // insert returns -1 on failure, and the outcome is only logged. No duplicate check is
        // made, so the same lecture can gain several rows.
        long result = DB.insert(TABLE_NAME, null, cv);
        if (result == -1) {
            Log.v("ERRor", "Some error");
        } else {
            Log.v("Success", "Insert Success");
        }

    }


    public ArrayList<VideoStatusItem> getvideoRecords() {

        ArrayList<VideoStatusItem> videoStatusItemArrayList= new ArrayList<>();
        SQLiteDatabase DB = this.getReadableDatabase();
        String query = "select * from " + TABLE_NAME + " order by " + COLUMN_ID;
        Cursor cursor = DB.rawQuery(query, null);
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The constructor order is id, company, status, user, course, lecture, elapsed time,
            // which differs from the column order in the schema.
            VideoStatusItem videoStatusItem=new VideoStatusItem(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)),
                    cursor.getInt(cursor.getColumnIndex(COLUMN_COMPANYID)),
                    cursor.getString(cursor.getColumnIndex(COlUMN_LECTURESTATUS)),
                    cursor.getInt(cursor.getColumnIndex(COLUMN_USERID)),
                    cursor.getInt(cursor.getColumnIndex(COlUMN_COURSEID)),
                    cursor.getInt(cursor.getColumnIndex(COlUMN_LECTUREID)),
                    cursor.getInt(cursor.getColumnIndex(COlUMN_ELAPSESTIME)));

            videoStatusItemArrayList.add(videoStatusItem);
            cursor.moveToNext();

        }
        cursor.close();
        return videoStatusItemArrayList;
    }



    public Integer deleteAllRecords() {
        SQLiteDatabase DB = this.getWritableDatabase();
        // A null where clause deletes every row, and the result is the number removed, for example
        // 3 for a table of three rows.
        return DB.delete(TABLE_NAME, null, null);
    }

    public boolean CheckIfItemExists(int lectureId,int courseid) {
        SQLiteDatabase DB = this.getReadableDatabase();
        // Both the lecture and the course must match, so a lecture id stored under another course
        // does not count.
        Cursor c=DB.rawQuery("Select * from "+TABLE_NAME+" where "+COlUMN_LECTUREID+" ='"+ lectureId +"' AND "+
                        COlUMN_COURSEID +" ='"+ courseid +"'" , null);
        if(c.getCount()>0){
            c.close();
            return true;

        }else {
            c.close();
            return false;

        }

    }

    public String getlecturedetails(int lectureId) {
       String status = "";
        try {
            SQLiteDatabase DB = this.getReadableDatabase();
            // If several rows share the lecture id, only the first one returned is read. With no
            // match, or on any caught exception, status keeps its initial value.
            Cursor c = DB.rawQuery("Select * from " + TABLE_NAME + " where " + COlUMN_LECTUREID + " ='" + lectureId+"'" , null);
            try {
                if (c.getCount()>0){
                    c.moveToFirst();
                    status = c.getString(c.getColumnIndex(COlUMN_LECTURESTATUS));
                }

            }
            finally {
                c.close();
            }
            return  status;
        }catch(Exception e ){
            e.printStackTrace();
            return  status;
        }

    }

    public float getlecturevideostatus(String lectureId) {
        float  elapsestime=0;
        try {
            SQLiteDatabase DB = this.getReadableDatabase();
            // Returns 0 when no row matches or an exception is caught. The stored text is
            // converted by getFloat, so "42" gives 42.0.
            Cursor c = DB.rawQuery("Select * from " + TABLE_NAME + " where " + COlUMN_LECTUREID + " = ?" , new String[]{lectureId});
            try {
                if (c.getCount()>0){
                    c.moveToFirst();
                    elapsestime = c.getFloat(c.getColumnIndex(COlUMN_ELAPSESTIME ));
                }

            }
            finally {
                c.close();
            }
            return  elapsestime;
        }catch(Exception e ){
            e.printStackTrace();
            return  elapsestime;
        }

    }

    public  boolean updateRecord(String id,String companyId, String userid, int courseid, int  lectureid,
                                 String  lecturestatus,int elapsestime){
        SQLiteDatabase DB=this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_COMPANYID, companyId);
        cv.put(COLUMN_USERID, userid);
        cv.put(COlUMN_COURSEID, courseid);
        cv.put(COlUMN_LECTUREID, lectureid);
        cv.put(COlUMN_LECTURESTATUS, lecturestatus);
        cv.put(COlUMN_ELAPSESTIME, elapsestime);

        // Rows are matched on the id passed as a string, and the method returns true whatever
        // number of rows changed, including none.
        DB.update(TABLE_NAME,cv,"id = ? ",new String[]{id});
        return  true;


    }


}

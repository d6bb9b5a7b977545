/*
 * Stores cart items in a local SQLite table. insertRecord adds one row per call, and
 * getAddtocartRecords reads every row back as AddToCartModel objects in id order.
 * CheckIfItemExists looks rows up by item id, and the delete methods remove one row or all rows. A
 * schema version change drops and rebuilds the table, so saved items are discarded rather than
 * migrated.
 */
package au.com.welvaro.kirra.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

import au.com.welvaro.kirra.Features.Cart.Pojo.AddToCartModel;

import java.util.ArrayList;

public class AddtoCartDataBase extends SQLiteOpenHelper {

    //Create Table And Column Names
    public  static final String DATABASE_NAME="ADDTOCART.db";
    public static final String TABLE_NAME="AddToCart";
    public static final String COLUMN_ID="id";
    public static final String COLUMN_ITEMID="ITEMID";
    public static final String COLUMN_ITEMTITLE="ITEMTITLE";
    public static final String COlUMN_ITEMPRICE="ITEMPRICE";
    public static final String COlUMN_ISADDEDTOCART="ISADDEDTOCART";

    public AddtoCartDataBase(@Nullable Context context) {
        super(context, DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The AUTOINCREMENT id only grows, so ordering by id gives insertion order. Every other
        // column, price and the cart flag included, is text.
        db.execSQL("create table "+TABLE_NAME+" ("+COLUMN_ID+" integer primary key AUTOINCREMENT,"+COLUMN_ITEMID+" text,"+COLUMN_ITEMTITLE+" text,"+COlUMN_ITEMPRICE+" text,"+COlUMN_ISADDEDTOCART+" text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(DROP_TABLE);
        // Create tables again
        onCreate(db);

    }

    public void insertRecord(String itemID,String title,String price,boolean isAddedstatus)
    {
        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(COLUMN_ITEMID,itemID);
        values.put(COLUMN_ITEMTITLE,title);
        values.put(COlUMN_ITEMPRICE,price);
        // The boolean is bound as 1 or 0, which this text column keeps as "1" or "0" and
        // getAddtocartRecords reads back as a string.
        values.put(COlUMN_ISADDEDTOCART,isAddedstatus);

        // ITEMID has no unique constraint, so inserting the same item twice gives two rows. A
        // failed insert returns -1, which is only logged.
        long result=database.insert(TABLE_NAME,null ,values);
        if(result==-1){
            Log.v("ERRor","Some error");
        }else{
            Log.v("Success","Insert Success");
        }

    }

    public ArrayList<AddToCartModel> getAddtocartRecords()
    {
        ArrayList<AddToCartModel> addtocartproductslist=new ArrayList<>();
        AddToCartModel allcartproductsModel;

        String selectQuery="select * from "+TABLE_NAME+" order by id";
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor sqliteCursor=sqLiteDatabase.rawQuery(selectQuery,null);

        // On an empty table moveToFirst leaves the cursor past the end, so the loop is skipped and
        // an empty list is returned.
        sqliteCursor.moveToFirst();
        while (!sqliteCursor.isAfterLast()){
            allcartproductsModel=new AddToCartModel(sqliteCursor.getInt(sqliteCursor.getColumnIndex(COLUMN_ID)),sqliteCursor.getString(sqliteCursor.getColumnIndex(COLUMN_ITEMID)),sqliteCursor.getString(sqliteCursor.getColumnIndex(COLUMN_ITEMTITLE)),sqliteCursor.getString(sqliteCursor.getColumnIndex(COlUMN_ITEMPRICE)),sqliteCursor.getString(sqliteCursor.getColumnIndex(COlUMN_ISADDEDTOCART)));
            addtocartproductslist.add(allcartproductsModel);
            sqliteCursor.moveToNext();
        }
        sqliteCursor.close();
        return addtocartproductslist;

    }

    public Integer deleteRecordById(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null id falls through to a delete with no where clause, removing every row. The return
        // value is the count of deleted rows.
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

    public boolean CheckIfItemExists(String itemId){

        SQLiteDatabase  db = this.getReadableDatabase();
        // String.valueOf turns a null itemId into the text "null", so a null argument only matches
        // rows holding that literal text.
        Cursor cursor = db.rawQuery("Select * from "+TABLE_NAME+" where "+COLUMN_ITEMID +" = ?", new String[]{String.valueOf(itemId)});
        if (cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}

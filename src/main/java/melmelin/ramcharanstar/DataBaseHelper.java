/*
 * Stores offers in one SQLite table, rcoffers, keyed by offer_id. Each row holds a title, an image
 * URL, a code, expiry text and an integer availed flag. Callers can insert an offer from separate
 * values or from an RCOffersPojo, test whether an id exists, read a row back as a list of at most
 * one pojo, and update only its availed flag. Each method opens the database through
 * getWritableDatabase for its own work.
 */
package melmelin.ramcharanstar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "rcdatabase";
    /**
     * SQLiteOpenHelper runs onCreate only when the database file does not exist yet, so the table
     * is created once at version 1.
     */
    static final int DATABASE_VERSION = 1;
    static final String TABLE_NAME = "rcoffers";
    Context context;
    /**
     * Column names used by the insert and update calls; the CREATE statement in onCreate spells
     * them out again, so renaming one means changing both.
     */
    static final String OFFER_ID = "offer_id";
    static final String OFFER_TITLE = "offer_title";
    static final String OFFER_IMAGE = "offer_image";
    static final String OFFER_CODE = "offer_code";
    static final String OFFER_EXPIRY_DATE = "offer_exp_date";
    static final String OFFER_ISAVAILED = "offer_isavailed";



    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the indexes 0 to 5 that getPromoCodeFromDB reads by
        // position.
        String CREATE_TABLE_OFFERS = "create table rcoffers(offer_id integer primary key, offer_title text, offer_image text," +
                " offer_code varchar, offer_exp_date text, offer_isavailed integer )";
        db.execSQL(CREATE_TABLE_OFFERS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * offer_id is the primary key, so inserting an id that already exists makes insert return -1
     * instead of throwing; checkOfferExistInDB can be called first to avoid that.
     */
    public void addOfferToDb(int offerid,String offerTitle,String imageUrl,String redeemcode,
                             String offer_expiry_date,int offer_isavail){

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ContentValues cvalues = new ContentValues();
            cvalues.put(OFFER_ID, offerid);
            cvalues.put(OFFER_TITLE, offerTitle);
            cvalues.put(OFFER_IMAGE, imageUrl);
            cvalues.put(OFFER_CODE,redeemcode);
            cvalues.put(OFFER_EXPIRY_DATE,offer_expiry_date);
            cvalues.put(OFFER_ISAVAILED,offer_isavail);

            db.insert(TABLE_NAME, null, cvalues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same insert as above, with values taken from the pojo's getters, and the database is
     * closed in the finally block.
     */
    public void addOfferToDb(RCOffersPojo rcOffersPojo){
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ContentValues cvalues = new ContentValues();
            cvalues.put(OFFER_ID, rcOffersPojo.getOfferid());
            cvalues.put(OFFER_TITLE, rcOffersPojo.getOfferTitle());
            cvalues.put(OFFER_IMAGE, rcOffersPojo.getImageUrl());
            cvalues.put(OFFER_CODE,rcOffersPojo.getRedeemcode());
            cvalues.put(OFFER_EXPIRY_DATE,rcOffersPojo.getOffer_expiry_date());
            cvalues.put(OFFER_ISAVAILED,rcOffersPojo.getOffer_isavail());

            db.insert(TABLE_NAME, null, cvalues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Returns true when at least one row has this id; the quoted id still matches the integer
     * column because of SQLite's type affinity.
     */
    public boolean checkOfferExistInDB(int offer_id){
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String queryCheckId = "select * from rcoffers where offer_id='"+offer_id+"';";
        Cursor c = db.rawQuery(queryCheckId, null);
        Log.d("cursor", "" + c);
        int count = c.getCount();
        c.close();

        if (count == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Returns an empty list when the id is absent and a list with one RCOffersPojo otherwise,
     * reading only the first matching row.
     */
    public ArrayList<RCOffersPojo> getPromoCodeFromDB(int offer_id){

        SQLiteDatabase db = null;
        ArrayList<RCOffersPojo> data = new ArrayList<RCOffersPojo>();
        RCOffersPojo offerObjects = new RCOffersPojo();
        try {
            db = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String queryCheckId = "select * from rcoffers where offer_id='"+offer_id+"';";
        Cursor c = db.rawQuery(queryCheckId, null);
        Log.d("Offer code resp", "" + c);
        if (c.moveToFirst()) {
            offerObjects.setOfferid(c.getInt(0));
            offerObjects.setOfferTitle(c.getString(1));
            offerObjects.setImageUrl(c.getString(2));
            offerObjects.setRedeemcode(c.getString(3));
            offerObjects.setOffer_expiry_date(c.getString(4));
            offerObjects.setOffer_isavail(c.getInt(5));
            data.add(offerObjects);

        }
        c.close();
        return data;
    }

    /**
     * Writes only offer_isavailed, to the row whose offer_id matches the pojo's id; if no row
     * matches, nothing changes.
     */
    public void updateOfferInDB(RCOffersPojo rcOffersPojo){
        int changeIsAvail = rcOffersPojo.getOffer_isavail();
        int offerID = rcOffersPojo.getOfferid();
        String s = "update rcoffers set offer_isavailed='"+changeIsAvail+"' where offer_id='"+offerID+"';";
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ContentValues cvalues = new ContentValues();
            cvalues.put(OFFER_ISAVAILED,rcOffersPojo.getOffer_isavail());
            db.update(TABLE_NAME,cvalues,OFFER_ID+"='"+offerID+"'",null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (db != null)
                db.close();
        }

    }
}

package app.ad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import task.AsyncTaskRunner;

import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdBean;

/**
 * 广告的数据库
 */
 public class AdDatabase extends SQLiteOpenHelper {

    /**
     * Shared helper created by getInstance. clearAll and insert read this field directly, so
     * getInstance must have run before either of them.
     */
    public static AdDatabase instance = null;
    private static Integer version = 1; //数据库版本
    private AdDatabase(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private AdDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    /**
     * 获取数据库实例
     * @param context 应用上下文
     * @return 数据库实例
     */
    public static AdDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDatabase.class) {
                if (instance == null) {
                    // The application context is kept so the static field holds no Activity. The
                    // file is "ad.sqlite" at schema version 1.
                    instance = new AdDatabase(context.getApplicationContext(), "ad.sqlite", version);
                }
            }
        }
        return instance;
    }

    /**
     * 清空数据库
     */
    public static void clearAll(){
        // Removes every row of ad_table but keeps the table. The delete is handed to AsyncTaskRunner
        // instead of running inline, and takes the database there, as a flush may close it before.
        HsLogUtil.d("广告入库-清空数据库");
        AsyncTaskRunner.call(()-> {
            AdDatabase.instance.getWritableDatabase().delete("ad_table", null, null);  //清空所有数据
            return null;
        }, AsyncTaskRunner.executor);
    }

    /**
     * Closes the shared helper's database; the next read or write opens it again.
     */
    public static void closeDatabase() {
        if (instance != null) {
            instance.close();
        }
    }

    /**
     * 新增广告
     * @param bean 广告数据
     */
    public  void insert(AdBean bean){

        // Rows are keyed by the triple ad_id, ad_type and ad_status. storedBean gets the stored row for
        // that triple; null means none exists and the bean is inserted.
        AdBean storedBean = null;
        if (bean == null){
            HsLogUtil.d("广告入库-插入或者更新： bean= null");
            return;
        }

        Cursor rawQuery = AdDatabase.instance.getReadableDatabase().query("ad_table",
                null,
"ad_id=? and ad_type=? and ad_status=?",
                new String[]{String.valueOf(bean.getAd_id()),bean.getAd_type(),bean.getAd_status()},
                null,null,null);
        // 确保游标不为null并且有数据
        if (rawQuery != null) {
            // On an empty result moveToFirst only returns false, and the getCount check skips the
            // reads. Only the first matching row is used.
            rawQuery.moveToFirst();  // 移动到第一行
            if(rawQuery.getCount()>0){
                storedBean = new AdBean();
                String adId = rawQuery.getString(rawQuery.getColumnIndex("ad_id"));
                String adType = rawQuery.getString(rawQuery.getColumnIndex("ad_type"));
                String adStatus = rawQuery.getString(rawQuery.getColumnIndex("ad_status"));
                int adNum = rawQuery.getInt(rawQuery.getColumnIndex("ad_num"));
                long time = rawQuery.getLong(rawQuery.getColumnIndex("time"));
                double adPrice = rawQuery.getDouble(rawQuery.getColumnIndex("ad_price"));
                String real_price = rawQuery.getString(rawQuery.getColumnIndex("real_price"));
                double ad_amount = rawQuery.getDouble(rawQuery.getColumnIndex("ad_amount"));

                storedBean.setAd_num(adNum);
                storedBean.setAd_id(adId);
                storedBean.setAd_type(adType);
                storedBean.setAd_status(adStatus);
                storedBean.setTime(time);
                storedBean.setAd_price(adPrice);
                storedBean.setReal_price(real_price);
                storedBean.setAd_amount(ad_amount);
            }
            rawQuery.close();
        }
        if (storedBean != null){
            //更新数据
            bean.setAd_num(storedBean.getAd_num() + 1); //  次数++
            // Scaled as the first insert scales it: a price of 3000 becomes 30.0.
            bean.setAd_price(bean.getAd_price() / 100.0);
            // Each hit adds price / 1000. For example, a stored 0.025 plus a price of 30.0 gives
            // 0.025 + 0.03 = 0.055.
            bean.setAd_amount(storedBean.getAd_amount() + (bean.getAd_price() / 1000.0));  // 总数 +=  （广告价格  / 1000）
            // Keeps every price as a comma-separated list that grows by one entry per update, e.g.
            // "25.0" becomes "25.0,30.0".
            bean.setReal_price(storedBean.getReal_price()+ "," + bean.getAd_price());   //实际获取的数据
            HsLogUtil.d("广告入库-更新：num++ = "+bean.toString());
            if (bean != null) {
                SQLiteDatabase db = AdDatabase.instance.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("ad_id",bean.getAd_id());
                contentValues.put("ad_num",bean.getAd_num());
                contentValues.put("ad_status",bean.getAd_status());
                contentValues.put("ad_type",bean.getAd_type());
                contentValues.put("time",bean.getTime());
                contentValues.put("ad_price",bean.getAd_price());
                contentValues.put("real_price",bean.getReal_price());
                contentValues.put("ad_amount",bean.getAd_amount());
                // 执行更新
                AsyncTaskRunner.call(() -> {
                    // Uses the same three columns as the lookup, so every row with that triple is
                    // rewritten.
                    db.update("ad_table", contentValues, "ad_id=? and ad_status=? and ad_type=?",
                            new String[]{String.valueOf(bean.getAd_id()),bean.getAd_status(),bean.getAd_type()});
                    return null;
                }, AsyncTaskRunner.executor);
            }
        }else {
            //第一次插入数据
            SQLiteDatabase db = AdDatabase.instance.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("ad_id",bean.getAd_id());
            // ad_num is stored as the caller gave it; later updates add 1 to it.
            contentValues.put("ad_num",bean.getAd_num());
            contentValues.put("ad_status",bean.getAd_status());
            contentValues.put("ad_type",bean.getAd_type());
            contentValues.put("time",bean.getTime());
            // A price of 2500 stores ad_price 25.0, real_price "25.0" and ad_amount 0.025
            // (2500 / 100000); the update path scales it the same way.
            contentValues.put("ad_price",bean.getAd_price()/100.0);
            contentValues.put("real_price",bean.getAd_price()/100.0);   //实际获取的数据
            contentValues.put("ad_amount",bean.getAd_price()/100000.0);
            // 执行插入
            HsLogUtil.d("广告入库-首次："+"= " + contentValues.toString());
            // Runs inline, not through AsyncTaskRunner like update and clearAll.
            db.insert("ad_table", null, contentValues);  //没有相同的直接插入
        }
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint. Keeping one row per triple relies on
        // insert looking the row up first.
        db.execSQL("create table if not exists ad_table(" +
                "ad_id long," +
                "ad_type varchar(100)," +
                "ad_status varchar(100)," +
                "ad_num int," +
                "time long," +
                "ad_price double," +
                "real_price text," +
                "ad_amount double)");
    }

    /**
     * Empty, so raising the version leaves an existing ad_table as it is. Any schema change needs
     * its migration here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

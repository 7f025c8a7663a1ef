/*
 * Static helpers shared across the SDK: a payment-in-progress flag, byte reader and writer
 * factories, the location and XOR coding of the data files, purchase tallies and an install id in
 * the ganga_offline preferences, reflective factory lookup, and a queue of pay reports sent as
 * events. The static ctx must be set before installId runs, and queued reports stay in memory
 * until uploadReports sends and clears them.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.belsanex.android.ahelper.AStatistic;
import com.belsanex.cn.ganga.offline.factory.AdapterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class SFUtilsInterface {
    public static final String PREFS = "ganga_offline";
    public static final String PAY_REPORT_EVENT = "ganga_pay_report";

    /**
     * Static, so it lasts across calls until setPaying changes it; the tests reset it before each
     * case.
     */
    private static boolean paying;
    static Context ctx;
    private static final List<byte[]> reports = new ArrayList<byte[]>();

    /** Whether a payment is in progress. */
    public static boolean isPaying() {
        return paying;
    }

    public static void setPaying(boolean inProgress) {
        paying = inProgress;
    }

    public static ByteWriter newWriter() {
        return new ByteWriter();
    }

    public static ByteReader newReader(byte[] data) {
        return new ByteReader(data);
    }

    /** The resource folder of the channel data. */
    public static String dataFolder() {
        return "/ganga/";
    }

    /** The name that the channel data files begin with. */
    public static String dataFilePrefix() {
        return "paypoints";
    }

    /** Undoes the byte-wise XOR with key that the data files are stored in. */
    public static byte[] decode(byte[] data, int key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; ++i) {
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }

    /** The magic number that heads a data file. */
    public static int dataMagic() {
        return 0x47414E47;
    }

    public static Context getCtx() {
        return ctx;
    }

    /** Records a completed purchase. */
    public static void recordPurchase(Context context, int payId, int coins, int bonus) {
        // Adds one to paid_<payId> and the given amounts to the coins and bonus totals in a single
        // commit, which writes synchronously.
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt("paid_" + payId, sp.getInt("paid_" + payId, 0) + 1)
                .putInt("coins", sp.getInt("coins", 0) + coins)
                .putInt("bonus", sp.getInt("bonus", 0) + bonus).commit();
    }

    /** This install's id. */
    public static long installId() {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The first call draws a random id and stores it; later calls return the stored value.
        if (!sp.contains("install_id")) {
            sp.edit().putLong("install_id", new Random().nextLong()).commit();
        }
        return sp.getLong("install_id", 0);
    }

    private static SFIAdapterFactory factory(String className) throws Exception {
        // Creates a new instance on each call; a missing class, or one that is not an
        // SFIAdapterFactory, throws.
        return (SFIAdapterFactory) Class.forName(className).newInstance();
    }

    public static int factoryType(String className) throws Exception {
        return factory(className).getType();
    }

    public static String factoryId(String className) throws Exception {
        // Hex without leading zeros, e.g. 255 gives ff; a negative id gives all 16
        // two's-complement digits.
        return Long.toHexString(factory(className).getId());
    }

    /** Queues a pay report. */
    public static void queueReport(byte[] record, int length) {
        // Copies only the first length bytes, so the caller may reuse its buffer afterwards.
        reports.add(Arrays.copyOf(record, length));
    }

    /** Hands the queued pay reports to the statistics service. */
    public static void uploadReports(Context context) {
        for (byte[] record : reports) {
            // NO_WRAP keeps each record's Base64 text on one line.
            AStatistic.onEvent(context, PAY_REPORT_EVENT, Base64.encodeToString(record, Base64.NO_WRAP));
        }
        reports.clear();
    }

    public static long parseHexId(String hexId) {
        return AdapterUtils.parseHexId(hexId);
    }
}

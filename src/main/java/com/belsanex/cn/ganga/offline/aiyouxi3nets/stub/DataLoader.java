/*
 * Loads the pay point table once from a packaged resource and caches it in a static field, so
 * later calls return the same table. loadData reads the whole stream into a ByteWriter, and
 * parseData then decodes the buffer and fills the table entry by entry. Any failure leaves
 * loadData returning null, and pay in PayAdapterImpl turns that into a failed payment.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import com.belsanex.cn.ganga.offline.basic.ByteReader;
import com.belsanex.cn.ganga.offline.basic.ByteWriter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.io.InputStream;

public class DataLoader {
    private static DataLoader instance;
    /**
     * Static cache shared by every caller; parseData fills it as a side effect rather than through
     * loadData's return value.
     */
    private static PayPointTable data;
    
    private DataLoader() {
    }
    
    public static DataLoader getInstance() {
        if (instance == null) {
            instance = new DataLoader();
        }
        return instance;
    }
    
    public final PayPointTable loadData() {
        // Only a successful load is kept; after a failure data is null again, so the next call
        // retries the read.
        if (data == null) {
            try {
                InputStream in = DataLoader.class.getResourceAsStream(SFUtilsInterface.dataFolder() + SFUtilsInterface.dataFilePrefix() + "_aiyouxi_3nets.data");
                ByteWriter buffer = SFUtilsInterface.newWriter();
                byte[] tbuf = new byte[4096];  
                int n = 0;  
                // read returns -1 at the end of the stream; zero-length reads are skipped rather
                // than ending the loop.
                while ((n = in.read(tbuf, 0, tbuf.length)) >= 0) {  
                    if (n > 0) {  
                        buffer.write(tbuf, 0, n);  
                    }  
                }
                
                if (!parseData(buffer.toByteArray())) {
                    // parseData assigns a fresh table before it checks the header, so without this
                    // a rejected header or a truncated entry would leave a partial table cached.
                    data = null;
                }
                
            } catch (Throwable e) {
            }
        }
        
        return data;
    }
    
    private static boolean parseData(byte[] buffer) {
        boolean suc = false;
        try {
            // Decoded table: a u32 header checked against SFUtilsInterface.dataMagic(), a u16 entry count,
            // then the entries.
            data = new PayPointTable();
            byte[] paypointdata = SFUtilsInterface.decode(buffer, 7);
            ByteReader datareader = SFUtilsInterface.newReader(paypointdata);
            int totalSize = (int)datareader.readU32();
            if (totalSize != SFUtilsInterface.dataMagic()) {
                return false;
            }
            int count = datareader.readU16();
            for (int i = 0; i < count; ++i) {
                PayPoint item = new PayPoint();
                item.group = datareader.readU16();
                item.payId = datareader.readU16();
                item.price = datareader.readI32();
                item.type = datareader.readU16();
                item.alias = datareader.readUTF8AsStringWithLength(2);
                item.description = datareader.readUTF8AsStringWithLength(2);
                item.coins = datareader.readU16();
                item.bonus = datareader.readI32();
                data.items.add(item);
            }
            suc = true;
        } catch (Throwable e) {
        }
        return suc;
    }
}
